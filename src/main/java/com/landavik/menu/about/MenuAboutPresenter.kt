/*
 * Drives the About menu screen by showing or hiding its contact, terms, licence and version rows
 * from the client config, and by turning row taps into analytics events plus view navigation. The
 * top-bar transition callbacks rerun a single layout pass that disables every row while the bar
 * animates and enables them again once it ends. The push switch keeps a local copy of the user's
 * preference and saves each change through the user use case. If a save fails, the switch is
 * flipped back.
 */
package com.landavik.menu.about

import androidx.lifecycle.SavedStateHandle

import com.landavik.BuildConfig
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.application.AppRepository
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.ViewState
import com.landavik.booking.ClientConfigUseCase
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.user.UserUseCase
import com.landavik.util.Translate

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import com.landavik.error.Inform

class MenuAboutPresenter @AssistedInject constructor(
    private val appRepository: AppRepository,
    private val userUseCase: UserUseCase,
    private val clientConfigUseCase: ClientConfigUseCase,
    private val translate: Translate,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<MenuAboutPresenter.View>(View::class.java), TopBarTransitionListener {

    /**
     * Starts out already disposed, so the first pushCheckChanged can call dispose without a null
     * check.
     */
    private var updateUserDisposable: Disposable = Disposables.disposed()
    /**
     * Read by enableInteraction when it draws the push switch; pushCheckChanged sets it before the
     * save completes.
     */
    private var wantPushNotification: Boolean = userUseCase.requireUser().wantPushNotification

    override fun attachView(view: View) {
        super.attachView(view)
        // Reloaded on every attach, so a re-attached view shows the stored preference rather than
        // the value captured at construction.
        wantPushNotification = userUseCase.requireUser().wantPushNotification
    }

    /**
     * Each optional row is Gone when its config value is null or empty, and otherwise takes the
     * shared enabled or disabled state. For example, with contactPhone "" and contactEmail set, a
     * call with enable=true hides the call row and enables the email row.
     */
    private fun enableInteraction(enable: Boolean) {
        val clientConfig = clientConfigUseCase.requireClientConfig()
        val state = ViewState.enabledStatic(enable)
        val hasContactDetails =
            !clientConfig.contactPhone.isNullOrEmpty() ||
                !clientConfig.contactEmail.isNullOrEmpty() ||
                !clientConfig.businessSignUpUrl.isNullOrEmpty()
        view.setCallState(
            when (clientConfig.contactPhone.isNullOrEmpty()) {
                true -> ViewState.Gone
                false -> state
            }
        )
        view.setEmailState(
            when (clientConfig.contactEmail.isNullOrEmpty()) {
                true -> ViewState.Gone
                false -> state
            }
        )
        view.setBusinessState(
            when (clientConfig.businessSignUpUrl.isNullOrEmpty()) {
                true -> ViewState.Gone
                false -> state
            }
        )

        // Hidden only when phone, email and business URL are all missing; this pass never makes
        // the section visible again.
        if (!hasContactDetails) {
            view.setContactSectionState(ViewState.Gone)
        }
        view.setPushState(state, wantPushNotification)
        view.setTravelTermsState(
            when (clientConfig.travelTermsAndConditionUrl.isNullOrEmpty()) {
                true -> ViewState.Gone
                false -> state
            }
        )
        // Licences has no config value behind it, so it always takes the shared state.
        view.setLicensesState(state)
        view.setUserAgreementState(
            when (clientConfig.termsUrl.isNullOrEmpty()) {
                true -> ViewState.Gone
                false -> state
            }
        )
        view.setVersionState(
            ViewState.enabledText(
                enable,
                translate.fromId(R.string.about_version_format, BuildConfig.VERSION_NAME)
            )
        )
    }

    override fun onTransitionStarted() {
        enableInteraction(false)
    }

    /**
     * When the view was destroyed during the transition, nothing is re-enabled, so no calls reach
     * a view that is gone.
     */
    override fun onTransitionEnded(viewDestroyed: Boolean) {
        if (viewDestroyed) return
        enableInteraction(true)
    }

    fun callClicked() {
        AnalyticsManager.track(AnalyticsKey.ABOUT_CALL)
        view.openPhone(clientConfigUseCase.requireClientConfig().contactPhone)
    }

    fun emailClicked() {
        AnalyticsManager.track(AnalyticsKey.ABOUT_EMAIL)
        view.openEmail(clientConfigUseCase.requireClientConfig().contactEmail)
    }

    fun businessClicked() {
        AnalyticsManager.track(AnalyticsKey.ENTERPRISE_TAP)
        view.navigateToBusiness(clientConfigUseCase.requireClientConfig().businessSignUpUrl)
    }

    fun pushCheckChanged(checked: Boolean) {
        when (checked) {
            true -> AnalyticsManager.track(AnalyticsKey.ACTIVATE_PUSH)
            false -> AnalyticsManager.track(AnalyticsKey.DEACTIVATE_PUSH)
        }
        wantPushNotification = checked
        // Cancels any earlier save that is still running, so after a quick on-off-on only the
        // latest request can flip the switch back on failure.
        updateUserDisposable.dispose()
        // Success is ignored. On error, the switch is redrawn as the opposite of checked and a
        // snack message is shown.
        updateUserDisposable = userUseCase
            .updateUser { it.wantPushNotification = checked }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Inform::noOp) {
                // Update failed: flip the switch back and tell the user
                view.setPushState(ViewState.Default.Static, !checked)
                view.showSnack(translate.fromId(R.string.menu_about_push_update_failed))
            }
    }

    fun travelTermsClicked() {
        AnalyticsManager.track(AnalyticsKey.TRAVEL_TERMS_AND_CONDITIONS_TAP)
        val url = clientConfigUseCase.requireClientConfig().travelTermsAndConditionUrl
        // The URL is nullable here, and null does nothing; the row is already Gone when the URL is
        // null or empty.
        if (url != null) {
            view.navigateToTravelTerms(url)
        }
    }

    fun licensesClicked() {
        AnalyticsManager.track(AnalyticsKey.LICENSES_TAP)
        view.navigateToLicenses()
    }

    fun userAgreementClicked() {
        AnalyticsManager.track(AnalyticsKey.TCS_TAP)
        view.navigateToUserAgreement(clientConfigUseCase.requireClientConfig().termsUrl)
    }

    fun versionClicked() {
        // The version is copied to the clipboard, and the same text is shown as a snack to confirm
        // the copy.
        view.saveToClipboard(BuildConfig.VERSION_NAME)
        view.showSnack(BuildConfig.VERSION_NAME)
    }

    interface View : MVPView {

        fun setPushState(viewState: ViewState, checked: Boolean)
        fun setCallState(viewState: ViewState)
        fun setEmailState(viewState: ViewState)
        fun setBusinessState(viewState: ViewState)
        fun setContactSectionState(viewState: ViewState)
        fun setTravelTermsState(viewState: ViewState)
        fun setLicensesState(viewState: ViewState)
        fun setUserAgreementState(viewState: ViewState)
        fun setVersionState(viewState: ViewState)
        fun openPhone(number: String)
        fun openEmail(email: String)
        fun navigateToBusiness(url: String)
        fun navigateToTravelTerms(url: String)
        fun navigateToUserAgreement(url: String)
        fun navigateToLicenses()
        fun saveToClipboard(version: String)
        fun showSnack(text: String)
    }

    /**
     * Lets dependency injection build the presenter with the SavedStateHandle supplied at creation
     * time.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<MenuAboutPresenter>

}
