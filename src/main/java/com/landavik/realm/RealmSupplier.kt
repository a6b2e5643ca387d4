/*
 * Opens a Realm from the factory for each subscription on the given scheduler and registers a
 * close for when the subscription is disposed. The query, transaction and stream helpers all build
 * on that Single, so each works with its own Realm instance on the scheduler's thread.
 */
package com.landavik.realm

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmObject

class RealmSupplier(
    private val scheduler: Scheduler,
    private val realmFactory: RealmFactory
) {
    val single: Single<Realm> get() =
        Single.defer {
            val realm =  realmFactory.get()
            Single.just(realm)
                .doOnDispose {
                    realm.close()
                }
                .unsubscribeOn(scheduler)
        }.subscribeOn(scheduler)

    internal fun <T> queryMaybe(queryBlock: (Realm) -> T?): Maybe<T> {
        return single.flatMapMaybe { realm ->
            Maybe.create<T> { emitter ->
                val record = queryBlock(realm)
                // Avoids emitting when the subscriber disposed while the query was running.
                if (emitter.isDisposed) return@create

                // A null result becomes an empty Maybe rather than an error.
                if (record != null)
                    emitter.onSuccess(record)
                else
                    emitter.onComplete()
            }
        }
    }

    internal fun executeTransaction(transaction: Realm.Transaction): Completable {
        // The transaction runs synchronously, and an exception thrown inside it surfaces as the
        // Completable's error.
        return single.map { realm ->
            realm.executeTransaction(transaction)
        }.ignoreElement()
    }

    internal fun <T : RealmObject> stream(queryBlock: (Realm) -> T): Flowable<T> {
        return single.flatMapPublisher { realm ->
            queryBlock(realm).asFlowable<T>()
        }
            .filter {
                // Drops emissions of objects that are not yet loaded or are no longer valid, for
                // example after deletion.
                it.isLoaded && it.isValid
            }
    }
}
