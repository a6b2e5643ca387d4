/*
 * Sample presenter built through Dagger assisted injection: the application is injected, while the
 * SavedStateHandle is supplied at creation through the Factory. dataChanged writes into LiveData
 * kept in the saved state, so the value survives process recreation.
 */
package com.landavik.arch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.landavik.LandavikNewApplication
import com.landavik.di.AssistedSavedStateViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ExamplePresenter @AssistedInject constructor(
    private val application: LandavikNewApplication,
    @Assisted private val savedStateHandle: SavedStateHandle
) :
    MVPPresenter<ExampleView>(ExampleView::class.java) {

    fun dataChanged(data: String) {
        someData.value = data
    }

    fun submit() {
        val data = someData.value
    }


    /**
     * Declared after the methods but initialized at construction; when the key is absent, the
     * handle stores and returns the given default.
     */
    private val someData: MutableLiveData<String> = savedStateHandle.getLiveData<String>("someData", "HEJ")

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ExamplePresenter>
}
