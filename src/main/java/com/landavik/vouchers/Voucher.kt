/*
 * Holds one voucher's id, amount, currency and validity date; Serializable with a fixed
 * serialVersionUID.
 */
package com.landavik.vouchers

import java.io.Serializable
import org.joda.time.DateTime

class Voucher(
    val id: String,
    val amount: Double,
    val currency: String,
    val validity: DateTime
) : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }
}
