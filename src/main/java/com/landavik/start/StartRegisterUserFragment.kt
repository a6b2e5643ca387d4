/*
 * Runs one registration step of the start flow, in one of two modes chosen by its arguments: a
 * full form (password, name, phone number and a terms checkbox) or a phone-number-only form. The
 * factory methods store the email and mode flags in the arguments bundle, and getEmail,
 * showNoAccountMessage and shouldVerifyOnlyPhoneNumber read them back. Field input goes to
 * StartRegisterUserPresenter, which calls back through the RegisterUserView methods to show
 * errors, the loader and the next screen. The presenter is a lateinit injected field and onCreate
 * already reads it, so injection must be done by then. presenter.init runs in onViewCreated, and
 * navigation goes through topBarDelegate transitions.
 */
package com.landavik.start

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.BaseFragment
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarDelegateSupplier
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.booking.ClientConfigUseCase
import com.landavik.content.base.translate.AndroidTranslate
import com.landavik.content.booking.dialog.SelectCountryCodeDialog
import com.landavik.databinding.FragmentStartRegisterUserBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.resource.StringKey
import com.landavik.tools.WebViewActivity
import com.landavik.user.profile.InputUserDataView
import com.landavik.user.profile.RegisterUserView
import com.landavik.util.KeyboardUtil
import com.landavik.util.SnackbarUtil
import com.landavik.util.Translate
import com.landavik.util.WeakRef
import com.landavik.util.addAfterTextChangedListener
import com.landavik.util.automaticErrorIconSwitch
import com.landavik.util.helperTextOnFocus
import com.landavik.util.setThrottledOnClickListener
import com.google.i18n.phonenumbers.Phonenumber

import javax.inject.Inject

/**
 * Also acts as its own top-bar delegate supplier and back handler. Many RegisterUserView callbacks
 * have empty bodies because this screen has no email field and no editable password state.
 */
class StartRegisterUserFragment :
    BaseFragment(),
    InjectableFragment, RegisterUserView, TopBarDelegateSupplier, TopBarTransitionListener,
    BackPressedHandler {

    /**
     * Argument keys carry a class-name prefix so they cannot clash with other fragments' keys in
     * the same bundle.
     */
    companion object {
        private const val ARGUMENT_EMAIL = "StartRegisterUserFragment.ARGUMENT_EMAIL"
        private const val DIALOG_TAG = "StartRegisterUserFragment"

        private const val ARGUMENT_NO_ACCOUNT_MESSAGE = "StartRegisterUserFragment.NO_ACCOUNT"
        private const val ARGUMENT_SHOW_ONLY_NUMBER = "StartRegisterUserFragment.SHOW_ONLY_NUMBER"

        private const val ARGUMENT_FROM_INITIAL_FRAGMENT = "StartRegisterUserFragment.ARGUMENT_FROM_INITIAL_FRAGMENT"

        /**
         * Every public factory funnels through here, so the arguments bundle always holds all four
         * keys. Fragment arguments are restored with the fragment, so the mode survives
         * recreation.
         */
        private fun newInstance(
            emailAddress: String,
            noAccountMessage: Boolean,
            showOnlyPhoneNumber: Boolean,
            fromInitialFragment: Boolean
        ): StartRegisterUserFragment {
            return StartRegisterUserFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_EMAIL, emailAddress)
                    putBoolean(ARGUMENT_NO_ACCOUNT_MESSAGE, noAccountMessage)
                    putBoolean(ARGUMENT_SHOW_ONLY_NUMBER, showOnlyPhoneNumber)
                    putBoolean(ARGUMENT_FROM_INITIAL_FRAGMENT, fromInitialFragment)
                }
            }
        }

        /**
         * Full form with the default header.
         */
        fun newInstanceWithoutRegistration(email: String): StartRegisterUserFragment {
            return newInstance(
                email,
                false,
                showOnlyPhoneNumber = false,
                fromInitialFragment = false
            )
        }

        /**
         * Full form, but onViewCreated swaps the header for the no-account title.
         */
        fun newInstanceWithNoAccountMessage(email: String): StartRegisterUserFragment {
            return newInstance(
                email,
                true,
                showOnlyPhoneNumber = false,
                fromInitialFragment = false
            )
        }

        /**
         * Phone-only form. The caller decides the transition flag, which is stored but not read
         * anywhere in this class.
         */
        fun newInstanceVerifyPhoneNumber(
            email: String,
            transitionFromInitialFragment: Boolean
        ): StartRegisterUserFragment {
            return newInstance(
                email,
                false,
                showOnlyPhoneNumber = true,
                fromInitialFragment = transitionFromInitialFragment
            )
        }
    }

    @Inject
    lateinit var presenter: StartRegisterUserPresenter

    @Inject
    lateinit var clientConfigUseCase: ClientConfigUseCase

    /**
     * Falls back to an empty string when there are no arguments or no email key.
     */
    override fun getEmail(): String {
        return arguments?.getString(ARGUMENT_EMAIL) ?: ""
    }

    override fun setEmail(email: String) {
    }

    override fun setPassword(password: String) {
    }

    override fun setName(name: String) {
    }

    override fun setPhoneNumber(phoneNumber: String) {
    }

    /**
     * onSignUpButtonClicked reads this checkbox state to decide between creating the account and
     * showing the terms dialog.
     */
    override fun setTermsAccepted(accepted: Boolean) {
        binding.startRegisterUserTermsCheckbox.isChecked = accepted
    }

    override fun hideEmailError() {
    }

    override fun hidePasswordError() {
        binding.startRegisterUserPasswordLayout.error = null
    }

    override fun hideNameError() {
        binding.startRegisterUserNameLayout.error = null
    }

    override fun hidePhoneNumberError() {
        binding.startRegisterUserPhone.showError(null)
    }

    override fun showEmailRequiredError() {
    }

    override fun showEmailValidationError() {
    }

    override fun showDuplicateEmailRegistrationError() {
    }

    /**
     * The keyboard opens only if the password field actually took focus.
     */
    override fun showPasswordValidationError() {
        binding.startRegisterUserPasswordLayout.error =
            getString(R.string.password_character_validation_hint)
        if (!binding.startRegisterUserPasswordLayout.requestFocus()) return
        KeyboardUtil.showKeyboard(binding.startRegisterUserPasswordLayout)
    }

    /**
     * Focus goes to the first invalid field from the top. For example, if the presenter reports
     * both the password and the name, both show errors but focus stays on the password field
     * because its error is already set.
     */
    override fun showNameValidationError() {
        binding.startRegisterUserNameLayout.error =
            getString(R.string.required)
        if (binding.startRegisterUserPasswordLayout.error != null) return
        if (!binding.startRegisterUserNameLayout.requestFocus()) return
        KeyboardUtil.showKeyboard(binding.startRegisterUserNameLayout)
    }

    /**
     * Same top-down rule: the phone field gets focus only when neither the password nor the name
     * shows an error.
     */
    override fun showPhoneNumberRequiredError() {
        binding.startRegisterUserPhone.showError(
            getString(
                R.string.required
            )
        )
        if (binding.startRegisterUserPasswordLayout.error != null) return
        if (binding.startRegisterUserNameLayout.error != null) return
        if (!binding.startRegisterUserPhone.requestFocus()) return
        KeyboardUtil.showKeyboard(binding.startRegisterUserPhone)
    }

    /**
     * Identical focus handling to the required error; only the message differs.
     */
    override fun showPhoneNumberValidationError() {
        binding.startRegisterUserPhone.showError(
            getString(R.string.error_phone_invalid)
        )
        if (binding.startRegisterUserPasswordLayout.error != null) return
        if (binding.startRegisterUserNameLayout.error != null) return
        if (!binding.startRegisterUserPhone.requestFocus()) return
        KeyboardUtil.showKeyboard(binding.startRegisterUserPhone)
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        binding.startRegisterUserNextButton.isEnabled = enabled
    }

    override fun setChangeEmailButtonVisible(visible: Boolean) {
    }

    override fun setEmailFieldEnabled(enabled: Boolean) {
    }

    override fun setPasswordFieldEnabled(enabled: Boolean) {
    }

    override fun setPasswordFieldVisible(visible: Boolean) {
    }

    override fun setPasswordButtonType(type: InputUserDataView.PasswordButtonType) {
    }

    /**
     * The button text is cleared so the progress indicator shows in its place. All inputs are
     * disabled so their values cannot change while the request runs.
     */
    override fun showLoader() {
        binding.startRegisterUserNextButton.isEnabled = false
        binding.startRegisterUserNextButton.text = ""
        binding.startRegisterUserNextButtonProgress.visibility = View.VISIBLE
        binding.startRegisterUserPasswordLayout.isEnabled = false
        binding.startRegisterUserPhone.isEnabled = false
        binding.startRegisterUserNameLayout.isEnabled = false
        binding.startRegisterUserTermsCheckbox.isEnabled = false
    }

    /**
     * Re-enables the next button unconditionally, so a previous setSaveButtonEnabled(false) does
     * not survive a loader cycle.
     */
    override fun hideLoader() {
        binding.startRegisterUserNextButton.isEnabled = true
        binding.startRegisterUserNextButton.text = getString(R.string.bt_next)
        binding.startRegisterUserNextButtonProgress.visibility = View.GONE
        binding.startRegisterUserPasswordLayout.isEnabled = true
        binding.startRegisterUserPhone.isEnabled = true
        binding.startRegisterUserNameLayout.isEnabled = true
        binding.startRegisterUserTermsCheckbox.isEnabled = true
    }

    override fun showGenericNetworkError() {
        // requireView throws if the view has already been destroyed when the presenter reports the
        // failure.
        SnackbarUtil.showRequestFailed(requireView())
    }

    /**
     * Successful registration moves the flow on to adding a payment method.
     */
    override fun finishWithOk() {
        topBarDelegate.transitionToFragment(StartAddPaymentFragment.newInstance())
    }

    override fun startLoginEmailDialog() {

    }

    override fun showSelectCountryCodeDialog() {
        // The presenter is handed to the dialog, and the chosen code comes back through
        // updatePhoneNumberInputCountryCode.
        SelectCountryCodeDialog.newInstance(presenter).show(childFragmentManager, null)
    }

    override fun updatePhoneNumberInputCountryCode(countryCode: Int) {
        binding.startRegisterUserPhone.setCountryCode(countryCode)
    }

    override fun clearPasswordInput() {
    }

    override fun requestPasswordTextFocus() {
    }

    override fun showVerifyPhoneNumberDialog(phoneNumber: Phonenumber.PhoneNumber) {
        // Verification happens on a separate screen that receives the parsed number.
        topBarDelegate.transitionToFragment(StartVerifyPhoneNumberFragment.newInstance(phoneNumber))
    }

    /**
     * The binding exists only between onCreateView and onDestroyView. Reading binding outside that
     * window throws through the !! operator.
     */
    private var _binding: FragmentStartRegisterUserBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides back navigation in the top bar when the presenter forbids going back. onStart
        // repeats this, so the state is reapplied each time the fragment becomes started again.
        topBarDelegate.topBarViewState =
            TopBarViewState.Builder().apply {
                if (!presenter.isBackAllowed) hideNavigation()
            }.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStartRegisterUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The mode is read once and given to presenter.init before any listener is attached, so
        // the presenter knows which fields to validate.
        val isOnlyPhoneNumberInput = shouldVerifyOnlyPhoneNumber()
        presenter.init(this, isOnlyPhoneNumberInput)

        binding.run {
            startRegisterUserEnteredEmail.text = getEmail()
            if (showNoAccountMessage()) {
                startRegisterUserHeader.text =
                    getString(R.string.fullscreen_no_account_title)
            }
            // In phone-only mode the name and password listeners are never attached, so the
            // presenter receives no name or password input.
            if (isOnlyPhoneNumberInput) {
                startRegisterUserNameLayout.visibility = View.GONE
                startRegisterUserPasswordLayout.visibility = View.GONE
                startRegisterUserTerms.visibility = View.GONE
                startRegisterUserTermsCheckbox.visibility = View.GONE
                if (startRegisterUserPhone.requestFocus()) {
                    KeyboardUtil.showKeyboard(startRegisterUserPhone)
                }
            } else {
                startRegisterUserNameText.addAfterTextChangedListener(presenter::setName)
                startRegisterUserPasswordText.addAfterTextChangedListener(presenter::setPassword)
                startRegisterUserPasswordLayout.helperTextOnFocus(R.string.password_character_validation_hint)
                startRegisterUserPasswordLayout.automaticErrorIconSwitch()
                // In the full form the password is the first field focused.
                if (startRegisterUserPasswordText.requestFocus()) {
                    KeyboardUtil.showKeyboard(startRegisterUserPasswordText)
                }
                // Only the full form shows the terms text, so the spans are built only here.
                setTermsAndConditionClickable()
            }
            // Tapping the checkbox just hides the keyboard; its checked state is read later when
            // the next button is clicked.
            startRegisterUserTermsCheckbox.setThrottledOnClickListener {
                KeyboardUtil.hideKeyboard(requireView())
            }
            startRegisterUserNextButton.setThrottledOnClickListener {
                onSignUpButtonClicked()
            }
            // The phone input reports its changes, and presumably country-code taps, straight to
            // the presenter.
            startRegisterUserPhone.setDelegate(presenter)
        }
    }

    override fun onStart() {
        super.onStart()
        topBarDelegate.topBarViewState =
            TopBarViewState.Builder().apply {
                if (!presenter.isBackAllowed) hideNavigation()
            }.build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    /**
     * Phone-only mode skips the terms check entirely. In the full form an unchecked box opens
     * StartTermsDialog instead of submitting.
     */
    fun onSignUpButtonClicked() {
        KeyboardUtil.hideKeyboard(requireView())
        if (shouldVerifyOnlyPhoneNumber()) {
            presenter.verifyPhoneNumber()
        } else {
            if (binding.startRegisterUserTermsCheckbox.isChecked) {
                presenter.onCreateButtonClicked()
            } else {
                StartTermsDialog.newInstance().show(childFragmentManager, DIALOG_TAG)
            }
        }
    }

    /**
     * Wires the presenter into a StartTermsDialog whenever one attaches to the child manager,
     * including one restored after recreation, so its result still reaches the presenter.
     */
    override fun onFragmentAttachedToChildFragmentManager(fragment: Fragment) {
        StartTermsDialog.attachCallbacks(fragment, presenter)
    }

    override val topBarDelegate: TopBarDelegate = TopBarDelegateImpl()

    /**
     * False when there are no arguments.
     */
    fun showNoAccountMessage() = arguments?.getBoolean(ARGUMENT_NO_ACCOUNT_MESSAGE) ?: false

    fun shouldVerifyOnlyPhoneNumber() =
        arguments?.getBoolean(ARGUMENT_SHOW_ONLY_NUMBER) ?: false

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with presenter.init in onViewCreated, letting the presenter stop its work while
        // the screen is not visible.
        presenter.stop()
    }

    /**
     * Builds the terms sentence in two steps. The app name is inserted into the highlighted
     * phrase, then that phrase is inserted into the full sentence. The phrase is then located and
     * given three spans over the same range: bold, clickable and blue. For example, a 16-character
     * phrase found at index 20 gets spans from 20 to 36.
     */
    fun setTermsAndConditionClickable() {
        val clientConfig = clientConfigUseCase.requireClientConfig()
        val appName = getString(R.string.app_name)
        val clickableTextKey = StringKey.fromId(
            stringId = R.string.fullscreen_terms_button_hightlighted,
            StringKey.fromValue(appName)
        )
        val translate: Translate = AndroidTranslate(context)
        val clickableText = clickableTextKey.toString(translate)
        val termsText = StringKey.fromId(
            stringId = R.string.fullscreen_terms_button,
            StringKey.fromValue(clickableText)
        ).toString(translate)
        val clickableTextSpannable = SpannableString(termsText)

        // The end index is derived from the phrase length, so all three spans cover exactly the
        // inserted phrase.
        val startIndex = termsText.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
        // span.
        clickableTextSpannable.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        clickableTextSpannable.setSpan(
            createTermsClickableSpan(requireContext(), clientConfig.termsUrl),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        clickableTextSpannable.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.hyperlink_blue,
                    null
                )
            ),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.startRegisterUserTerms.text = clickableTextSpannable
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.startRegisterUserTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun createTermsClickableSpan(context: Context, legalUrl: String) = object :
        ClickableSpan() {
        // The context is held weakly; if it has been collected, a tap does nothing.
        private val contextRef = WeakRef(context)

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super sets the link colour and underline. This line replaces only the colour, so the
            // underline remains.
            ds.color = ResourcesCompat.getColor(resources, R.color.hyperlink_blue, null)
        }

        override fun onClick(widget: View) {
            // Records the tap for analytics, then opens the terms URL from the client config in a
            // web view titled with the end-user-agreement string.
            contextRef.get()?.let { activity ->
                AnalyticsManager.track(AnalyticsKey.TCS_TAP)
                val title = activity.getString(R.string.about_end_user_agreement)
                activity.startActivity(WebViewActivity.getLaunchIntent(activity, legalUrl, title))
            }
        }
    }

    /**
     * When back is not allowed, this returns true, claiming the press so this screen stays. When
     * back is allowed, it logs a cancel event and returns false, leaving the press to the caller.
     */
    override fun handleBackPressed(): Boolean {
        return if (presenter.isBackAllowed) {
            AnalyticsManager.track(AnalyticsKey.SIGNUP_PROFILE_CANCEL)
            false
        } else {
            true
        }
    }

    /**
     * Both transition callbacks are forwarded unchanged to the presenter, along with whether the
     * view was destroyed.
     */
    override fun onTransitionStarted() {
        presenter.onTransitionStarted()
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        presenter.onTransitionEnded(viewDestroyed)
    }
}
