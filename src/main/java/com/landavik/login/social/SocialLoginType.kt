/*
 * Lists the supported social providers and holds the intent extra key used to pass one of them by
 * name.
 */
package com.landavik.login.social

enum class SocialLoginType {
    GOOGLE, FACEBOOK;
    companion object {
        var intentKey = "TYPE"
    }

    fun requestCode(): Int {
        return when (this) {
            GOOGLE -> 0
            FACEBOOK -> 1
        }
    }

}
