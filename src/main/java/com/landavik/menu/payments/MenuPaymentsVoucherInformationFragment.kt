/*
 * Shows a static voucher information screen. It inflates a fixed layout with no data binding, and
 * its branded top bar, titled from a string resource, comes through TopBarDelegate delegation.
 */
package com.landavik.menu.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarViewState

class MenuPaymentsVoucherInformationFragment :
    BaseFragment(),
    TopBarDelegate by TopBarDelegateImpl(
        TopBarViewState(style = TopBarStyle.Brand, title = StringResolver.Res(R.string.menu_voucher_info_header))
    ) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_voucher_information, container, false)
    }

    companion object {
        fun newInstance(): MenuPaymentsVoucherInformationFragment = MenuPaymentsVoucherInformationFragment()
    }
}
