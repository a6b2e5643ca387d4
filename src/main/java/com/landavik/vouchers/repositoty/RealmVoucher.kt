/*
 * Realm-stored copy of a Voucher keyed by id, built from a Voucher and turned back into one, with
 * validity held as a java.util.Date instead of a Joda DateTime.
 */
package com.landavik.vouchers.repositoty

import com.landavik.vouchers.Voucher
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import org.joda.time.DateTime

open class RealmVoucher : RealmObject {
    @PrimaryKey
    @JvmField
    var id: String = ""
    var amount = 0.0
    var currency = ""
    var validity: Date? = null

    constructor()

    constructor(voucher: Voucher) {
        id = voucher.id
        amount = voucher.amount
        currency = voucher.currency
        validity = Date(voucher.validity.millis)
    }

    fun toVoucher(): Voucher {
        // A null validity comes back as the current time, since Joda reads a null instant as now.
        return Voucher(id, amount, currency, DateTime(validity))
    }
}
