/*
 * Gson-mapped voucher value pairing a Double amount with a currency string.
 */
package com.landavik.vouchers.model

import com.google.gson.annotations.SerializedName

class VoucherValueModel(
    @SerializedName("Amount")
    val amount:Double,
    @SerializedName("Currency")
    val currency:String) {

}
