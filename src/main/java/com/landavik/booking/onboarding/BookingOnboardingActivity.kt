/*
 * Hosts the booking onboarding flow, which shows one step fragment at a time. Callers start it
 * through ResultContract with four force flags, which arrive as intent extras and are passed to
 * the presenter in onCreate. The presenter then pushes steps back through setBookingStep. That
 * method either swaps in the matching fragment or finishes the activity with a result. Child
 * fragments call the public navigate methods, which mostly forward to the presenter. Only the
 * login route launches another activity directly, and its OK result also closes this flow.
 */
package com.landavik.booking.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

import com.landavik.arch.BaseActivity
import com.landavik.arch.FragmentTransition
import com.landavik.arch.TopBarHelper
import com.landavik.arch.attachTopBarHelper
import com.landavik.booking.onboarding.BookingOnboardingUseCase.BookingStep
import com.landavik.booking.onboarding.BookingOnboardingUseCase.BookingStep.AcceptTermsAndCondition
import com.landavik.booking.onboarding.BookingOnboardingUseCase.BookingStep.AddEmail
import com.landavik.booking.onboarding.BookingOnboardingUseCase.BookingStep.AddUserDetails
import com.landavik.booking.onboarding.BookingOnboardingUseCase.BookingStep.DuplicateEmail
import com.landavik.booking.onboarding.BookingOnboardingUseCase.BookingStep.PerformBooking
import com.landavik.booking.onboarding.BookingOnboardingUseCase.BookingStep.VerifyPhoneNumber
import com.landavik.databinding.ActivityTopBarBinding
import com.landavik.di.components.ActivityInjector
import com.landavik.start.StartActivity
import com.google.i18n.phonenumbers.Phonenumber

class BookingOnboardingActivity : BaseActivity(), BookingOnboardingPresenter.View {

    companion object {
        private const val EXTRA_ADD_EMAIL = "ADD_EMAIL"
        private const val EXTRA_ADD_USER_DETAILS = "ADD_USER_DETAILS"
        private const val EXTRA_TERMS = "TERMS"
        private const val EXTRA_VERIFY_PHONE = "VERIFY_PHONE"
    }

    private lateinit var binding: ActivityTopBarBinding

    /**
     * Registered in a field initializer so registration happens during construction, before the
     * activity reaches STARTED, as the Activity Result API requires.
     */
    private val startFlowLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A successful login ends this flow too; no result is set here, so the caller of this
        // activity receives RESULT_CANCELED by default.
        if (it.resultCode == Activity.RESULT_OK) {
            // Finish booking as well
            finish()
        }
    }

    private val presenter: BookingOnboardingPresenter by mvpPresenters<BookingOnboardingPresenter, BookingOnboardingPresenter.View> { this }
    private val topBarHelper: TopBarHelper = attachTopBarHelper()

    override fun onInject(activityInjector: ActivityInjector) {
        super.onInject(activityInjector)
        activityInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTopBarBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Null only on a fresh start; after recreation the presenter is told so it can tell the
        // two cases apart.
        val isFirstLaunch = savedInstanceState == null
        intent.getSerializableExtra(EXTRA_TERMS)
        // Each flag is written by ResultContract.createIntent and defaults to false when the extra
        // is missing.
        val addTerms = intent.getBooleanExtra(EXTRA_TERMS, false)
        val addRequiredUserDetails = intent.getBooleanExtra(EXTRA_ADD_USER_DETAILS, false)
        val verifyPhoneNumber = intent.getBooleanExtra(EXTRA_VERIFY_PHONE, false)
        val addEmail = intent.getBooleanExtra(EXTRA_ADD_EMAIL, false)

        presenter.init(isFirstLaunch, addTerms, addRequiredUserDetails, verifyPhoneNumber, addEmail)
    }

    /**
     * Steps that carry data are matched with "is" and pass that data into the fragment: the phone
     * number for verification, the email for the duplicate-email screen. PerformBooking finishes
     * with RESULT_OK, which ResultContract turns into true. Every other unmatched step finishes
     * with RESULT_CANCELED, which becomes false.
     */
    override fun setBookingStep(bookingStep: BookingStep) {
        val fragment = when (bookingStep) {
            AcceptTermsAndCondition -> {
                BookingOnboardingAcceptTermsFragment.newInstance()
            }
            AddUserDetails -> {
                BookingOnboardingUserDetailsFragment.newInstance()
            }
            is VerifyPhoneNumber -> {
                BookingOnboardingPhoneVerificationFragment.newInstance(bookingStep.phoneNumber)
            }
            AddEmail -> {
                BookingOnboardingAddEmailFragment.newInstance()
            }
            is DuplicateEmail -> {
                BookingOnboardingAddDuplicateEmailFragment.newInstance(bookingStep.email)
            }
            PerformBooking -> {
                setResult(Activity.RESULT_OK)
                finish()
                return
            }
            else -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
        }

        val currentFragment = topBarHelper.getCurrentFragment()
        // Chooses the animation from the fragment being replaced, not the new one. The flag
        // selects Fade when true and Slide otherwise. For example, leaving the terms fragment for
        // user details fades, while going from user details to phone verification slides.
        val isSlideAnimation = currentFragment is BookingOnboardingAcceptTermsFragment ||
            currentFragment is BookingOnboardingPhoneVerificationFragment
        topBarHelper.transitionToFragment(
            FragmentTransition(
                fragment = fragment,
                animation = if (isSlideAnimation) FragmentTransition.Animation.Fade else FragmentTransition.Animation.Slide,
            )
        )
    }

    /**
     * The methods below are entry points for the step fragments; except for navigateToUserLogin,
     * each only forwards to the presenter, which decides the next step.
     */
    fun navigateToVerifyPhoneNumber(phoneNumber: Phonenumber.PhoneNumber) {
        presenter.navigateToVerifyPhoneNumber(phoneNumber)
    }

    fun navigateToNextBookingStep() {
        presenter.navigateToNextBookingStep()
    }

    fun navigateToAddUserDetailPhone() {
        presenter.navigateToAddUserDetailPhone()
    }

    /**
     * Bypasses the presenter and opens the login screen of StartActivity, passing the email
     * through when one is given; the result is handled by startFlowLauncher.
     */
    fun navigateToUserLogin(email: String? = null) {
        startFlowLauncher.launch(StartActivity.intentBuilder().loginScreen(email).build(this))
    }

    fun navigateToDuplicateEmail(email: String) {
        presenter.navigateToDuplicateEmail(email)
    }

    /**
     * Lets callers start onboarding with chosen steps forced on and get back a boolean telling
     * whether the flow reached PerformBooking.
     */
    class ResultContract : ActivityResultContract<ResultContract.Input, Boolean>() {
        class Input(
            val forceTerms: Boolean,
            val forceUserDetails: Boolean,
            val forceVerifyPhone: Boolean,
            val forceEmail: Boolean
        )

        override fun createIntent(context: Context, input: Input): Intent {
            return Intent(context, BookingOnboardingActivity::class.java).run {
                putExtra(EXTRA_TERMS, input.forceTerms)
                putExtra(EXTRA_ADD_USER_DETAILS, input.forceUserDetails)
                putExtra(EXTRA_VERIFY_PHONE, input.forceVerifyPhone)
                putExtra(EXTRA_ADD_EMAIL, input.forceEmail)
            }
        }

        /**
         * The returned intent is ignored; only RESULT_OK counts as success, so cancellation,
         * back-out or login-driven finishing all give false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }
}
