/*
 * Sends a voucher code through VoucherUseCase and reports the single result to its View. The
 * dialog calls addVoucherCode. The reply comes back on the Android main thread as onAddCodeSuccess
 * or onInvalidCode. The subscription is held so it can be disposed when the presenter is cleared.
 */
package com.landavik.vouchers.dialogs

import androidx.lifecycle.SavedStateHandle
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.util.minDelay
import com.landavik.vouchers.Voucher
import com.landavik.vouchers.usecase.VoucherUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AddVoucherPresenter @AssistedInject constructor(
        private val voucherUseCase: VoucherUseCase,
        @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<AddVoucherPresenter.View>(View::class.java) {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<AddVoucherPresenter>

    /**
     * Starts already disposed, so onCleared can call dispose even if no request was ever made.
     * Each call to addVoucherCode replaces this reference with its own subscription.
     */
    private var addVoucherDisposable: Disposable = Disposables.disposed()

    override fun onCleared() {
        super.onCleared()
        /**
         * After disposal, a reply still pending is no longer delivered to the view.
         */
        addVoucherDisposable.dispose()
    }

    fun addVoucherCode(code: String) {
        // minDelay receives 1000 ms and the computation scheduler. observeOn comes after it, so
        // both callbacks, and the widget changes they cause, run on the main thread.
        addVoucherDisposable = voucherUseCase.addVoucherCode(code)
                .minDelay(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCodeResponse(it) }, { onVoucherCodeFailed(it) })
    }

    /**
     * Every error from the chain, whatever its cause, reaches the user as an invalid code.
     */
    private fun onVoucherCodeFailed(t: Throwable) {
        Timber.w(t, "Failed to add voucher code")
        AnalyticsManager.track(AnalyticsKey.ADD_VOUCHER_FROM_LINK_FAIL)
        view.onInvalidCode()
    }

    private fun onCodeResponse(voucher: Voucher) {
        AnalyticsManager.track(AnalyticsKey.ADD_VOUCHER_FROM_LINK_SUCCESS)
        view.onAddCodeSuccess(voucher)
    }

    interface View : MVPView {
        fun onAddCodeSuccess(voucher: Voucher)
        fun onInvalidCode()
    }

}
