/*
 * Builds the object graph for local storage. Each of five Realm files gets its own schema module,
 * a RealmConfiguration under one @Named key and a RealmSupplier under another, and each repository
 * picks its supplier by that name. Use cases and presenters are then built on the repositories and
 * on ClientApi, Context and other bindings this module does not provide. Every binding is
 * @Singleton, so within a component each object is made once and shared; for example, one
 * AppRepository goes to both RealmUserRepository and UserUseCaseImpl.
 */
package com.landavik.di.modules.base;

import android.app.Application;
import android.content.Context;

import com.landavik.LandavikNewApplication;
import com.landavik.application.AppRepository;
import com.landavik.application.SharedPreferenceAppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.booking.repository.RealmBasedBookingRepository;
import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.cancellationreason.CancellationReasonRepository;
import com.landavik.cancellationreason.CancellationReasonRepositoryImpl;
import com.landavik.cancellationreason.CancellationReasonUseCase;
import com.landavik.cancellationreason.CancellationReasonUseCaseImpl;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.booking.dialog.BookingPriceDetailPresenter;
import com.landavik.network.ClientApi;
import com.landavik.network.UserCredentialProvider;
import com.landavik.payment.PaymentsRepository;
import com.landavik.payment.usecase.PaymentRepositoryRealm;
import com.landavik.realm.RealmBookingModule;
import com.landavik.realm.RealmClientConfigModule;
import com.landavik.realm.RealmPaymentsModule;
import com.landavik.realm.RealmSchedulerContainer;
import com.landavik.realm.RealmSupplier;
import com.landavik.realm.RealmUserModule;
import com.landavik.realm.RealmVoucherConfigModule;
import com.landavik.realm.migration.UserRealmMigration;
import com.landavik.trips.TripUseCase;
import com.landavik.user.RealmUserRepository;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.user.UserUseCaseImpl;
import com.landavik.user.profile.ChangePasswordPresenter;
import com.landavik.util.Translate;
import com.landavik.vouchers.repositoty.VoucherRealmRepository;
import com.landavik.vouchers.repositoty.VoucherRepository;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Dagger module that wires the Realm-backed stores and the use cases built on them; it includes
 * AppModule, so bindings such as Context, ClientApi and LandavikNewApplication can come from
 * there.
 */
@Module(includes = AppModule.class)
public class RealAppModule {
    /**
     * Realm.init must run before any RealmConfiguration.Builder is created, or the builders below
     * throw. Doing it in the constructor puts it ahead of every provider method, because those are
     * instance methods and need a module object first.
     */
    public RealAppModule(final Application application) {
        Realm.init(application);
    }

    /**
     * Schema modules are singletons, so each configuration receives one shared module object.
     * Passing a module to modules() limits that Realm file's schema to the classes the module
     * covers.
     */
    @Provides
    @Singleton
    RealmBookingModule providesRealmBookingModule() {
        return new RealmBookingModule();
    }

    @Provides
    @Singleton
    RealmPaymentsModule providesRealmPaymentsModule() {
        return new RealmPaymentsModule();
    }

    @Provides
    @Singleton
    RealmUserModule providesRealmUserModule() {
        return new RealmUserModule();
    }

    @Provides
    @Singleton
    RealmClientConfigModule providesRealmConfigModule(){
        return new RealmClientConfigModule();
    }

    @Provides
    @Singleton
    RealmVoucherConfigModule providesVoucherConfigModule() {
        return new RealmVoucherConfigModule();
    }

    /**
     * Stored as default.realm at schema version 1. With deleteRealmIfMigrationNeeded, when the
     * model classes no longer match the file, Realm deletes the file and starts empty instead of
     * migrating. Stored booking data is therefore lost on any schema change.
     */
    @Provides
    @Singleton
    @Named("BookingRealmConfig")
    RealmConfiguration providesBookingRealmConfig(final RealmBookingModule module) {
        return new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("default.realm")
                .modules(module)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * Same pattern for payments.realm: version 1, and a schema mismatch wipes the file rather than
     * migrating it.
     */
    @Provides
    @Singleton
    @Named("PaymentsRealmConfig")
    RealmConfiguration providesPaymentsRealmConfig(final RealmPaymentsModule module) {
        return new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("payments.realm")
                .modules(module)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * Unlike the other stores, the user file is not deleted on a schema change. It is at version
     * 8, and a file at an older version is upgraded through UserRealmMigration. Changing a user
     * model class therefore needs the version raised here and a matching step in that migration.
     */
    @Provides
    @Singleton
    @Named("UserRealmConfig")
    RealmConfiguration providesUserRealmConfig(final RealmUserModule module) {
        return new RealmConfiguration.Builder()
                .schemaVersion(8)
                .name("user.realm")
                .modules(module)
                .migration(new UserRealmMigration())
                .build();
    }

    /**
     * clientConfig.realm follows the booking pattern: version 1, deleted and recreated when the
     * schema no longer matches.
     */
    @Provides
    @Singleton
    @Named("ClientRealmConfig")
    RealmConfiguration providesClientRealmConfig(final RealmClientConfigModule module) {
        return new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("clientConfig.realm")
                .modules(module)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * vouchers.realm likewise sits at version 1 and is wiped on a schema mismatch.
     */
    @Provides
    @Singleton
    @Named("VoucherRealmConfig")
    RealmConfiguration providesVoucherRealmConfig(final RealmVoucherConfigModule module) {
        return new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("vouchers.realm")
                .modules(module)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * One container serves every supplier below, so all five suppliers take their scheduler from
     * the same object.
     */
    @Provides
    @Singleton
    RealmSchedulerContainer providesRealmSchedulerContainer(){
        return new RealmSchedulerContainer();
    }

    /**
     * The lambda opens nothing until it is called; each call asks Realm.getInstance for the
     * booking configuration. The configuration and the scheduler are captured once, when this
     * singleton is built.
     */
    @Provides
    @Singleton
    @Named("Booking Realm Supplier")
    RealmSupplier providesBookingRealmFactory(
            @Named("BookingRealmConfig") final RealmConfiguration realmConfiguration,
            final RealmSchedulerContainer realmSchedulerContainer
    ) {
        return new RealmSupplier(realmSchedulerContainer.getScheduler(), () -> Realm.getInstance(realmConfiguration));
    }

    @Provides
    @Singleton
    @Named("Payments Realm Supplier")
    RealmSupplier providesPaymentRealmFactory(
            @Named("PaymentsRealmConfig") final RealmConfiguration realmConfiguration,
            final RealmSchedulerContainer realmSchedulerContainer
    ) {
        return new RealmSupplier(realmSchedulerContainer.getScheduler(), () -> Realm.getInstance(realmConfiguration));
    }

    /**
     * Captures the version-8 user configuration, so Realms from this supplier go through
     * UserRealmMigration when the file is older.
     */
    @Provides
    @Singleton
    @Named("User Realm Supplier")
    RealmSupplier providesUserRealmFactory(@Named("UserRealmConfig") final RealmConfiguration realmConfiguration,
                                            final RealmSchedulerContainer realmSchedulerContainer) {
        return new RealmSupplier(realmSchedulerContainer.getScheduler(), () -> Realm.getInstance(realmConfiguration));
    }

    /**
     * Same construction for vouchers.realm, selected solely by the VoucherRealmConfig qualifier.
     */
    @Provides
    @Singleton
    @Named("Voucher Realm Supplier")
    RealmSupplier providesVoucherRealmFactory(@Named("VoucherRealmConfig") final RealmConfiguration realmConfiguration,
                                           final RealmSchedulerContainer realmSchedulerContainer) {
        return new RealmSupplier(realmSchedulerContainer.getScheduler(), () -> Realm.getInstance(realmConfiguration));
    }

    /**
     * Same construction for clientConfig.realm, selected by the ClientRealmConfig qualifier.
     */
    @Provides
    @Singleton
    @Named("Client Config Realm Supplier")
    RealmSupplier providesClientConfigRealmFactory(
            @Named("ClientRealmConfig") final RealmConfiguration realmConfiguration,
            final RealmSchedulerContainer realmSchedulerContainer
    ) {
        return new RealmSupplier(realmSchedulerContainer.getScheduler(), () -> Realm.getInstance(realmConfiguration));
    }

    @Provides
    @Singleton
    BookingRepository providesBookingRepository(@Named("Booking Realm Supplier") final RealmSupplier realmSupplier) {
        return new RealmBasedBookingRepository(realmSupplier);
    }

    /**
     * Takes the client-config supplier by name; a different name would silently back it with
     * another store.
     */
    @Provides
    @Singleton
    RealmClientConfigRepository providesClientConfigRepository(
            @Named("Client Config Realm Supplier") final RealmSupplier realmSupplier
    ){
        return new RealmClientConfigRepository(realmSupplier);
    }

    /**
     * PaymentRepositoryRealm is bound to the PaymentsRepository interface and fed the payments
     * supplier.
     */
    @Provides
    @Singleton
    PaymentsRepository providesRealmPaymentsRepository(
            @Named("Payments Realm Supplier") final RealmSupplier realmSupplier
    ) {
        return new PaymentRepositoryRealm(realmSupplier);
    }

    /**
     * Takes the voucher supplier, so voucher data lives only in vouchers.realm.
     */
    @Provides
    @Singleton
    VoucherRepository providesVoucherRealmRepository(@Named("Voucher Realm Supplier") final RealmSupplier realmSupplier) {
        return new VoucherRealmRepository(realmSupplier);
    }

    /**
     * Besides the user supplier, the repository takes the AppRepository singleton, the same
     * instance that providesUserUseCase receives.
     */
    @Provides
    @Singleton
    UserRepository providesUserRepository(@Named("User Realm Supplier") final RealmSupplier realmSupplier,
                                           final AppRepository appRepository) {
        return new RealmUserRepository(realmSupplier, appRepository);
    }

    /**
     * Built from the LandavikNewApplication binding, not from the plain Context binding that
     * getTranslate uses.
     */
    @Provides
    @Singleton
    AppRepository providesAppRepository(final LandavikNewApplication landavikApplication) {
        return new SharedPreferenceAppRepository(landavikApplication);
    }

    /**
     * Combines the Realm-backed user repository with ClientApi, the shared AppRepository and
     * UserCredentialProvider. Because UserUseCase is a singleton, ChangePasswordPresenter gets
     * this same instance.
     */
    @Provides
    @Singleton
    UserUseCase providesUserUseCase(
            final UserRepository userRepository,
            final ClientApi clientApi,
            final AppRepository appRepository,
            final UserCredentialProvider userCredentialProvider
    ) {
        return new UserUseCaseImpl(userRepository, clientApi, appRepository, userCredentialProvider);
    }

    /**
     * AndroidTranslate wraps the Context binding; BookingPriceDetailPresenter receives this one
     * shared instance.
     */
    @Provides
    @Singleton
    Translate getTranslate(final Context context) {
        return new AndroidTranslate(context);
    }

    /**
     * The cancellation-reason repository is backed by ClientApi rather than by any of the Realm
     * files above.
     */
    @Provides
    @Singleton
    CancellationReasonRepository providesCancellationReasonRepository(final ClientApi clientApi) {
        return new CancellationReasonRepositoryImpl(clientApi);
    }

    @Provides
    @Singleton
    CancellationReasonUseCase providesCancellationReasonUseCase(final CancellationReasonRepository cancellationReasonRepository) {
        return new CancellationReasonUseCaseImpl(cancellationReasonRepository);
    }

    /**
     * As a singleton, one presenter object is handed to every injection site in the component.
     */
    @Provides
    @Singleton
    ChangePasswordPresenter providesChangePasswordPresenter(final UserUseCase uuc) {
        return new ChangePasswordPresenter(uuc);
    }

    /**
     * TripUseCase and ClientConfigUseCase have no provider in this module and must be bound
     * elsewhere in the component.
     */
    @Provides
    @Singleton
    BookingPriceDetailPresenter provideBookingPriceDetailPresenter(final Translate translate, final TripUseCase tuc,
                                                                   final ClientConfigUseCase ccuc) {
        return new BookingPriceDetailPresenter(translate, tuc, ccuc);
    }
}
