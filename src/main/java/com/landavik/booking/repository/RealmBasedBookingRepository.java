/*
 * Realm-backed storage for bookings, partial bookings and trip polylines. Every method first
 * obtains a Realm from the supplier's Single, then does one of two things. Reads turn a query's
 * results into a Flowable or Maybe and map each managed Realm object to a plain model through the
 * Realm classes' converters; Flowables re-emit whenever Realm reports a change to those results.
 * Writes build Realm objects from the models outside the transaction, then upsert or delete inside
 * a single executeTransaction and complete. Full and partial bookings live in separate tables, and
 * update writes both.
 */
package com.landavik.booking.repository;

import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripPolyline;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;
import com.landavik.realm.RealmSupplier;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class RealmBasedBookingRepository implements BookingRepository {

    /**
     * The only state the repository holds; each call asks it for a Realm rather than keeping one
     * between calls.
     */
    private final RealmSupplier realmSupplier;

    public RealmBasedBookingRepository(@Nonnull RealmSupplier realmSupplier) {
        this.realmSupplier = realmSupplier;
    }

    @Override
    public Flowable<List<Booking>> getBookings() {
        // Each change to the booking table emits the whole result set again, converted into a
        // fresh list; an empty table yields an empty list rather than no emission.
        return realmSupplier.getSingle()
                .flatMapPublisher(realm -> realm.where(RealmBooking.class).findAll().asFlowable())
                .flatMapSingle(unmanagedBookings -> Flowable.fromIterable(unmanagedBookings)
                        .map(RealmBooking::toBooking)
                        .toList());
    }

    @Override
    public Flowable<Booking> bookingStream() {
        // Results are flattened into single bookings, and distinctUntilChanged only drops a
        // booking equal to the one just before it. With stored bookings A and B, every table
        // change emits A, B again, because A follows B and they differ.
        return realmSupplier.getSingle()
                .flatMapPublisher(realm -> realm.where(RealmBooking.class).findAll().asFlowable())
                .flatMapIterable(bookings -> bookings)
                .map(RealmBooking::toBooking)
                .distinctUntilChanged();
    }

    @Override
    public Flowable<Booking> bookingStream(@Nonnull TripId tripId) {
        return realmSupplier.getSingle()
                .flatMapPublisher(realm -> realm.where(RealmBooking.class).equalTo("id", tripId.getId())
                        .findAll().asFlowable())
                .flatMap(bookings -> {
                    // With no matching row the change emits nothing while the stream stays open,
                    // so a subscriber waits until the booking is stored.
                    if(bookings.isEmpty()) {
                        return Flowable.empty();
                    }
                    return Flowable.fromIterable(bookings)
                            .map(RealmBooking::toBooking);
                })
                .distinctUntilChanged();
    }

    @Override
    public Maybe<Booking> getBooking(@Nonnull TripId tripId) {
        return realmSupplier.getSingle()
                .flatMapMaybe(realm -> Maybe.<RealmBooking>create(emitter -> {
                    RealmBooking realmBooking = realm.where(RealmBooking.class).equalTo("id", tripId.getId()).findFirst();
                    // findFirst runs synchronously, so the subscriber may have gone by the time it
                    // returns; in that case nothing is emitted.
                    if(emitter.isDisposed()) return;

                    // A missing booking completes the Maybe empty instead of signalling an error.
                    if(realmBooking != null) {
                        emitter.onSuccess(realmBooking);
                    } else {
                        emitter.onComplete();
                    }
                })).map(RealmBooking::toBooking);
    }

    /**
     * Copies the stored coordinates into a list presized to their count and wraps it unmodifiable,
     * so the returned polyline cannot change with the Realm data; the trip id comes from orderId.
     */
    private static TripPolyline toPolyline(RealmPolylineLookup realmPolyline) {
        List<CoordinateModel> routeCoordinates = new ArrayList<>(realmPolyline.realmGet$routeCoordinates().size());
        for(RealmCoordinate coordinate: realmPolyline.realmGet$routeCoordinates()) {
            routeCoordinates.add(new CoordinateModel(coordinate.getLat(), coordinate.getLon()));
        }
        return new TripPolyline(TripId.create(realmPolyline.realmGet$orderId()), Collections.unmodifiableList(routeCoordinates));
    }

    @Override
    public Flowable<List<TripPolyline>> getTripPolylines() {
        return realmSupplier.getSingle()
                .flatMapPublisher(realm -> realm.where(RealmPolylineLookup.class).findAll().asFlowable())
                .flatMapSingle(unmanagedPolylines -> Flowable.fromIterable(unmanagedPolylines)
                        .map(RealmBasedBookingRepository::toPolyline)
                        .toList());
    }

    @Override
    public Flowable<TripPolyline> getTripPolylineStream(TripId tripId) {
        // There is no distinctUntilChanged here, so every change to the matching rows re-emits the
        // polyline even when its coordinates are unchanged.
        return realmSupplier.getSingle()
                .flatMapPublisher(realm -> realm.where(RealmPolylineLookup.class).equalTo("orderId", tripId.getId()).findAll().asFlowable())
                .flatMap(polylines -> Flowable.fromIterable(polylines).map(RealmBasedBookingRepository::toPolyline));
    }

    @Override
    public Maybe<TripPolyline> getTripPolyline(@Nonnull TripId tripId) {
        return realmSupplier.getSingle()
                .flatMapMaybe(realm -> Maybe.<RealmPolylineLookup>create(emitter -> {
                    // A missing polyline completes empty, as in getBooking.
                    RealmPolylineLookup polyline = realm.where(RealmPolylineLookup.class).equalTo("orderId", tripId.getId()).findFirst();
                    if(polyline != null) {
                        emitter.onSuccess(polyline);
                    } else {
                        emitter.onComplete();
                    }
                })).map(RealmBasedBookingRepository::toPolyline);
    }

    @Override
    public Flowable<List<PartialBooking>> getActiveBookingsListStream() {
        // Keeps only rows whose status is in the active set, earliest pickup first; an emission is
        // dropped when its converted list equals the previous one.
        return realmSupplier.getSingle().flatMapPublisher(realm -> realm.where(RealmPartialBooking.class)
                .in("status", BookingHelpers.activeStatuses())
                .sort("pickupTime", Sort.ASCENDING)
                .findAll().asFlowable())
                .flatMapSingle(realmPartialBookings -> Flowable.fromIterable(realmPartialBookings)
                        .map(RealmPartialBooking::toPartialBooking)
                        .toList()).distinctUntilChanged();
    }

    @Override
    public Flowable<List<PartialBooking>> getPartialBookingsListStream() {
        // Covers every partial booking whatever its status, latest pickup first.
        return realmSupplier.getSingle().flatMapPublisher(realm -> realm.where(RealmPartialBooking.class)
                .sort("pickupTime", Sort.DESCENDING)
                .findAll().asFlowable())
                .flatMapSingle(realmPartialBookings -> Flowable.fromIterable(realmPartialBookings)
                        .map(RealmPartialBooking::toPartialBooking)
                        .toList()).distinctUntilChanged();
    }

    @Override
    public Completable removeAllPartialBookings() {
        // The delete runs inside doOnSuccess, so the Completable completes only after the
        // transaction commits, and a failing transaction surfaces as an error.
        return realmSupplier.getSingle().doOnSuccess(realm -> {
            realm.executeTransaction(realm1 -> {
                realm1.delete(RealmPartialBooking.class);
            });
        }).ignoreElement();
    }

    @Override
    public Completable removeAllBookings() {
        return realmSupplier.getSingle().doOnSuccess(realm -> {
            realm.executeTransaction(realm1 -> {
                realm1.delete(RealmBooking.class);
            });
        }).ignoreElement();
    }

    @Override
    public Completable clearBookingData() {
        // Deletes only these six related tables; the RealmBooking and RealmPartialBooking rows
        // stay and need removeAllBookings and removeAllPartialBookings.
        return realmSupplier.getSingle().doOnSuccess(realm -> {
            realm.executeTransaction(realm1 -> {
                realm1.delete(RealmCoordinate.class);
                realm1.delete(RealmAddress.class);
                realm1.delete(RealmPolylineLookup.class);
                realm1.delete(RealmDriver.class);
                realm1.delete(RealmDeliveryCompanyInfo.class);
                realm1.delete(RealmVehicleInfo.class);
            });
        }).ignoreElement();
    }

    @Override
    public Flowable<DateTime> getLastCompletedBookingDate() {
        // Sorting by orderDate ascending makes the last row the latest completed booking. With no
        // such row, last returns the new RealmBooking given as default instead of throwing.
        // take(1) comes before the filter, so only the first result set is looked at: its date is
        // emitted as a Joda DateTime, or, if that date is null, the Flowable completes without a
        // value.
        return realmSupplier.getSingle().flatMapPublisher(realm -> realm.where(RealmBooking.class)
                .in("status", BookingHelpers.completedStatuses())
                .sort("orderDate")
                .findAll().asFlowable())
                .map(realmResults -> realmResults.last(new RealmBooking()))
                .take(1)
                .filter(realmBooking -> realmBooking.realmGet$orderDate() != null)
                .map(RealmBooking::realmGet$orderDate)
                .map(DateTime::new);
    }

    @Override
    public Completable updateActivePartialBookings(@Nonnull List<PartialBooking> partialBookings) {
        return realmSupplier.getSingle().doOnSuccess(realm -> {
            // The Realm objects and the id array are built before the transaction, index for index
            // with the input list.
            List<RealmPartialBooking> realmPartialBookings = new ArrayList<>();
            String[] idMap = new String[partialBookings.size()];
            {
                int i = 0;
                for (PartialBooking partialBooking : partialBookings) {
                    realmPartialBookings.add(new RealmPartialBooking(partialBooking));
                    idMap[i++] = partialBooking.id().getId();
                }
            }

            // Example: input ids a and b, stored active rows b and c. c is marked Unknown, then a
            // and b are upserted, so a is added and b is overwritten.
            realm.executeTransaction(realm1 -> {
                RealmQuery<RealmPartialBooking> realmQuery = realm1.where(RealmPartialBooking.class)
                        .in("status", TripStatus.activeStatusesAsStrings());
                // With no ids the id filter is left off, so an empty input marks every stored
                // active row Unknown.
                if(idMap.length > 0) {
                    realmQuery.not().in("id", idMap);
                }
                RealmResults<RealmPartialBooking> result = realmQuery.findAll();
                for(RealmPartialBooking realmPartialBooking: result) {
                    // Rows are re-statused, not deleted, so they still appear in
                    // getPartialBookingsListStream. The field write persists because it happens on
                    // managed objects inside the transaction.
                    realmPartialBooking.status = TripStatus.Unknown.name();
                }
                realm1.copyToRealmOrUpdate(realmPartialBookings);

            });
        }).ignoreElement();
    }

    @Override
    public Completable updatePartialBookings(@Nonnull List<PartialBooking> partialBookings) {
        // Only the given bookings are upserted; rows absent from the list keep their stored
        // status.
        return realmSupplier.getSingle().doOnSuccess(realm -> {
            List<RealmPartialBooking> realmPartialBookings = new ArrayList<>();
            for(PartialBooking partialBooking: partialBookings) {
                realmPartialBookings.add(new RealmPartialBooking(partialBooking));
            }
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(realmPartialBookings));
        }).ignoreElement();
    }

    @Override
    public Completable updatePartial(@Nonnull PartialBooking partialBooking) {
        return realmSupplier.getSingle().doOnSuccess(realm -> {
            RealmPartialBooking realmPartialBooking = new RealmPartialBooking(partialBooking);
            realm.executeTransaction(realm1 -> {
                // The managed copy returned here is not used; the upsert alone is the effect.
                RealmPartialBooking realmPartialBooking1 = realm1.copyToRealmOrUpdate(realmPartialBooking);
            });
        }).ignoreElement();
    }

    @Override
    public Completable update(@Nonnull Booking booking) {
        return realmSupplier.getSingle().doOnSuccess(realm -> {
            RealmBooking realmBooking = new RealmBooking(booking);
            RealmPartialBooking realmPartialBooking = new RealmPartialBooking(booking);
            // Both records are written in one transaction, so the booking and its partial form
            // change together and the partial-booking list streams see the update.
            realm.executeTransaction(realm1 -> {
                realm1.copyToRealmOrUpdate(realmBooking);
                realm1.copyToRealmOrUpdate(realmPartialBooking);
            });
        }).ignoreElement();
    }

    @Override
    public Completable setTripRouteCoordinates(@Nonnull TripId tripId, @Nullable List<CoordinateModel> routeCoordinates) {
        return realmSupplier.getSingle().doOnSuccess(realm -> {
            RealmPolylineLookup polyline = RealmPolylineLookup.create(tripId.getId(), routeCoordinates);
            realm.executeTransaction(realm1 -> {
                // When create returns null nothing is written, but the transaction still runs and
                // the Completable still completes.
                if(polyline != null) realm1.copyToRealmOrUpdate(polyline);
            });
        }).ignoreElement();
    }
}
