/*
 * Runs app start-up for the splash screen and sends the user to the right next screen. A deep link
 * is parsed first and may store preset booking data and a voucher code in saved state. On a normal
 * launch, user migration, a Facebook express login attempt, a client config fetch, a user refresh
 * and voucher assignment follow in that order. The result comes back on the main thread and either
 * picks a flow for the view or maps the collected errors to one dialog. Dialog callbacks then
 * decide whether to open a store page, log out, continue to booking or close the app.
 */
package com.landavik.splash

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.application.AppRepository
import com.landavik.application.TokenCredentials
import com.landavik.application.UserCredentials
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.booking.ClientConfigUseCase
import com.landavik.booking.PresetBookingData
import com.landavik.campaign.CampaignFlowActivity
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.content.location.LocationUseCase
import com.landavik.deeplink.DeeplinkEventHandler
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.error.Inform
import com.landavik.location.LocationService
import com.landavik.login.InvalidCredentialsException
import com.landavik.login.LoginUseCase
import com.landavik.network.UserCredentialProvider
import com.landavik.performance.StartUpPerformanceManager
import com.landavik.user.UserEntity
import com.landavik.user.UserRepository
import com.landavik.user.UserUseCase
import com.landavik.util.CrashUtil
import com.landavik.util.StringUtil
import com.landavik.vouchers.usecase.VoucherUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.internal.util.ExceptionHelper
import io.reactivex.subjects.CompletableSubject
import timber.log.Timber

/**
 * Presenter driven by an MVP view; the SavedStateHandle is supplied through the assisted factory
 * at the bottom, the other dependencies by injection.
 */
class SplashPresenter @AssistedInject constructor(
    private val locationUseCase: LocationUseCase,
    private val userUseCase: UserUseCase,
    private val userRepository: UserRepository,
    private val credentialProvider: UserCredentialProvider,
    private val appRepository: AppRepository,
    private val loginUseCase: LoginUseCase,
    private val clientConfigUseCase: ClientConfigUseCase,
    private val voucherUseCase: VoucherUseCase,
    @Assisted private val savedInstanceStateHandle: SavedStateHandle
) : MVPPresenter<SplashPresenter.View>(View::class.java), BaseDialogFragment.GenericDialogCallback {

    /**
     * Booking data from a deep link, backed by saved state so it survives process recreation; null
     * when no link supplied it.
     */
    private var bookingData: MutableLiveData<PresetBookingData>
    /**
     * Voucher code from a deep link, backed by saved state; a null value makes assignVoucher do
     * nothing.
     */
    private val voucherCode: MutableLiveData<String>

    init {
        bookingData = savedInstanceStateHandle.getLiveData(STATE_KEY_BOOKING_DATA)
        voucherCode = savedInstanceStateHandle.getLiveData(STATE_KEY_VOUCHER)
    }

    /**
     * Entry point; the view should already be attached, because success and failure handlers call
     * it directly.
     */
    fun init(intent: Intent, launchedWithoutTaskRoot: Boolean) {
        StartUpPerformanceManager.start()

        locationUseCase.refreshLocation(LocationService.LocationPriority.HIGH) // do it before initialization

        // A launch without a task root only parses the deep link and assigns the voucher, skipping
        // migration, login, config and user refresh.
        val initializationProcess = if (launchedWithoutTaskRoot) {
            initializeAppForNewIntent(intent)
        } else {
            initializeApp(intent)
        }

        // Intent is passed through so onAppInitialized can check it for push extras once the whole
        // chain has completed.
        initializationProcess.andThen(Single.just(intent))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ intent -> onAppInitialized(intent) }, { throwable -> onAppInitializeFailed(throwable) })
    }

    private fun initializeAppForNewIntent(intent: Intent): Completable {
        return handleDeepLink(intent)
                .andThen(assignVoucher())
    }

    private fun initializeApp(intent: Intent): Completable {
        // Steps run one after another; only the config fetch and the user refresh run side by
        // side, and mergeArrayDelayError lets both finish before any of their errors is reported,
        // possibly as one composite error.
        return handleDeepLink(intent)
                .andThen(migrate())
                .andThen(facebookExpressLogin())
                .andThen(Completable.mergeArrayDelayError(updateClientConfig(), refreshActiveUser()))
                .andThen(assignVoucher())
    }

    private fun onAppInitialized(intent: Intent) {
        // A push with an order ID bypasses every other flow.
        if (checkIfOpenFromPush(intent)) {
            return
        }

        val user = userUseCase.getUser()
        // Stored user data alone is not enough; without credentials the start flow is shown.
        if (user != null && credentialProvider.hasUserCredentials()) {
            if (CampaignFlowActivity.haveCampaigns(user, appRepository)) {
                view.startCampaignFlow(bookingData.value, voucherCode.value)
            } else {
                view.startBookingFlow(bookingData.value)
            }
        } else {
            view.startStartFlow(bookingData.value, voucherCode.value)
        }
    }

    private fun checkIfOpenFromPush(intent: Intent): Boolean {
        val orderId = intent.getStringExtra("OrderId")
        val action = intent.getStringExtra("Action")
        // An empty OrderId extra counts as absent, so the intent is not treated as a push.
        return if (!orderId.isNullOrEmpty()) {
            view.openBooking(orderId, action)
            true
        } else {
            false
        }
    }

    private fun onAppInitializeFailed(throwableComposite: Throwable) {
        Timber.e(throwableComposite, "App initialize failed")
        var connectionError = false
        var outdatedAppVersion = false
        var invalidCredentials = false
        var hadVoucher = false
        // Flattening unpacks composite errors from mergeArrayDelayError so each cause is matched
        // on its own; other error types set no flag and no dialog is shown.
        for (throwable in ExceptionHelper.flatten(throwableComposite)) {
            when (throwable) {
                is UpdateClientConfigException -> connectionError = true
                is AppVersionOutdatedException -> outdatedAppVersion = true
                is InvalidCredentialsException -> invalidCredentials = true
                is AddVoucherException -> hadVoucher = true
            }
        }

        // Only one dialog is shown, by priority: connection, outdated version, invalid
        // credentials, voucher. If the config fetch and the user refresh both fail with their
        // marked errors, the connection dialog wins.
        if (connectionError) {
            view.showConnectionProblemDialog()
        } else if (outdatedAppVersion) {
            view.showOutdatedAppVersionDialog()
        } else if (invalidCredentials) {
            view.showInvalidCredentialsDialog()
        } else if (hadVoucher) {
            view.showAddVoucherFailedDialog()
        }
    }

    private fun handleDeepLink(intent: Intent): Completable {
        // Bridges the callback-based parser into the Completable chain; the rest of start-up waits
        // until the parse-complete callback fires.
        val subject = CompletableSubject.create()
        DeeplinkEventHandler.parseIntent(intent,
            object : DeeplinkEventHandler.EventCallback {
                override fun onDeeplinkParseComplete(handled: Boolean) {
                    subject.onComplete()
                }

                // Booking and voucher callbacks are expected before the parse-complete callback,
                // so later steps such as assignVoucher see the stored values.
                override fun onDeeplinkCreateBooking(presetBookingData: PresetBookingData) {
                    bookingData.value = presetBookingData
                }

                override fun deepLinkVoucherCode(parseVoucherCode: String) {
                    voucherCode.value = parseVoucherCode
                }
            })

        return subject
    }

    private fun migrate(): Completable {
        // Anonymous migration runs first so the token migration reads the user it may have stored.
        return migrateAnonymousUser()
                .andThen(migrateExistingUserToTokenAuthentication()
                        .onErrorResumeNext { throwable ->
                            Timber.e(throwable, "Failed to get credentials for registered user")
                            CrashUtil.reportNonFatal(throwable)
                            // Any token migration failure is reported and turned into
                            // InvalidCredentialsException, which makes onAppInitializeFailed show
                            // the invalid credentials dialog; failures of the anonymous migration
                            // pass through unchanged.
                            Completable.error(InvalidCredentialsException())
                        })
    }

    // If no user exists, migrate the legacy anonymous user
    private fun migrateAnonymousUser(): Completable {
        return userUseCase.getUserMaybe()
                .doOnSuccess {
                    appRepository.removeLegacyAnonymousUserId()
                    appRepository.resetAnonymousUser()
                }
                .switchIfEmpty(userRepository.getLegacyAnonymousUser()
                        .flatMap { legacyUser ->
                            credentialProvider.setNewCredentials(appRepository.getAnonymousUserCredentials())
                            // Credentials are set before the legacy user is stored; legacy data is
                            // cleared on the main thread only after the store succeeds.
                            userUseCase.setUser(legacyUser)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .andThen(
                                        Completable.fromAction {
                                            appRepository.removeLegacyAnonymousUserId()
                                            appRepository.resetAnonymousUser()
                                        })
                                    .toSingleDefault(legacyUser)
                                    .toMaybe()
                        })
                .ignoreElement()
    }

    // Stores token credentials for a user with a login token, or fetches auth credentials
    // for a registered user without any token; otherwise nothing is done
    private fun migrateExistingUserToTokenAuthentication(): Completable {
        // An empty Maybe (no stored user) completes without any migration.
        return userUseCase.getUserMaybe()
                .flatMapCompletable { registeredUser ->
                    val userCredentials = credentialProvider.userCredentials
                    // The two checks need opposite loginToken states (non-empty versus null or
                    // empty), so at most one branch can match for a user.
                    if (isMigrationNeededForSocialLogin(registeredUser, userCredentials)) {
                        credentialProvider.setNewCredentials(TokenCredentials.create(
                            registeredUser.emailAddress,
                            registeredUser.loginToken))
                    } else if (isMigrationNeededForUser(registeredUser, userCredentials)) {
                        // Returns the credential request directly so its failure reaches
                        // migrate(); the returned value is discarded.
                        return@flatMapCompletable loginUseCase.getAuthCredentials(
                            registeredUser.emailAddress,
                            StringUtil.emptyIfNull(registeredUser.password))
                                .ignoreElement()
                    }
                    Completable.complete()
                }
    }

    // User has a login token but no social login token stored
    private fun isMigrationNeededForSocialLogin(registeredUser: UserEntity, userCredentials: UserCredentials): Boolean {
        val loginToken = registeredUser.loginToken
        // A loginToken of "" counts as missing, so no token credentials are created from it.
        return !loginToken.isNullOrEmpty() && !userCredentials.hasSocialLoginToken()
    }

    // Registered user without any stored token and without a login token
    private fun isMigrationNeededForUser(
        user: UserEntity,
        userCredentials: UserCredentials
    ): Boolean {
        // Needs all four conditions; a user with any stored auth or social token, or with a login
        // token, is skipped.
        return appRepository.hasRegisteredUser() && !userCredentials.hasAuthToken() && !userCredentials.hasSocialLoginToken() && user.loginToken.isNullOrEmpty()
    }

    private fun facebookExpressLogin(): Completable {
        // Express login is only tried when no user is stored; an existing user simply completes
        // the step.
        return userUseCase.getUserMaybe()
                .switchIfEmpty(Maybe.defer {
                    // Deferred so hasBeenLoggedIn is read when the step is subscribed, after
                    // migration has run.
                    if (appRepository.hasBeenLoggedIn()) {
                        Maybe.empty<UserEntity>() // Has been logged in before
                    } else {
                        loginUseCase.expressLoginFacebook()
                                .doOnSuccess { loginSucceeded ->
                                    if (loginSucceeded) {
                                        AnalyticsManager.track(AnalyticsKey.LOGIN_SUCCESS, "facebook")
                                    } else {
                                        AnalyticsManager.track(AnalyticsKey.LOGIN_FAIL, "facebook")
                                    }
                                }
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext { throwable: Throwable ->
                                    Timber.e(throwable,
                                        "Error doing facebook express login")
                                    // Express login errors are logged and treated as false, so the
                                    // step completes instead of failing start-up.
                                    Single.just(false)
                                }
                                .flatMapMaybe { Maybe.empty<UserEntity>() } // Proceed without user
                    }
                })
                .ignoreElement()
    }

    private fun updateClientConfig(): Completable {
        // On remote failure the cached config is used; only when the cache is empty too does the
        // step fail with UpdateClientConfigException, carrying the remote error as its cause.
        return clientConfigUseCase.fetchClientConfigRemote()
                .onErrorResumeNext { throwable: Throwable ->
                    Timber.e(throwable, "Error fetching client config, trying fallback to cache")
                    // Fall back to the cached client config
                    clientConfigUseCase.getClientConfig()
                            .switchIfEmpty(Single.error(UpdateClientConfigException(
                                    "No client config cached, fallback failed", throwable)))
                }
                .doOnSuccess { clientConfig ->
                    if (clientConfig.appVersionOutdated) {
                        // Thrown inside doOnSuccess, this becomes an error of the chain; it
                        // applies to the cached fallback config as well as the remote one.
                        throw AppVersionOutdatedException()
                    }
                }
                .ignoreElement()
    }

    private fun refreshActiveUser(): Completable {
        // The stored-user lookup is awaited and its result ignored before the refresh starts.
        return userUseCase.getUserMaybe()
                .ignoreElement()
                .andThen(userUseCase.refreshUserMaybe().ignoreElement()
                        .onErrorResumeNext { throwable ->
                            Timber.e(throwable, "Failed to refresh user")
                            // Invalid credentials log the user out and still fail the step so the
                            // dialog is shown; any other refresh error is swallowed.
                            when (throwable) {
                                is InvalidCredentialsException -> loginUseCase.logoutUser()
                                        .andThen(Completable.error(throwable))
                                else -> Completable.complete()
                            }
                        })
    }

    private fun assignVoucher(): Completable {
        // Deferred so voucherCode is read at subscription time, after the deep link has had a
        // chance to set it.
        return Completable.defer {
            if (voucherCode.value == null) {
                Completable.complete()
            } else {
                // The voucher is only added when a user is stored; with no user the step completes
                // without adding it.
                userUseCase.getUserMaybe()
                        .flatMapSingleElement { voucherUseCase.addVoucherCode(voucherCode.value ?: "") }
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext { throwable: Throwable -> Maybe.error(AddVoucherException(throwable)) }
                        .doOnSuccess {
                            Timber.d("Added voucher %s", voucherCode.value)
                            view.showVoucherAddedAnimation()
                        }
                        .ignoreElement()
            }
        }
    }

    public override fun attachView(view: View) {
        super.attachView(view)
        // The loader shows from attach until the view moves to another flow.
        view.showLoader(true)
    }

    /**
     * Private marker errors, matched by type in onAppInitializeFailed.
     */
    private class UpdateClientConfigException constructor(message: String, cause: Throwable)
        : Throwable(message, cause)

    private class AppVersionOutdatedException : RuntimeException("App is not up to date")

    private class AddVoucherException(cause: Throwable) : RuntimeException("Failed to add voucher", cause)

    interface View : MVPView {
        fun showLoader(show: Boolean)

        fun startStartFlow(presetBookingData: PresetBookingData?, voucherCode: String?)

        fun startCampaignFlow(presetBookingData: PresetBookingData?, voucherCode: String?)

        fun startBookingFlow(presetBookingData: PresetBookingData?)

        fun showInvalidCredentialsDialog()

        fun showOutdatedAppVersionDialog()

        fun startApplicationPlayStorePage()

        fun showConnectionProblemDialog()

        fun showAddVoucherFailedDialog()

        fun openBooking(orderId: String, action: String?)

        fun closeApplication()

        /**
         * Default completes at once for views with no animation.
         */
        fun showVoucherAddedAnimation(): Completable = Completable.complete()
    }

    override fun onGenericDialogButtonClicked(fragmentTag: String, androidView: android.view.View, index: Int) {
        // Only the positive button of the outdated-version dialog acts; other tags and buttons are
        // ignored.
        when (fragmentTag) {
            "DIALOG_TAG_OUTDATED_VERSION_ERROR" -> if (index == DialogInterface.BUTTON_POSITIVE) view.startApplicationPlayStorePage()
        }
    }

    override fun onGenericDialogDismissed(fragmentTag: String) {
        // Dismissing any dialog with an unhandled tag closes the app.
        when (fragmentTag) {
            "DIALOG_TAG_LOGOUT_USER_ERROR" -> loginUseCase.logoutUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Action {
                                // After logout the start flow gets the deep link data still held
                                // in saved state.
                                view.startStartFlow(bookingData.value, voucherCode.value)
                            }
                    ) { e ->
                        Inform.shouldNeverHappen("Failed to logout user, shouldn't happen")
                        // If logout fails the app closes.
                        view.closeApplication()
                    }

            "DIALOG_TAG_VOUCHER_FAILED_ERROR" -> view.startBookingFlow(bookingData.value)

            else -> view.closeApplication()
        }
    }

    override fun onGenericDialogCancelled(fragmentTag: String) {
        // Nothing to do
    }

    /**
     * Assisted factory so the SavedStateHandle can be passed in when the presenter is created.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<SplashPresenter>

    companion object {
        /**
         * Keys under which the deep link values are kept in the SavedStateHandle.
         */
        private const val STATE_KEY_BOOKING_DATA = "STATE_KEY_BOOKING_DATA"
        private const val STATE_KEY_VOUCHER = "STATE_KEY_VOUCHER"
    }
}
