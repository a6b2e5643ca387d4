/*
 * Loads the user's payments and keeps only those that pass the isBrainTreePayment check and are
 * not expired. It then tells the view which layout fits, based on how many payments remain. The
 * presenter is created through an assisted factory that supplies the SavedStateHandle. The loading
 * Single is registered through addLifeCycleAwareSource rather than subscribed to directly.
 */
package com.landavik.vouchers.dialogs

import androidx.lifecycle.SavedStateHandle
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.error.Inform
import com.landavik.payment.Payment
import com.landavik.payment.PaymentUseCase
import com.landavik.payment.model.PaymentDisplayModel
import com.landavik.tools.LifeCycleAwareSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Single

class SelectVoucherPaymentPresenter @AssistedInject constructor(
    paymentUseCase: PaymentUseCase,
    @Assisted savedStateHandle: SavedStateHandle) : MVPPresenter<SelectVoucherPaymentPresenter.View>(View::class.java) {

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<SelectVoucherPaymentPresenter>

    interface View : MVPView {
        fun noPaymentAvailable()
        fun singlePaymentAvailable(payment: Payment)
        fun twoPaymentsAvailable(validPayments: List<Payment>)
        fun multiplePaymentsAvailable()
    }

    init {
        val validPayments = paymentUseCase
                .paymentsSingle
                .map { payments -> payments.filter { it.isBrainTreePayment && !PaymentDisplayModel(it).isExpired } }
        addLifeCycleAwareSource(validPayments, object : LifeCycleAwareSource.SingleSubscriber<List<Payment>> {
                    override fun subscribe(single: Single<List<Payment>>): Single<List<Payment>> {
                        return single.doOnSuccess {
                            // Counts 0, 1 and 2 each get their own callback. Three or more, for
                            // example 3, go to multiplePaymentsAvailable.
                            when (it.size) {
                                0 -> view.noPaymentAvailable()
                                1 -> view.singlePaymentAvailable(it[0])
                                2 -> view.twoPaymentsAvailable(it)
                                else -> view.multiplePaymentsAvailable()
                            }
                        }.doOnError {
                            // A loading error is passed to Inform.ignoreError, and the view falls
                            // back to the no-payment state, so the dialog still offers to add a
                            // payment.
                            Inform.ignoreError(it)
                            view.noPaymentAvailable()
                        }
                    }
                })
    }
}
