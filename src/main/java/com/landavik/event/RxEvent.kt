/*
 * A fun interface, so a lambda taking the handler can be an event.
 */
package com.landavik.event

/**
 * An outcome carried through a stream that calls the matching method on a handler when accepted.
 */
fun interface RxEvent<T> {
    fun accept(handler: T)
}
