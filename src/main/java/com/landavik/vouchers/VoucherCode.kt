package com.landavik.vouchers

import com.google.gson.annotations.SerializedName

/**
 * Request body with a voucher code the user entered.
 */
data class VoucherCode(
    @SerializedName("Code") val code: String
)
