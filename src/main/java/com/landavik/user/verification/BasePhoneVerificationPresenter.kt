/*
 * Drives a phone-number verification screen. On init it silently asks the server to send a code.
 * On attach it registers an SMS broadcast receiver and starts the Play services SMS retriever, so
 * an arriving message can prefill the code in the view. On detach it disposes both network
 * subscriptions and unregisters the receiver. Codes reach onCodeEntered from the view, and on
 * success the user is refreshed and passed to the Delegate before the view is told. init must run
 * before any code entry or resend, because delegate and phoneNumber are lateinit.
 */
package com.landavik.user.verification

import android.content.IntentFilter
import androidx.lifecycle.SavedStateHandle
import com.landavik.LandavikNewApplication
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.broadcasts.SmsBroadcastReceiver
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.error.Inform
import com.landavik.network.ClientApi
import com.landavik.network.UserVerificationHandler
import com.landavik.user.UserEntity
import com.landavik.user.UserUseCase
import com.landavik.user.UserVerification
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.i18n.phonenumbers.Phonenumber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import java.util.regex.Pattern

class BasePhoneVerificationPresenter @AssistedInject constructor(
    private val clientAPI: ClientApi,
    private val userUseCase: UserUseCase,
    private val application: LandavikNewApplication,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<BasePhoneVerificationPresenter.View>(View::class.java) {

    private var smsBroadcastReceiver: SmsBroadcastReceiver? = null
    /**
     * Both start already disposed so the isDisposed guards let the first request through; a live
     * disposable means that request is still in flight.
     */
    private var verifyPhoneNumberDisposable: Disposable = Disposables.disposed()
    private var sendUserVerificationDisposable: Disposable = Disposables.disposed()

    private lateinit var delegate: Delegate
    private lateinit var phoneNumber: Phonenumber.PhoneNumber

    fun init(delegate: Delegate, phoneNumber: Phonenumber.PhoneNumber) {
        this.delegate = delegate
        this.phoneNumber = phoneNumber
        // Passing false discards the response, so the automatic first send never shows the
        // request-sent message; only a resend does.
        requestUserVerification(false)
        AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_OPEN)
    }

    override fun attachView(view: View) {
        super.attachView(view)
        registerBroadcastReceiver()
        setupSmsRetrieverService()
    }

    override fun detachView() {
        super.detachView()
        // Disposing drops pending results, so no callback reaches the view after it has gone.
        verifyPhoneNumberDisposable.dispose()
        sendUserVerificationDisposable.dispose()
        unregisterBroadcastReceiver()
    }

    fun onResendPressed() {
        AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_NEWSMS)
        requestUserVerification(true)
    }

    fun onChangePhoneNumber() {
        AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_CHANGE)
        view.navigateToChangePhone()
    }

    fun onCodeEntered(code: String) {
        // Extra submissions, such as a double tap, are ignored while a verification is still
        // running.
        if (!verifyPhoneNumberDisposable.isDisposed) return

        view.showLoader(true)
        // A false from the server passes straight through as false. A true triggers a user
        // refresh, hands the fresh user to the delegate and is then mapped back to true. A failed
        // refresh goes to the error path rather than the failed-code path.
        verifyPhoneNumberDisposable = clientAPI.verifyPhoneNumber(phoneNumber, code)
            .flatMap { success ->
                if (success) {
                    return@flatMap userUseCase.refreshUserSingle()
                        .doOnSuccess { delegate.onUserUpdated(it) }
                        .map { true }
                } else {
                    return@flatMap Single.just(false)
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success -> onVerifyPhoneNumberSuccess(success) },
                { onVerifyPhoneNumberError(it) }
            )
    }

    private fun requestUserVerification(handleResults: Boolean) {
        // The same guard applies here, so a resend pressed while a request is running is dropped
        // without feedback.
        if (!sendUserVerificationDisposable.isDisposed) return

        val observable = clientAPI.requestUserVerification(phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())

        // Only with handleResults is the response dispatched to OnUserVerificationHandler; errors
        // are ignored in both branches.
        sendUserVerificationDisposable = if (handleResults) {
            observable.subscribe(
                { it.accept(OnUserVerificationHandler()) },
                { Inform.ignoreError(it) }
            )
        } else {
            observable.subscribe({ Inform.noOp(it) }, { Inform.ignoreError(it) })
        }
    }

    private fun onVerifyPhoneNumberSuccess(success: Boolean) {
        view.showLoader(false)
        if (success) {
            AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_SUCCESS)
            view.onVerificationSuccess()
        } else {
            AnalyticsManager.track(AnalyticsKey.SMS_VERIFY_FAIL)
            view.showVerifyUserFailed()
        }
    }

    private fun registerBroadcastReceiver() {

        smsBroadcastReceiver = SmsBroadcastReceiver().apply {
            delegate = object : SmsBroadcastReceiver.automatedPhoneVerification {
                override fun onPhoneVerificationSuccess(message: String) {
                    // Takes the digits after the first ": " in the message, so "Your code: 4821"
                    // yields "4821". A message with no match is ignored.
                    val smsSplitRegex = ": ([0-9]+)"
                    val p = Pattern.compile(smsSplitRegex)
                    val m = p.matcher(message)
                    if (m.find()) {
                        val phoneCode = m.group(1) ?: "";
                        view.onVerificationCodeReceived(phoneCode)
                    }
                }

                override fun onPhoneVerificationFailed() {}
            }
        }

        val filter = IntentFilter()
        // This is the action that the SmsRetriever client broadcasts when a matching SMS arrives.
        filter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        application.registerReceiver(smsBroadcastReceiver, filter)
    }

    private fun unregisterBroadcastReceiver() {
        // This relies on attachView having registered the receiver first, because Android throws
        // when unregistering a receiver that is not registered.
        application.unregisterReceiver(smsBroadcastReceiver)
    }

    private fun setupSmsRetrieverService() {
        // The retriever listens for a matching message only for a limited time after each attach.
        // A start failure is only logged, so manual entry still works.
        val client = SmsRetriever.getClient(application)
        client
            .startSmsRetriever()
            .addOnSuccessListener { Timber.d("Listening for sms") }
            .addOnFailureListener { e -> Timber.e(e, "SMS listener failed") }
    }


    /**
     * Any failure, including a failed user refresh after a correct code, is shown as the
     * no-network message.
     */
    private fun onVerifyPhoneNumberError(throwable: Throwable) {
        view.showVerifyUserFailedNoNetwork()
        view.showLoader(false)
    }

    interface View : MVPView {
        fun showLoader(show: Boolean)
        fun onVerificationSuccess()
        fun showVerifyUserFailed()
        fun showVerifyUserFailedNoNetwork()
        fun showRequestSent()
        fun showResendTimeLeft(resendTimeLeft: Int)
        fun navigateToChangePhone()
        fun onVerificationCodeReceived(code: String)
    }

    /**
     * The no-op default lets callers override only the callbacks they need.
     */
    open class Delegate {
        open fun onUserUpdated(user: UserEntity) {}
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<BasePhoneVerificationPresenter>

    /**
     * Treats quota exceeded and unknown errors as sent; only a result whose requestSent is false
     * shows nothing.
     */
    private inner class OnUserVerificationHandler : UserVerificationHandler {
        override fun onResult(userVerification: UserVerification) {
            if (userVerification.requestSent) {
                view.showRequestSent()
            }
        }

        override fun onQuotaExceeded(userVerification: UserVerification) {
            view.showRequestSent()
        }

        override fun onUnknownError() {
            // Assume the request was still sent.
            view.showRequestSent()
        }
    }

}
