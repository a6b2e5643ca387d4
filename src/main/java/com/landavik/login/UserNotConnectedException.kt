package com.landavik.login

/**
 * Raised when the user is not connected.
 *
 * @param code the error code.
 */
class UserNotConnectedException(
    code: String
) : RuntimeException(code) {
    companion object {
        /**
         * Fixed version for Java serialization of this exception.
         */
        private const val serialVersionUID = 1L
    }
}
