/*
 * Builds a proxy implementing an interface whose calls all go to EmptyInvocationHandler, which
 * returns Unit.
 */
package com.landavik.util

import java.lang.reflect.Proxy

fun <T> createEmpty(clazz: Class<T>): T? =
    clazz.cast(Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), EmptyInvocationHandler))

val <T : Any> Class<T>.emptyInstance: T
    get() = createEmpty(this)!!
