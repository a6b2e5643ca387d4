package com.landavik.login

/**
 * Exception thrown when the user's credentials are not valid.
 */
class InvalidCredentialsException : RuntimeException("Invalid token") {
    companion object {
        /**
         * Fixed version for Java serialization of this exception.
         */
        private const val serialVersionUID = 1L
    }
}
