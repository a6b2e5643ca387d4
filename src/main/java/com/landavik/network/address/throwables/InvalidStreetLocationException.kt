/*
 * Unchecked error raised when a response yields no usable street location.
 */
package com.landavik.network.address.throwables

class InvalidStreetLocationException(message: String) : RuntimeException(message) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
