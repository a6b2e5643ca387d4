/*
 * Wraps a MutableLiveData so that a non-null value can be read and written as a delegated Kotlin
 * property and still be observed by lifecycle owners.
 */
package com.landavik.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.reflect.KProperty

class LiveDataDelegate<T: Any>(
    initialState: T? = null,
    private val liveData: MutableLiveData<T> = MutableLiveData()
) {

    init {
        // Only a non-null initial state is stored; otherwise the LiveData starts unset.
        initialState?.let { liveData.value = it }
    }

    fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
        liveData.observe(owner, Observer { observer(it!!) })
    }

    operator fun setValue(ref: Any, p: KProperty<*>, value: T) {
        liveData.value = value
    }

    operator fun getValue(ref: Any, p: KProperty<*>): T {
        // Reading before any value has been set throws a NullPointerException from the !!
        // operator.
        return liveData.value!!
    }
}
