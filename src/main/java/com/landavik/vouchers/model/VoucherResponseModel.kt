/*
 * Gson wrapper for a response whose Vouchers field lists voucher entries.
 */
package com.landavik.vouchers.model

import com.google.gson.annotations.SerializedName

class VoucherResponseModel(
    @SerializedName("Vouchers")
    val vouchers:List<VoucherModel>) {
}
