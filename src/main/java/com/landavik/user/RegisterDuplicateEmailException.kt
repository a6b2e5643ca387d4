/*
 * Runtime exception whose message is the email address it was created with.
 */
package com.landavik.user

class RegisterDuplicateEmailException(email: String) : RuntimeException(email) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
