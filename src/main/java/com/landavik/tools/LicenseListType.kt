/*
 * Captures List<Dependency> so Gson keeps the element type when parsing.
 */
package com.landavik.tools

import com.google.gson.reflect.TypeToken

internal class LicenseListType : TypeToken<List<Dependency>>()
