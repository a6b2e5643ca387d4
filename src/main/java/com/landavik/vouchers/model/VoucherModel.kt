/*
 * Gson-mapped voucher entry holding its id, nested value and raw validity string.
 */
package com.landavik.vouchers.model

import com.google.gson.annotations.SerializedName

class VoucherModel(
    @SerializedName("Id")
    val id:String,
    @SerializedName("Value")
    val value:VoucherValueModel,
    @SerializedName("ValidUntil")
    val dateString:String) {

}
