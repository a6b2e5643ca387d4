/*
 * Drives the terms-and-conditions screen by switching the View's accept button and terms link on
 * and off as the user opens the terms, closes them, accepts, presses back, or as a screen
 * transition runs, and records analytics events along the way. Accepting either goes straight to
 * the Delegate or first sends acceptance through UserUseCase, and back navigation is blocked until
 * that request ends. [init] must run before accept is pressed, and the request is tied to
 * lifeCycleAwareContainer, which attachView and detachView mark as created and destroyed.
 */
package com.landavik.user.terms

import androidx.lifecycle.SavedStateHandle

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.ViewState
import com.landavik.booking.ClientConfigUseCase
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.tools.LifeCycleAwareSource
import com.landavik.user.UserUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import timber.log.Timber

class BaseTermsConditionPresenter @AssistedInject constructor(
    private val userUseCase: UserUseCase,
    private val clientConfigUseCase: ClientConfigUseCase,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<BaseTermsConditionPresenter.View>(View::class.java) {

    interface View : MVPView {
        fun showTermsAndConditions(url: String)
        fun setTermsConditionLinkEnabled(enabled: Boolean)
        fun setAcceptButtonState(viewState: ViewState)

        /**
         * Both helpers pass the same label resource and differ only in the ViewState wrapper, so
         * they only change whether the button is enabled.
         */
        fun setAcceptButtonStateDefault() {
            setAcceptButtonState(ViewState.Default.Res(R.string.fragment_terms_condition_accept_button))
        }

        fun setAcceptButtonStateDisabled() {
            setAcceptButtonState(ViewState.Disabled.Res(R.string.fragment_terms_condition_accept_button))
        }

        fun showAcceptTermsAndConditionsError()
    }

    interface Delegate {
        /**
         * Defaults to true, so the API request is made unless a delegate overrides this.
         */
        val sendAcceptTermsToAPI: Boolean
            get() = true

        fun termsAndConditionAccepted()
    }

    /**
     * Caller must call [init] on the Presenter in order to use it.
     */
    private lateinit var delegate: Delegate

    fun init(delegate: Delegate) {
        this.delegate = delegate
    }

    override fun attachView(view: View) {
        super.attachView(view)

        view.setAcceptButtonStateDefault()
        view.setTermsConditionLinkEnabled(true)

        // The container is marked created only after the initial button and link state is set.
        lifeCycleAwareContainer.onViewCreated()

        AnalyticsManager.track(AnalyticsKey.TERMS_OPEN)
    }

    override fun detachView() {
        // The container is marked destroyed before the base class detaches the view.
        lifeCycleAwareContainer.onViewDestroyed()

        super.detachView()
    }

    /**
     * False only while the accept request is in flight; both the success and error paths set it
     * back to true.
     */
    private var backAllowed = true
    fun termsConditionLinkClicked() {
        // Both controls stay disabled while the terms page is open; termsAndConditionClosed
        // re-enables them.
        view.setAcceptButtonStateDisabled()
        view.setTermsConditionLinkEnabled(false)

        view.showTermsAndConditions(clientConfigUseCase.requireClientConfig().termsUrl)
    }

    fun acceptButtonClicked() {
        AnalyticsManager.track(AnalyticsKey.TERMS_ACCEPT)

        // Without the API call there is no progress state and no back blocking, and the delegate
        // is told at once.
        if (!delegate.sendAcceptTermsToAPI) {
            delegate.termsAndConditionAccepted()
            return
        }
        view.setAcceptButtonState(ViewState.Progress)
        view.setTermsConditionLinkEnabled(false)
        backAllowed = false

        // The lambda adds the success and error handling to the completable from
        // acceptTermsAndConditions, and LifeCycleAwareSource binds the result to the container.
        LifeCycleAwareSource.create(lifeCycleAwareContainer, userUseCase.acceptTermsAndConditions()) { completable ->
            completable
                .doOnComplete {
                    view.setAcceptButtonStateDefault()
                    backAllowed = true
                    delegate.termsAndConditionAccepted()
                }
                .doOnError { e ->
                    Timber.e(e, "API error accepting terms and conditions")
                    view.setAcceptButtonStateDefault()
                    view.setTermsConditionLinkEnabled(true)
                    backAllowed = true
                }
        }
    }

    fun termsAndConditionClosed() {
        view.setAcceptButtonStateDefault()
        view.setTermsConditionLinkEnabled(true)
    }

    /**
     * Returns true, meaning back is consumed, while the request is in flight; otherwise it tracks
     * a cancel and returns false so normal back handling goes on.
     */
    fun handleBackPress() = when {
        !backAllowed -> true
        else -> {
            AnalyticsManager.track(AnalyticsKey.TERMS_CANCEL)
            false
        }
    }

    fun onTransitionStarted() {
        view.setTermsConditionLinkEnabled(false)
        view.setAcceptButtonStateDisabled()
    }

    fun onTransitionEnded(viewDestroyed: Boolean) {
        // Once the view is destroyed there is nothing to re-enable.
        if (viewDestroyed) return
        view.setTermsConditionLinkEnabled(true)
        view.setAcceptButtonStateDefault()
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<BaseTermsConditionPresenter>
}
