/*
 * The type is not stored as a property; only the message holds its name, e.g. "Timeout".
 */
package com.landavik.error

/**
 * A request that got no usable answer from the server; the message names the kind of failure.
 */
class NetworkError(type: Type) : RuntimeException(type.name) {

    enum class Type {
        NoNetwork,
        Timeout,
        ServerFail
    }
}
