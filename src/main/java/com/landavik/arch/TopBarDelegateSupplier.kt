/*
 * Lets a component expose its TopBarDelegate to other code.
 */
package com.landavik.arch

interface TopBarDelegateSupplier {

    val topBarDelegate: TopBarDelegate
}
