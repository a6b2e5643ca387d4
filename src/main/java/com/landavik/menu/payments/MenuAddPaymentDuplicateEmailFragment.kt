/*
 * Handles a duplicate email while adding a payment from the menu, under a branded Payment top bar.
 * Choosing to add another email goes back through the activity's back press. Choosing to log in
 * opens StartActivity's login screen prefilled with that email and waits for its result.
 */
package com.landavik.menu.payments

import android.app.Activity
import android.content.Intent
import com.landavik.R
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarViewState
import com.landavik.start.StartActivity
import com.landavik.user.email.BaseAddDuplicateEmailFragment

class MenuAddPaymentDuplicateEmailFragment : BaseAddDuplicateEmailFragment(),
    TopBarDelegate by TopBarDelegateImpl(
        TopBarViewState(
            title = StringResolver.Res(R.string.payment),
            style = TopBarStyle.Brand
        )
    ) {

    override fun onAddEmailClicked() {
        activity?.onBackPressed()
    }

    override fun onLoginClicked(email: String) {
        startActivityForResult(
            StartActivity.intentBuilder().loginScreen(email).build(requireContext()),
            REQUEST_CODE_ADD_PAYMENT_DUPLICATE,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for this request code pops back to the payments screen; a
        // cancelled or failed login leaves this screen showing.
        if (requestCode == REQUEST_CODE_ADD_PAYMENT_DUPLICATE && resultCode == Activity.RESULT_OK) {
            tryPopToFragment(MenuPaymentsFragment())
        }
    }

    companion object {
        private const val REQUEST_CODE_ADD_PAYMENT_DUPLICATE = 62346

        /**
         * The email travels in the fragment arguments through the base-class helper, so it
         * survives recreation of the fragment.
         */
        fun newInstance(email: String): MenuAddPaymentDuplicateEmailFragment {
            return MenuAddPaymentDuplicateEmailFragment().apply {
                arguments = BaseAddDuplicateEmailFragment.args(email)
            }
        }
    }
}
