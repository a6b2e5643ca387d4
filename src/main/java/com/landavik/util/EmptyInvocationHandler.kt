package com.landavik.util

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Handler for createEmpty proxies. Calls to methods that return a primitive other than void fail,
 * because Unit cannot be unboxed to that type.
 */
internal object EmptyInvocationHandler : InvocationHandler {
    /**
     * Every call returns Unit. Only use with Unit/void returning methods unless you know the
     * executing code never uses the return value.
     */
    override fun invoke(o: Any, method: Method, os: Array<Any>?) = handle(o, method, os)
    private fun handle(o: Any, method: Method, os: Array<Any>?) = Unit
}
