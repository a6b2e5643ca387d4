/*
 * Drives a screen that lists payment methods and vouchers. Payment and voucher streams from the
 * use cases are mapped into display items and passed to the view. Both lists are refetched from
 * the network at start, when the user changes and on pull-to-refresh. Taps on add, edit, delete
 * and voucher items are routed to dialogs or navigation, and add actions are gated on the current
 * user's account and email. A single disposable lets only one refresh run at a time. Update and
 * delete show a loader, which is hidden whether the call succeeds or fails.
 */
package com.landavik.menu.payments

import androidx.lifecycle.SavedStateHandle
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TopBarTransitionListener
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.error.Inform
import com.landavik.payment.EditPaymentDialog
import com.landavik.payment.Payment
import com.landavik.payment.PaymentUseCase
import com.landavik.payment.exceptions.CardHasActiveOrdersException
import com.landavik.payment.model.PaymentDisplayModel
import com.landavik.tools.LifeCycleAwareSource
import com.landavik.user.UserEntity
import com.landavik.user.UserUseCase
import com.landavik.vouchers.Voucher
import com.landavik.vouchers.dialogs.AddVoucherDialog
import com.landavik.vouchers.usecase.VoucherUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

class MenuPaymentsPresenter @AssistedInject constructor(
    private val paymentUseCase: PaymentUseCase,
    private val userUseCase: UserUseCase,
    private val voucherUseCase: VoucherUseCase,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<MenuPaymentsPresenter.View>(View::class.java), TopBarTransitionListener,
    MenuPaymentsAdapter.Delegate, EditPaymentDialog.Delegate, AddVoucherDialog.Delegate {

    /**
     * Holds the refresh that is currently running. It starts out disposed so that the first
     * refresh passes the guard, and it reads as disposed again once that refresh completes or
     * fails.
     */
    private var refreshDisposable: Disposable = Disposables.disposed()

    init {
        addLifeCycleAwareSource(
            paymentUseCase.getPayments(),
            object : LifeCycleAwareSource.FlowableSubscriber<List<Payment>> {
                // Each emitted list replaces the whole payment list in the view. Stream errors go
                // to Inform.assertNeverError and are never shown to the user.
                override fun subscribe(allPayments: Flowable<List<Payment>>): Flowable<List<Payment>> {
                    return allPayments
                        .doOnNext { payments ->
                            onPaymentsUpdated(payments)
                        }
                        .doOnError { throwable ->
                            Inform.assertNeverError(throwable)
                        }
                }
            })
        addLifeCycleAwareSource(
            voucherUseCase.getVoucherStream(),
            object : LifeCycleAwareSource.FlowableSubscriber<List<Voucher>> {

                override fun subscribe(allVouchers: Flowable<List<Voucher>>): Flowable<List<Voucher>> {
                    return allVouchers
                        .doOnNext { vouchers ->
                            onVouchersUpdated(vouchers)
                        }
                        .doOnError { throwable ->
                            Inform.assertNeverError(throwable)
                        }
                }
            })
        // The first refresh is silent. If the user stream emits while it is still running, the
        // guard in refresh drops that call.
        refresh(false)
        // Refresh again only when the logged-in user changes
        addLifeCycleAwareSource(
            userUseCase.userStream()
                .distinctUntilChanged { old, new -> old.id == new.id },
            object : LifeCycleAwareSource.FlowableSubscriber<UserEntity> {
                // The comparison uses only the id. A new emission for the same user, for example
                // one with a changed email, does not trigger a refresh.
                override fun subscribe(allUserEntities: Flowable<UserEntity>): Flowable<UserEntity> {
                    return allUserEntities.doOnNext { refresh(showError = false) }
                }
            })
    }

    /**
     * Runs both fetches in parallel. The merged Completable succeeds only when both succeed and
     * fails on the first error. The showError parameter is true only for a user-initiated swipe.
     */
    fun refresh(showError: Boolean) {
        // A call made while a refresh is in flight is ignored rather than queued. Because of this,
        // a swipe during a silent refresh never shows an error snack.
        if (!refreshDisposable.isDisposed) {
            return
        }
        refreshDisposable = Completable.mergeArray(
            paymentUseCase.refreshPayments(),
            voucherUseCase.fetchVouchers()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // This runs on the main thread after both success and failure, so the spinner is
                // always cleared.
                view.setRefreshing(false)
            }
            .subscribe(
                {
                    // Success
                },
                { e ->
                    Timber.e(e)
                    // Silent refreshes only log the error.
                    if (showError) {
                        view.showAPIErrorSnack()
                    }
                }
            )
    }

    override fun attachView(view: View) {
        super.attachView(view)

        // This is paired with PAYMENT_CLOSE in detachView, so each attach and detach is tracked
        // once.
        AnalyticsManager.track(AnalyticsKey.PAYMENT_OPEN)
    }

    override fun detachView() {
        super.detachView()

        AnalyticsManager.track(AnalyticsKey.PAYMENT_CLOSE)
    }

    override fun onTransitionStarted() {
        // Items stay disabled until the transition ends with the view still alive. If the view was
        // destroyed, onTransitionEnded leaves them disabled.
        view.enableItems(false)
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        if (viewDestroyed) {
            return
        }
        view.enableItems(true)
    }

    override fun addPaymentClicked() {
        AnalyticsManager.track(AnalyticsKey.PAYMENT_TAP_ADD)
        val user = userUseCase.requireUser()
        // The order of these checks matters. A guest user is sent to account creation first. A
        // registered user with a null or empty email is sent to add an email. Only a user with
        // both gets the add-payment dialog.
        when {
            user.isEmptyUser() -> {
                view.navigateToCreateAccount()
            }
            user.emailAddress.isNullOrEmpty() -> {
                view.navigateToAddEmail()
            }
            else -> {
                view.showAddPaymentDialog()
            }
        }
    }

    override fun addVoucherClicked() {
        // Adding a voucher only needs a non-empty user. The email is not checked.
        if (userUseCase.requireUser().isEmptyUser()) {
            view.navigateToCreateAccountFromAddVoucher()
        } else {
            view.showAddVoucherDialog()
        }
    }

    override fun voucherHyperLinkClicked() {
        view.navigateToVoucherInfo()
    }

    override fun paymentClicked(payment: PaymentsItem.Payment) {
        view.showEditPaymentDialog(payment)
    }

    override fun didClickUpdatePayment(id: Int, name: String?, isDefault: Boolean) {
        // The event is tracked only when the requested default flag differs from the current one.
        // For example, if payment 5 is the default and isDefault is false, the comparison is true
        // != false, so the event is tracked. If isDefault is true, the values match and nothing is
        // tracked.
        if ((id == paymentUseCase.getDefaultPaymentId()) != isDefault) {
            AnalyticsManager.track(AnalyticsKey.PAYMENT_CHANGE_DEFAULT)
        }
        view.showLoader(true)
        addLifeCycleAwareSource(
            paymentUseCase.update(id, name, isDefault),
            object : LifeCycleAwareSource.CompletableSubscriber {
                // Any update failure shows the generic API error. The loader is hidden in
                // doFinally on both paths.
                override fun subscribe(allUpdates: Completable): Completable = allUpdates
                    .doOnError { error ->
                        Timber.e(error)
                        view.showAPIErrorSnack()
                    }
                    .doFinally {
                        view.showLoader(false)
                    }
            })
    }

    /**
     * A null model does nothing: no analytics event is sent and no loader is shown.
     */
    override fun didClickRemovePayment(model: PaymentDisplayModel?) {
        model?.let { payment ->
            AnalyticsManager.track(AnalyticsKey.PAYMENT_DELETE)
            view.showLoader(true)
            addLifeCycleAwareSource(
                paymentUseCase.delete(payment.id),
                object : LifeCycleAwareSource.CompletableSubscriber {
                    override fun subscribe(allStuff: Completable): Completable = allStuff
                        .doOnError { error ->
                            Timber.e(error)
                            // Only the active-orders failure is shown to the user. Any other
                            // delete error is just logged, with no snack.
                            if (error is CardHasActiveOrdersException) {
                                view.showDeleteCardWithActiveOrderErrorSnack()
                            }
                        }
                        .doFinally {
                            view.showLoader(false)
                        }

                })
        }
    }

    override fun onAddCodeSuccess(voucher: Voucher) {
        // Nothing, it's done
    }

    override fun voucherClicked(voucher: PaymentsItem.Voucher) {
        view.navigateToVoucher(voucher)
    }

    // region private
    private fun onPaymentsUpdated(payments: List<Payment>) {
        // Each payment is wrapped in its display model, and the stream's order is kept.
        val displayable = payments.map { payment -> PaymentsItem.Payment(PaymentDisplayModel(payment)) }
        view.paymentsChanged(displayable)
    }

    private fun onVouchersUpdated(vouchers: List<Voucher>) {
        val displayable = vouchers.map { voucher -> PaymentsItem.Voucher(voucher) }
        view.vouchersChanged(displayable)
    }
    // endregion

    fun swipeRefresh() {
        // A user-initiated refresh, so API errors are shown as a snack.
        refresh(true)
    }

    /**
     * Callbacks the presenter uses to push lists, loaders, snacks and navigation to the screen.
     */
    interface View : MVPView {

        fun paymentsChanged(payments: List<PaymentsItem.Payment>)

        fun vouchersChanged(vouchers: List<PaymentsItem.Voucher>)

        fun enableItems(enable: Boolean)

        fun showAddVoucherDialog()

        fun showAddPaymentDialog()

        fun showEditPaymentDialog(payment: PaymentsItem.Payment)

        fun showLoader(show: Boolean)

        fun showDeleteCardWithActiveOrderErrorSnack()

        fun showAPIErrorSnack()

        fun navigateToCreateAccount()

        fun navigateToAddEmail()

        fun navigateToVoucher(voucher: PaymentsItem.Voucher)

        fun navigateToVoucherInfo()

        fun navigateToCreateAccountFromAddVoucher()

        fun setRefreshing(refreshing: Boolean)
    }

    /**
     * Creates the presenter with the SavedStateHandle passed in at creation time, while the use
     * cases are injected.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<MenuPaymentsPresenter>
}
