/*
 * Drives a menu screen: it subscribes to the user stream, shows either a login row or a profile
 * row, and turns taps into navigation or dialogs. A user change flows from userStream on the main
 * thread through onUserChanged and updateLoginProfile into getProfileText, whose result picks
 * which row is shown. The interactionEnabled flag is the shared state: top-bar transitions and
 * most navigation taps set it, and every view state built here reads it. Discount lookups are
 * serialized through discountDisposable, and the user subscription is released in onCleared.
 */
package com.landavik.menu

import androidx.lifecycle.SavedStateHandle
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.api.entity.Discount
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.ViewState
import com.landavik.booking.ClientConfigUseCase
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.discount.ActiveDiscountDialog
import com.landavik.discount.AddCampaignCodeDialog
import com.landavik.discount.usecase.DiscountUseCase
import com.landavik.error.Inform
import com.landavik.login.LoginUseCase
import com.landavik.menu.logout.LogoutActivity
import com.landavik.network.UserCredentialProvider
import com.landavik.tools.LifeCycleAwareSource
import com.landavik.user.UserEntity
import com.landavik.user.UserUseCase
import com.landavik.user.profile.UserActionsDialog
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class MenuInitialPresenter @AssistedInject constructor(
    private val userUseCase: UserUseCase,
    private val loginUseCase: LoginUseCase,
    private val userCredentialProvider: UserCredentialProvider,
    val clientConfigUseCase: ClientConfigUseCase,
    private val discountUseCase: DiscountUseCase,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<MenuInitialPresenter.View>(MenuInitialPresenter.View::class.java),
    TopBarTransitionListener, UserActionsDialog.Delegate,
    ActiveDiscountDialog.Delegate, AddCampaignCodeDialog.Delegate {

    /**
     * Holds the user-stream subscription from init; onCleared disposes it.
     */
    private var disposables = CompositeDisposable()
    /**
     * Starts true and is read whenever login/profile states are built, so those rows follow the
     * current enabled state.
     */
    private var interactionEnabled = true

    /**
     * Evaluated once at construction, so the client config must already be available here; a null
     * or empty faqUrl hides the FAQ row.
     */
    private val showFaq: Boolean = clientConfigUseCase.requireClientConfig().faqUrl.isNullOrEmpty().not()
    /**
     * Not disposed means a discount request is still in flight; onClickDiscount replaces it with
     * each new request.
     */
    private var discountDisposable: Disposable

    init {
        // Observed on the main thread because onUserChanged writes straight to the view; any
        // stream error goes to Inform::assertNeverError.
        val flowable = userUseCase.userStream()
            .observeOn(AndroidSchedulers.mainThread())

        disposables.addAll(
            flowable.subscribe(::onUserChanged, Inform::assertNeverError))

        // Starts as an already-disposed handle, so the guard in onClickDiscount lets the first tap
        // through.
        discountDisposable = Disposables.disposed()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    override fun onTransitionStarted() {
        super.onTransitionStarted()
        setInteractionEnabled(false)
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        super.onTransitionEnded(viewDestroyed)
        setInteractionEnabled(true)
    }

    private fun getProfileText(user: UserEntity): String {
        if (user.isEmptyUser()) {
            return ""
        } else {
            if (user.fullName.isNotEmpty()) {
                return user.fullName
            } else if (user.emailAddress.isNullOrEmpty().not()) {
                return user.emailAddress!!
            } else {
                return user.availablePhoneNumber?.let { PhoneNumbersHelper.formatPhoneNumberAsNational(it) } ?: ""
            }
        }
    }

    private fun onUserChanged(user: UserEntity) {
        updateLoginProfile(user)
    }

    /**
     * Only one of the two rows is visible: an empty profile text shows the login row, otherwise
     * the profile row shows that text. Both states carry interactionEnabled.
     */
    private fun updateLoginProfile(user: UserEntity) {
        val profileText = getProfileText(user)
        if (profileText.isEmpty()) {
            view.setProfileState(ViewState.Gone)
            view.setLoginState(ViewState.enabledStatic(interactionEnabled))
        } else {
            view.setProfileState(ViewState.enabledText(interactionEnabled, profileText))
            view.setLoginState(ViewState.Gone)
        }
    }

    /**
     * The early return skips all view updates when the state is unchanged. For example,
     * historyClicked already disables interaction, so a following onTransitionStarted does
     * nothing.
     */
    private fun setInteractionEnabled(enabled: Boolean) {
        if (enabled == interactionEnabled) {
            return
        }
        interactionEnabled = enabled
        val viewState = ViewState.enabledStatic(enabled)

        view.setHistoryState(viewState)
        view.setPaymentState(viewState)
        view.setFavoriteState(viewState)
        view.setAboutState(viewState)
        // Rows are always pushed together, and the FAQ row stays hidden when there is no FAQ URL.
        view.setFaqState(if (showFaq) viewState else ViewState.Gone)
        // The user is read again synchronously so the login/profile row picks up the new enabled
        // flag; requireUser must succeed here.
        val user = userUseCase.requireUser()
        updateLoginProfile(user)
    }

    fun historyClicked() {
        AnalyticsManager.track(AnalyticsKey.TRIPS_TAP)
        // Rows are disabled before navigating and are re-enabled only by onTransitionEnded, which
        // blocks repeated taps during the transition.
        setInteractionEnabled(false)
        view.navigateTo(View.NavigationTarget.History)
    }

    fun paymentClicked() {
        AnalyticsManager.track(AnalyticsKey.PAYMENTS_TAP)
        setInteractionEnabled(false)
        view.navigateTo(View.NavigationTarget.Payment)
    }

    fun favoriteClicked() {
        AnalyticsManager.track(AnalyticsKey.FAVORITES_TAP)
        setInteractionEnabled(false)
        view.navigateTo(View.NavigationTarget.Favorite)
    }

    fun faqClicked() {
        AnalyticsManager.track(AnalyticsKey.FAQ_TAP)
        // The URL is read again at tap time. The tap is tracked even when the URL is null or
        // empty, but then the method returns without disabling rows or navigating.
        val url = clientConfigUseCase.requireClientConfig().faqUrl
        if (url.isNullOrEmpty()) {
            return
        }
        setInteractionEnabled(false)
        view.navigateTo(View.NavigationTarget.Faq(url))
    }

    fun aboutClicked() {
        AnalyticsManager.track(AnalyticsKey.ABOUT_TAP)
        setInteractionEnabled(false)
        view.navigateTo(View.NavigationTarget.About)
    }

    fun loginClicked() {
        AnalyticsManager.track(AnalyticsKey.LOGIN_TAP)
        // Unlike the other rows, login does not disable interaction; false keeps the back stack.
        view.navigateToRegisterFlow(false)
    }

    fun profileClicked() {
        AnalyticsManager.track(AnalyticsKey.PROFILE_TAP)
        val user = userUseCase.requireUser()

        val clientConfig = clientConfigUseCase.requireClientConfig()
        // For example, with campaignsEnabled false, taxiCardsEnabled true and discountLevel 0, the
        // discount action is hidden; a discountLevel of 1 would show it.
        val taxiCardEnabled = clientConfig.taxiCardsEnabled && user.discountLevel > 0
        val discount = clientConfig.campaignsEnabled || taxiCardEnabled

        view.showProfileInfoDialog(user, discount)
    }

    override fun onClickEditProfile() {
        view.showEditProfileDialog()
    }

    override fun onClickDiscount() {
        // Ignore clicks while a discount request is still running
        if (!discountDisposable.isDisposed) {
            return
        }

        // doFinally hides this loader on success and on error. Success shows the discount dialog,
        // and any error falls back to the add-campaign-code dialog.
        view.showLoader(true)
        discountDisposable = addLifeCycleAwareSource(discountUseCase.getActiveDiscount(), object : LifeCycleAwareSource.SingleSubscriber<Discount> {
                override fun subscribe(single: Single<Discount>): Single<Discount> {
                    return single
                        .doFinally {
                            view.showLoader(false)
                        }
                        .doOnSuccess {
                            view.showDiscountDialog(it, clientConfigUseCase.requireClientConfig().campaignsEnabled)
                        }.doOnError {
                            view.showAddCampaignCodeDialog()
                        }
                }
            })
    }

    override fun onClickSignOut() {
        val userCredentials = userCredentialProvider.userCredentials
        val user = userUseCase.requireUser()

        // When shouldShow is false, the user is logged out in place. Only successful completion
        // navigates to registration with the back stack cleared; the transformer adds no error
        // handling.
        if (LogoutActivity.shouldShow(user, userCredentials)) {
            view.navigateToLogoutFlow()
        } else {
            addLifeCycleAwareSource(loginUseCase.logoutUser(), object : LifeCycleAwareSource.CompletableSubscriber {
                    override fun subscribe(completable: Completable): Completable {
                        return completable.doOnComplete {
                            view.navigateToRegisterFlow(true)
                        }
                    }
                })
        }
    }

    /**
     * Called from ActiveDiscountDialog to move on to entering a campaign code.
     */
    override fun onAddCampaignCodeClicked() {
        view.showAddCampaignCodeDialog()
    }

    /**
     * Called after a code activates a discount, so the dialog is reopened with that discount.
     */
    override fun onDiscountActivated(discount: Discount) {
        view.showDiscountDialog(discount, clientConfigUseCase.requireClientConfig().campaignsEnabled)
    }

    /**
     * Everything the presenter asks of its screen: per-row ViewState setters, navigation, and
     * dialogs.
     */
    interface View : MVPView {
        fun setHistoryState(viewState: ViewState)
        fun setPaymentState(viewState: ViewState)
        fun setFavoriteState(viewState: ViewState)
        fun setLoginState(viewState: ViewState)
        fun setProfileState(viewState: ViewState)
        fun setFaqState(viewState: ViewState)
        fun setAboutState(viewState: ViewState)

        fun navigateTo(target: NavigationTarget)
        fun navigateToRegisterFlow(clearBackStack: Boolean)
        fun navigateToLogoutFlow()
        fun showProfileInfoDialog(user: UserEntity, showDiscountUserAction: Boolean)
        fun showEditProfileDialog()
        fun showDiscountDialog(discount: Discount, campaignEnabled: Boolean)
        fun showAddCampaignCodeDialog()
        fun showLoader(show: Boolean)

        /**
         * Faq is the only target that carries data, the URL checked in faqClicked.
         */
        sealed class NavigationTarget {
            object History : NavigationTarget()
            object Payment : NavigationTarget()
            object Favorite : NavigationTarget()
            class Faq(val url: String) : NavigationTarget()
            object About : NavigationTarget()
        }
    }

    /**
     * Lets DI create the presenter with its SavedStateHandle supplied at creation time.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<MenuInitialPresenter>
}
