/*
 * A modal dialog that offers to pay with a selected voucher and lets the user choose the payment
 * method. The voucher is stored in the fragment arguments and read back each time it is needed.
 * The presenter loads the valid payments and calls one of the View callbacks, which set up the
 * primary button, plus the secondary button when there are two payments. A click on a set-up
 * button passes the voucher, and the chosen payment where there is one, to the Delegate from
 * attachCallback, then dismisses the dialog. The binding exists only between onCreateCustomView
 * and onDestroyView, so the callbacks must arrive while the view is alive.
 */
package com.landavik.vouchers.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.content.dialog.GenericModalDialog
import com.landavik.content.dialog.ModalDialogFragment
import com.landavik.databinding.DialogSelectVoucherPaymentBinding
import com.landavik.di.FragmentInjector
import com.landavik.payment.Payment
import com.landavik.payment.model.PaymentDisplayModel
import com.landavik.resource.StringKey
import com.landavik.util.BookingPriceFormatter
import com.landavik.util.Translate
import com.landavik.util.setThrottledOnClickListener
import com.landavik.util.showIf
import com.landavik.vouchers.Voucher
import javax.inject.Inject

class SelectVoucherPaymentDialog : GenericModalDialog(), SelectVoucherPaymentPresenter.View {

    /**
     * Receives the user's choice. Each method is called from a button click just before the dialog
     * dismisses itself.
     */
    interface Delegate {
        fun paymentAndVoucherSelected(voucher: Voucher, payment: Payment)
        fun startAddPaymentForVoucher(voucher: Voucher)
        fun startSelectPaymentForVoucher(voucher: Voucher)
    }

    companion object {
        private const val ARGUMENT_SELECTED_VOUCHER = "ARGUMENT_SELECTED_VOUCHER"
        private const val ARGUMENT_HIDE_CAR_ICON_LAYOUT = "ARGUMENT_HIDE_CAR_ICON_LAYOUT"

        /**
         * Adds the hide flag and the voucher to the same bundle that BundleBuilder filled with the
         * header and subheader. When the flag is true, onViewCreated hides the voucherInfo block.
         */
        fun newInstanceWithoutCarIcon(voucher: Voucher): SelectVoucherPaymentDialog {
            return SelectVoucherPaymentDialog().apply {
                arguments = ModalDialogFragment.BundleBuilder()
                        .addHeader(StringKey.fromId(R.string.dialog_payment_unsupported_voucher_title))
                        .addSubHeader(StringKey.fromId(R.string.voucher_pay_in_car_selected_message))
                        .build()
                        .also {
                            it.putBoolean(ARGUMENT_HIDE_CAR_ICON_LAYOUT, true)
                            it.putSerializable(ARGUMENT_SELECTED_VOUCHER, voucher)
                        }
            }
        }

        @JvmStatic
        fun newInstance(voucher: Voucher): SelectVoucherPaymentDialog {
            // Stores only the voucher, so no header or subheader keys are set and the hide flag
            // reads as false.
            return SelectVoucherPaymentDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGUMENT_SELECTED_VOUCHER, voucher)
                }
            }
        }
    }

    /**
     * Stays null until attachCallback receives a Delegate. Until then, button clicks still dismiss
     * the dialog but notify nobody.
     */
    private var delegate: Delegate? = null

    @Inject
    lateinit var translate: Translate

    private var _binding: DialogSelectVoucherPaymentBinding? = null
    /**
     * Throws if read before onCreateCustomView or after onDestroyView has cleared the backing
     * field.
     */
    private val binding: DialogSelectVoucherPaymentBinding get() = _binding!!

    /**
     * Read from the arguments on every access. requireArguments throws if no arguments were set,
     * so the dialog has to be built through one of the factory methods.
     */
    private val selectedVoucher get() = requireArguments().getSerializable(ARGUMENT_SELECTED_VOUCHER) as Voucher
    /**
     * Falls back to false when there are no arguments or the key is absent.
     */
    private val argumentHideVoucherCarLayout get() = arguments?.getBoolean(ARGUMENT_HIDE_CAR_ICON_LAYOUT) ?: false

    private val presenter by mvpPresenters(SelectVoucherPaymentPresenter::class.java) { this }

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without being attached to the parent. Its root is returned as the
        // dialog's custom content.
        _binding = DialogSelectVoucherPaymentBinding.inflate(requireActivity().layoutInflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.VOUCHER_SUGGESTION_DIALOG_OPEN)
        binding.voucherInfo.root.showIf(!argumentHideVoucherCarLayout)
        binding.tertiaryButton.setThrottledOnClickListener { dismiss() }
        // The voucher amount is formatted and inserted into the voucher-available title.
        selectedVoucher.let { voucher ->
            val amountText = BookingPriceFormatter.formatPrice(voucher.amount, voucher.currency, "", false)
            binding.voucherInfo.voucherAvailableDialogTitle.text = translate.fromId(R.string.booking_voucher_available_dialog_title, amountText)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun attachCallback(callback: Any): Boolean {
        // Callbacks that are not a Delegate are ignored. The method returns false in every case.
        if (callback is Delegate) this.delegate = callback
        return false
    }

    /**
     * With no usable payment, the primary button instead starts adding a payment for this voucher.
     */
    override fun noPaymentAvailable() {
        with(binding.primaryButton) {
            setText(R.string.booking_payment_addpayment)
            visibility = View.VISIBLE
            setOnClickListener {
                delegate?.startAddPaymentForVoucher(selectedVoucher)
                dismiss()
            }
        }
    }

    override fun singlePaymentAvailable(payment: Payment) {
        with(binding.primaryButton) {
            setUpButton(this, payment)
        }
    }

    /**
     * Shared by the one-payment and two-payment cases. It makes the button visible, labels it with
     * the payment and binds the click to that payment.
     */
    private fun setUpButton(button: Button, payment: Payment) {
        button.visibility = View.VISIBLE
        button.text = getFormattedString(payment)
        button.setOnClickListener {
            delegate?.paymentAndVoucherSelected(selectedVoucher, payment)
            dismiss()
        }
    }

    /**
     * For a credit card with a 20-character title, only the first 15 characters are kept, followed
     * by a space and the subtitle. Shorter titles stay whole, and other payment types use only the
     * title.
     */
    private fun getFormattedString(payment: Payment): String {
        val display = PaymentDisplayModel(payment)
        val title = if (display.isCreditCard) {
            // Card titles are cut to 15 characters before the card subtitle
            display.getTitle(translate).take(15) + " " + display.getSubTitle(translate)
        } else {
            display.getTitle(translate)
        }
        return translate.fromId(R.string.voucher_available_payment_button_text, title)
    }

    /**
     * Expects at least two entries: index 0 goes on the primary button and index 1 on the
     * secondary. The presenter calls this only when the list size is exactly 2.
     */
    override fun twoPaymentsAvailable(validPayments: List<Payment>) {
        with(binding.primaryButton) {
            setUpButton(this, validPayments[0])
        }
        with(binding.secondaryButton) {
            setUpButton(this, validPayments[1])
        }
    }

    /**
     * With more than two payments, no payment is shown on a button. The primary button opens
     * payment selection for the voucher instead.
     */
    override fun multiplePaymentsAvailable() {
        with(binding.primaryButton) {
            setText(R.string.voucher_pay_in_car_selected_title)
            visibility = View.VISIBLE
            setOnClickListener {
                delegate?.startSelectPaymentForVoucher(selectedVoucher)
                dismiss()
            }
        }
    }
}
