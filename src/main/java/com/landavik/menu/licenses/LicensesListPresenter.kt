/*
 * Reads the licence list from assets through AssetsProvider once per presenter and hands it to
 * every view that attaches.
 */
package com.landavik.menu.licenses

import androidx.lifecycle.SavedStateHandle
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.tools.AssetsProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Shows the open-source libraries listed in the app's assets; the list is read once, on the first
 * attach.
 */
class LicensesListPresenter @AssistedInject constructor(
    private val assetsProvider: AssetsProvider,
    @Assisted private val handle: SavedStateHandle
) : MVPPresenter<LicensesListPresenter.View>(View::class.java) {

    /**
     * lazy keeps the first read, so a later attach shows the same list without reading the assets
     * again.
     */
    private val licenses: List<LicenseModel> by lazy { assetsProvider.getLicenses() }

    override fun attachView(view: View) {
        super.attachView(view)
        view.showLicenses(licenses)
    }

    interface View : MVPView {
        fun showLicenses(licenses: List<LicenseModel>)
    }

    /**
     * Lets Dagger build the presenter through this assisted factory type, with a SavedStateHandle
     * supplied at creation time.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<LicensesListPresenter>
}
