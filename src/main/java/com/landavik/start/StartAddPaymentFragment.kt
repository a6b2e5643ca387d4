/*
 * Runs the onboarding step that asks the user to add a payment method through the Braintree
 * activity or skip to the tutorial. The launcher starts that activity, and its result either moves
 * on through the hosting StartActivity or re-enables the button. In the voucher flow, skipping
 * first shows a confirm dialog. Its button callbacks reach this fragment because
 * onFragmentAttachedToChildFragmentManager attaches it to the dialog. The host must be a
 * StartActivity, and onInject must supply clientConfigUseCase before onViewCreated reads the
 * default currency.
 */
package com.landavik.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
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
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.content.dialog.GenericActionModalDialog
import com.landavik.content.dialog.ModalDialogFragment
import com.landavik.databinding.FragmentStartAddPaymentBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.payment.braintree.BraintreeActivity
import com.landavik.resource.StringKey
import com.landavik.util.BookingPriceFormatter
import com.landavik.util.setThrottledOnClickListener
import javax.inject.Inject

class StartAddPaymentFragment : BaseFragment(), InjectableFragment, BaseDialogFragment.GenericDialogCallback, TopBarDelegateSupplier, BackPressedHandler, TopBarTransitionListener {
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started; results arrive in onAddPaymentResult.
     */
    private val addPaymentLauncher = registerForActivityResult(
        BraintreeActivity.AddPaymentResultContract()
    ) { status ->
        onAddPaymentResult(status)
    }
    private var _binding: FragmentStartAddPaymentBinding? = null
    private val binding get() = _binding!!
    /**
     * Casts on every access and throws if the fragment is detached or hosted by another activity
     * type.
     */
    private val host: StartActivity
        get() = activity as StartActivity

    @Inject
    lateinit var clientConfigUseCase: ClientConfigUseCase
    /**
     * The top bar hides navigation and shows a skip action that calls skipClicked.
     */
    override val topBarDelegate: TopBarDelegate = TopBarDelegateImpl(
        TopBarViewState.Builder()
            .hideNavigation()
            .skipAction(::skipClicked)
            .build()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentStartAddPaymentBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.ADD_PAYMENT_OPEN)

        // Only the voucher flow turns the voucher message on; otherwise its visibility is left as
        // the layout sets it.
        if (host.isVoucherFlow) {
            binding.startAddPaymentVoucherMessage.isVisible = true
        }

        binding.selectAddPaymentButton.setThrottledOnClickListener {
            AnalyticsManager.track(AnalyticsKey.ADD_PAYMENT_CONFIRM)
            startAddPaymentFlow()
        }

        // Formats an amount of 1.0 with the default currency as both currencies and inserts it
        // into the payment description text.
        val currency = clientConfigUseCase.requireClientConfig().defaultCurrency
        val formattedPrice = BookingPriceFormatter.formatPrice(1.0, currency, currency, false)
        val message = requireContext().getString(R.string.fullscreen_payment_content_text, formattedPrice)
        binding.startAddPaymentDescriptionBody.text = message
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun skipClicked() {
        val host = requireActivity() as StartActivity
        AnalyticsManager.track(AnalyticsKey.ADD_PAYMENT_CANCEL)

        if (host.isVoucherFlow) {
            showConfirmCancelDialog()
        } else {
            navigateToNext()
        }
    }

    /**
     * The primary button restarts the payment flow and the secondary button skips;
     * onGenericDialogButtonClicked handles both under DIALOG_CONFIRM_CANCEL_TAG.
     */
    private fun showConfirmCancelDialog() {
        ModalDialogFragment.BundleBuilder()
            .addHeader(StringKey.fromId(R.string.cancel_add_payment_with_voucher_title))
            .addSubHeader(StringKey.fromId(R.string.cancel_add_payment_with_voucher_message))
            .addPrimaryButton(StringKey.fromId(R.string.onboarding_payment_button_title))
            .addSecondaryButton(StringKey.fromId(R.string.onboarding_payment_skip_button_title))
            .build()
            .let { GenericActionModalDialog.newInstance(it) }
            .show(childFragmentManager, DIALOG_CONFIRM_CANCEL_TAG)
    }

    private fun startAddPaymentFlow() {
        // Disabled before launching so a second tap cannot open another payment activity;
        // onAddPaymentResult re-enables it on any non-success result.
        binding.selectAddPaymentButton.isEnabled = false
        addPaymentLauncher.launch(null)
    }

    private fun onAddPaymentResult(status: BraintreeActivity.ResultStatus) {
        // Any status other than SUCCESS is tracked as a failure and keeps the user on this screen.
        if (status == BraintreeActivity.ResultStatus.SUCCESS) {
            AnalyticsManager.track(AnalyticsKey.ADD_PAYMENT_SUCCESS)
            navigateToNext()
        } else {
            binding.selectAddPaymentButton.isEnabled = true
            AnalyticsManager.track(AnalyticsKey.ADD_PAYMENT_FAIL)
        }
    }

    fun navigateToNext() = host.navigateToTutorial()

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    /**
     * Callbacks are attached when a child fragment attaches, not when the dialog is shown, so the
     * dialog reaches this fragment whenever it joins the child manager.
     */
    override fun onFragmentAttachedToChildFragmentManager(fragment: Fragment) {
        super.onFragmentAttachedToChildFragmentManager(fragment)
        GenericActionModalDialog.attachCallbacks(fragment, this)
    }

    override fun onGenericDialogButtonClicked(fragmentTag: String, view: View, index: Int) {
        // Any index other than -1 counts as skipping and goes to the tutorial.
        when (fragmentTag) {
            // -1 is the primary (add payment) button
            DIALOG_CONFIRM_CANCEL_TAG -> if (index == -1) startAddPaymentFlow() else navigateToNext()
        }
    }

    override fun onGenericDialogDismissed(fragmentTag: String) {
        // purposely empty
    }

    /**
     * Cancelling the dialog is treated the same as skipping.
     */
    override fun onGenericDialogCancelled(fragmentTag: String) {
        navigateToNext()
    }

    /**
     * Back always skips payment and returns true, so the press is consumed here.
     */
    override fun handleBackPressed(): Boolean {
        navigateToNext()
        return true
    }

    /**
     * Blocks taps on the add-payment button while a top-bar transition runs.
     */
    override fun onTransitionStarted() {
        binding.selectAddPaymentButton.isEnabled = false
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        // Once the view is destroyed, binding would throw, so the button is left alone.
        if (viewDestroyed) {
            return
        }
        binding.selectAddPaymentButton.isEnabled = true
    }

    companion object {

        private const val DIALOG_CONFIRM_CANCEL_TAG = "DIALOG_CONFIRM_CANCEL_TAG"

        fun newInstance() = StartAddPaymentFragment()
    }
}
