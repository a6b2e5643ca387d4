/*
 * Shows the vouchers a user can pick from and routes voucher actions to its View. On creation it
 * subscribes to the voucher stream from VoucherUseCase through a lifecycle-aware source, caches
 * each emitted list and redraws the view with it. It then starts a fetch whose result it does not
 * use. Adding a voucher needs a non-empty user, and a voucher added by AddVoucherDialog comes back
 * through the Delegate callback and is handed straight to the view.
 */
package com.landavik.vouchers.dialogs

import androidx.lifecycle.SavedStateHandle

import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.booking.form.FORM
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.error.Inform
import com.landavik.tools.LifeCycleAwareSource
import com.landavik.user.UserUseCase
import com.landavik.vouchers.Voucher
import com.landavik.vouchers.usecase.VoucherUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Flowable

class SelectVoucherPresenter @AssistedInject constructor(
    val userUseCase: UserUseCase,
    voucherUseCase: VoucherUseCase,
    @Assisted savedStateHandle: SavedStateHandle
) :
    MVPPresenter<SelectVoucherPresenter.View>(View::class.java),
    AddVoucherDialog.Delegate {

    interface View : MVPView {
        fun showVouchers(vouchers: List<Voucher>)
        fun showAddVoucherDialog()
        fun addAccountFormVoucherDialog()
        fun onVoucherClicked(voucher: Voucher)
        fun onAddVoucherSuccess(voucher: Voucher)
    }


    /**
     * Reads the payment selected on the shared FORM singleton, so the answer follows whatever
     * payment is chosen at call time rather than any state held by this presenter.
     */
    fun isPaymentMethodNotSupported(): Boolean {
        return FORM.instance().selectedPayment.isNotBrainTreePayment()
    }

    fun onClickAddVoucher() {
        // An empty user gets the account prompt instead of the code-entry dialog, and the early
        // return keeps both from showing.
        if (userUseCase.requireUser().isEmptyUser()) {
            view.addAccountFormVoucherDialog()
            return
        }

        view.showAddVoucherDialog()
    }

    fun didSelectVoucher(voucher: Voucher) {
        view.onVoucherClicked(voucher)
    }

    /**
     * Delegate callback from AddVoucherDialog; the added voucher goes to the view without touching
     * availableVouchers.
     */
    override fun onAddCodeSuccess(voucher: Voucher) {
        view.onAddVoucherSuccess(voucher)
    }

    private var availableVouchers: List<Voucher> = emptyList()

    init {
        // The view receives voucher lists only through this stream, and stream errors go to
        // Inform.assertNeverError rather than to the view.
        addLifeCycleAwareSource(voucherUseCase.getVoucherStream(), object : LifeCycleAwareSource.FlowableSubscriber<List<Voucher>> {
            override fun subscribe(flowable: Flowable<List<Voucher>>): Flowable<List<Voucher>> {
                // Each emission replaces the cached list, then redraws the view with it.
                return flowable.doOnNext { vouchers ->
                    availableVouchers = vouchers
                    view.showVouchers(availableVouchers)
                }.doOnError { error ->
                    Inform.assertNeverError(error)
                }
            }
        })
        // The success handler is empty, so the fetched value is not used here, and any error is
        // passed to Inform.ignoreError.
        voucherUseCase.fetchVouchers().subscribe({}, { error ->
            Inform.ignoreError(error)
        })
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<SelectVoucherPresenter>
}
