/*
 * Factory of BookingRepository. get() resolves a RealmSupplier, and the static helper has the
 * module wrap it in a RealmBasedBookingRepository, rejecting a null result.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.repository.BookingRepository;
import com.landavik.realm.RealmSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesBookingRepositoryFactory implements Factory<BookingRepository> {
    private final RealAppModule module;

    /**
     * Expected to be the Booking Realm Supplier binding. Its type cannot tell it apart from the
     * other four suppliers, so a wrong provider would back bookings with another Realm file.
     */
    private final Provider<RealmSupplier> realmSupplierProvider;

    public RealAppModule_ProvidesBookingRepositoryFactory(RealAppModule module, Provider<RealmSupplier> realmSupplierProvider) {
        this.module = module;
        this.realmSupplierProvider = realmSupplierProvider;
    }

    @Override
    public BookingRepository get() {
        // Nothing is cached: each call builds a new repository.
        return providesBookingRepository(module, realmSupplierProvider.get());
    }

    public static RealAppModule_ProvidesBookingRepositoryFactory create(RealAppModule module,
                                                                        Provider<RealmSupplier> realmSupplierProvider) {
        return new RealAppModule_ProvidesBookingRepositoryFactory(module, realmSupplierProvider);
    }

    public static BookingRepository providesBookingRepository(RealAppModule instance, RealmSupplier realmSupplier) {
        return Preconditions.checkNotNullFromProvides(instance.providesBookingRepository(realmSupplier));
    }
}
