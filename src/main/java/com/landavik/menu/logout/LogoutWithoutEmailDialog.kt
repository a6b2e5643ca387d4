/*
 * Builds a two-button confirmation dialog for logging out without an email and forwards each
 * choice to a Delegate supplied through attachCallback. newInstance packs the header, description
 * and both button labels into the fragment arguments. A click maps the button index to a Delegate
 * call and then cancels the dialog, and every dismissal reports onDialogDismiss.
 */
package com.landavik.menu.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.content.dialog.StandardDialogFragment
import com.landavik.resource.StringKey

class LogoutWithoutEmailDialog : StandardDialogFragment() {

    /**
     * Set only by attachCallback; because the property is lateinit, a click or dismiss before a
     * Delegate is attached throws.
     */
    private lateinit var delegate: Delegate

    interface Delegate {
        fun onDialogAddEmailClicked()
        fun onDialogDismiss()
        fun onDialogLogoutClicked()
    }

    override fun attachCallback(callback: Any): Boolean {
        if (callback is Delegate) {
            delegate = callback
            return true
        }
        return false
    }

    override fun onCancel() {
    }

    override fun onButtonClicked(view: View, index: Int) {
        // Index 0 is treated as the logout choice and 1 as the add-email choice; any other index
        // just cancels the dialog.
        when (index) {
            0 -> delegate.onDialogLogoutClicked()
            1 -> delegate.onDialogAddEmailClicked()
        }
        cancel()
    }

    override fun onDismiss() {
        delegate.onDialogDismiss()
    }

    override fun getDialogTag(): String = DIALOG_TAG

    override fun onCreateCustomView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null

    companion object {
        const val DIALOG_TAG = "LogoutWithoutEmailDialog"

        fun newInstance(): LogoutWithoutEmailDialog {
            val dialog = LogoutWithoutEmailDialog()
            val builder = StandardDialogFragment.BundleBuilder()
                .addHeader(StringKey.fromId(R.string.logout_without_email_dialog_header))
                .addSubHeader(StringKey.fromId(R.string.logout_without_email_dialog_description))
            builder.addNegativeButton(R.string.logout_without_email_dialog_logout_button)
            builder.addPositiveButton(R.string.logout_without_email_dialog_add_email_button).build()
            dialog.arguments = builder.build()
            return dialog
        }
    }
}
