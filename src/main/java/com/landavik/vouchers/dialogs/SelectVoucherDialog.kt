/*
 * Shows the user's vouchers for a booking and reports the chosen one, or its removal, to a
 * Delegate before dismissing itself. newInstance packs the current voucher, booking total, applied
 * booking voucher and currency into the arguments, which onViewCreated and the argument getters
 * read back. List taps go to the presenter, and overridden View methods such as showVouchers and
 * onVoucherClicked bring results back. Before a new voucher is reported, it must pass a price
 * check against the booking total and then a payment check. The price warning keeps its candidate
 * in tempSelectedVoucher until onGenericDialogButtonClicked resumes the flow.
 */
package com.landavik.vouchers.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.booking.BookingPrice
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.content.dialog.GenericActionModalDialog
import com.landavik.content.dialog.ModalDialogFragment
import com.landavik.content.dialog.StandardDialogFragment
import com.landavik.databinding.DialogSelectVoucherBinding
import com.landavik.di.FragmentInjector
import com.landavik.payment.Payment
import com.landavik.resource.StringKey
import com.landavik.start.StartActivity
import com.landavik.util.Translate
import com.landavik.util.addDividerDecor
import com.landavik.util.setThrottledOnClickListener
import com.landavik.vouchers.Voucher
import com.landavik.vouchers.VoucherListAdapter
import javax.inject.Inject

class SelectVoucherDialog : StandardDialogFragment(), SelectVoucherPresenter.View, BaseDialogFragment.GenericDialogCallback, SelectVoucherPaymentDialog.Delegate {

    companion object {
        private const val ARGUMENT_SELECTED_VOUCHER = "ARGUMENT_SELECTED_VOUCHER"
        private const val ARGUMENT_BOOKING_TOTAL_PRICE = "ARGUMENT_BOOKING_TOTAL_PRICE"
        private const val ARGUMENT_APPLIED_VOUCHER_BOOKING = "ARGUMENT_APPLIED_VOUCHER_BOOKING"
        private const val ARGUMENT_CURRENCY = "ARGUMENT_CURRENCY"
        const val DIALOG_VOUCHER_WARNING_TAG = "DIALOG_VOUCHER_WARNING"
        const val DIALOG_DEFAULT_PAYMENT_WARNING_TAG = "DIALOG_DEFAULT_PAYMENT_WARNING_TAG"
        private const val DIALOG_TAG = "SelectVoucherDialog"
        @JvmStatic
        fun newInstance(selectedVoucher: Voucher?, bookingPrice: BookingPrice?, appliedBookingVoucher: Voucher?, currency: String?): SelectVoucherDialog {
            val dialog = SelectVoucherDialog()
            val args = Bundle()
            if (selectedVoucher != null) { args.putSerializable(ARGUMENT_SELECTED_VOUCHER, selectedVoucher) }
            // Only the total amount is stored, because the price check needs nothing more from the
            // booking price.
            if (bookingPrice != null) { args.putDouble(ARGUMENT_BOOKING_TOTAL_PRICE, bookingPrice.totalAmount) }
            if (appliedBookingVoucher != null) { args.putSerializable(ARGUMENT_APPLIED_VOUCHER_BOOKING, appliedBookingVoucher) }
            if (currency != null) { args.putString(ARGUMENT_CURRENCY, currency) }
            dialog.arguments = args
            return dialog
        }
    }

    @Inject lateinit var translate: Translate
    private lateinit var voucherListAdapter: VoucherListAdapter
    private var _binding: DialogSelectVoucherBinding? = null
    /**
     * Valid only between onCreateCustomView and onDestroyView; reading it outside that span
     * throws, because _binding is null then.
     */
    private val binding: DialogSelectVoucherBinding get() = _binding!!
    private var delegate: Delegate? = null
    private var selectedVoucher: Voucher? = null
    private var appliedBookingVoucher: Voucher? = null
    /**
     * Holds the voucher waiting on the price warning's answer, because the button callback
     * receives only a tag and an index.
     */
    private var tempSelectedVoucher: Voucher? = null

    /**
     * Falls back to 0.0 when there are no arguments or no stored total.
     */
    private val argumentBookingTotalPrice: Double get() = arguments?.getDouble(ARGUMENT_BOOKING_TOTAL_PRICE, 0.0) ?: 0.0
    private val argumentCurrency: String? get() = arguments?.getString(ARGUMENT_CURRENCY)

    /**
     * The factory hands this fragment to the presenter as its View.
     */
    private val presenter: SelectVoucherPresenter by mvpPresenters(SelectVoucherPresenter::class.java, object : BaseDialogFragment.CreateViewFactory<SelectVoucherPresenter.View> {
        override fun createView(): SelectVoucherPresenter.View = this@SelectVoucherDialog
    })
    override fun getDialogTag(): String = DIALOG_TAG

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate also runs when the fragment is recreated, so this open event can be tracked
        // more than once for a single dialog.
        AnalyticsManager.track(AnalyticsKey.SELECT_VOUCHER_LIST_OPEN)
    }

    /**
     * Child dialogs such as the price warning and the payment dialog get this fragment as their
     * callback, so their results come back here; the add-code dialog reports to the presenter.
     */
    override fun onFragmentAttachedToChildFragmentManager(fragment: Fragment) {
        attachCallbacks(fragment, this, presenter)
    }

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSelectVoucherBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both vouchers must be read before the two setup calls below, because the list
        // highlighting and the no-voucher row depend on selectedVoucher.
        selectedVoucher = arguments?.getSerializable(ARGUMENT_SELECTED_VOUCHER) as Voucher?
        appliedBookingVoucher = arguments?.getSerializable(ARGUMENT_APPLIED_VOUCHER_BOOKING) as Voucher?
        val layoutInflater = layoutInflater
        setUpVoucherListView(layoutInflater)
        setUpNoVoucherOption()
        binding.addVoucherCode.setThrottledOnClickListener {
            presenter.onClickAddVoucher()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed while the fragment itself lives on.
        _binding = null
    }

    /**
     * Only a Delegate is taken as the callback; any other object is refused by returning false.
     */
    override fun attachCallback(callback: Any): Boolean {
        if (callback is Delegate) {
            delegate = callback
            return true
        }
        return false
    }

    override fun onCancel() {

    }

    override fun onDismiss() {

    }

    override fun onButtonClicked(view: View, index: Int) {
        //Unused
    }

    private fun showPaymentNotSupportedError(voucher: Voucher) {
        SelectVoucherPaymentDialog.newInstanceWithoutCarIcon(voucher).show(childFragmentManager, DIALOG_DEFAULT_PAYMENT_WARNING_TAG)
    }

    private fun setUpNoVoucherOption() {
        // The remove row stays hidden unless a voucher is currently selected, since otherwise
        // there is nothing to remove.
        if (selectedVoucher == null) {
            return
        }

        binding.noVoucher.apply {
            visibility = View.VISIBLE
            setThrottledOnClickListener {
                AnalyticsManager.track(AnalyticsKey.SELECT_VOUCHER_LIST_VOUCHER_REMOVED)
                // A null voucher tells the delegate to clear the selection.
                delegate?.onVoucherSelected(null)
                dismiss()
            }
        }
    }

    private fun setUpVoucherListView(inflater: LayoutInflater) {
        voucherListAdapter = VoucherListAdapter(inflater, translate, true, selectedVoucher?.id ?: "", argumentCurrency)
        voucherListAdapter.setVoucherItemClickListener(object : VoucherListAdapter.VoucherItemClickListener {
            override fun onVoucherSelected(voucher: Voucher) {
                // The dialog does not decide here; the presenter receives the tap and answers
                // through the View methods.
                presenter.didSelectVoucher(voucher)
            }
        })
        binding.vouchersListView.adapter = voucherListAdapter
        binding.vouchersListView.addDividerDecor()
    }

    /**
     * Checks run in a fixed order. With a booking total of 40, a voucher worth 50 shows the price
     * warning and skips the payment check for now. A voucher worth 30 goes on to the payment check
     * and opens the payment dialog if the method is unsupported. Otherwise it is reported at once.
     */
    private fun onVoucherSelected(voucher: Voucher) {
        when {
            voucher.amount > argumentBookingTotalPrice -> {
                showVoucherPriceWarning(voucher)
            }
            presenter.isPaymentMethodNotSupported() -> {
                showPaymentNotSupportedError(voucher)
            }
            else -> {
                AnalyticsManager.track(AnalyticsKey.SELECT_VOUCHER_LIST_VOUCHER_SELECTED)
                delegate?.onVoucherSelected(voucher)
                dismiss()
            }
        }
    }

    fun showVoucherPriceWarning(voucher: Voucher) {
        // Overwritten on every warning, so only the latest candidate is acted on when the warning
        // is accepted.
        tempSelectedVoucher = voucher
        val builder = ModalDialogFragment.BundleBuilder()
                .addHeader(StringKey.fromId(R.string.selected_voucher_price_warning_title))
                .addPrimaryButton(StringKey.fromId(R.string.selected_voucher_difference_warning_accept))
                .addSecondaryButton(StringKey.fromId(R.string.booking_voucher_reject))
        GenericActionModalDialog.newInstance(builder.build()).show(childFragmentManager, DIALOG_VOUCHER_WARNING_TAG)
    }

    /**
     * The dialog's only way out. onVoucherSelected(null) means removal, and the other three
     * methods carry the payment dialog's outcomes.
     */
    interface Delegate {
        fun onVoucherSelected(voucher: Voucher?)
        fun onVoucherSelectedAndPaymentNotAdded(voucher: Voucher?)
        fun onVoucherSelectedAndValidPaymentSelected(voucher: Voucher, payment: Payment?)
        fun onVoucherSelectedAndMultiplePaymentsAvailable(voucher: Voucher?)
    }

    override fun showVouchers(vouchers: List<Voucher>) {
        // The voucher already applied to the booking is appended after the presenter's list, so it
        // can still be picked.
        val allVouchers = appliedBookingVoucher?.let { vouchers + it } ?: vouchers
        voucherListAdapter.vouchers = allVouchers
    }

    override fun onVoucherClicked(voucher: Voucher) {
        // Tapping the voucher that is already selected reports it straight away, with no price or
        // payment check.
        if (selectedVoucher?.id == voucher.id) {
            delegate?.onVoucherSelected(voucher)
            dismiss()
        } else {
            onVoucherSelected(voucher)
        }
    }

    override fun showAddVoucherDialog() {
        // Opened without a tag, so it never passes the tag check in onGenericDialogButtonClicked.
        AddVoucherDialog.newInstance().show(childFragmentManager, null)
    }

    override fun addAccountFormVoucherDialog() {
        // Opens the account screen with the voucher header, and this dialog stays open behind it.
        startActivity(StartActivity.intentBuilder()
            .showAddAccountFromVoucherHeader()
            .build(requireContext()))
    }

    override fun onAddVoucherSuccess(voucher: Voucher) {
        // A voucher that was just added goes through the same price and payment checks as a tapped
        // one.
        onVoucherSelected(voucher)
    }

    override fun onGenericDialogButtonClicked(fragmentTag: String, view: View, index: Int) {
        // Every child generic dialog reports to this method, so only the price warning's tag is
        // handled here.
        if (DIALOG_VOUCHER_WARNING_TAG != fragmentTag) {
            return
        }
        // Only index -1 goes on with the stored voucher. Any other index reports nothing and
        // leaves this dialog open.
        when (index) {
            -1 -> {
                tempSelectedVoucher?.let {
                    when {
                        // The payment check is run here because the price branch of
                        // onVoucherSelected skipped it.
                        presenter.isPaymentMethodNotSupported() -> {
                            showPaymentNotSupportedError(it)
                        }
                        else -> {
                            AnalyticsManager.track(AnalyticsKey.SELECT_VOUCHER_LIST_VOUCHER_SELECTED)
                            delegate?.onVoucherSelected(it)
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun onGenericDialogCancelled(fragmentTag: String) {
        //Unused
    }

    override fun onGenericDialogDismissed(fragmentTag: String) {
        //Unused
    }

    /**
     * This outcome and the two below each track their own key, pass the voucher to the matching
     * Delegate method and dismiss. This one is for a user who has not added a payment yet.
     */
    override fun startAddPaymentForVoucher(voucher: Voucher) {
        AnalyticsManager.track(AnalyticsKey.VOUCHER_SUG_ADD_PAYMENT_TAP)
        delegate?.onVoucherSelectedAndPaymentNotAdded(voucher)
        dismiss()
    }

    /**
     * Here a supported payment was picked together with the voucher, and both are passed on.
     */
    override fun paymentAndVoucherSelected(voucher: Voucher, payment: Payment) {
        AnalyticsManager.track(AnalyticsKey.VOUCHER_SUG_PAYMENT_SELECTED_TAP)
        delegate?.onVoucherSelectedAndValidPaymentSelected(voucher, payment)
        dismiss()
    }

    /**
     * Here several payments are available, so choosing one is left to the delegate.
     */
    override fun startSelectPaymentForVoucher(voucher: Voucher) {
        AnalyticsManager.track(AnalyticsKey.VOUCHER_SUG_SELECT_PAYMENT_LIST_TAP)
        delegate?.onVoucherSelectedAndMultiplePaymentsAvailable(voucher)
        dismiss()
    }
}
