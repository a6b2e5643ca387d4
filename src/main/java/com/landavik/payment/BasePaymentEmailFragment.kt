/*
 * Shared base for the payment-flow email screens. A boolean argument picks the header and
 * description texts. The delegate given to the add-email presenter decides what happens after a
 * save. A successful save, or a refused edit after a toast, launches the Braintree add-payment
 * screen and then removes this screen. A duplicate email is handed to the subclass.
 */
package com.landavik.payment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.ImageSpan
import android.widget.Toast
import androidx.activity.result.launch
import com.landavik.R
import com.landavik.payment.braintree.BraintreeActivity
import com.landavik.user.email.AddEmailPresenter
import com.landavik.user.email.BaseAddEmailFragment

abstract class BasePaymentEmailFragment : BaseAddEmailFragment() {

    abstract fun onSaveErrorDuplicateEmail(email: String)

    companion object {
        // createArgs writes this key and usePayInAppText reads it, so changing it would lose the
        // choice stored in existing argument bundles.
        private const val ARG_USE_PAY_IN_APP_TEXT = "ARG_USE_PAY_IN_APP_HEADER"

        fun createArgs(
            usePayInAppText: Boolean
        ) = Bundle().apply {
            putBoolean(ARG_USE_PAY_IN_APP_TEXT, usePayInAppText)
        }
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is started,
     * which registerForActivityResult requires.
     */
    private val addPaymentLauncher = registerForActivityResult(
        BraintreeActivity.AddPaymentResultContract(),
        this::onAddPaymentResult
    )

    private fun onAddPaymentResult(status: BraintreeActivity.ResultStatus) {
        // Result is not used
    }

    /**
     * The getter builds a new stateless object on each read; each callback reaches the fragment
     * through the outer instance.
     */
    override val delegate: AddEmailPresenter.Delegate
        get() = object : AddEmailPresenter.Delegate {
            override fun onSaveSuccessful() {
                // Open add payment and close this screen
                addPaymentLauncher.launch()
                // The payment screen is launched before this one closes. With an empty back stack
                // this fragment is the root, so the activity finishes; otherwise only this
                // fragment is popped.
                if (parentFragmentManager.backStackEntryCount == 0) {
                    requireActivity().finish()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }

            override fun onSaveErrorDuplicateEmail(email: String) {
                this@BasePaymentEmailFragment.onSaveErrorDuplicateEmail(email)
            }

            override fun onSaveErrorEditEmailNotAllowed() {
                Toast.makeText(requireContext(), R.string.logout_add_email_not_allowed_toast, Toast.LENGTH_SHORT).show()

                // Open add payment and close this screen
                addPaymentLauncher.launch()
                // Same exit as onSaveSuccessful, so the user still reaches the payment screen
                // after the toast.
                if (parentFragmentManager.backStackEntryCount == 0) {
                    requireActivity().finish()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }

    /**
     * Both missing arguments and a missing key give false; for example, a fragment built without
     * createArgs shows the default texts.
     */
    private val usePayInAppText: Boolean
        get() = arguments?.getBoolean(ARG_USE_PAY_IN_APP_TEXT, false) ?: false

    override val headerRes: Int get() = if (usePayInAppText) {
        R.string.add_payment_email_header_pay_app
    } else {
        R.string.add_payment_email_header
    }

    /**
     * The text reads: the description, a blank line, the card icon and label, a wide gap, the
     * PayPal icon and label, then a final newline.
     */
    override fun setDescription() {
        val descriptionRes = if (usePayInAppText) {
            R.string.add_payment_email_description_pay_app
        } else {
            R.string.add_payment_email_description
        }
        binding.addEmailDescription.text = SpannedString(
            SpannableStringBuilder().apply {
                append(getString(descriptionRes))
                append("\n\n")
                // Each icon replaces one space character. SPAN_EXCLUSIVE_EXCLUSIVE stops the span
                // from spreading onto the text appended right after it.
                append(" ", ImageSpan(requireContext(), R.drawable.ic_payment_card), SPAN_EXCLUSIVE_EXCLUSIVE)
                append(" ")
                append(getString(R.string.payment_type_credit_card))
                append("      ") // spacing between the two payment types
                append(" ", ImageSpan(requireContext(), R.drawable.ic_paypal), SPAN_EXCLUSIVE_EXCLUSIVE)
                append(" ")
                append(getString(R.string.paypal))
                append('\n')
            }
        )
    }

}
