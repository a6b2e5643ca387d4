/*
 * Shows a modal telling the user that a voucher is available, with its formatted amount in the
 * title, and lets them accept it or put it off. newInstance puts the voucher, serialized, into the
 * fragment arguments with accept and reject button labels, and the voucher property reads it back
 * from there. A host that passes a Delegate to attachCallback is told when the voucher is
 * accepted. The view binding exists only between onCreateCustomView and onDestroyView, and each
 * button press is logged to analytics and then closes the dialog.
 */
package com.landavik.vouchers.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.content.dialog.ModalDialogFragment
import com.landavik.databinding.DialogVoucherAvailableBinding
import com.landavik.di.FragmentInjector
import com.landavik.util.BookingPriceFormatter
import com.landavik.util.Translate
import com.landavik.vouchers.Voucher

import javax.inject.Inject

class VoucherAvailableDialog : ModalDialogFragment() {
    companion object {
        private const val DIALOG_TAG = "VoucherAvailableDialog"
        private const val ARGUMENT_SELECTED_VOUCHER = "ARGUMENT_SELECTED_VOUCHER"

        @JvmStatic
        fun newInstance(voucher: Voucher): VoucherAvailableDialog {
            // Keeping the voucher in the arguments Bundle lets it survive fragment recreation,
            // which is why Voucher has to be Serializable here.
            return VoucherAvailableDialog().apply {
                val argumentsBundle = BundleBuilder()
                    .addPrimaryButton(R.string.booking_voucher_accept)
                    .addSecondaryButton(R.string.booking_voucher_reject)
                    .build()
                argumentsBundle.putSerializable(ARGUMENT_SELECTED_VOUCHER, voucher)
                this.arguments = argumentsBundle
            }
        }
    }

    /**
     * Set when the custom view is inflated and cleared in onDestroyView, so the fragment does not
     * hold a destroyed view.
     */
    private var _binding: DialogVoucherAvailableBinding? = null
    private var delegate: Delegate? = null

    @Inject
    lateinit var translate: Translate

    /**
     * Throws if read outside the view's lifetime, because the non-null assertion fails once
     * _binding is null.
     */
    private val binding: DialogVoucherAvailableBinding
        get() = _binding!!

    /**
     * Read fresh on each access; requireArguments throws if no arguments were set, and the cast
     * fails if the key is absent.
     */
    private val voucher: Voucher
        get() = requireArguments().getSerializable(ARGUMENT_SELECTED_VOUCHER) as Voucher

    interface Delegate {
        fun onUseVoucherAccepted(voucher: Voucher)
    }

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    /**
     * Only a Delegate is stored and any other callback is ignored; false is returned in every
     * case.
     */
    override fun attachCallback(callback: Any): Boolean {
        when (callback) {
            is Delegate -> this.delegate = callback
        }
        return false
    }

    override fun onCreateCustomView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogVoucherAvailableBinding.inflate(
            inflater,
            parent,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.VOUCHER_SUGGESTION_DIALOG_OPEN)
        val selectedVoucher = this.voucher
        // The formatted price is passed as the argument of the translated title string.
        val price =
            BookingPriceFormatter.formatPrice(
                selectedVoucher.amount,
                selectedVoucher.currency,
                "",
                false
            )
        binding.voucherAvailableDialogTitle.text = translate.fromId(
            R.string.booking_voucher_available_dialog_title, price
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Both are empty, so closing the dialog without a button press tells the delegate nothing.
     */
    override fun onDismiss() {
    }

    override fun onCancel() {
    }

    /**
     * Only the positive index reaches the delegate, the negative index only logs an event, and
     * every index, unmatched ones included, ends in dismiss().
     */
    override fun onButtonClicked(view: View, index: Int) {
        when (index) {
            DialogInterface.BUTTON_NEGATIVE -> {
                AnalyticsManager.track(AnalyticsKey.VOUCHER_SUG_USE_LATER_TAP)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                AnalyticsManager.track(AnalyticsKey.VOUCHER_SUG_SELECT_VOUCHER_TAP)
                // If attachCallback never received a Delegate, the tap is still tracked but
                // acceptance is not forwarded.
                delegate?.onUseVoucherAccepted(this.voucher)
            }
            else -> {
            }
        }
        dismiss()
    }

    override fun getDialogTag(): String {
        return DIALOG_TAG
    }


}
