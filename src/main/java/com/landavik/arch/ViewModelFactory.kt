/*
 * Creates view models from an injected map of classes to providers. It first looks up the exact
 * requested class. If that fails, it uses the first registered class that is the requested type or
 * a subtype of it. An unknown class throws IllegalArgumentException, and any exception from a
 * provider is rethrown wrapped in RuntimeException.
 */
package com.landavik.arch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // loop through the allowable keys (aka allowed classes which can extend ViewModel)
            for ((key, value) in creators) {
                // If several keys match, the map's iteration order decides which one is used.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            // The cast is unchecked. It holds because the provider was found under the requested
            // class or a subtype of it.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
