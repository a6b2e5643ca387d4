/*
 * Presenter for the start screen's sign-up choices. Each button handler tracks an analytics event,
 * disables the buttons and asks the view to open the matching screen: create account, accept terms
 * for a social login, or login. The top bar action is computed on demand from the current user,
 * the stored credentials and the voucher flag that init sets, so init should run before
 * getTopBarActionType. The transition callbacks re-enable the buttons only if the view still
 * exists when a transition ends.
 */
package com.landavik.start

import androidx.lifecycle.SavedStateHandle

import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.application.AppRepository
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.booking.ClientConfigUseCase
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.login.social.SocialLoginType
import com.landavik.network.UserCredentialProvider
import com.landavik.user.UserUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class StartInitialPresenter @AssistedInject constructor(
    private val clientConfigUseCase: ClientConfigUseCase,
    private val appRepository: AppRepository,
    private val userUseCase: UserUseCase,
    private val userCredentialProvider: UserCredentialProvider,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<StartInitialPresenter.View>(StartInitialPresenter.View::class.java) {

    /**
     * Stays false until init is called; only isSkipAllowed reads it.
     */
    private var isVoucherFlow = false
    private val loginEmptyUserDisposable: Disposable = Disposables.disposed()

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<StartInitialPresenter>

    enum class TopBarActionType {
        None,
        Skip,
        Close
    }

    interface View : MVPView {
        fun showCreateAccount()

        fun showAcceptTerms(socialLoginType: SocialLoginType)

        fun showLogin()

        fun enableButtons(enable: Boolean)

        fun createEmptyUserAsyncAndContinue()
    }

    fun init(isVoucherFlow: Boolean) {
        this.isVoucherFlow = isVoucherFlow
    }

    /**
     * Close is checked first, so a user with credentials gets Close even when skipping would be
     * allowed. For example, with no stored credentials, no voucher flow, no earlier login and
     * anonymous accounts enabled, the result is Skip.
     */
    fun getTopBarActionType() = when {
        userUseCase.getUser() != null && userCredentialProvider.hasUserCredentials() -> TopBarActionType.Close
        isSkipAllowed() -> TopBarActionType.Skip
        else -> TopBarActionType.None
    }

    override fun detachView() {
        super.detachView()
        loginEmptyUserDisposable.dispose()
    }

    fun emailButtonClicked() {
        view.enableButtons(false)
        AnalyticsManager.track(AnalyticsKey.SIGNUP_TAP_EMAIL)
        view.showCreateAccount()
    }

    fun facebookButtonClicked() {
        AnalyticsManager.track(AnalyticsKey.SIGNUP_TAP_FB)
        view.enableButtons(false)
        view.showAcceptTerms(SocialLoginType.FACEBOOK)
    }

    fun googleButtonClicked() {
        AnalyticsManager.track(AnalyticsKey.SIGNUP_TAP_GOOGLE)
        view.enableButtons(false)
        view.showAcceptTerms(SocialLoginType.GOOGLE)
    }

    fun loginClicked() {
        AnalyticsManager.track(AnalyticsKey.SIGNUP_TAP_SIGNIN)
        view.enableButtons(false)
        view.showLogin()
    }

    /**
     * All three conditions must hold. Because && short-circuits, requireClientConfig is called
     * only when the first two pass.
     */
    private fun isSkipAllowed(): Boolean {
        return !isVoucherFlow &&
                !appRepository.hasBeenLoggedIn() &&
                clientConfigUseCase.requireClientConfig().anonymousAccountsEnabled
    }

    fun topBarSkipClicked() {
        AnalyticsManager.track(AnalyticsKey.SIGNUP_SKIP)
        // The buttons are not disabled here; the view creates the empty user and continues on its
        // own.
        view.createEmptyUserAsyncAndContinue()
    }

    fun onTransitionStarted() {
        view.enableButtons(false)
    }

    fun onTransitionEnded(viewDestroyed: Boolean) {
        // A transition that ended with the view destroyed leaves the buttons untouched.
        if (viewDestroyed) return
        view.enableButtons(true)
    }
}
