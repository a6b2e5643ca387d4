/*
 * Binds the application object and the app's payment, booking, search, voucher, login and
 * configuration objects into the graph, each built by hand from its dependencies. Every method
 * except the booking onboarding one is @Singleton, so the first request creates the object and
 * later requests share it for the life of the component. The application passed to the constructor
 * is also the Context bound here, and many bindings feed others in this module, e.g. the address
 * store is shared by search and login.
 */
package com.landavik.di.modules.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.landavik.LandavikNewApplication;
import com.landavik.application.AndroidAppConfig;
import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.booking.BackendBackedSearchUseCase;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.CarOptionsUseCase;
import com.landavik.booking.CarOptionsUseCaseImpl;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.FeedbackUseCase;
import com.landavik.booking.FeedbackUseCaseImpl;
import com.landavik.booking.ImmutableBookingOrder;
import com.landavik.booking.onboarding.BookingOnboardingUseCase;
import com.landavik.booking.onboarding.BookingOnboardingUseCaseImpl;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.booking.repository.TripCalculationRepository;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactoryImpl;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactoryImpl;
import com.landavik.content.booking.dialog.ApplicationStateCustomFields;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.discount.usecase.DiscountUseCaseImpl;
import com.landavik.fleet.RegionDataRepository;
import com.landavik.fleet.RegionDataRepositoryImpl;
import com.landavik.fleet.RegionDataUseCase;
import com.landavik.fleet.RegionDataUseCaseImpl;
import com.landavik.login.LoginUseCase;
import com.landavik.login.LoginUseCaseImpl;
import com.landavik.network.ClientApi;
import com.landavik.network.UserCredentialProvider;
import com.landavik.network.booking.ApiTripCalculation;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.PaymentsRepository;
import com.landavik.payment.SelectPaymentUseCase;
import com.landavik.payment.usecase.PaymentUseCaseImplementation;
import com.landavik.payment.usecase.PaymentsProviderImplementation;
import com.landavik.payment.usecase.SelectPaymentUseCaseImplementation;
import com.landavik.pushnotifications.PushProvider;
import com.landavik.pushnotifications.registration.RegistrationManager;
import com.landavik.realm.migration.SerializedUserMigrationHandler;
import com.landavik.repositories.AddressRepository;
import com.landavik.repositories.InMemoryAddressRepository;
import com.landavik.tools.AssetsProvider;
import com.landavik.trips.TripUseCase;
import com.landavik.user.ClientConfigUseCaseImpl;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.util.LocaleHelper;
import com.landavik.util.Translate;
import com.landavik.vouchers.repositoty.VoucherRepository;
import com.landavik.vouchers.usecase.VoucherUseCase;
import com.landavik.vouchers.usecase.VoucherUseCaseImplementation;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
  /**
   * Single piece of module state; it is returned as the Context and wrapped by the preferences,
   * config, assets and locale helpers.
   */
  private final LandavikNewApplication landavikApplication;

  /**
   * The module needs a running application, so it must be constructed and handed to the component
   * before the graph can build anything that depends on it.
   */
  public AppModule(LandavikNewApplication landavikApplication) {
    this.landavikApplication = landavikApplication;
  }


  /**
   * Any injected Context is the application, not an activity, so singletons that keep it do not
   * keep a screen alive.
   */
  @Provides @Singleton Context providesApplicationContext() {
    return landavikApplication;
  }
  @Provides @Singleton LandavikNewApplication providesApplication() {
    return landavikApplication;
  }

  /**
   * Default preferences file of the application; the scope caches the reference for the
   * component's life.
   */
  @Provides @Singleton SharedPreferences giveMeSharedPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(landavikApplication);
  }

  /**
   * Gson and CustomFieldsUseCase both come from the graph; CustomFieldsUseCase is bound below in
   * this module.
   */
  @Provides @Singleton BookingTransformer getBookingTransformer(Gson gson, CustomFieldsUseCase cfuc) {
    return new BookingTransformer(gson, cfuc);
  }

  @Provides @Singleton TripCalculationTransformer getTripCalculationTransformer(Gson gson) {
    return new TripCalculationTransformer(gson);
  }

  /**
   * Push registration is built on the application Context bound above.
   */
  @Provides @Singleton PushProvider getPushProvider(Context context) {
    return new RegistrationManager(context);
  }

  @Provides @Singleton
  PaymentsProvider getPaymentMethodsProvider(PaymentsRepository repository, AppRepository appRepository) {
    return new PaymentsProviderImplementation(repository, appRepository);
  }

  /**
   * Takes UserUseCase as a Lazy, so building the custom fields object does not build the user use
   * case; the first get() on the Lazy builds it and later calls return that same value.
   */
  @Provides @Singleton

  CustomFieldsUseCase getRequiredPaymentInfoUseCase(Lazy<UserUseCase> lazy) {
    return new ApplicationStateCustomFields(lazy);
  }



  @Provides @Singleton
  public RegionDataRepository providesRegionDataRepository(ClientApi clientApi, ClientConfigUseCase ccuc) {
    return new RegionDataRepositoryImpl(clientApi, ccuc);
  }

  /**
   * One in-memory address store, shared by the search use case and the login use case below.
   */
  @Provides @Singleton
  public AddressRepository providesAddressAtLocation() {
    return new InMemoryAddressRepository();
  }

  /**
   * Starts from an order built with no fields set; as a singleton, every injection point gets this
   * same starting instance.
   */
  @Provides @Singleton
  public BookingOrder providesBookingOrder() {
    return ImmutableBookingOrder.builder().build();
  }


  @Provides @Singleton
  public TripCalculationRepository providesTripCalculation(ClientApi clientApi) {
    return new ApiTripCalculation(clientApi);
  }

  /**
   * Depends on the PaymentsProvider binding above, which in turn needs PaymentsRepository and
   * AppRepository.
   */
  @Provides @Singleton public SelectPaymentUseCase providesSelectPaymentMethodUseCase(PaymentsProvider paymentsProvider) {
    return new SelectPaymentUseCaseImplementation(paymentsProvider);
  }


  @Provides @Singleton public CarOptionsUseCase providesCarOptionsUseCase() {
    return new CarOptionsUseCaseImpl();
  }


  /**
   * Search combines the shared address store with the backend API.
   */
  @Provides @Singleton public SearchUseCase providesSearchUseCase(AddressRepository addressRepository, ClientApi clientApi) {
    return new BackendBackedSearchUseCase(addressRepository, clientApi);
  }

  @Provides @Singleton public RegionDataUseCase providesFleetUseCase(RegionDataRepository repository) {
    return new RegionDataUseCaseImpl(repository);
  }

  /**
   * The login use case below receives this same instance.
   */
  @Provides @Singleton public PaymentUseCase providesPaymentUseCase(ClientApi clientApi, PaymentsRepository repository, AppRepository appRepository) {
    return new PaymentUseCaseImplementation(clientApi, repository, appRepository);
  }

  @Provides @Singleton public VoucherUseCase providesVoucherUseCase(ClientApi clientApi, VoucherRepository repository) {
    return new VoucherUseCaseImplementation(clientApi, repository);
  }


  /**
   * The device id is read from AppRepository once, when the config is first requested, and passed
   * to the config's constructor.
   */
  @Provides @Singleton AppConfig providesAppConfig(AppRepository appRepository) {
    return new AndroidAppConfig(landavikApplication, appRepository.getUniqueDeviceId());
  }

  /**
   * Assets and locale helpers wrap the stored application object directly, which is the same
   * object bound as Context.
   */
  @Provides @Singleton public AssetsProvider providesAssetsHandler() {
    return new AssetsProvider(landavikApplication);
  }
  @Provides @Singleton public LocaleHelper providesLocaleHelper() { return new LocaleHelper(landavikApplication);}
  @Provides @Singleton BookingCardDetailsListItemViewFactory providesDetailsListItemViewFactory() {
    return new BookingCardDetailsListItemViewFactoryImpl();
  }
  /**
   * Translate is not bound in this module; it comes from elsewhere in the graph.
   */
  @Provides @Singleton BookingCardConfirmListItemViewFactory providesConfirmBookingListItemViewFactory(Translate translate) {
    return new BookingCardConfirmListItemViewFactoryImpl(translate);
  }
  @Provides @Singleton public DiscountUseCase providesDiscountUseCase(ClientApi clientApi) {
    return new DiscountUseCaseImpl(clientApi);
  }

  /**
   * Requesting the login use case forces the API, config, user, payment, address, booking and
   * credential bindings to be built first, since none of them is taken lazily.
   */
  @Provides @Singleton public LoginUseCase providesLoginUseCase(
          ClientApi clientApi,
          UserRepository userRepository,
          ClientConfigUseCase ccuc,
          UserUseCase userUseCase,
          AppRepository appRepository,
          PaymentUseCase paymentUseCase,
          AddressRepository addressRepository,
          BookingRepository bookingRepository,
          UserCredentialProvider userCredentialProvider,
          Context context

  ) {
    return new LoginUseCaseImpl(clientApi, ccuc, userUseCase, appRepository, paymentUseCase, addressRepository, bookingRepository, userCredentialProvider, context);
  }

  @Provides @Singleton public FeedbackUseCase providesFeedbackUseCase(TripUseCase tripUseCase) {
    return new FeedbackUseCaseImpl(tripUseCase);
  }

  @Provides @Singleton
  SerializedUserMigrationHandler providesSerializedUserMigrationHandler(Context context) {
    return new SerializedUserMigrationHandler(context);
  }

  /**
   * Client configuration combines a local repository with the API; the region data repository
   * above depends on this binding.
   */
  @Provides @Singleton
  public ClientConfigUseCase providesClientConfigUseCase(RealmClientConfigRepository realmClientConfigRepository, ClientApi clientApi) {
    return new ClientConfigUseCaseImpl(realmClientConfigRepository, clientApi);
  }

  /**
   * Unscoped: each injection point gets a new BookingOnboardingUseCaseImpl.
   */
  @Provides public BookingOnboardingUseCase providesBookingOnboardingUseCase(AppRepository appRepository, UserUseCase userUseCase) {
    return new BookingOnboardingUseCaseImpl(appRepository, userUseCase);
  }

}
