/*
 * Identifier kinds for a user, each printed by toString as a capitalized label.
 */
package com.landavik.login

enum class UserIDType {
    EMAIL, GOOGLE, FACEBOOK;

    override fun toString(): String {
        return when(this) {
            EMAIL -> "Email"
            GOOGLE -> "Google"
            FACEBOOK -> "Facebook"
        }
    }
}
