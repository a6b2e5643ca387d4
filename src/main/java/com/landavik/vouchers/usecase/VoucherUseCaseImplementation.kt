package com.landavik.vouchers.usecase

import com.landavik.network.ClientApi
import com.landavik.util.DateUtil
import com.landavik.vouchers.Voucher
import com.landavik.vouchers.model.VoucherResponseModel
import com.landavik.vouchers.repositoty.VoucherRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The implementation of [VoucherUseCase], it will provide data necessary for the ViewModels and coordinate
 * between remote and local data repositories
 */
@Suppress("UNUSED")
class VoucherUseCaseImplementation(
        private val clientApi: ClientApi,
        private val voucherRepository: VoucherRepository
) : VoucherUseCase {

    /**
     * Will expose all the stored vouchers from the [VoucherRepository] as a [Flowable].
     *
     * @return [Flowable]
     */
    override fun getVoucherStream(): Flowable<List<Voucher>> =
            voucherRepository.getVoucherStream()

    /**
     * Will fetch the vouchers from the [VoucherRepository].
     */
    override fun getVouchers(): Single<List<Voucher>> =
            voucherRepository.getVouchers()

    /**
     * Will fetch the voucher from the [VoucherRepository], fetching the vouchers
     * from the remote server first if it is not found.
     *
     * @return [Maybe]<[Voucher]>
     */
    override fun getVoucher(id: String): Maybe<Voucher> =
            voucherRepository.getVoucher(id).switchIfEmpty(
                fetchVouchers().andThen(voucherRepository.getVoucher(id))
            )

    /**
     * Will fetch [Voucher]s from the remote server, replace all the local data
     * with the newly acquired [Voucher]s.
     *
     * @return [Completable]
     */
    override fun fetchVouchers(): Completable =
            clientApi.getVouchers().flatMap {
                // The whole response list becomes one Single, so replacement happens once per
                // fetch rather than per voucher.
                it.toVoucher()
            }.flatMapCompletable {
                // Replacement runs only after every voucher converted; a date parse failure errors
                // the stream and leaves local data untouched.
                voucherRepository.replaceAllVouchersWith(it)
            }

    /**
     * Will add the voucher code remotely and store the resulting [Voucher]
     *
     * @return [Single]<[Voucher]>
     */
    override fun addVoucherCode(code: String): Single<Voucher> =
            clientApi.addVoucherCode(code).map {
                // This mapping repeats the one in toVoucher; changes to the Voucher fields must be
                // made in both places.
                val id = it.id
                val amount = it.value.amount
                val currency = it.value.currency
                // Throwing here fails the returned Single, and nothing is stored locally.
                val date = DateUtil.createFromApi(it.dateString)
                Voucher(id, amount, currency, date)
            }.flatMap { newVoucher ->
                voucherRepository.addVoucher(newVoucher).toSingleDefault(newVoucher)
            }

    /**
     * Removes the voucher from local storage only; no remote call is made.
     */
    override fun deleteVoucher(voucher: Voucher): Completable =
        voucherRepository.deleteVoucher(voucher)

    /**
     * Helper private function to convert [VoucherResponseModel] into [Single]<[List]<[Voucher]>>
     *
     */
    private fun VoucherResponseModel.toVoucher(): Single<List<Voucher>> {
        // An empty response yields an empty list, which then replaces and clears all local
        // vouchers.
        val result: MutableList<Voucher> = ArrayList()
        // Copies the receiver's property into a local so the loop reads it once.
        val vouchers = vouchers
        for (model in vouchers) {
            val id = model.id
            val amount = model.value.amount
            val currency = model.value.currency
            val date = DateUtil.createFromApi(model.dateString)
            result.add(Voucher(id,amount,currency,date))
        }
        return Single.just(result)
    }
}
