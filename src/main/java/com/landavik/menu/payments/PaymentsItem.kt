/*
 * Defines the closed set of row kinds a payments list can show, each holding either a string
 * resource or a model.
 */
package com.landavik.menu.payments

import androidx.annotation.StringRes
import com.landavik.R
import com.landavik.payment.model.PaymentDisplayModel

sealed class PaymentsItem {

    data class Header(@StringRes val stringRes: Int) : PaymentsItem()

    /**
     * Both add actions are singletons tied to fixed string resources.
     */
    sealed class AddAction(@StringRes val stringRes: Int) : PaymentsItem() {
        object Payment : AddAction(R.string.booking_payment_addpayment)
        object Voucher : AddAction(R.string.voucher_add_new_code_option)
    }

    /**
     * The fully qualified model type keeps it apart from this nested Voucher class.
     */
    data class Voucher(val model: com.landavik.vouchers.Voucher) : PaymentsItem()
    data class Payment(val model: PaymentDisplayModel) : PaymentsItem()
    data class HyperLink(@StringRes val stringRes: Int) : PaymentsItem()

}
