/*
 * Adds the duplicate-email branch to the payment email screen: when a save reports a duplicate, it
 * moves to AddPaymentDuplicateEmailFragment with that email.
 */
package com.landavik.payment

import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl

class AddPaymentEmailFragment : BasePaymentEmailFragment(), TopBarDelegate by TopBarDelegateImpl() {

    companion object {
        fun newInstance(usePayInAppText: Boolean) = AddPaymentEmailFragment().apply {
            arguments = createArgs(usePayInAppText)
        }
    }

    override fun onSaveErrorDuplicateEmail(email: String) {
        transitionToFragment(AddPaymentDuplicateEmailFragment.newInstance(email))
    }

}
