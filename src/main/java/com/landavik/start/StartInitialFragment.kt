/*
 * Shows the first sign-up screen: email, Facebook and Google buttons plus an "already have an
 * account" sign-in link. The title and message depend on a HeaderType passed as an argument
 * ordinal. Clicks go to the presenter, which calls back through the View methods here, and those
 * route to the next fragment by header type. onCreate must call presenter.init before setTopBar,
 * because setTopBar asks the presenter for its action type. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.landavik.start

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.BaseFragment
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarDelegateSupplier
import com.landavik.arch.TopBarNavigationType
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.databinding.FragmentStartInitialBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.login.social.SocialLoginType
import com.landavik.navigation.Navigator
import com.landavik.util.Translate
import com.landavik.util.setThrottledOnClickListener

import javax.inject.Inject

class StartInitialFragment :
    BaseFragment(),
    InjectableFragment,
    StartInitialPresenter.View,
    TopBarDelegateSupplier,
    TopBarTransitionListener,
    BackPressedHandler {

    @Inject
    lateinit var navigator: Navigator

    private val presenter: StartInitialPresenter by mvpPresenters { this }
    /**
     * The cast throws if the fragment is hosted by another activity or read while detached, so use
     * this only while attached to a StartActivity.
     */
    private val startActivity: StartActivity
        get() = activity as StartActivity

    @Inject
    lateinit var translate: Translate

    override val topBarDelegate = TopBarDelegateImpl()

    /**
     * Decodes the ordinal that newInstance stored; no arguments or a missing key gives DEFAULT.
     * For example, newInstance(VOUCHER) stores 1, which reads back as VOUCHER. It is read again on
     * every access.
     */
    private val argumentHeaderType: HeaderType
        get() = arguments?.getInt(ARGUMENT_HEADER_TYPE, HeaderType.DEFAULT.ordinal)?.let {
            HeaderType.values()[it]
        } ?: HeaderType.DEFAULT

    /**
     * Calling super first and then injecting fills navigator and translate before onCreate uses
     * the fragment.
     */
    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setTopBar, which reads presenter.getTopBarActionType().
        presenter.init(startActivity.isVoucherFlow)
        // Tracked each time onCreate runs, which includes re-creation from saved state.
        AnalyticsManager.track(AnalyticsKey.SIGNUP_OPEN)
        setTopBar()
    }

    /**
     * The two header types ADD_PAYMENT_METHOD and ADD_ACCOUNT_FROM_VOUCHER keep the builder's
     * default style; all others get BrandTransparent. Navigation: None hides it, Close shows a
     * close button, and Skip hides navigation but adds a skip action routed to
     * presenter.topBarSkipClicked.
     */
    private fun setTopBar() {
        val builder = TopBarViewState.Builder()

        if (argumentHeaderType != HeaderType.ADD_PAYMENT_METHOD &&
            argumentHeaderType != HeaderType.ADD_ACCOUNT_FROM_VOUCHER
        ) {
            builder.setStyle(TopBarStyle.BrandTransparent)
        }

        when (presenter.getTopBarActionType()) {
            StartInitialPresenter.TopBarActionType.None -> builder.hideNavigation()
            StartInitialPresenter.TopBarActionType.Close -> builder.setNavigationType(
                TopBarNavigationType.CLOSE
            )
            StartInitialPresenter.TopBarActionType.Skip -> builder
                .hideNavigation()
                .skipAction(presenter::topBarSkipClicked)
        }

        topBarDelegate.topBarViewState = builder.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentStartInitialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeaderType(argumentHeaderType)

        binding.startInitialEmailArea.setThrottledOnClickListener {
            presenter.emailButtonClicked()
        }
        binding.startInitialLoginFacebookBtn.setThrottledOnClickListener {
            presenter.facebookButtonClicked()
        }
        binding.startInitialLoginGoogleBtn.setThrottledOnClickListener {
            presenter.googleButtonClicked()
        }
        with(binding.startInitialLogin) {
            // Without LinkMovementMethod the ClickableSpan in the sign-in text would not receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = createSignInSpannableString(true)
        }
    }

    /**
     * DEFAULT falls to the else branch, which hides the message with GONE so it takes no space.
     * The other four types show a message under their own title.
     */
    private fun setHeaderType(header: HeaderType) {
        when (header) {
            HeaderType.VOUCHER -> {
                binding.startInitialTitle.setText(R.string.user_registration_voucher_title)
                binding.startInitialMessage.apply {
                    setText(R.string.user_registration_voucher_message)
                    visibility = View.VISIBLE
                }
            }
            HeaderType.ADD_PAYMENT_METHOD -> {
                binding.startInitialTitle.setText(R.string.user_registration_add_payment_title)
                binding.startInitialMessage.apply {
                    text = createAddPaymentMessageSpannable(R.string.user_registration_add_payment_message)
                    visibility = View.VISIBLE
                }
            }
            HeaderType.ADD_PAYMENT_METHOD_PAY_IN_APP -> {
                binding.startInitialTitle.setText(R.string.user_registration_add_payment_pay_app_title)
                binding.startInitialMessage.apply {
                    text = createAddPaymentMessageSpannable(R.string.user_registration_add_payment_pay_app_message)
                    visibility = View.VISIBLE
                }
            }
            HeaderType.ADD_ACCOUNT_FROM_VOUCHER -> {
                binding.startInitialTitle.setText(R.string.user_registration_add_voucher_title)
                binding.startInitialMessage.apply {
                    text = createAddPaymentMessageSpannable(R.string.voucher_add_sign_in_message)
                    visibility = View.VISIBLE
                }
            }
            else -> {
                binding.startInitialTitle.setText(R.string.user_registration_initial_title)
                binding.startInitialMessage.visibility = View.GONE
            }
        }
    }

    /**
     * Appends the message, a blank line, then a row with a card icon and label and a PayPal icon
     * and label. Each icon is an ImageSpan covering a single space character, and
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended text out of it. The six spaces separate the
     * two entries.
     */
    private fun createAddPaymentMessageSpannable(@StringRes messageRes: Int): Spannable {
        return SpannableStringBuilder()
            .append(getString(messageRes))
            .append("\n\n")
            .append(" ", ImageSpan(requireContext(), R.drawable.ic_payment_card), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(" ")
            .append(getString(R.string.payment_type_credit_card))
            .append("      ")
            .append(" ", ImageSpan(requireContext(), R.drawable.ic_paypal), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(" ")
            .append(getString(R.string.paypal))
            .append("\n")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the views are not kept after the view is destroyed; any later
        // binding access throws.
        _binding = null
    }

    /**
     * DEFAULT and VOUCHER go through the activity's hideCurtainAndShowFragment; the three payment
     * and voucher-account types use the top bar delegate's transition. The when covers every
     * HeaderType value.
     */
    private fun navigateToFragment(fragment: Fragment) {
        when (argumentHeaderType) {
            HeaderType.DEFAULT, HeaderType.VOUCHER -> {
                startActivity.hideCurtainAndShowFragment(fragment)
            }
            HeaderType.ADD_PAYMENT_METHOD_PAY_IN_APP,
            HeaderType.ADD_PAYMENT_METHOD,
            HeaderType.ADD_ACCOUNT_FROM_VOUCHER
            -> topBarDelegate.transitionToFragment(fragment)
        }
    }

    override fun showCreateAccount() {
        navigateToFragment(StartCreateAccountFragment.newInstance())
    }

    override fun showAcceptTerms(socialLoginType: SocialLoginType) {
        navigateToFragment(StartSocialLoginAcceptTermsFragment.newInstance(socialLoginType))
    }

    override fun showLogin() {
        navigateToFragment(StartLoginFragment.newInstance())
    }

    /**
     * The sign-in text is rebuilt because clickability is set inside the span when the text is
     * created. The disabled version has no ClickableSpan but looks the same.
     */
    override fun enableButtons(enable: Boolean) {
        binding.startInitialEmailArea.isEnabled = enable
        binding.startInitialLoginGoogleBtn.isEnabled = enable
        binding.startInitialLoginFacebookBtn.isEnabled = enable
        binding.startInitialLogin.text = createSignInSpannableString(enable)
    }

    /**
     * Handed to the activity, which owns user creation.
     */
    override fun createEmptyUserAsyncAndContinue() {
        startActivity.createEmptyUserAsyncAndContinue()
    }

    /**
     * Bold and hyperlink_blue cover only the sign-in part. The result is the "already have an
     * account" text, a space, then the sign-in part. When clickable, a tap calls
     * presenter.loginClicked.
     */
    private fun createSignInSpannableString(clickable: Boolean): CharSequence {
        val signInString = SpannableString(getString(R.string.fullscreen_sign_in_here))
        signInString.setSpan(StyleSpan(Typeface.BOLD), 0, signInString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        signInString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.hyperlink_blue)),
            0,
            signInString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (clickable) {
            signInString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter.loginClicked()
                }

                // super applies the default link drawing, so this then removes the underline and
                // sets the colour back to hyperlink_blue to match the non-clickable version.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(requireContext(), R.color.hyperlink_blue)
                }
            }, 0, signInString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return SpannableStringBuilder(getString(R.string.fullscreen_already_have_an_account)).append(" ").append(
            signInString
        )
    }

    /**
     * Top bar transition events are forwarded to the presenter unchanged.
     */
    override fun onTransitionStarted() {
        presenter.onTransitionStarted()
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        presenter.onTransitionEnded(viewDestroyed)
    }

    /**
     * Back closes the whole StartActivity rather than popping this fragment, and returning true
     * marks the press as handled.
     */
    override fun handleBackPressed(): Boolean {
        startActivity.finish()
        return true
    }

    private var _binding: FragmentStartInitialBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding: FragmentStartInitialBinding
        get() = _binding!!

    /**
     * Values are stored by ordinal, so reordering them changes how already-stored arguments
     * decode.
     */
    enum class HeaderType {
        DEFAULT,
        VOUCHER,
        ADD_PAYMENT_METHOD,
        ADD_PAYMENT_METHOD_PAY_IN_APP,
        ADD_ACCOUNT_FROM_VOUCHER
    }

    companion object {
        private const val ARGUMENT_HEADER_TYPE = "ARGUMENT_HEADER_TYPE"

        /**
         * Use this factory, not the constructor, so argumentHeaderType finds its ordinal under
         * ARGUMENT_HEADER_TYPE.
         */
        fun newInstance(headerType: HeaderType) = StartInitialFragment().apply {
            arguments = Bundle().apply {
                putInt(ARGUMENT_HEADER_TYPE, headerType.ordinal)
            }
        }
    }
}
