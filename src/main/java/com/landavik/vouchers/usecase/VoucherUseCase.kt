package com.landavik.vouchers.usecase

import com.landavik.vouchers.Voucher
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * A proxy to interact between the Data Model and the ViewModels.
 */
interface VoucherUseCase {
    /**
     * Emits the stored vouchers and keeps emitting as local storage changes.
     */
    fun getVoucherStream(): Flowable<List<Voucher>>

    fun getVouchers(): Single<List<Voucher>>

    fun getVoucher(id: String): Maybe<Voucher>

    /**
     * Completes once remote vouchers have replaced local ones.
     */
    fun fetchVouchers(): Completable

    fun addVoucherCode(code: String): Single<Voucher>

    fun deleteVoucher(voucher: Voucher): Completable
}
