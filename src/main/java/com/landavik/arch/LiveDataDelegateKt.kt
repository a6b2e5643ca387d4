/*
 * Builds a LiveDataDelegate backed by SavedStateHandle LiveData for the key, so the property's
 * value persists in saved state; initialState is passed only when it is non-null.
 */
@file:JvmName("LiveDataDelegateKt")

package com.landavik.arch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

fun <T: Any> SavedStateHandle.getLiveDataDelegate(key: String, initialState: T? = null): LiveDataDelegate<T> {
    val liveData: MutableLiveData<T> = if (initialState != null) {
        getLiveData(key, initialState)
    } else {
        getLiveData<T>(key)
    }
    return LiveDataDelegate(liveData = liveData)
}
