/*
 * Fills the twenty-five dependency fields of a BookingUseCaseContainer after the container already
 * exists, following Dagger's MembersInjector contract. The constructor, or create, stores one
 * Provider per dependency without calling any of them. injectMembers then calls get() on each
 * provider in a fixed order and passes each result to a matching static inject method, which
 * assigns one field on the container. Code can also call those static methods directly to set a
 * single field. The only state is the set of final provider references, so one injector can fill
 * any number of containers.
 */
package com.landavik.booking;

import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.booking.onboarding.BookingOnboardingUseCase;
import com.landavik.booking.repository.TripCalculationRepository;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.content.location.LocationUseCase;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.fleet.RegionDataUseCase;
import com.landavik.location.LocationService;
import com.landavik.login.LoginUseCase;
import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsProvider;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can serve many containers, because injectMembers reads only the stored providers
 * and writes only to the instance it is given. Each call asks every provider again. Whether two
 * containers end up sharing an object therefore depends on how each provider is bound, not on this
 * class.
 */
public final class BookingUseCaseContainer_MembersInjector implements MembersInjector<BookingUseCaseContainer> {
  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<TripCalculationRepository> tripCalculationRepositoryProvider;

  private final Provider<BookingCardConfirmListItemViewFactory> bookingCardConfirmListItemViewFactoryProvider;

  private final Provider<BookingCardDetailsListItemViewFactory> bookingCardDetailsListItemViewFactoryProvider;

  private final Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider;

  private final Provider<Translate> translateProvider;

  /**
   * The field is named for the target member landavikClientConfig, not for its type
   * ClientConfigUseCase; renaming either side means keeping the two in step by hand.
   */
  private final Provider<ClientConfigUseCase> landavikClientConfigProvider;

  /**
   * Holds a Provider of PaymentsProvider. Its get() returns the PaymentsProvider itself, which
   * goes to the container's paymentsProvider field.
   */
  private final Provider<PaymentsProvider> paymentsProvider;

  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  /**
   * Named after the target field carOptionsDialog rather than its type CarOptionsUseCase. The
   * value is a use case that holds selection state, not a dialog.
   */
  private final Provider<CarOptionsUseCase> carOptionsDialogProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<CreateBookingUseCase> createBookingUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<DiscountUseCase> discountUseCaseProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<RegionDataUseCase> regionDataUseCaseProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  private final Provider<BookingOnboardingUseCase> bookingOnboardingUseCaseProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * Only stores the references, so no dependency is created until injectMembers runs. No argument
   * is checked for null. A null provider surfaces as a NullPointerException at its get() call
   * during injection, not here.
   */
  public BookingUseCaseContainer_MembersInjector(
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<TripCalculationRepository> tripCalculationRepositoryProvider,
      Provider<BookingCardConfirmListItemViewFactory> bookingCardConfirmListItemViewFactoryProvider,
      Provider<BookingCardDetailsListItemViewFactory> bookingCardDetailsListItemViewFactoryProvider,
      Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider,
      Provider<Translate> translateProvider,
      Provider<ClientConfigUseCase> landavikClientConfigProvider,
      Provider<PaymentsProvider> paymentsProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<CarOptionsUseCase> carOptionsDialogProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<CreateBookingUseCase> createBookingUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<DiscountUseCase> discountUseCaseProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<RegionDataUseCase> regionDataUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<BookingOnboardingUseCase> bookingOnboardingUseCaseProvider,
      Provider<LocationService> locationServiceProvider) {
    // Each assignment pairs a parameter with the field of the same name. The order here has no
    // effect on behaviour; only the get() order in injectMembers does.
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.tripCalculationRepositoryProvider = tripCalculationRepositoryProvider;
    this.bookingCardConfirmListItemViewFactoryProvider = bookingCardConfirmListItemViewFactoryProvider;
    this.bookingCardDetailsListItemViewFactoryProvider = bookingCardDetailsListItemViewFactoryProvider;
    this.bookingLocationResourceFactoryProvider = bookingLocationResourceFactoryProvider;
    this.translateProvider = translateProvider;
    this.landavikClientConfigProvider = landavikClientConfigProvider;
    this.paymentsProvider = paymentsProvider;
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
    this.carOptionsDialogProvider = carOptionsDialogProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.createBookingUseCaseProvider = createBookingUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.appConfigProvider = appConfigProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.discountUseCaseProvider = discountUseCaseProvider;
    this.clientApiProvider = clientApiProvider;
    this.navigatorProvider = navigatorProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.regionDataUseCaseProvider = regionDataUseCaseProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
    this.bookingOnboardingUseCaseProvider = bookingOnboardingUseCaseProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  /**
   * Forwards all twenty-five providers positionally to the constructor. Every parameter has a
   * different Provider type argument, so passing two of them in swapped positions fails to compile
   * instead of silently crossing dependencies.
   */
  public static MembersInjector<BookingUseCaseContainer> create(
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<TripCalculationRepository> tripCalculationRepositoryProvider,
      Provider<BookingCardConfirmListItemViewFactory> bookingCardConfirmListItemViewFactoryProvider,
      Provider<BookingCardDetailsListItemViewFactory> bookingCardDetailsListItemViewFactoryProvider,
      Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider,
      Provider<Translate> translateProvider,
      Provider<ClientConfigUseCase> landavikClientConfigProvider,
      Provider<PaymentsProvider> paymentsProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<CarOptionsUseCase> carOptionsDialogProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<CreateBookingUseCase> createBookingUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<DiscountUseCase> discountUseCaseProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<RegionDataUseCase> regionDataUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<BookingOnboardingUseCase> bookingOnboardingUseCaseProvider,
      Provider<LocationService> locationServiceProvider) {
    return new BookingUseCaseContainer_MembersInjector(locationUseCaseProvider, tripCalculationRepositoryProvider, bookingCardConfirmListItemViewFactoryProvider, bookingCardDetailsListItemViewFactoryProvider, bookingLocationResourceFactoryProvider, translateProvider, landavikClientConfigProvider, paymentsProvider, customFieldsUseCaseProvider, carOptionsDialogProvider, tripUseCaseProvider, createBookingUseCaseProvider, loginUseCaseProvider, appConfigProvider, userUseCaseProvider, appRepositoryProvider, paymentUseCaseProvider, discountUseCaseProvider, clientApiProvider, navigatorProvider, searchUseCaseProvider, regionDataUseCaseProvider, voucherUseCaseProvider, bookingOnboardingUseCaseProvider, locationServiceProvider);
  }

  /**
   * Resolves and assigns the dependencies one at a time, in the order listed, each provider's
   * get() being called exactly once per container. If any get() throws, the fields assigned before
   * it stay set, and the ones after it stay at their prior values. Reordering these lines changes
   * the order in which dependencies are created.
   */
  @Override
  public void injectMembers(BookingUseCaseContainer instance) {
    // Each dependency is obtained immediately before its own assignment, not gathered first. A
    // provider whose get() reads the container would therefore see only the fields set on the
    // lines above it.
    injectLocationUseCase(instance, locationUseCaseProvider.get());
    injectTripCalculationRepository(instance, tripCalculationRepositoryProvider.get());
    injectBookingCardConfirmListItemViewFactory(instance, bookingCardConfirmListItemViewFactoryProvider.get());
    injectBookingCardDetailsListItemViewFactory(instance, bookingCardDetailsListItemViewFactoryProvider.get());
    injectBookingLocationResourceFactory(instance, bookingLocationResourceFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
    injectLandavikClientConfig(instance, landavikClientConfigProvider.get());
    injectPaymentsProvider(instance, paymentsProvider.get());
    injectCustomFieldsUseCase(instance, customFieldsUseCaseProvider.get());
    // The value is a CarOptionsUseCase, such as CarOptionsUseCaseImpl, which keeps the selected
    // car attributes in memory. Containers that receive the same instance see each other's
    // selections.
    injectCarOptionsDialog(instance, carOptionsDialogProvider.get());
    injectTripUseCase(instance, tripUseCaseProvider.get());
    injectCreateBookingUseCase(instance, createBookingUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
    injectDiscountUseCase(instance, discountUseCaseProvider.get());
    // The ClientApi is assigned to the container like every other dependency. This injector
    // neither calls it nor configures it.
    injectClientApi(instance, clientApiProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSearchUseCase(instance, searchUseCaseProvider.get());
    injectRegionDataUseCase(instance, regionDataUseCaseProvider.get());
    injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    injectBookingOnboardingUseCase(instance, bookingOnboardingUseCaseProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
  }

  /**
   * Every static inject method writes straight to a field of BookingUseCaseContainer. Those fields
   * must be visible from this package, and renaming one breaks the matching method here. No inject
   * method checks its value, so null is stored as given.
   */
  public static void injectLocationUseCase(BookingUseCaseContainer instance,
      LocationUseCase locationUseCase) {
    instance.locationUseCase = locationUseCase;
  }

  public static void injectTripCalculationRepository(BookingUseCaseContainer instance,
      TripCalculationRepository tripCalculationRepository) {
    instance.tripCalculationRepository = tripCalculationRepository;
  }

  public static void injectBookingCardConfirmListItemViewFactory(
      BookingUseCaseContainer instance,
      BookingCardConfirmListItemViewFactory bookingCardConfirmListItemViewFactory) {
    instance.bookingCardConfirmListItemViewFactory = bookingCardConfirmListItemViewFactory;
  }

  public static void injectBookingCardDetailsListItemViewFactory(
      BookingUseCaseContainer instance,
      BookingCardDetailsListItemViewFactory bookingCardDetailsListItemViewFactory) {
    instance.bookingCardDetailsListItemViewFactory = bookingCardDetailsListItemViewFactory;
  }

  public static void injectBookingLocationResourceFactory(BookingUseCaseContainer instance,
      BookingLocationResourceFactory bookingLocationResourceFactory) {
    instance.bookingLocationResourceFactory = bookingLocationResourceFactory;
  }

  /**
   * Can be called on its own, for example to replace the Translate on an already injected
   * container, without touching any other field.
   */
  public static void injectTranslate(BookingUseCaseContainer instance, Translate translate) {
    instance.translate = translate;
  }

  /**
   * Assigns to landavikClientConfig even though the value is a ClientConfigUseCase; the field
   * name on the container is what matters here.
   */
  public static void injectLandavikClientConfig(BookingUseCaseContainer instance,
      ClientConfigUseCase landavikClientConfig) {
    instance.landavikClientConfig = landavikClientConfig;
  }

  public static void injectPaymentsProvider(BookingUseCaseContainer instance,
      PaymentsProvider paymentsProvider) {
    instance.paymentsProvider = paymentsProvider;
  }

  public static void injectCustomFieldsUseCase(BookingUseCaseContainer instance,
      CustomFieldsUseCase customFieldsUseCase) {
    instance.customFieldsUseCase = customFieldsUseCase;
  }

  /**
   * Writes the use case into the field carOptionsDialog; the parameter is named after the field,
   * not the type.
   */
  public static void injectCarOptionsDialog(BookingUseCaseContainer instance,
      CarOptionsUseCase carOptionsDialog) {
    instance.carOptionsDialog = carOptionsDialog;
  }

  public static void injectTripUseCase(BookingUseCaseContainer instance,
      TripUseCase tripUseCase) {
    instance.tripUseCase = tripUseCase;
  }

  public static void injectCreateBookingUseCase(BookingUseCaseContainer instance,
      CreateBookingUseCase createBookingUseCase) {
    instance.createBookingUseCase = createBookingUseCase;
  }

  public static void injectLoginUseCase(BookingUseCaseContainer instance,
      LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  /**
   * Stores the AppConfig reference exactly as the provider returned it, with no copying or
   * validation.
   */
  public static void injectAppConfig(BookingUseCaseContainer instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectUserUseCase(BookingUseCaseContainer instance,
      UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectAppRepository(BookingUseCaseContainer instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectPaymentUseCase(BookingUseCaseContainer instance,
      PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }

  public static void injectDiscountUseCase(BookingUseCaseContainer instance,
      DiscountUseCase discountUseCase) {
    instance.discountUseCase = discountUseCase;
  }

  public static void injectClientApi(BookingUseCaseContainer instance, ClientApi clientApi) {
    instance.clientApi = clientApi;
  }

  public static void injectNavigator(BookingUseCaseContainer instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSearchUseCase(BookingUseCaseContainer instance,
      SearchUseCase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }

  public static void injectRegionDataUseCase(BookingUseCaseContainer instance,
      RegionDataUseCase regionDataUseCase) {
    instance.regionDataUseCase = regionDataUseCase;
  }

  public static void injectVoucherUseCase(BookingUseCaseContainer instance,
      VoucherUseCase voucherUseCase) {
    instance.voucherUseCase = voucherUseCase;
  }

  /**
   * Like the other inject methods, this one overwrites any value the field already held. Calling
   * injectMembers twice on one container replaces every dependency with fresh results from the
   * providers.
   */
  public static void injectBookingOnboardingUseCase(BookingUseCaseContainer instance,
      BookingOnboardingUseCase bookingOnboardingUseCase) {
    instance.bookingOnboardingUseCase = bookingOnboardingUseCase;
  }

  /**
   * Last in the injectMembers order, so if any earlier provider throws, the locationService field
   * is never assigned.
   */
  public static void injectLocationService(BookingUseCaseContainer instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }
}
