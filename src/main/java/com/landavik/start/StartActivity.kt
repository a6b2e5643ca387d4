/*
 * Runs the entry screen of the start flow: it decodes its launch extras in onCreate, adds one
 * fragment (login, email login or the initial screen) to start_fragment_container, and puts the
 * userRegistrationMotion MotionLayout in a matching curtain state. Fragments then call back into
 * the public methods to hide or reshow the curtain, go to the pickup tutorial, or leave for the
 * booking or campaign flow, which finishes this activity. Back presses on the initial screen pass
 * through a throttled subject so that quick repeats run the curtain animation only once.
 * IntentBuilder and createIntent store the enums as ordinals, and onCreate reads them back by the
 * same ordinals, so both enums must keep their order.
 */
package com.landavik.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import com.landavik.LandavikNewApplication
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.application.AppRepository
import com.landavik.arch.BaseActivity
import com.landavik.arch.FragmentTransition
import com.landavik.arch.TopBarActivityInteractor
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarViewState
import com.landavik.arch.attachTopBarHelper
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.PresetBookingData
import com.landavik.campaign.CampaignFlowActivity
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.content.dialog.GenericActionModalDialog
import com.landavik.content.dialog.ModalDialogFragment
import com.landavik.databinding.ActivityStartBinding
import com.landavik.di.components.ActivityInjector
import com.landavik.login.LoginUseCase
import com.landavik.resource.StringKey
import com.landavik.user.UserUseCase
import com.landavik.util.TransitionCompletedOneOff
import com.landavik.util.statusBarHeight
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StartActivity : BaseActivity(), TopBarActivityInteractor {
    /**
     * An empty string means no voucher. Any non-empty value makes isVoucherFlow true, makes the
     * initial header VOUCHER, and is passed on to the booking or campaign flow.
     */
    private var voucherCode = ""

    @Inject
    lateinit var loginUseCase: LoginUseCase
    /**
     * This is null when the extra is missing or is not a PresetBookingData, because of the safe
     * cast in onCreate. It is handed unchanged to whichever flow starts next.
     */
    private var presetBookingData: PresetBookingData? = null
    private lateinit var _startScreen: StartScreen

    @Inject
    lateinit var appRepository: AppRepository

    @Inject
    lateinit var userUseCase: UserUseCase

    /**
     * This is the activity-level header choice decoded from the intent. Only CURTAIN turns on the
     * curtain animation path and the custom back handling; every other value shows the fragment
     * without a curtain.
     */
    private lateinit var headerType: HeaderType
    private lateinit var loginEmail: String
    private lateinit var binding: ActivityStartBinding
    /**
     * This is created with the activity instance itself, bound to the fragment container, with a
     * Brand top bar. It performs the fragment transitions and answers the back stack checks.
     */
    private val topBarHelper = attachTopBarHelper(
        this,
        R.id.start_fragment_container,
        TopBarViewState.Builder().setStyle(TopBarStyle.Brand).build()
    )

    /**
     * This starts out already completed, so waitEmptyUserCreate gives a finished Completable when
     * no empty-user login has been started. Each createEmptyUserAsyncAndContinue call replaces it
     * with a fresh pending subject.
     */
    private var createEmptyUserSubject: CompletableSubject = CompletableSubject.create().apply { onComplete() }
    private val backPressedSubject = PublishSubject.create<Unit>()
    /**
     * These begin as already-disposed placeholders, so onDestroy and the reassignment in
     * createEmptyUserAsyncAndContinue can dispose them before any real subscription exists.
     */
    private var createEmptyUserDisposable = Disposables.disposed()
    private var backPressedDisposable = Disposables.disposed()

    val isVoucherFlow: Boolean
        get() = voucherCode.length > 0
    val startScreen: StartScreen
        get() = _startScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        voucherCode =
            intent.getStringExtra(INTENT_EXTRA_VOUCHER_CODE) ?: ""
        // The extra holds an ordinal and REGISTER is the default. An ordinal outside the enum's
        // range throws ArrayIndexOutOfBoundsException here.
        _startScreen = StartScreen.values()[intent.getIntExtra(
            INTENT_EXTRA_START_SCREEN,
            StartScreen.REGISTER.ordinal
        )]
        val animateCurtain =
            intent.getBooleanExtra(INTENT_EXTRA_ANIMATE_CURTAIN, false)
        // A missing extra becomes an empty string, and setupStartScreen then treats LOGIN_EMAIL
        // like the initial screen.
        loginEmail = intent.getStringExtra(INTENT_EXTRA_LOGIN_EMAIL) ?: ""
        headerType = HeaderType.values()[intent.getIntExtra(
            INTENT_EXTRA_HEADER_TYPE,
            HeaderType.CURTAIN.ordinal
        )]
        presetBookingData = intent.getSerializableExtra(
            INTENT_EXTRA_PRESET_BOOKING_DATA
        ) as? PresetBookingData
        // On first creation a fragment is added. On recreation the fragment manager restores the
        // fragments itself, so only the MotionLayout state is pinned: fragment_show when a
        // non-initial fragment is on screen, curtain_half otherwise. Using the same state id as
        // start and end jumps to that state with no animation.
        if (savedInstanceState == null) {
            setupStartScreen(animateCurtain)
        } else if (supportFragmentManager.findFragmentById(R.id.start_fragment_container) !is StartInitialFragment) {
            binding!!.userRegistrationMotion.setTransition(
                R.id.fragment_show,
                R.id.fragment_show
            )
        } else {
            disableInitialCurtainAnimation()
        }
        if (intent.getBooleanExtra(INTENT_EXTRA_SHOW_LOGGED_OUT_DIALOG, false)) {
            showLoggedOutDialog()
        }
        // throttleFirst lets one press through and drops the others for 500 ms. For example,
        // presses at 0, 200 and 600 ms trigger the animation at 0 and 600 only.
        backPressedDisposable = backPressedSubject
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                showCurtainAndInitialScreen()
            }
    }

    /**
     * Disposing here stops the empty-user login callbacks and the back-press handling once the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        createEmptyUserDisposable.dispose()
        backPressedDisposable.dispose()
    }

    /**
     * There are three cases. LOGIN fades in the login fragment. LOGIN_EMAIL with a non-empty email
     * fades in the email login fragment. Anything else adds the initial fragment, and for a
     * CURTAIN header the curtain either skips to half or animates from the start.
     */
    private fun setupStartScreen(animateCurtain: Boolean) {
        if (_startScreen === StartScreen.LOGIN) {
            binding!!.userRegistrationMotion.setTransition(
                R.id.fragment_show,
                R.id.fragment_show
            )
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.fragment_fade_enter,
                R.anim.fragment_fade_exit
            )
            transaction.add(R.id.start_fragment_container, StartLoginFragment.newInstance())
            transaction.commit()
        } else {
            if (_startScreen === StartScreen.LOGIN_EMAIL && loginEmail.length > 0) {
                binding!!.userRegistrationMotion.setTransition(
                    R.id.fragment_show,
                    R.id.fragment_show
                )
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.fragment_fade_enter,
                    R.anim.fragment_fade_exit
                )
                transaction.add(
                    R.id.start_fragment_container,
                    StartEmailLoginFragment.newInstance(loginEmail)
                )
                transaction.commit()
            } else {
                if (headerType != HeaderType.CURTAIN) {
                    binding!!.userRegistrationMotion.setTransition(
                        R.id.fragment_show,
                        R.id.fragment_show
                    )
                } else {
                    if (!animateCurtain) {
                        disableInitialCurtainAnimation()
                    } else {
                        // Only the animated curtain path sets the logo's bottom margin to the
                        // status bar height. The cast needs startLogo's parent to be a
                        // RelativeLayout, or it throws ClassCastException.
                        val layoutParams =
                            binding!!.startLogo.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.setMargins(0, 0, 0, statusBarHeight)
                    }
                }
                // This local shadows the activity field and holds the fragment's own HeaderType,
                // which getInitialHeaderType derives.
                val headerType = getInitialHeaderType()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.start_fragment_container,
                    StartInitialFragment.newInstance(headerType)
                )
                transaction.commit()
            }
        }
    }

    private fun getInitialHeaderType(): StartInitialFragment.HeaderType {
        // The checks run in priority order, so a voucher beats any header type. For example,
        // voucher "ABC" with ADD_PAYMENT gives VOUCHER, no voucher with ADD_PAYMENT gives
        // ADD_PAYMENT_METHOD, and CURTAIN maps to DEFAULT.
        return if (voucherCode.length > 0) StartInitialFragment.HeaderType.VOUCHER else if (headerType === HeaderType.ADD_PAYMENT) StartInitialFragment.HeaderType.ADD_PAYMENT_METHOD else if (headerType === HeaderType.ADD_ACCOUNT_FROM_VOUCHER) StartInitialFragment.HeaderType.ADD_ACCOUNT_FROM_VOUCHER else if (headerType === HeaderType.ADD_PAYMENT_PAY_IN_APP) StartInitialFragment.HeaderType.ADD_PAYMENT_METHOD_PAY_IN_APP else StartInitialFragment.HeaderType.DEFAULT
    }

    /**
     * Skips the curtain open animation by jumping straight to the half curtain state
     */
    private fun disableInitialCurtainAnimation() {
        binding!!.userRegistrationMotion.setTransition(
            R.id.curtain_half,
            R.id.curtain_half
        )
    }

    /**
     * Animates the curtain and the start fragment away, then shows the passed fragment
     */
    fun hideCurtainAndShowFragment(fragment: Fragment) {
        // The one-off listener is attached before the transition starts, so its completion cannot
        // be missed. The fragment is swapped in immediately, only after curtain_and_fragment_gone
        // is reached.
        binding!!.userRegistrationMotion.addTransitionListener(
            TransitionCompletedOneOff(
                object : TransitionCompletedOneOff.TransitionCompletedListener {
                    override fun onTransitionDone() {
                        topBarHelper.transitionToFragmentImmediate(fragment)
                    }
                })
        )
        binding!!.userRegistrationMotion.transitionToState(R.id.curtain_and_fragment_gone)
    }

    /**
     * Transition to the initial state. Either show the curtain, pop the back stack
     * or replace the current fragment with the add payment initial screen
     */
    fun navigateToInitialScreen() {
        // With the initial fragment on top, a CURTAIN header replays the curtain and any other
        // header pops the back stack. Otherwise only the ADD_PAYMENT_METHOD header gets a replaced
        // fragment, and every other header, including VOUCHER and the pay-in-app variant, replays
        // the curtain.
        if (isInitialFragmentTopOfBackStack) {
            if (headerType == HeaderType.CURTAIN) {
                showCurtainAndInitialScreen()
            } else {
                supportFragmentManager.popBackStack()
            }
        } else {
            if (getInitialHeaderType() == StartInitialFragment.HeaderType.ADD_PAYMENT_METHOD) {
                val transaction = supportFragmentManager.beginTransaction()
                // The four animations are enter, exit, pop enter and pop exit. The replace is not
                // added to the back stack, so pressing back does not bring the replaced fragment
                // back.
                transaction.setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
                transaction.replace(
                    R.id.start_fragment_container,
                    StartInitialFragment.newInstance(StartInitialFragment.HeaderType.ADD_PAYMENT_METHOD)
                )
                transaction.commit()
            } else {
                showCurtainAndInitialScreen()
            }
        }
    }

    private fun showCurtainAndInitialScreen() {
        // The listener stays attached across several transitions. When
        // curtain_and_fragment_gone_reverse completes it pushes a fresh initial fragment, and it
        // removes itself only once curtain_half completes.
        binding!!.userRegistrationMotion.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                if (currentId == R.id.curtain_half) {
                    motionLayout.removeTransitionListener(this)
                } else if (currentId == R.id.curtain_and_fragment_gone_reverse) {
                    navigateToInitial()
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })
        // The animation starts from fragment_hide_reverse. The listener above handles the states
        // reached after it.
        binding!!.userRegistrationMotion.transitionToState(R.id.fragment_hide_reverse)
    }

    /**
     * This is true when StartInitialFragment is the top entry in topBarHelper's back stack.
     */
    val isInitialFragmentTopOfBackStack: Boolean
        get() = topBarHelper.isFragmentTopOfBackStack(
            StartInitialFragment::class
        )

    override fun onInject(activityInjector: ActivityInjector) {
        super.onInject(activityInjector)
        activityInjector.inject(this)
    }

    /**
     * The press is consumed and true is returned only when the initial fragment is on top and the
     * header is CURTAIN. The press goes through the throttled subject rather than calling
     * showCurtainAndInitialScreen directly, so rapid presses animate once.
     */
    override fun handleBackPressedAfterFragment(): Boolean {
        if (isInitialFragmentTopOfBackStack) {
            if (headerType == HeaderType.CURTAIN) {
                backPressedSubject.onNext(Unit)
                return true
            }
        }
        return false
    }

    fun startBookingFlow() {
        val landaVikNewApplication = application as LandavikNewApplication
        // The app's activity manager is checked so a second BookingFlowActivity is not started
        // when one already exists. Either way this activity reports RESULT_OK and finishes.
        if (!landaVikNewApplication.activityManager.isActivityCreated(BookingFlowActivity::class.java)) {
            startActivity(
                BookingFlowActivity.intentBuilder()
                    .setPresetBookingData(presetBookingData)
                    .setVoucherCode(voucherCode)
                    .build(this)
            )
        }
        setResult(RESULT_OK)
        finish()
    }

    /**
     * This finishes without setting a result code, unlike startBookingFlow.
     */
    private fun startCampaignFlow() {
        startActivity(
            CampaignFlowActivity.createIntent(
                this,
                presetBookingData,
                voucherCode
            )
        )
        finish()
    }

    fun startNextFlow() {
        // The campaign flow is chosen when CampaignFlowActivity reports campaigns for the current
        // user and the repository; otherwise the booking flow starts.
        if (CampaignFlowActivity.haveCampaigns(userUseCase.requireUser(), appRepository)) {
            startCampaignFlow()
        } else {
            startBookingFlow()
        }
    }

    fun navigateToTutorial() {
        // When the tutorial applies, it is shown with an ordinary top-bar transition and does not
        // wait for an empty-user login.
        if (StartPickupTutorialFragment.shouldShow(appRepository)) {
            navigateToPickupTutorial(waitEmptyUserCreate = false, fromInitialFragment = false)
        } else {
            startBookingFlow()
        }
    }

    private fun navigateToPickupTutorial(
        waitEmptyUserCreate: Boolean,
        fromInitialFragment: Boolean
    ) {
        // waitEmptyUserCreate is only passed on to the fragment. fromInitialFragment decides
        // between the curtain-hiding animation and a plain top-bar transition.
        val fragment = StartPickupTutorialFragment.newInstance(waitEmptyUserCreate, fromInitialFragment)
        if (fromInitialFragment) {
            hideCurtainAndShowFragment(fragment)
        } else {
            topBarHelper.transitionToFragment(fragment)
        }
    }

    private fun navigateToInitial() {
        // A new initial fragment is built with the current header type and pushed without
        // animation.
        topBarHelper.transitionToFragment(
            FragmentTransition(
                StartInitialFragment.newInstance(
                    getInitialHeaderType()
                ), FragmentTransition.Animation.None, true, true
            )
        )
    }

    /**
     * Logs in an empty user in the background and navigates to the pickup tutorial
     */
    fun createEmptyUserAsyncAndContinue() {
        // The new subject is stored before the login subscribes, so a tutorial fragment calling
        // waitEmptyUserCreate gets this pending one. The previous login subscription is disposed,
        // so its result no longer reaches any subject.
        val subject = CompletableSubject.create()
        createEmptyUserSubject = subject
        createEmptyUserDisposable.dispose()
        // Success completes the subject and failure errors it, so the outcome reaches waiters
        // instead of being thrown. Navigation starts right after subscribing, so the login runs
        // while the tutorial is on screen.
        createEmptyUserDisposable = loginUseCase.loginEmptyUser().subscribe(
            { subject.onComplete() },
        ) { e: Throwable -> subject.onError(e) }
        navigateToPickupTutorial(waitEmptyUserCreate = true, fromInitialFragment = true)
    }

    /**
     * This returns whichever subject is current: completed by default, pending during a login, or
     * errored if that login failed.
     */
    fun waitEmptyUserCreate(): CompletableSubject {
        return createEmptyUserSubject
    }

    private fun showLoggedOutDialog() {
        // An analytics event tagged "from_start" is tracked first. Then a modal with the
        // logged-out title, message and an OK button is shown, with no fragment tag.
        AnalyticsManager.track(AnalyticsKey.LOGGED_OUT_SHOW_DIALOG, "from_start")
        val builder = ModalDialogFragment.BundleBuilder()
        builder.addHeader(StringKey.fromId(R.string.user_logged_out_title))
        builder.addSubHeader(StringKey.fromId(R.string.user_logged_out_message))
        builder.addPrimaryButton(BaseDialogFragment.DIALOG_OK)
        GenericActionModalDialog.newInstance(builder.build()).show(supportFragmentManager, null)
    }

    /**
     * The order of these constants is part of the intent format, because StartScreen travels as
     * its ordinal.
     */
    enum class StartScreen {
        REGISTER, LOGIN, LOGIN_EMAIL
    }

    /**
     * The order of these constants is part of the intent format, because HeaderType travels as its
     * ordinal.
     */
    enum class HeaderType {
        CURTAIN, ADD_PAYMENT, ADD_PAYMENT_PAY_IN_APP, ADD_ACCOUNT_FROM_VOUCHER
    }

    /**
     * Builder for [StartActivity] intent
     */
    class IntentBuilder {
        /**
         * The defaults match onCreate's fallbacks: REGISTER screen, CURTAIN header, no curtain
         * animation and no logged-out dialog.
         */
        private var presetBookingData: PresetBookingData? = null
        private var voucherCode: String? = null
        private var startScreen: StartScreen = StartScreen.REGISTER
        private var showLoggedOutDialog = false
        private var loginEmail: String? = null
        private var animateCurtain = false
        private var headerType: HeaderType = HeaderType.CURTAIN

        /**
         * Adds possible preset data flow requires
         *
         * @param presetBookingData
         * @return the builder
         */
        fun setPresetBookingData(presetBookingData: PresetBookingData?): IntentBuilder {
            this.presetBookingData = presetBookingData
            return this
        }

        /**
         * Sets voucher code for a voucher flow
         *
         * @param voucherCode
         * @return the builder
         */
        fun setVoucherCode(voucherCode: String?): IntentBuilder {
            this.voucherCode = voucherCode
            return this
        }

        /**
         * Sets screen where flow starts
         *
         * @param startScreen
         * @return the builder
         */
        fun setStartScreen(startScreen: StartScreen): IntentBuilder {
            this.startScreen = startScreen
            return this
        }

        /**
         * If activity should show "Logged out" dialog when started
         *
         * @return the builder
         */
        fun showLoggedOutDialog(): IntentBuilder {
            showLoggedOutDialog = true
            return this
        }

        /**
         * StartActivity with login screen showing
         *
         * @return the builder
         */
        fun loginScreen(email: String?): IntentBuilder {
            loginEmail = email
            // An email that is null or empty gives LOGIN, and any other value gives LOGIN_EMAIL.
            // For example, "" selects the plain login screen.
            startScreen = if (email.isNullOrEmpty()) StartScreen.LOGIN else StartScreen.LOGIN_EMAIL
            return this
        }

        /**
         * Opens curtain animation
         *
         * @return the builder
         */
        fun animateCurtain(): IntentBuilder {
            animateCurtain = true
            return this
        }

        /**
         * StartScreen wont be curtain + fragment and instead show add payment
         *
         * @return the builder
         */
        fun showAddPaymentHeader(): IntentBuilder {
            headerType = HeaderType.ADD_PAYMENT
            return this
        }

        /**
         * StartScreen wont be curtain + fragment and instead show add payment
         *
         * @return the builder
         */
        fun showAddPaymentPayInAppHeader(): IntentBuilder {
            headerType = HeaderType.ADD_PAYMENT_PAY_IN_APP
            return this
        }

        fun showAddAccountFromVoucherHeader(): IntentBuilder {
            headerType = HeaderType.ADD_ACCOUNT_FROM_VOUCHER
            return this
        }

        /**
         * Creates intent for start activity
         *
         * @param context
         * @return the start intent
         */
        fun build(context: Context): Intent {
            // This hands every collected field to createIntent, so builder state and intent extras
            // stay in one place.
            return createIntent(
                context,
                presetBookingData,
                voucherCode,
                startScreen,
                animateCurtain,
                headerType,
                loginEmail, showLoggedOutDialog
            )
        }
    }

    companion object {
        private const val INTENT_EXTRA_PRESET_BOOKING_DATA =
            "INTENT_EXTRA_PRESET_BOOKING_DATA"
        private const val INTENT_EXTRA_VOUCHER_CODE =
            "INTENT_EXTRA_VOUCHER_CODE"
        private const val INTENT_EXTRA_START_SCREEN = "INTENT_EXTRA_START_SCREEN"
        private const val INTENT_EXTRA_SHOW_LOGGED_OUT_DIALOG =
            "INTENT_EXTRA_SHOW_LOGGED_OUT_DIALOG"
        private const val INTENT_EXTRA_LOGIN_EMAIL = "INTENT_EXTRA_LOGIN_EMAIL"
        private const val INTENT_EXTRA_ANIMATE_CURTAIN =
            "INTENT_EXTRA_ANIMATE_CURTAIN"
        private const val INTENT_EXTRA_HEADER_TYPE = "INTENT_EXTRA_HEADER_TYPE"

        fun intentBuilder(): IntentBuilder {
            return IntentBuilder()
        }

        private fun createIntent(
            context: Context,
            presetBookingData: PresetBookingData?,
            voucherCode: String?,
            startScreen: StartScreen,
            animateCurtain: Boolean,
            headerType: HeaderType,
            loginEmail: String?,
            showLoggedOutDialog: Boolean
        ): Intent {
            val intent = Intent(context, StartActivity::class.java)
            // Preset data and the voucher code are added only when non-null. onCreate then reads
            // their absence as null and an empty string.
            if (presetBookingData != null) {
                intent.putExtra(INTENT_EXTRA_PRESET_BOOKING_DATA, presetBookingData)
            }
            if (voucherCode != null) {
                intent.putExtra(INTENT_EXTRA_VOUCHER_CODE, voucherCode)
            }
            // The enums are stored as ordinals, and onCreate indexes values() with them.
            intent.putExtra(INTENT_EXTRA_START_SCREEN, startScreen.ordinal)
            intent.putExtra(INTENT_EXTRA_ANIMATE_CURTAIN, animateCurtain)
            intent.putExtra(INTENT_EXTRA_HEADER_TYPE, headerType.ordinal)
            // The login email is put even when null. getStringExtra then returns null, which
            // onCreate turns into an empty string.
            intent.putExtra(INTENT_EXTRA_LOGIN_EMAIL, loginEmail)
            intent.putExtra(INTENT_EXTRA_SHOW_LOGGED_OUT_DIALOG, showLoggedOutDialog)
            return intent
        }
    }
}
