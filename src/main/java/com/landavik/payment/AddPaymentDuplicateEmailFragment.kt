/*
 * Handles the duplicate-email step of the add-payment flow. Choosing to add another email goes
 * back one screen. Choosing to log in opens the login screen for a result, and a RESULT_OK reply
 * finishes the hosting activity, ending the whole flow.
 */
package com.landavik.payment

import android.app.Activity
import android.content.Intent
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.start.StartActivity
import com.landavik.user.email.BaseAddDuplicateEmailFragment

class AddPaymentDuplicateEmailFragment : BaseAddDuplicateEmailFragment(), TopBarDelegate by TopBarDelegateImpl() {
    override fun onAddEmailClicked() {
        // go back to the previous screen
        activity?.onBackPressed()
    }

    /**
     * The email goes to the login screen's intent builder. The request code is what lets
     * onActivityResult tell this reply apart from others.
     */
    override fun onLoginClicked(email: String) {
        startActivityForResult(
            StartActivity.intentBuilder().loginScreen(email).build(requireContext()),
            REQUEST_CODE_ADD_PAYMENT_DUPLICATE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, or a cancelled login, leaves this screen open.
        if (requestCode == REQUEST_CODE_ADD_PAYMENT_DUPLICATE && resultCode == Activity.RESULT_OK) {
            // user logged in from this screen, close the flow
            activity?.finish()
        }
    }

    companion object {

        private const val REQUEST_CODE_ADD_PAYMENT_DUPLICATE = 523731

        /**
         * The email is kept in fragment arguments built by BaseAddDuplicateEmailFragment.args, so
         * it survives fragment recreation.
         */
        fun newInstance(email: String) =
            AddPaymentDuplicateEmailFragment().apply {
                arguments = BaseAddDuplicateEmailFragment.args(email)
            }
    }

}
