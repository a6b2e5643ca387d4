/*
 * Function object that returns the given activity's default ViewModel provider factory each time
 * it is invoked.
 */
package com.landavik.arch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BaseActivityFactoryLambda3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
