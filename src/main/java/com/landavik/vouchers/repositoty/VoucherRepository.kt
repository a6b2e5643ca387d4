/*
 * Reactive contract for voucher storage in which writes return Completables, lookups return a
 * Single list or a Maybe for one id, and getVoucherStream returns a Flowable of the whole list.
 */
package com.landavik.vouchers.repositoty

import com.landavik.vouchers.Voucher
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface VoucherRepository {

    fun replaceAllVouchersWith(vouchers: List<Voucher>): Completable

    fun getVouchers(): Single<List<Voucher>>

    fun getVoucher(id: String): Maybe<Voucher>

    fun addVoucher(voucher: Voucher): Completable

    fun getVoucherStream(): Flowable<List<Voucher>>

    fun deleteVoucher(voucher: Voucher): Completable
}
