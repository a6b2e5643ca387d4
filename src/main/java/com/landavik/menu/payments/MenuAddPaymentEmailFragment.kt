/*
 * Email entry screen for adding a payment from the menu, shown under a branded Payment top bar.
 * Input and saving come from BasePaymentEmailFragment. This class only routes a duplicate-email
 * save error to MenuAddPaymentDuplicateEmailFragment and passes the email along.
 */
package com.landavik.menu.payments

import com.landavik.R
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarViewState
import com.landavik.payment.BasePaymentEmailFragment

class MenuAddPaymentEmailFragment : BasePaymentEmailFragment(),
    TopBarDelegate by TopBarDelegateImpl(
        TopBarViewState(
            title = StringResolver.Res(R.string.payment),
            style = TopBarStyle.Brand
        )
    ) {

    override fun onSaveErrorDuplicateEmail(email: String) {
        transitionToFragment(MenuAddPaymentDuplicateEmailFragment.newInstance(email))
    }

    companion object {
        fun newInstance(): MenuAddPaymentEmailFragment {
            return MenuAddPaymentEmailFragment()
        }
    }
}
