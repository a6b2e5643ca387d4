package com.landavik.login

/**
 * Exception thrown when the username is wrong.
 */
class InvalidUsernameException : RuntimeException("Wrong username") {
    companion object {
        /**
         * Fixed version for Java serialization of this exception.
         */
        private const val serialVersionUID = 1L
    }
}
