/*
 * Splits a name at its last space, so "Ann Marie Lee" gives first "Ann Marie" and last "Lee"; a
 * single word is the whole first name.
 */
package com.landavik.user

class FullName(val name: String){

    val first: String
        get() = when{
            name.isBlank() -> ""
            name.contains(" ") -> name.substringBeforeLast(" ").trim()
            else -> name
        }

    val last: String
        get() = when {
            (name.isBlank() || !name.contains(" ")) -> ""
            else -> name.substringAfterLast(" ").trim()
        }
}
