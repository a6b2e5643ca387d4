/*
 * Runs the email-and-password login screen of the start flow. Text edits, throttled clicks, back
 * presses and top-bar transition events are forwarded to the presenter. The presenter answers
 * through the overridden View methods, which decorate the inputs, button and labels, or navigate
 * and open dialogs. The view binding exists only between onCreateView and onDestroyView. The email
 * argument reaches the presenter once, in onCreate, before any view exists.
 */
package com.landavik.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.landavik.AcceptTermsAndConditionsDialog
import com.landavik.R
import com.landavik.application.UserCredentials
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.BaseFragment
import com.landavik.arch.TextInputState
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarDelegateSupplier
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.databinding.FragmentStartEmailLoginBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.util.KeyboardUtil
import com.landavik.util.addAfterTextChangedListener
import com.landavik.util.automaticErrorIconSwitch
import com.landavik.util.setThrottledOnClickListener

class StartEmailLoginFragment : BaseFragment(),
        InjectableFragment,
        StartEmailLoginPresenter.View,
        TopBarDelegateSupplier,
        BackPressedHandler,
        TopBarTransitionListener {

    /**
     * Null outside the view lifecycle, so reading binding before onCreateView or after
     * onDestroyView throws through the !! in its getter.
     */
    private var _binding: FragmentStartEmailLoginBinding? = null

    private val binding: FragmentStartEmailLoginBinding
    get() = _binding!!

    private val presenter :StartEmailLoginPresenter by mvpPresenters { this }
    override val topBarDelegate: TopBarDelegate = TopBarDelegateImpl()

    /**
     * Resolves to an empty string when there are no arguments or the key is missing, which is the
     * case for the argument-less newInstance().
     */
    private val emailArgument
    get() = arguments?.getString(ARGUMENT_EMAIL ,"") ?:""

    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        fragmentInjector.inject(this)
    }

    /**
     * Each attached child, such as the forgot-password and terms dialogs shown on
     * childFragmentManager below, is handed to BaseDialogFragment.attachCallbacks together with
     * the presenter.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        BaseDialogFragment.attachCallbacks(childFragment, presenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = emailArgument
        // Called in onCreate rather than onViewCreated, so the presenter is initialised once per
        // fragment instance, not each time the view is recreated.
        presenter.init(email)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentStartEmailLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not keep it while it outlives its view,
        // for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every text change is pushed to the presenter. Clicks go through the throttled listener
        // so rapid repeat taps are limited.
        binding.startEmailLoginEmailText.addAfterTextChangedListener { presenter.setEmailText(it) }
        binding.startEmailLoginPasswordText.addAfterTextChangedListener { presenter.setPasswordText(it) }
        binding.startEmailLoginActionButton.setThrottledOnClickListener { presenter.onPrimaryButtonClicked() }
        binding.startEmailLoginForgotPassword.setThrottledOnClickListener { presenter.onButtonForgotPasswordClicked() }
        binding.startEmailLoginPasswordLayout.automaticErrorIconSwitch()
    }

    /**
     * The layout is decorated first. The keyboard opens only when the caller asks for it and the
     * field actually took focus.
     */
    override fun setEmailState(textInputState: TextInputState, showKeyboard: Boolean) {
        textInputState.decorate(binding.startEmailLoginEmailLayout)
        if (!showKeyboard) return
        if (binding.startEmailLoginEmailText.requestFocus())
            KeyboardUtil.showKeyboard(binding.startEmailLoginEmailText)
    }

    override fun setPasswordState(textInputState: TextInputState, showKeyboard: Boolean) {
        textInputState.decorate(binding.startEmailLoginPasswordLayout)
        if (!showKeyboard) return
        if (binding.startEmailLoginPasswordText.requestFocus())
            KeyboardUtil.showKeyboard(binding.startEmailLoginPasswordText)
    }

    override fun setButtonState(viewState: ViewState) {
        // One state drives both the action button and its progress indicator together.
        viewState.decorate(binding.startEmailLoginActionButton,binding.startEmailLoginActionButtonProgress)
    }

    override fun setEnteredEmailState(viewState: ViewState) {
        // Passes null because this label has no progress view.
        viewState.decorate(binding.startEmailLoginEnteredEmail, null)
    }

    override fun setForgotPasswordState(viewState: ViewState) {
        viewState.decorate(binding.startEmailLoginForgotPassword, null)
    }

    /**
     * Uses whatever is currently typed, or an empty string if the text is null. By contrast,
     * navigateToRegisterFlow takes the email from the presenter.
     */
    override fun navigateToNoAccount() {
        topBarDelegate.transitionToFragment(
            StartRegisterUserFragment.newInstanceWithNoAccountMessage(binding.startEmailLoginEmailText.text?.toString() ?: ""),
        )
    }

    override fun showGenericNetworkError() {
        Toast.makeText(context, getString(R.string.error_api_other), Toast.LENGTH_SHORT).show()
    }

    override fun showForgotPasswordDialog(email: String) {
        StartSendForgotPasswordDialog.newInstance(email).show(childFragmentManager,"StartSendForgotPasswordDialog")
    }

    override fun navigateToRegisterFlow(email: String) {
        topBarDelegate.transitionToFragment(StartRegisterUserFragment.newInstanceWithNoAccountMessage(email))
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any activity other than
     * StartActivity.
     */
    override fun navigateToTutorial() {
        (requireActivity() as StartActivity).navigateToTutorial()
    }

    override fun showAcceptTermsAndConditionsDialog(userCredentials: UserCredentials, url: String) {
        AcceptTermsAndConditionsDialog.newInstance(userCredentials,url, true)
            .show(childFragmentManager, AcceptTermsAndConditionsDialog.DIALOG_TAG)
    }

    override fun setTopBarState(topBarViewState: TopBarViewState) {
        topBarDelegate.topBarViewState = topBarViewState
    }

    /**
     * Back handling is fully decided by the presenter's return value.
     */
    override fun handleBackPressed() = presenter.handleBackPressed()

    override fun onTransitionStarted() = presenter.onTransitionStarted()

    override fun onTransitionEnded(viewDestroyed: Boolean) = presenter.onTransitionEnded(viewDestroyed)

    companion object {
        // The class name doubles as the prefix of the argument key. For example, ARGUMENT_EMAIL
        // becomes "com.landavik.start.StartEmailLoginFragment.ARGUMENT_EMAIL".
        val DIALOG_TAG = StartEmailLoginFragment::class.java.name
        private val ARGUMENT_EMAIL = "$DIALOG_TAG.ARGUMENT_EMAIL"
        fun newInstance(email :String) = StartEmailLoginFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_EMAIL,email)
            }
        }

        // Supplies an empty bundle, so emailArgument yields "" and the presenter is initialised
        // with an empty email.
        fun newInstance() = StartEmailLoginFragment().apply {
            arguments = Bundle().apply {}
        }
    }
}
