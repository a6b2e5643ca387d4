/*
 * Stores and reads payments in a Realm database, converting between the domain Payment and the
 * stored RealmPayment on every read and write. Each operation first obtains a Realm through
 * realmSupplier.getSingle() and then runs its query or transaction inside that stream, so nothing
 * touches the database until the returned stream is subscribed. Writes return Completables that
 * finish once their transaction has run, while reads return a Single snapshot, a Maybe lookup, or
 * a Flowable that follows the table.
 */
package com.landavik.payment.usecase;

import com.landavik.booking.repository.RealmPayment;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsRepository;
import com.landavik.realm.RealmSupplier;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class PaymentRepositoryRealm implements PaymentsRepository {
  private final RealmSupplier realmSupplier;

  /**
   * Copies each RealmPayment into a Payment in the same order; an empty input gives an empty list.
   */
  private static List<Payment> toPayments(List<RealmPayment> realmPayments) {
    final List<Payment> payments = new ArrayList<>(realmPayments.size());
    for (final RealmPayment realmPayment: realmPayments)
      payments.add(realmPayment.toPayment());
    return payments;
  }

  public PaymentRepositoryRealm(RealmSupplier realmSupplier) {
    this.realmSupplier = realmSupplier;
  }

  @Override
  public Flowable<List<Payment>> getPaymentsStream() {
    // The async query result becomes a Flowable that emits again as the payment table changes, and
    // each emission is remapped to a new Payment list; unlike getPayments, this list is not sorted
    // by id.
    return realmSupplier.getSingle().flatMapPublisher(
      realm -> realm.where(RealmPayment.class)
        .findAllAsync()
        .asFlowable()
    )
    .map(PaymentRepositoryRealm::toPayments);
  }

  @Override
  public Single<List<Payment>> getPayments() {
    return realmSupplier.getSingle()
      .map(realm -> toPayments(realm.where(RealmPayment.class).sort("id").findAll()));
  }

  @Override
  public Maybe<Payment> getPayment(int id) {
    return realmSupplier.getSingle()
      .flatMapMaybe(realm ->  Maybe.<RealmPayment>create(emitter -> {
        RealmPayment realmPayment = realm.where(RealmPayment.class).equalTo("id", id).findFirst();

        // check if the emitter was disposed
        if (emitter.isDisposed()) return;

        if (realmPayment != null) {
          // payment was found, push to observable
          emitter.onSuccess(realmPayment);
        } else {
          // payment was not found, complete without a result
          emitter.onComplete();
        }
      }))
      .map(RealmPayment::toPayment);
  }

  @Override
  public Completable addPayment(Payment payment) {
    return realmSupplier.getSingle()
      .doOnSuccess(realm -> {
        // insertOrUpdate overwrites a stored row with the same id instead of adding a second one.
        realm.executeTransaction(r -> r.insertOrUpdate(new RealmPayment(payment)));
      })
      .ignoreElement();
  }

  @Override
  public Completable replaceAllPaymentsWith(List<Payment> payments) {
    return realmSupplier.getSingle()
      .doOnSuccess(realm -> {
        // Rows are built before the transaction opens, and deleting and inserting in one
        // transaction means readers see either the old table or the new one, never an empty table
        // in between.
        List<RealmPayment> realmPayments = new ArrayList<>();
        for (Payment payment : payments)
          realmPayments.add(new RealmPayment(payment));
        realm.executeTransaction(r -> {
          r.delete(RealmPayment.class);
          r.insert(realmPayments);
        });
      })
      .ignoreElement();
  }

  @Override
  public Completable removePayment(int id) {
    return realmSupplier.getSingle()
      .doOnSuccess(realm ->
        realm.executeTransaction(r -> {
          RealmPayment realmPayment = r.where(RealmPayment.class).equalTo("id", id).findFirst();
          // A missing id is not an error: the transaction ends without changes and the Completable
          // still completes.
          if (realmPayment == null) return;
          realmPayment.deleteFromRealm();
        })
      )
      .ignoreElement();
  }

  @Override
  public Completable removeAllPayments() {
    return realmSupplier.getSingle()
      .doOnSuccess(realm ->
        realm.executeTransaction(r -> r.delete(RealmPayment.class))
      )
      .ignoreElement();
  }

  @Override
  public Completable updatePayment(int id, String label, boolean isDefault) {
    return realmSupplier.getSingle()
      .map(realm -> {
        realm.executeTransaction(r -> {
          RealmPayment realmPayment = r.where(RealmPayment.class).equalTo("id", id).findFirst();
          // Throwing inside executeTransaction cancels the transaction, and the exception reaches
          // the subscriber as an error of the returned Completable.
          if (realmPayment == null) throw new RuntimeException("Payment not found");
          realmPayment.realmSet$label(label);
          realmPayment.realmSet$isDefault(isDefault);
        });
        return realm;
      })
      .ignoreElement();
  }
}
