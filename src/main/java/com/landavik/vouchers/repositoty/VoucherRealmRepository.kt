/*
 * Realm-backed VoucherRepository in which each operation's database work sits in operators on
 * realmSupplier.single, so it runs only when that Single emits a Realm. Writes run inside
 * executeTransaction and end as Completables through ignoreElement. Reads turn RealmVoucher rows
 * into Voucher objects with toVoucher or toVouchers.
 */
package com.landavik.vouchers.repositoty

import com.landavik.realm.RealmSupplier
import com.landavik.vouchers.Voucher
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.realm.RealmResults

class VoucherRealmRepository constructor(private val realmSupplier: RealmSupplier) : VoucherRepository {

    override
    fun replaceAllVouchersWith(vouchers: List<Voucher>): Completable {
        return realmSupplier.single
            .doOnSuccess { realm ->
                val realmVouchers = vouchers.map { RealmVoucher(it) }
                // Delete and insert share one transaction, so a failing insert cancels the delete
                // too and the old vouchers stay.
                realm.executeTransaction { db ->
                    db.delete(RealmVoucher::class.java)
                    db.insert(realmVouchers)
                }
            }.ignoreElement()
    }

    override
    fun getVouchers(): Single<List<Voucher>> {
        return realmSupplier.single
            .map { realm ->
                val results = realm.where(RealmVoucher::class.java).findAll()
                // An empty table gives an empty list, not an error.
                toVouchers(results)
            }
    }

    override
    fun getVoucher(id: String): Maybe<Voucher> {
        // A missing id is a normal outcome here: the Maybe completes empty instead of signalling
        // an error.
        return realmSupplier.single
            .flatMapMaybe<RealmVoucher> { realm ->
                Maybe.create({ emitter ->
                    val voucher = realm.where(RealmVoucher::class.java).equalTo("id", id).findFirst()

                    // Emits nothing once the subscriber has disposed.
                    if (!emitter.isDisposed) {
                        if (voucher != null) {
                            emitter.onSuccess(voucher)
                        } else {
                            emitter.onComplete()
                        }
                    }
                })
            }.map { it.toVoucher() }
    }

    override
    fun addVoucher(voucher: Voucher): Completable {
        return realmSupplier.single
            .doOnSuccess { realm ->
                realm.executeTransaction { db -> db.insertOrUpdate(RealmVoucher(voucher)) }
            }.ignoreElement()
    }

    override
    fun getVoucherStream(): Flowable<List<Voucher>> {
        return realmSupplier.single
            .flatMapPublisher { realm -> realm.where<RealmVoucher>(RealmVoucher::class.java).findAllAsync().asFlowable() }
            .map { toVouchers(it) }
    }

    override
    fun deleteVoucher(voucher: Voucher): Completable {
        return realmSupplier.single
            .doOnSuccess { realm ->
                realm.executeTransaction { db ->
                    db.where(RealmVoucher::class.java)
                        .equalTo("id", voucher.id).findAll()
                        .deleteAllFromRealm()
                }
            }.ignoreElement()
    }

    companion object {

        /**
         * Copies each Realm row into a plain Voucher; used by both getVouchers and
         * getVoucherStream.
         */
        internal fun toVouchers(realmVouchers: RealmResults<RealmVoucher>): List<Voucher> {
            return realmVouchers.map { it.toVoucher() }
        }
    }

}
