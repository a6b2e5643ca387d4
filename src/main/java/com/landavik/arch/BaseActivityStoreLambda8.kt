/*
 * Function object that yields the given activity's ViewModelStore whenever it is invoked.
 */
package com.landavik.arch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BaseActivityStoreLambda8(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
