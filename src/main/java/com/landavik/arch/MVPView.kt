/*
 * Marker interface with no members; every presenter's view type must extend it.
 */
package com.landavik.arch

interface MVPView {}
