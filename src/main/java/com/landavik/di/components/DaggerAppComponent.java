/*
 * Builds and holds the application-wide object graph, and a per-activity child graph for screens.
 * Builder collects six modules, supplies defaults for four of them and requires the other two; the
 * constructor then runs initialize, which creates one Provider per binding in dependency order and
 * wraps most of them in DoubleCheck so each yields one shared instance. ActivityComponentBuilder
 * creates ActivityComponentImpl, which reads the outer providers directly and adds activity-level
 * ones. That child also maps 26 presenter classes to their factories for the view model factory,
 * and fills fields on dialogs, fragments and activities through its inject overloads.
 */
package com.landavik.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.landavik.AcceptTermsAndConditionsDialog;
import com.landavik.AcceptTermsAndConditionsDialog_MembersInjector;
import com.landavik.LandavikNewApplication;
import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.arch.BaseActivity;
import com.landavik.arch.BaseActivity_MembersInjector;
import com.landavik.arch.BaseFragment;
import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.arch.ExamplePresenter;
import com.landavik.arch.ExamplePresenter_Factory;
import com.landavik.arch.ExamplePresenter_Factory_Impl;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.BookingFlowActivity_MembersInjector;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.booking.BookingUseCaseContainer_MembersInjector;
import com.landavik.booking.CarOptionsUseCase;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.FeedbackUseCase;
import com.landavik.booking.onboarding.BookingOnboardingActivity;
import com.landavik.booking.onboarding.BookingOnboardingPresenter;
import com.landavik.booking.onboarding.BookingOnboardingPresenter_Factory;
import com.landavik.booking.onboarding.BookingOnboardingPresenter_Factory_Impl;
import com.landavik.booking.onboarding.BookingOnboardingUseCase;
import com.landavik.booking.onboarding.BookingOnboardingUserDetailsFragment;
import com.landavik.booking.onboarding.CreateBookingUserDetailsPresenter;
import com.landavik.booking.onboarding.CreateBookingUserDetailsPresenter_Factory;
import com.landavik.booking.onboarding.CreateBookingUserDetailsPresenter_Factory_Impl;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.booking.repository.TripCalculationRepository;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.campaign.CampaignAddEmailFragment;
import com.landavik.campaign.CampaignAddEmailFragment_MembersInjector;
import com.landavik.campaign.CampaignFlowActivity;
import com.landavik.campaign.CampaignFlowActivity_MembersInjector;
import com.landavik.cancellationreason.CancelTripActivity;
import com.landavik.cancellationreason.CancelTripPresenter;
import com.landavik.cancellationreason.CancelTripPresenter_Factory;
import com.landavik.cancellationreason.CancelTripPresenter_Factory_Impl;
import com.landavik.cancellationreason.CancellationReasonDialog;
import com.landavik.cancellationreason.CancellationReasonDialog_MembersInjector;
import com.landavik.cancellationreason.CancellationReasonPresenter;
import com.landavik.cancellationreason.CancellationReasonPresenter_Factory;
import com.landavik.cancellationreason.CancellationReasonPresenter_Factory_Impl;
import com.landavik.cancellationreason.CancellationReasonRepository;
import com.landavik.cancellationreason.CancellationReasonUseCase;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.content.booking.SearchActivityPresenter_Factory;
import com.landavik.content.booking.SearchActivity_MembersInjector;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.base.BookingLocationResourceFactory_Factory;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.BookTripDialog_MembersInjector;
import com.landavik.content.booking.dialog.BookingPriceDetailDialog;
import com.landavik.content.booking.dialog.BookingPriceDetailDialog_MembersInjector;
import com.landavik.content.booking.dialog.BookingPriceDetailPresenter;
import com.landavik.content.booking.dialog.CallCustomerServiceDialog;
import com.landavik.content.booking.dialog.CallCustomerServiceDialog_MembersInjector;
import com.landavik.content.booking.dialog.CarOptionsDialog;
import com.landavik.content.booking.dialog.CarOptionsDialog_MembersInjector;
import com.landavik.content.booking.dialog.CarOptionsPresenter;
import com.landavik.content.booking.dialog.CarOptionsPresenter_Factory;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.CustomFieldsDialog_CustomFieldsPresenter_Factory;
import com.landavik.content.booking.dialog.CustomFieldsDialog_MembersInjector;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog_MembersInjector;
import com.landavik.content.booking.dialog.DateTimePickerPresenter;
import com.landavik.content.booking.dialog.DateTimePickerPresenter_Factory;
import com.landavik.content.booking.dialog.DateTimePickerPresenter_MembersInjector;
import com.landavik.content.booking.dialog.DeleteExpiredPaymentDialog;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.EditFavoriteDialog_MembersInjector;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog_MembersInjector;
import com.landavik.content.booking.dialog.EditTravellerPresenter;
import com.landavik.content.booking.dialog.EditTravellerPresenter_Factory;
import com.landavik.content.booking.dialog.EmailReceiptDialog;
import com.landavik.content.booking.dialog.EmailReceiptDialog_MembersInjector;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog_FightNumberPresenter_Factory;
import com.landavik.content.booking.dialog.FlightNumberDialog_MembersInjector;
import com.landavik.content.booking.dialog.HappyHourDialog;
import com.landavik.content.booking.dialog.SelectActiveTripDialog;
import com.landavik.content.booking.dialog.SelectActiveTripDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectCountryCodePresenter;
import com.landavik.content.booking.dialog.SelectOptionDialog;
import com.landavik.content.booking.dialog.SelectOptionDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectPaymentPresenter;
import com.landavik.content.booking.dialog.SelectPaymentPresenter_Factory;
import com.landavik.content.booking.dialog.SelectPaymentPresenter_Factory_Impl;
import com.landavik.content.booking.dialog.SelectSubProductDialog;
import com.landavik.content.booking.dialog.SelectSubProductDialog_MembersInjector;
import com.landavik.content.booking.dialog.SelectTravellerDialog;
import com.landavik.content.booking.dialog.SelectTravellerDialog_MembersInjector;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.content.booking.dialog.TripDetailsDialog;
import com.landavik.content.booking.dialog.TripDetailsDialog_MembersInjector;
import com.landavik.content.booking.dialog.TripDetailsPresenter;
import com.landavik.content.booking.dialog.TripEditConfirmationDialog;
import com.landavik.content.booking.dialog.TripEditConfirmationDialog_MembersInjector;
import com.landavik.content.booking.dialog.TripEtaInfoDialog;
import com.landavik.content.booking.dialog.TripEtaInfoDialog_MembersInjector;
import com.landavik.content.booking.dialog.TripOptionsDialog;
import com.landavik.content.booking.dialog.TripOptionsDialog_MembersInjector;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog_MembersInjector;
import com.landavik.content.booking.dialog.VerifyPhoneNumberPresenter;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.content.location.LocationUseCase;
import com.landavik.di.AssistedSavedStateViewModelFactory;
import com.landavik.di.DefaultConfigDependencyInjectionAdapter;
import com.landavik.di.DefaultConfigDependencyInjectionAdapter_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.di.InjectingSavedStateViewModelFactory_Factory;
import com.landavik.di.modules.base.AppModule;
import com.landavik.di.modules.base.AppModule_GetBookingTransformerFactory;
import com.landavik.di.modules.base.AppModule_GetPaymentMethodsProviderFactory;
import com.landavik.di.modules.base.AppModule_GetPushProviderFactory;
import com.landavik.di.modules.base.AppModule_GetRequiredPaymentInfoUseCaseFactory;
import com.landavik.di.modules.base.AppModule_GetTripCalculationTransformerFactory;
import com.landavik.di.modules.base.AppModule_ProvidesAddressAtLocationFactory;
import com.landavik.di.modules.base.AppModule_ProvidesAppConfigFactory;
import com.landavik.di.modules.base.AppModule_ProvidesApplicationContextFactory;
import com.landavik.di.modules.base.AppModule_ProvidesApplicationFactory;
import com.landavik.di.modules.base.AppModule_ProvidesAssetsHandlerFactory;
import com.landavik.di.modules.base.AppModule_ProvidesBookingOnboardingUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesCarOptionsUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesClientConfigUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesConfirmBookingListItemViewFactoryFactory;
import com.landavik.di.modules.base.AppModule_ProvidesDetailsListItemViewFactoryFactory;
import com.landavik.di.modules.base.AppModule_ProvidesDiscountUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesFeedbackUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesFleetUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesLocaleHelperFactory;
import com.landavik.di.modules.base.AppModule_ProvidesLoginUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesPaymentUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesRegionDataRepositoryFactory;
import com.landavik.di.modules.base.AppModule_ProvidesSearchUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesSelectPaymentMethodUseCaseFactory;
import com.landavik.di.modules.base.AppModule_ProvidesTripCalculationFactory;
import com.landavik.di.modules.base.AppModule_ProvidesVoucherUseCaseFactory;
import com.landavik.di.modules.base.BaseActivityModule;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesBraintreeUseCaseFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesCreateBookingUseCaseFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesEmailValidatorFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesNavigatorFactory;
import com.landavik.di.modules.base.BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory;
import com.landavik.di.modules.base.BaseLocationModule;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesLocationProviderFactory;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory;
import com.landavik.di.modules.base.BaseLocationModule_ProvidesRxLocationFactory;
import com.landavik.di.modules.base.BaseNetModule;
import com.landavik.di.modules.base.BaseNetModule_GiveMeAuthorizationInterceptorFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeCoreAuthOkHttpClientFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeCoreAuthRetrofitFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeCoreAuthenticationFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeCoreOkHttpClientFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeCoreRetrofitFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeHttpLoggingFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeOkHttpCacheFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeOkHttpClientFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeRefreshTokenAuthenticatorFactory;
import com.landavik.di.modules.base.BaseNetModule_GiveMeRetrofitFactory;
import com.landavik.di.modules.base.BaseNetModule_ProvideApiClientHeaderInterceptorFactory;
import com.landavik.di.modules.base.BaseNetModule_ProvideApiClientInterfaceFactory;
import com.landavik.di.modules.base.BaseNetModule_ProvideCoreApiClientInterfaceFactory;
import com.landavik.di.modules.base.BaseNetModule_ProvideCoreAuthApiClientInterfaceFactory;
import com.landavik.di.modules.base.BaseNetModule_ProvidesCoreClientInterceptorFactory;
import com.landavik.di.modules.base.BaseNetModule_ProvidesGsonFactory;
import com.landavik.di.modules.base.RealAppModule;
import com.landavik.di.modules.base.RealAppModule_GetTranslateFactory;
import com.landavik.di.modules.base.RealAppModule_ProvideBookingPriceDetailPresenterFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesAppRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesBookingRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesBookingRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesBookingRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesCancellationReasonRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesCancellationReasonUseCaseFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesChangePasswordPresenterFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesClientConfigRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesClientConfigRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesClientRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesPaymentRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesPaymentsRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmBookingModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmConfigModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmPaymentsModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmPaymentsRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmSchedulerContainerFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesRealmUserModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesUserRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesUserRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesUserRepositoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesUserUseCaseFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesVoucherConfigModuleFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesVoucherRealmConfigFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesVoucherRealmFactoryFactory;
import com.landavik.di.modules.base.RealAppModule_ProvidesVoucherRealmRepositoryFactory;
import com.landavik.di.modules.base.RealLocationModule;
import com.landavik.di.modules.base.RealLocationModule_ProvidesLocationUseCaseFactory;
import com.landavik.di.modules.base.RealNetModule;
import com.landavik.di.modules.base.RealNetModule_GiveMeApiClientFactory;
import com.landavik.dialog.AllowLocationServicesDialog;
import com.landavik.dialog.AllowLocationServicesDialog_MembersInjector;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.discount.AddCampaignCodeDialog_MembersInjector;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.fleet.RegionDataRepository;
import com.landavik.fleet.RegionDataUseCase;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.location.LocationService;
import com.landavik.login.LoginUseCase;
import com.landavik.login.social.SocialLoginActivity;
import com.landavik.login.social.SocialLoginActivity_MembersInjector;
import com.landavik.menu.MenuInitialPresenter;
import com.landavik.menu.MenuInitialPresenter_Factory;
import com.landavik.menu.MenuInitialPresenter_Factory_Impl;
import com.landavik.menu.about.MenuAboutPresenter;
import com.landavik.menu.about.MenuAboutPresenter_Factory;
import com.landavik.menu.about.MenuAboutPresenter_Factory_Impl;
import com.landavik.menu.favorites.MenuFavoritesAddPresenter;
import com.landavik.menu.favorites.MenuFavoritesAddPresenter_Factory;
import com.landavik.menu.favorites.MenuFavoritesAddPresenter_Factory_Impl;
import com.landavik.menu.favorites.MenuFavoritesPresenter;
import com.landavik.menu.favorites.MenuFavoritesPresenter_Factory;
import com.landavik.menu.favorites.MenuFavoritesPresenter_Factory_Impl;
import com.landavik.menu.licenses.LicensesListPresenter;
import com.landavik.menu.licenses.LicensesListPresenter_Factory;
import com.landavik.menu.licenses.LicensesListPresenter_Factory_Impl;
import com.landavik.menu.logout.LogoutActivity;
import com.landavik.menu.logout.LogoutActivity_MembersInjector;
import com.landavik.menu.logout.LogoutAddPasswordFragment;
import com.landavik.menu.logout.LogoutAddPasswordPresenter;
import com.landavik.menu.logout.LogoutAddPasswordPresenter_Factory;
import com.landavik.menu.logout.LogoutAddPasswordPresenter_Factory_Impl;
import com.landavik.menu.payments.MenuPaymentsPresenter;
import com.landavik.menu.payments.MenuPaymentsPresenter_Factory;
import com.landavik.menu.payments.MenuPaymentsPresenter_Factory_Impl;
import com.landavik.menu.payments.MenuVoucherFragment;
import com.landavik.menu.payments.MenuVoucherFragment_MembersInjector;
import com.landavik.menu.trips.MenuTripDetailPresenter;
import com.landavik.menu.trips.MenuTripDetailPresenter_Factory;
import com.landavik.menu.trips.MenuTripDetailPresenter_Factory_Impl;
import com.landavik.menu.trips.MenuTripsFragment;
import com.landavik.menu.trips.MenuTripsFragment_MembersInjector;
import com.landavik.menu.trips.MenuTripsPresenter;
import com.landavik.menu.trips.MenuTripsPresenter_Factory;
import com.landavik.menu.trips.MenuTripsPresenter_Factory_Impl;
import com.landavik.navigation.Navigator;
import com.landavik.network.ApiClientInterceptor;
import com.landavik.network.ApiClientInterface;
import com.landavik.network.ApiTransformer;
import com.landavik.network.ApiTransformer_Factory;
import com.landavik.network.ClientApi;
import com.landavik.network.CoreApiClientInterface;
import com.landavik.network.CoreAuthClientInterface;
import com.landavik.network.CoreClientInterceptor;
import com.landavik.network.UserCredentialProvider;
import com.landavik.network.authentication.AuthorizationInterceptor;
import com.landavik.network.authentication.RefreshTokenAuthenticator;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.landavik.payment.AddPaymentEmailActivity;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.PaymentsRepository;
import com.landavik.payment.SelectPaymentUseCase;
import com.landavik.payment.braintree.BraintreeActivity;
import com.landavik.payment.braintree.BraintreeActivity_MembersInjector;
import com.landavik.payment.braintree.BraintreeUseCase;
import com.landavik.pushnotifications.PushProvider;
import com.landavik.rating.RatingActivity;
import com.landavik.rating.RatingActivity_MembersInjector;
import com.landavik.rating.RatingPresenter;
import com.landavik.rating.RatingPresenter_Factory;
import com.landavik.realm.RealmBookingModule;
import com.landavik.realm.RealmClientConfigModule;
import com.landavik.realm.RealmPaymentsModule;
import com.landavik.realm.RealmSchedulerContainer;
import com.landavik.realm.RealmSupplier;
import com.landavik.realm.RealmUserModule;
import com.landavik.realm.RealmVoucherConfigModule;
import com.landavik.repositories.AddressRepository;
import com.landavik.splash.SplashActivity;
import com.landavik.splash.SplashPresenter;
import com.landavik.splash.SplashPresenter_Factory;
import com.landavik.splash.SplashPresenter_Factory_Impl;
import com.landavik.start.StartActivity;
import com.landavik.start.StartActivity_MembersInjector;
import com.landavik.start.StartAddPaymentFragment;
import com.landavik.start.StartAddPaymentFragment_MembersInjector;
import com.landavik.start.StartCreateAccountFragment;
import com.landavik.start.StartCreateAccountPresenter;
import com.landavik.start.StartCreateAccountPresenter_Factory;
import com.landavik.start.StartCreateAccountPresenter_Factory_Impl;
import com.landavik.start.StartEmailLoginFragment;
import com.landavik.start.StartEmailLoginPresenter;
import com.landavik.start.StartEmailLoginPresenter_Factory;
import com.landavik.start.StartEmailLoginPresenter_Factory_Impl;
import com.landavik.start.StartInitialFragment;
import com.landavik.start.StartInitialFragment_MembersInjector;
import com.landavik.start.StartInitialPresenter;
import com.landavik.start.StartInitialPresenter_Factory;
import com.landavik.start.StartInitialPresenter_Factory_Impl;
import com.landavik.start.StartLoginFragment;
import com.landavik.start.StartLoginFragment_MembersInjector;
import com.landavik.start.StartPickupTutorialFragment;
import com.landavik.start.StartPickupTutorialFragment_MembersInjector;
import com.landavik.start.StartPickupTutorialPresenter;
import com.landavik.start.StartPickupTutorialPresenter_Factory;
import com.landavik.start.StartPickupTutorialPresenter_Factory_Impl;
import com.landavik.start.StartRegisterUserFragment;
import com.landavik.start.StartRegisterUserFragment_MembersInjector;
import com.landavik.start.StartRegisterUserPresenter;
import com.landavik.start.StartSendForgotPasswordDialog;
import com.landavik.start.StartSendForgotPasswordDialog_MembersInjector;
import com.landavik.start.StartSocialLoginAcceptTermsFragment;
import com.landavik.start.StartSocialLoginAcceptTermsFragment_MembersInjector;
import com.landavik.start.StartTermsDialog;
import com.landavik.start.StartTermsDialog_MembersInjector;
import com.landavik.start.StartVerifyPhoneNumberFragment;
import com.landavik.tools.AssetsProvider;
import com.landavik.trips.TripUseCase;
import com.landavik.trips.TripUseCase_Factory;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.user.email.AddEmailPresenter;
import com.landavik.user.email.AddEmailPresenter_Factory;
import com.landavik.user.email.AddEmailPresenter_Factory_Impl;
import com.landavik.user.email.BaseAddEmailFragment;
import com.landavik.user.profile.ChangePasswordDialog;
import com.landavik.user.profile.ChangePasswordDialog_MembersInjector;
import com.landavik.user.profile.ChangePasswordPresenter;
import com.landavik.user.profile.UpdateUserInfoDialog;
import com.landavik.user.profile.UpdateUserInfoDialog_MembersInjector;
import com.landavik.user.profile.UpdateUserInfoDialog_UpdateUserPresenter_Factory;
import com.landavik.user.terms.BaseTermsConditionFragment;
import com.landavik.user.terms.BaseTermsConditionPresenter;
import com.landavik.user.terms.BaseTermsConditionPresenter_Factory;
import com.landavik.user.terms.BaseTermsConditionPresenter_Factory_Impl;
import com.landavik.user.verification.BasePhoneVerificationFragment;
import com.landavik.user.verification.BasePhoneVerificationPresenter;
import com.landavik.user.verification.BasePhoneVerificationPresenter_Factory;
import com.landavik.user.verification.BasePhoneVerificationPresenter_Factory_Impl;
import com.landavik.util.LocaleHelper;
import com.landavik.util.Translate;
import com.landavik.vouchers.dialogs.AddVoucherDialog;
import com.landavik.vouchers.dialogs.AddVoucherDialog_MembersInjector;
import com.landavik.vouchers.dialogs.AddVoucherPresenter;
import com.landavik.vouchers.dialogs.AddVoucherPresenter_Factory;
import com.landavik.vouchers.dialogs.AddVoucherPresenter_Factory_Impl;
import com.landavik.vouchers.dialogs.SelectVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherDialog_MembersInjector;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog_MembersInjector;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentPresenter;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentPresenter_Factory;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentPresenter_Factory_Impl;
import com.landavik.vouchers.dialogs.SelectVoucherPresenter;
import com.landavik.vouchers.dialogs.SelectVoucherPresenter_Factory;
import com.landavik.vouchers.dialogs.SelectVoucherPresenter_Factory_Impl;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog_MembersInjector;
import com.landavik.vouchers.repositoty.VoucherRepository;
import com.landavik.vouchers.usecase.VoucherUseCase;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.patloew.rxlocation.RxLocation;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.realm.RealmConfiguration;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Raw and unchecked warnings are silenced for the whole class because the presenter map in the
 * activity component stores differently typed factory providers through raw Provider casts.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {

    // Each Provider field below is assigned once, inside initialize, and is only read afterwards.
    // A field read before its assignment is still null. A factory that captured that null fails
    // later, on its first get(), not when it is created.
    private Provider<LandavikNewApplication> providesApplicationProvider;
    // AppConfig is derived from the app repository. It is read by the header interceptor, the core
    // client interceptor, all three Retrofit instances, getAppConfig(), the terms dialog and the
    // booking container.
    private Provider<AppConfig> providesAppConfigProvider;
    // Application Context, separate from the application provider above. Read by Translate, the
    // push provider, the location resource factory, RxLocation, supported countries, the login use
    // case and the phone number presenter.
    private Provider<Context> providesApplicationContextProvider;
    // Shared Translate built from the application Context, memoized, so every dialog, fragment or
    // presenter that receives it gets the same instance.
    private Provider<Translate> getTranslateProvider;
    // Not memoized: each get() returns a new ActivityComponentBuilder, so the adapter that
    // receives this provider does not reuse one builder's module state across activities.
    private Provider<ActivityComponent.Builder> activityComponentProvider;
    // App repository built from the application. AppConfig, the user repository, the credential
    // provider, login, payments, location and several screens all read this one instance.
    private Provider<AppRepository> providesAppRepositoryProvider;
    // Start of the client config store chain: module, then RealmConfiguration, then RealmSupplier,
    // then repository. The user, payments, booking and voucher stores repeat the same four steps.
    private Provider<RealmClientConfigModule> providesRealmConfigModuleProvider;
    // Five RealmConfiguration providers share this type (client config, payments, booking, user
    // and voucher) and are told apart only by field. Passing the wrong one to a supplier in
    // initialize would still compile.
    private Provider<RealmConfiguration> providesClientRealmConfigProvider;
    // One scheduler container, passed to all five RealmSupplier providers, so every store's
    // supplier works with the same container object.
    private Provider<RealmSchedulerContainer> providesRealmSchedulerContainerProvider;
    // Five RealmSupplier providers share this type as well; each combines one configuration with
    // the shared scheduler container and feeds exactly one repository.
    private Provider<RealmSupplier> providesClientConfigRealmFactoryProvider;
    private Provider<RealmClientConfigRepository> providesClientConfigRepositoryProvider;
    // Client config use case: the local config repository plus ClientApi. Read by login, region
    // data, price detail, the trip and menu presenters, and many dialogs.
    private Provider<ClientConfigUseCase> providesClientConfigUseCaseProvider;
    private Provider<RealmPaymentsModule> providesRealmPaymentsModuleProvider;
    private Provider<RealmConfiguration> providesPaymentsRealmConfigProvider;
    private Provider<RealmSupplier> providesPaymentRealmFactoryProvider;
    private Provider<PaymentsRepository> providesRealmPaymentsRepositoryProvider;
    // Custom fields use case. It reads UserUseCase through the delegate placeholder, which lets
    // the BookingTransformer and the ClientApi built on top of it exist before the real
    // UserUseCase provider does.
    private Provider<CustomFieldsUseCase> getRequiredPaymentInfoUseCaseProvider;
    // Payment methods provider built from the payments repository and the app repository. It feeds
    // the select payment use case and the booking container.
    private Provider<PaymentsProvider> getPaymentMethodsProvider;
    // Payment use case combining ClientApi, the payments repository and the app repository. Read
    // by login, menu payments, voucher payment, create booking and the payment screens.
    private Provider<PaymentUseCase> providesPaymentUseCaseProvider;
    private Provider<RealmBookingModule> providesRealmBookingModuleProvider;
    private Provider<RealmConfiguration> providesBookingRealmConfigProvider;
    private Provider<RealmSupplier> providesBookingRealmFactoryProvider;
    // Booking store repository; read by the login use case and by TripUseCase.
    private Provider<BookingRepository> providesBookingRepositoryProvider;
    private Provider<CancellationReasonRepository> providesCancellationReasonRepositoryProvider;
    // Address repository from a module method with no inputs; shared by the login and search use
    // cases.
    private Provider<AddressRepository> providesAddressAtLocationProvider;
    // Unscoped: each get() builds a new ApiTransformer from the shared Gson. The memoized
    // credential provider and ClientApi each read it once, on their own first get(), so they hold
    // different transformer objects.
    private Provider<ApiTransformer> apiTransformerProvider;
    // One Gson shared by the API transformer, the booking and trip calculation transformers, and
    // all three Retrofit instances.
    private Provider<Gson> providesGsonProvider;
    private Provider<BookingTransformer> getBookingTransformerProvider;
    private Provider<TripCalculationTransformer> getTripCalculationTransformerProvider;
    // Push provider built from the application Context; ClientApi is its only reader.
    private Provider<PushProvider> getPushProvider;
    // One logging interceptor, placed on all three OkHttp clients.
    private Provider<HttpLoggingInterceptor> giveMeHttpLoggingProvider;
    // Header interceptor used only by the main client; built from the locale helper and AppConfig.
    private Provider<ApiClientInterceptor> provideApiClientHeaderInterceptorProvider;
    // One Cache, built from the application and shared by all three OkHttp clients.
    private Provider<Cache> giveMeOkHttpCacheProvider;
    // This refresh authenticator and the authorization interceptor below are both built from the
    // same credential provider. They go on the main and core clients, not on the core-auth one.
    private Provider<RefreshTokenAuthenticator> giveMeRefreshTokenAuthenticatorProvider;
    private Provider<AuthorizationInterceptor> giveMeAuthorizationInterceptorProvider;
    // Three OkHttpClient providers share this type: this main one, the core-auth one and the core
    // one. Each Retrofit provider is wired to exactly one of them, matched only by field.
    private Provider<OkHttpClient> giveMeOkHttpClientProvider;
    private Provider<Retrofit> giveMeRetrofitProvider;
    // Main API interface from the main Retrofit; one of the two API interfaces that make up
    // ClientApi.
    private Provider<ApiClientInterface> provideApiClientInterfaceProvider;
    // Core client interceptor built from AppConfig; captured by both the core-auth and the core
    // clients.
    private Provider<CoreClientInterceptor> providesCoreClientInterceptorProvider;
    private Provider<OkHttpClient> giveMeCoreAuthOkHttpClientProvider;
    private Provider<Retrofit> giveMeCoreAuthRetrofitProvider;
    // Core-auth API interface; its only reader is the credential provider.
    private Provider<CoreAuthClientInterface> provideCoreAuthApiClientInterfaceProvider;
    // Credential provider. It calls the core-auth API, whose client has neither the authorization
    // interceptor nor the refresh authenticator. Both of those are built from this provider, so
    // routing its own calls through them would make the graph circular.
    private Provider<UserCredentialProvider> giveMeCoreAuthenticationProvider;
    private Provider<OkHttpClient> giveMeCoreOkHttpClientProvider;
    private Provider<Retrofit> giveMeCoreRetrofitProvider;
    // Core API interface from the core Retrofit; the second API interface inside ClientApi.
    private Provider<CoreApiClientInterface> provideCoreApiClientInterfaceProvider;
    // ClientApi: both API interfaces, an ApiTransformer, two transformers and the push provider.
    // UserUseCase, login, payments, vouchers, search, location, trips, region data and several
    // screens read it.
    private Provider<ClientApi> giveMeApiClientProvider;
    // A DelegateFactory rather than a DoubleCheck. Other providers can capture it before the real
    // UserUseCase provider exists; the real one is plugged in with setDelegate inside initialize.
    private Provider<UserUseCase> providesUserUseCaseProvider;
    private Provider<SelectPaymentUseCase> providesSelectPaymentMethodUseCaseProvider;
    // Login use case with ten inputs, memoized at app level: one instance shared by every screen
    // of every activity component.
    private Provider<LoginUseCase> providesLoginUseCaseProvider;
    // Unscoped: every get() calls the module method again and returns a new
    // BookingOnboardingUseCase.
    private Provider<BookingOnboardingUseCase> providesBookingOnboardingUseCaseProvider;
    private Provider<CarOptionsUseCase> providesCarOptionsUseCaseProvider;
    // Cancellation reason use case over a repository that itself reads ClientApi.
    private Provider<CancellationReasonUseCase> providesCancellationReasonUseCaseProvider;
    // Locale helper, read only by the header interceptor.
    private Provider<LocaleHelper> providesLocaleHelperProvider;
    private Provider<AssetsProvider> providesAssetsHandlerProvider;
    private Provider<DiscountUseCase> providesDiscountUseCaseProvider;
    // TripUseCase built through its own constructor factory from the booking repository and
    // ClientApi. It is memoized, so trip screens, feedback, price details and booking share it.
    private Provider<TripUseCase> tripUseCaseProvider;
    // Details list item view factory, module-provided with no inputs; read by the two trip detail
    // presenters and the booking container.
    private Provider<BookingCardDetailsListItemViewFactory> providesDetailsListItemViewFactoryProvider;
    // Location resource factory built from the application Context. Read by both trip detail
    // presenters, the book trip dialog and the booking container.
    private Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider;
    private Provider<FeedbackUseCase> providesFeedbackUseCaseProvider;
    // Presenter memoized at app level: every ChangePasswordDialog in every activity component gets
    // this one instance rather than a new one.
    private Provider<ChangePasswordPresenter> providesChangePasswordPresenterProvider;
    private Provider<RealmSupplier> providesUserRealmFactoryProvider;
    private Provider<UserRepository> providesUserRepositoryProvider;
    // Price detail presenter, also memoized at app level, so all BookingPriceDetailDialog
    // instances across activity components share one object.
    private Provider<BookingPriceDetailPresenter> provideBookingPriceDetailPresenterProvider;
    // Voucher store chain: module, configuration, supplier and repository, then a use case that
    // also reads ClientApi.
    private Provider<RealmVoucherConfigModule> providesVoucherConfigModuleProvider;
    private Provider<RealmConfiguration> providesVoucherRealmConfigProvider;
    private Provider<RealmSupplier> providesVoucherRealmFactoryProvider;
    private Provider<VoucherRepository> providesVoucherRealmRepositoryProvider;
    private Provider<VoucherUseCase> providesVoucherUseCaseProvider;
    private Provider<SearchUseCase> providesSearchUseCaseProvider;
    // RxLocation wrapper built from the application Context; only the location service reads it.
    private Provider<RxLocation> providesRxLocationProvider;
    // Three LocationRequest providers share this type. The location service receives them in
    // lowest, balanced, high-accuracy order, and that argument position is the only thing telling
    // them apart.
    private Provider<LocationRequest> providesLowestPriorityLocationRequestProvider;
    private Provider<LocationRequest> providesBalancedPriorityLocationRequestProvider;
    private Provider<LocationRequest> providesHighAccuracyLocationRequestProvider;
    // Location service built from the application, RxLocation, the three requests and the app
    // repository. Read by LocationUseCase, the allow-location dialog and the booking container.
    private Provider<LocationService> providesLocationProvider;
    private Provider<LocationUseCase> providesLocationUseCaseProvider;
    // Trip calculation repository over ClientApi; read only by the booking container.
    private Provider<TripCalculationRepository> providesTripCalculationProvider;
    // Confirm list item view factory built from Translate; read only by the booking container.
    private Provider<BookingCardConfirmListItemViewFactory> providesConfirmBookingListItemViewFactoryProvider;
    private Provider<RealmUserModule> providesRealmUserModuleProvider;
    private Provider<RealmConfiguration> providesUserRealmConfigProvider;
    // Region data use case, built from the region data repository declared on the next line.
    private Provider<RegionDataUseCase> providesFleetUseCaseProvider;
    private Provider<RegionDataRepository> providesRegionDataRepositoryProvider;
    // Kept after construction only because bookingOnboardingUseCase() calls a module method
    // directly rather than going through a provider.
    private final AppModule appModule;

    // Private: a component is created only by Builder.build, after the optional modules have
    // defaults and the required ones are checked. initialize receives the parameters, not the
    // field.
    private DaggerAppComponent(RealNetModule realNetModuleParam, BaseNetModule baseNetModuleParam, RealAppModule realAppModuleParam, AppModule appModuleParam, RealLocationModule realLocationModuleParam, BaseLocationModule baseLocationModuleParam) {
        this.appModule = appModuleParam;
        initialize(realNetModuleParam, baseNetModuleParam, realAppModuleParam, appModuleParam, realLocationModuleParam, baseLocationModuleParam);
    }

    // Starting point for creating the component; every module slot starts empty.
    public static Builder builder() {
        return new Builder();
    }

    // Calls the module method directly with the current app repository and user use case, so each
    // call builds a new use case. It gives the same result as reading the unscoped onboarding
    // provider; the booking container injection uses it.
    private BookingOnboardingUseCase bookingOnboardingUseCase() {
        return AppModule_ProvidesBookingOnboardingUseCaseFactory.providesBookingOnboardingUseCase(appModule, providesAppRepositoryProvider.get(), providesUserUseCaseProvider.get());
    }

    // Collects modules before construction. Setters may be called in any order, and again; the
    // last value set wins.
    public static final class Builder {

        /**
         * Null means not set. build replaces null with a new instance for the two net and two
         * location modules, and rejects null for the two app modules.
         */
        private RealNetModule realNetModule;
        private BaseNetModule baseNetModule;
        private RealAppModule realAppModule;
        private AppModule appModule;
        private RealLocationModule realLocationModule;
        private BaseLocationModule baseLocationModule;

        /**
         * Private; instances come from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a setter cannot be
         * used to clear a module. Each setter returns the builder for chaining.
         */
        public Builder realNetModule(RealNetModule realNetModule) {
            this.realNetModule = Preconditions.checkNotNull(realNetModule);
            return this;
        }

        /**
         * Optional; build creates a default BaseNetModule when this is never called.
         */
        public Builder baseNetModule(BaseNetModule baseNetModule) {
            this.baseNetModule = Preconditions.checkNotNull(baseNetModule);
            return this;
        }

        /**
         * Required: build throws when no RealAppModule was set, because there is no default for
         * it.
         */
        public Builder realAppModule(RealAppModule realAppModule) {
            this.realAppModule = Preconditions.checkNotNull(realAppModule);
            return this;
        }

        /**
         * Required: build throws when no AppModule was set. The component also keeps this same
         * instance for its direct module call.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Optional; build falls back to a new RealLocationModule.
         */
        public Builder realLocationModule(RealLocationModule realLocationModule) {
            this.realLocationModule = Preconditions.checkNotNull(realLocationModule);
            return this;
        }

        /**
         * Optional; build falls back to a new BaseLocationModule.
         */
        public Builder baseLocationModule(BaseLocationModule baseLocationModule) {
            this.baseLocationModule = Preconditions.checkNotNull(baseLocationModule);
            return this;
        }

        /**
         * Fills defaults, checks the required modules, then constructs. The net module defaults
         * are created before the checks, so a failed check still leaves them on the builder. A
         * second build call makes another component that uses the same module objects but has
         * separate provider caches.
         */
        public AppComponent build() {
            if (realNetModule == null) {
                this.realNetModule = new RealNetModule();
            }
            if (baseNetModule == null) {
                this.baseNetModule = new BaseNetModule();
            }
            // checkBuilderRequirement throws IllegalStateException naming the module class when
            // the module is still null.
            Preconditions.checkBuilderRequirement(realAppModule, RealAppModule.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (realLocationModule == null) {
                this.realLocationModule = new RealLocationModule();
            }
            if (baseLocationModule == null) {
                this.baseLocationModule = new BaseLocationModule();
            }
            // Argument order must match the private constructor, which passes the modules on to
            // initialize.
            return new DaggerAppComponent(realNetModule, baseNetModule, realAppModule, appModule, realLocationModule, baseLocationModule);
        }
    }

    // Creates every app-level provider. No bound object is built here; each object appears on its
    // provider's first get(). Order matters because each create call captures the provider objects
    // handed to it, so every dependency field must be assigned before it is passed.
    @SuppressWarnings("SpellCheckingInspection")
    private void initialize(final RealNetModule realNetModuleParam, final BaseNetModule baseNetModuleParam, final RealAppModule realAppModuleParam, final AppModule appModuleParam, final RealLocationModule realLocationModuleParam, final BaseLocationModule baseLocationModuleParam) {
        // Anonymous inner Provider: each builder it returns belongs to this component instance and
        // reads its fields.
        this.activityComponentProvider = new Provider<ActivityComponent.Builder>() {
            @Override
            public ActivityComponent.Builder get() {
                return new ActivityComponentBuilder();
            }
        };
        // Application comes straight from AppModule. It comes first because the app repository,
        // the cache, the location service and three presenters are built from it.
        this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
        // The app repository must come before AppConfig, which is derived from it on the next
        // line.
        this.providesAppRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesAppRepositoryFactory.create(realAppModuleParam, providesApplicationProvider));
        this.providesAppConfigProvider = DoubleCheck.provider(AppModule_ProvidesAppConfigFactory.create(appModuleParam, providesAppRepositoryProvider));
        // Application Context comes from AppModule with no inputs, independent of the application
        // provider.
        this.providesApplicationContextProvider = DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(appModuleParam));
        this.getTranslateProvider = DoubleCheck.provider(RealAppModule_GetTranslateFactory.create(realAppModuleParam, providesApplicationContextProvider));
        // User store chain: module, then configuration, then a supplier with the shared scheduler
        // container, then a repository that also reads the app repository.
        this.providesRealmUserModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmUserModuleFactory.create(realAppModuleParam));
        this.providesUserRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesUserRealmConfigFactory.create(realAppModuleParam, providesRealmUserModuleProvider));
        // The scheduler container is created before the first supplier and is later passed to all
        // five suppliers.
        this.providesRealmSchedulerContainerProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmSchedulerContainerFactory.create(realAppModuleParam));
        this.providesUserRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesUserRealmFactoryFactory.create(realAppModuleParam, providesUserRealmConfigProvider, providesRealmSchedulerContainerProvider));
        // User repository. UserUseCase, login, splash, and the update user and register presenters
        // read this one instance.
        this.providesUserRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesUserRepositoryFactory.create(realAppModuleParam, providesUserRealmFactoryProvider, providesAppRepositoryProvider));
        // The logging interceptor is created early because all three clients capture it.
        this.giveMeHttpLoggingProvider = DoubleCheck.provider(BaseNetModule_GiveMeHttpLoggingFactory.create(baseNetModuleParam));
        this.providesLocaleHelperProvider = DoubleCheck.provider(AppModule_ProvidesLocaleHelperFactory.create(appModuleParam));
        // The header interceptor needs the locale helper from the line above and AppConfig; only
        // the main client uses it.
        this.provideApiClientHeaderInterceptorProvider = DoubleCheck.provider(BaseNetModule_ProvideApiClientHeaderInterceptorFactory.create(baseNetModuleParam, providesLocaleHelperProvider, providesAppConfigProvider));
        this.providesGsonProvider = DoubleCheck.provider(BaseNetModule_ProvidesGsonFactory.create(baseNetModuleParam));
        // Left unscoped, so each reader's first get() receives its own ApiTransformer, all built
        // from the same Gson.
        this.apiTransformerProvider = ApiTransformer_Factory.create(providesGsonProvider);
        // Cache from the application. All three clients capture this memoized provider, so they
        // share one Cache object.
        this.giveMeOkHttpCacheProvider = DoubleCheck.provider(BaseNetModule_GiveMeOkHttpCacheFactory.create(baseNetModuleParam, providesApplicationProvider));
        // Core client interceptor built from AppConfig; captured by both the core-auth and the
        // core clients.
        this.providesCoreClientInterceptorProvider = DoubleCheck.provider(BaseNetModule_ProvidesCoreClientInterceptorFactory.create(baseNetModuleParam, providesAppConfigProvider));
        // Core-auth client: logging, cache and core client interceptor only. It comes before the
        // credential provider because that provider's API runs over it.
        this.giveMeCoreAuthOkHttpClientProvider = DoubleCheck.provider(BaseNetModule_GiveMeCoreAuthOkHttpClientFactory.create(baseNetModuleParam, giveMeHttpLoggingProvider, giveMeOkHttpCacheProvider, providesCoreClientInterceptorProvider));
        // Core-auth Retrofit over the core-auth client, using the shared Gson and AppConfig.
        this.giveMeCoreAuthRetrofitProvider = DoubleCheck.provider(BaseNetModule_GiveMeCoreAuthRetrofitFactory.create(baseNetModuleParam, giveMeCoreAuthOkHttpClientProvider, providesGsonProvider, providesAppConfigProvider));
        this.provideCoreAuthApiClientInterfaceProvider = DoubleCheck.provider(BaseNetModule_ProvideCoreAuthApiClientInterfaceFactory.create(baseNetModuleParam, giveMeCoreAuthRetrofitProvider));
        // Credential provider: app repository, an ApiTransformer and the core-auth API. The
        // authorization interceptor and refresh authenticator below both capture it, and
        // userCredentialsProvider() returns it.
        this.giveMeCoreAuthenticationProvider = DoubleCheck.provider(BaseNetModule_GiveMeCoreAuthenticationFactory.create(baseNetModuleParam, providesAppRepositoryProvider, apiTransformerProvider, provideCoreAuthApiClientInterfaceProvider));
        // The authorization interceptor and refresh authenticator share one credential provider
        // instance, so both work against the same object.
        this.giveMeAuthorizationInterceptorProvider = DoubleCheck.provider(BaseNetModule_GiveMeAuthorizationInterceptorFactory.create(baseNetModuleParam, giveMeCoreAuthenticationProvider));
        this.giveMeRefreshTokenAuthenticatorProvider = DoubleCheck.provider(BaseNetModule_GiveMeRefreshTokenAuthenticatorFactory.create(baseNetModuleParam, giveMeCoreAuthenticationProvider));
        // Main client: logging, header interceptor, authorization interceptor, refresh
        // authenticator and cache. Each of those providers is already assigned above.
        this.giveMeOkHttpClientProvider = DoubleCheck.provider(BaseNetModule_GiveMeOkHttpClientFactory.create(baseNetModuleParam, giveMeHttpLoggingProvider, provideApiClientHeaderInterceptorProvider, giveMeAuthorizationInterceptorProvider, giveMeRefreshTokenAuthenticatorProvider, giveMeOkHttpCacheProvider));
        // Main Retrofit over the main client, using the shared Gson and AppConfig.
        this.giveMeRetrofitProvider = DoubleCheck.provider(BaseNetModule_GiveMeRetrofitFactory.create(baseNetModuleParam, giveMeOkHttpClientProvider, providesGsonProvider, providesAppConfigProvider));
        this.provideApiClientInterfaceProvider = DoubleCheck.provider(BaseNetModule_ProvideApiClientInterfaceFactory.create(baseNetModuleParam, giveMeRetrofitProvider));
        // Core client: the core-auth client's logging, cache and core interceptor, plus the
        // refresh authenticator and authorization interceptor that the core-auth client lacks.
        this.giveMeCoreOkHttpClientProvider = DoubleCheck.provider(BaseNetModule_GiveMeCoreOkHttpClientFactory.create(baseNetModuleParam, giveMeHttpLoggingProvider, giveMeOkHttpCacheProvider, providesCoreClientInterceptorProvider, giveMeRefreshTokenAuthenticatorProvider, giveMeAuthorizationInterceptorProvider));
        // Core Retrofit over the core client, with the same Gson and AppConfig as the other two.
        this.giveMeCoreRetrofitProvider = DoubleCheck.provider(BaseNetModule_GiveMeCoreRetrofitFactory.create(baseNetModuleParam, giveMeCoreOkHttpClientProvider, providesGsonProvider, providesAppConfigProvider));
        this.provideCoreApiClientInterfaceProvider = DoubleCheck.provider(BaseNetModule_ProvideCoreApiClientInterfaceFactory.create(baseNetModuleParam, giveMeCoreRetrofitProvider));
        // UserUseCase needs ClientApi, ClientApi needs BookingTransformer, BookingTransformer
        // needs CustomFieldsUseCase, and CustomFieldsUseCase needs UserUseCase. This placeholder
        // is created first so that chain can capture it. A get() on it before setDelegate, or a
        // second setDelegate, throws IllegalStateException.
        this.providesUserUseCaseProvider = new DelegateFactory<>();
        // Captures the placeholder, not the real UserUseCase provider, which does not exist yet at
        // this point.
        this.getRequiredPaymentInfoUseCaseProvider = DoubleCheck.provider(AppModule_GetRequiredPaymentInfoUseCaseFactory.create(appModuleParam, providesUserUseCaseProvider));
        // BookingTransformer built from the shared Gson and the custom fields use case; it is part
        // of the cycle through UserUseCase.
        this.getBookingTransformerProvider = DoubleCheck.provider(AppModule_GetBookingTransformerFactory.create(appModuleParam, providesGsonProvider, getRequiredPaymentInfoUseCaseProvider));
        // The trip calculation transformer needs only Gson.
        this.getTripCalculationTransformerProvider = DoubleCheck.provider(AppModule_GetTripCalculationTransformerFactory.create(appModuleParam, providesGsonProvider));
        // Push provider built from the application Context; ClientApi captures it next.
        this.getPushProvider = DoubleCheck.provider(AppModule_GetPushProviderFactory.create(appModuleParam, providesApplicationContextProvider));
        // ClientApi captures both API interfaces, an ApiTransformer, both transformers and the
        // push provider. Through the transformer chain it reaches the UserUseCase placeholder,
        // which the real provider then fills.
        this.giveMeApiClientProvider = DoubleCheck.provider(RealNetModule_GiveMeApiClientFactory.create(realNetModuleParam, provideApiClientInterfaceProvider, provideCoreApiClientInterfaceProvider, apiTransformerProvider, getBookingTransformerProvider, getTripCalculationTransformerProvider, getPushProvider));
        //we need to use .setDelegate() to resolve circular dependencies
        DelegateFactory.setDelegate(providesUserUseCaseProvider, DoubleCheck.provider(RealAppModule_ProvidesUserUseCaseFactory.create(realAppModuleParam, providesUserRepositoryProvider, giveMeApiClientProvider, providesAppRepositoryProvider, giveMeCoreAuthenticationProvider)));
        // The placeholder now has its delegate. The client config store chain starts here and ends
        // in a use case that also reads ClientApi.
        this.providesRealmConfigModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmConfigModuleFactory.create(realAppModuleParam));
        this.providesClientRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesClientRealmConfigFactory.create(realAppModuleParam, providesRealmConfigModuleProvider));
        // The client config supplier combines its configuration with the shared scheduler
        // container.
        this.providesClientConfigRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesClientConfigRealmFactoryFactory.create(realAppModuleParam, providesClientRealmConfigProvider, providesRealmSchedulerContainerProvider));
        this.providesClientConfigRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesClientConfigRepositoryFactory.create(realAppModuleParam, providesClientConfigRealmFactoryProvider));
        // The client config use case must come before login, price detail, region data and the
        // presenters that read it.
        this.providesClientConfigUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesClientConfigUseCaseFactory.create(appModuleParam, providesClientConfigRepositoryProvider, giveMeApiClientProvider));
        // Payments store chain: module, configuration, supplier, repository.
        this.providesRealmPaymentsModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmPaymentsModuleFactory.create(realAppModuleParam));
        this.providesPaymentsRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesPaymentsRealmConfigFactory.create(realAppModuleParam, providesRealmPaymentsModuleProvider));
        this.providesPaymentRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesPaymentRealmFactoryFactory.create(realAppModuleParam, providesPaymentsRealmConfigProvider, providesRealmSchedulerContainerProvider));
        this.providesRealmPaymentsRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmPaymentsRepositoryFactory.create(realAppModuleParam, providesPaymentRealmFactoryProvider));
        // The payment use case reads ClientApi, the payments repository and the app repository,
        // all assigned earlier.
        this.providesPaymentUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesPaymentUseCaseFactory.create(appModuleParam, giveMeApiClientProvider, providesRealmPaymentsRepositoryProvider, providesAppRepositoryProvider));
        // Address repository from a module method with no inputs; the login and search use cases
        // capture it.
        this.providesAddressAtLocationProvider = DoubleCheck.provider(AppModule_ProvidesAddressAtLocationFactory.create(appModuleParam));
        // Booking store chain: module, configuration, supplier, repository. The repository is read
        // by login and TripUseCase.
        this.providesRealmBookingModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesRealmBookingModuleFactory.create(realAppModuleParam));
        this.providesBookingRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesBookingRealmConfigFactory.create(realAppModuleParam, providesRealmBookingModuleProvider));
        this.providesBookingRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesBookingRealmFactoryFactory.create(realAppModuleParam, providesBookingRealmConfigProvider, providesRealmSchedulerContainerProvider));
        this.providesBookingRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesBookingRepositoryFactory.create(realAppModuleParam, providesBookingRealmFactoryProvider));
        // The login use case has ten inputs, from ClientApi to the application Context. Each must
        // already be assigned, which is why it comes after the payments and booking chains.
        this.providesLoginUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesLoginUseCaseFactory.create(appModuleParam, giveMeApiClientProvider, providesUserRepositoryProvider, providesClientConfigUseCaseProvider, providesUserUseCaseProvider, providesAppRepositoryProvider, providesPaymentUseCaseProvider, providesAddressAtLocationProvider, providesBookingRepositoryProvider, giveMeCoreAuthenticationProvider, providesApplicationContextProvider));
        // Unlike its neighbours, not wrapped in DoubleCheck: each get() builds a new use case
        // through the module.
        this.providesBookingOnboardingUseCaseProvider = AppModule_ProvidesBookingOnboardingUseCaseFactory.create(appModuleParam, providesAppRepositoryProvider, providesUserUseCaseProvider);
        // Cancellation repository over ClientApi, followed by a use case over that repository.
        this.providesCancellationReasonRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesCancellationReasonRepositoryFactory.create(realAppModuleParam, giveMeApiClientProvider));
        this.providesCancellationReasonUseCaseProvider = DoubleCheck.provider(RealAppModule_ProvidesCancellationReasonUseCaseFactory.create(realAppModuleParam, providesCancellationReasonRepositoryProvider));
        // Assets handler, module-provided with no inputs; read only by the licenses list
        // presenter.
        this.providesAssetsHandlerProvider = DoubleCheck.provider(AppModule_ProvidesAssetsHandlerFactory.create(appModuleParam));
        // Discount use case over ClientApi. Read by the menu initial presenter, the campaign code
        // presenter and the booking container.
        this.providesDiscountUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesDiscountUseCaseFactory.create(appModuleParam, giveMeApiClientProvider));
        // TripUseCase from the booking repository and ClientApi, both assigned above.
        this.tripUseCaseProvider = DoubleCheck.provider(TripUseCase_Factory.create(providesBookingRepositoryProvider, giveMeApiClientProvider));
        // Details list item view factory, with no inputs.
        this.providesDetailsListItemViewFactoryProvider = DoubleCheck.provider(AppModule_ProvidesDetailsListItemViewFactoryFactory.create(appModuleParam));
        // Location resource factory built from the application Context.
        this.bookingLocationResourceFactoryProvider = DoubleCheck.provider(BookingLocationResourceFactory_Factory.create(providesApplicationContextProvider));
        // Voucher store chain: module, configuration, supplier with the shared scheduler
        // container, repository, then a use case that also reads ClientApi.
        this.providesVoucherConfigModuleProvider = DoubleCheck.provider(RealAppModule_ProvidesVoucherConfigModuleFactory.create(realAppModuleParam));
        this.providesVoucherRealmConfigProvider = DoubleCheck.provider(RealAppModule_ProvidesVoucherRealmConfigFactory.create(realAppModuleParam, providesVoucherConfigModuleProvider));
        this.providesVoucherRealmFactoryProvider = DoubleCheck.provider(RealAppModule_ProvidesVoucherRealmFactoryFactory.create(realAppModuleParam, providesVoucherRealmConfigProvider, providesRealmSchedulerContainerProvider));
        this.providesVoucherRealmRepositoryProvider = DoubleCheck.provider(RealAppModule_ProvidesVoucherRealmRepositoryFactory.create(realAppModuleParam, providesVoucherRealmFactoryProvider));
        this.providesVoucherUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesVoucherUseCaseFactory.create(appModuleParam, giveMeApiClientProvider, providesVoucherRealmRepositoryProvider));
        // The search use case combines the address repository and ClientApi.
        this.providesSearchUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesSearchUseCaseFactory.create(appModuleParam, providesAddressAtLocationProvider, giveMeApiClientProvider));
        // Location chain: RxLocation from the Context, three request providers, then the location
        // service that takes all of them.
        this.providesRxLocationProvider = DoubleCheck.provider(BaseLocationModule_ProvidesRxLocationFactory.create(baseLocationModuleParam, providesApplicationContextProvider));
        this.providesLowestPriorityLocationRequestProvider = DoubleCheck.provider(BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory.create(baseLocationModuleParam));
        this.providesBalancedPriorityLocationRequestProvider = DoubleCheck.provider(BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory.create(baseLocationModuleParam));
        this.providesHighAccuracyLocationRequestProvider = DoubleCheck.provider(BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory.create(baseLocationModuleParam));
        // The location service gets the application, RxLocation, the lowest, balanced and
        // high-accuracy requests in that order, and the app repository. Swapping two request
        // arguments would still compile.
        this.providesLocationProvider = DoubleCheck.provider(BaseLocationModule_ProvidesLocationProviderFactory.create(baseLocationModuleParam, providesApplicationProvider, providesRxLocationProvider, providesLowestPriorityLocationRequestProvider, providesBalancedPriorityLocationRequestProvider, providesHighAccuracyLocationRequestProvider, providesAppRepositoryProvider));
        // LocationUseCase combines the location service, ClientApi and the app repository.
        this.providesLocationUseCaseProvider = DoubleCheck.provider(RealLocationModule_ProvidesLocationUseCaseFactory.create(realLocationModuleParam, providesLocationProvider, giveMeApiClientProvider, providesAppRepositoryProvider));
        // Payment methods provider built from the payments repository and the app repository; the
        // select payment use case on the next line is built from it.
        this.getPaymentMethodsProvider = DoubleCheck.provider(AppModule_GetPaymentMethodsProviderFactory.create(appModuleParam, providesRealmPaymentsRepositoryProvider, providesAppRepositoryProvider));
        this.providesSelectPaymentMethodUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesSelectPaymentMethodUseCaseFactory.create(appModuleParam, getPaymentMethodsProvider));
        // The car options use case has no inputs.
        this.providesCarOptionsUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesCarOptionsUseCaseFactory.create(appModuleParam));
        // The change password presenter reads UserUseCase and is memoized here at app level, not
        // per activity.
        this.providesChangePasswordPresenterProvider = DoubleCheck.provider(RealAppModule_ProvidesChangePasswordPresenterFactory.create(realAppModuleParam, providesUserUseCaseProvider));
        // Price detail presenter built from Translate, TripUseCase and the client config use case,
        // memoized at app level.
        this.provideBookingPriceDetailPresenterProvider = DoubleCheck.provider(RealAppModule_ProvideBookingPriceDetailPresenterFactory.create(realAppModuleParam, getTranslateProvider, tripUseCaseProvider, providesClientConfigUseCaseProvider));
        // Feedback use case over TripUseCase; read by the rating presenter.
        this.providesFeedbackUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesFeedbackUseCaseFactory.create(appModuleParam, tripUseCaseProvider));
        // Trip calculation repository over ClientApi.
        this.providesTripCalculationProvider = DoubleCheck.provider(AppModule_ProvidesTripCalculationFactory.create(appModuleParam, giveMeApiClientProvider));
        // Confirm list item view factory built from Translate.
        this.providesConfirmBookingListItemViewFactoryProvider = DoubleCheck.provider(AppModule_ProvidesConfirmBookingListItemViewFactoryFactory.create(appModuleParam, getTranslateProvider));
        // The region data repository reads ClientApi and the client config use case; it must come
        // before the region data use case on the next line.
        this.providesRegionDataRepositoryProvider = DoubleCheck.provider(AppModule_ProvidesRegionDataRepositoryFactory.create(appModuleParam, giveMeApiClientProvider, providesClientConfigUseCaseProvider));
        this.providesFleetUseCaseProvider = DoubleCheck.provider(AppModule_ProvidesFleetUseCaseFactory.create(appModuleParam, providesRegionDataRepositoryProvider));
    }

    // Returns the single AppConfig instance, building it and the app repository on the first call.
    @Override
    public AppConfig getAppConfig() {
        return providesAppConfigProvider.get();
    }

    // Each call returns a new builder; a BaseActivityModule must be set before its build succeeds.
    @Override
    public ActivityComponent.Builder activityComponent() {
        return new ActivityComponentBuilder();
    }

    // The only field injected on the adapter is the activity builder provider.
    @Override
    public void inject(DefaultConfigDependencyInjectionAdapter alternativeConfigDependencyInjectionAdapter) {
        injectDefaultConfigDependencyInjectionAdapter(alternativeConfigDependencyInjectionAdapter);
    }

    // Returns the same Translate instance on every call.
    @Override
    public Translate translate() {
        return getTranslateProvider.get();
    }

    // Goes through the delegate placeholder to the memoized real provider, so every call returns
    // the same UserUseCase.
    @Override
    public UserUseCase userUseCase() {
        return providesUserUseCaseProvider.get();
    }

    // Returns the same AppRepository instance that the rest of the graph uses.
    @Override
    public AppRepository appRepository() {
        return providesAppRepositoryProvider.get();
    }

    // Returns the same credential provider object that the authorization interceptor and refresh
    // authenticator hold.
    @Override
    public UserCredentialProvider userCredentialsProvider() {
        return giveMeCoreAuthenticationProvider.get();
    }

    // Passes the provider itself rather than one builder, so the adapter can obtain a new
    // ActivityComponentBuilder each time it calls get().
    private DefaultConfigDependencyInjectionAdapter injectDefaultConfigDependencyInjectionAdapter(DefaultConfigDependencyInjectionAdapter instance) {
        DefaultConfigDependencyInjectionAdapter_MembersInjector.injectActivityComponentBuilderProvider(instance, activityComponentProvider);
        return instance;
    }

    // Inner class, so each ActivityComponentImpl it builds reads this app component's providers
    // and shares its singletons.
    private final class ActivityComponentBuilder implements ActivityComponent.Builder {
        /**
         * Null until activityModule is called; there is no default.
         */
        private BaseActivityModule baseActivityModule;

        /**
         * Rejects null immediately with NullPointerException and returns the same builder for
         * chaining.
         */
        @Override
        public ActivityComponentBuilder activityModule(BaseActivityModule module) {
            this.baseActivityModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException if no module was set. Each build creates a separate
         * ActivityComponentImpl with its own activity-level providers, so two builds never share a
         * Navigator, a memoized presenter or a view model factory.
         */
        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(baseActivityModule, BaseActivityModule.class);
            return new ActivityComponentImpl(baseActivityModule);
        }
    }

    // Child graph bound to one BaseActivityModule. App-level providers are read through the
    // enclosing instance, so every activity component shares them. Providers assigned in this
    // class's own initialize are memoized per instance.
    private final class ActivityComponentImpl implements ActivityComponent {
        /**
         * Provider of the 26-entry map from presenter class to assisted factory; it is the input
         * of the view model factory.
         */
        private Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider;
        /**
         * SingleCheck memoizes without locking, so each activity component normally holds one view
         * model factory, though concurrent first reads could build it more than once.
         */
        private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;
        /**
         * Supported countries use case, memoized per activity component. Read by the country code,
         * traveller, update user and register presenters.
         */
        private Provider<SupportedCountriesUseCase> providesSupportedCountriesUseCaseProvider;
        /**
         * Car options presenter memoized per activity component, so every car options dialog
         * injected here shares it.
         */
        private Provider<CarOptionsPresenter> carOptionsPresenterProvider;
        /**
         * Email validator from the activity module, memoized per activity component; read by the
         * email receipt, update user and register presenters.
         */
        private Provider<EmailValidator> providesEmailValidatorProvider;
        /**
         * Navigator from the activity module, one per activity component; read by two dialogs, a
         * fragment and the booking container.
         */
        private Provider<Navigator> providesNavigatorProvider;
        /**
         * Search activity presenter memoized per activity component.
         */
        private Provider<SearchActivityPresenter> searchActivityPresenterProvider;
        /**
         * BraintreeUseCase over ClientApi, memoized per activity component; read by the create
         * booking use case and the payment activity.
         */
        private Provider<BraintreeUseCase> providesBraintreeUseCaseProvider;
        /**
         * Create booking use case, one per activity component because it sits in this child graph,
         * even though all but one of its inputs are app-level.
         */
        private Provider<CreateBookingUseCase> providesCreateBookingUseCaseProvider;
        /**
         * Each presenter uses two fields: the concrete _Factory holding its dependency providers,
         * and a Provider of the presenter's Factory interface made by the _Impl wrapper. Only the
         * second goes into the map.
         */
        private ExamplePresenter_Factory examplePresenterProvider;
        private Provider<ExamplePresenter.Factory> examplePresenterFactoryProvider;
        private LogoutAddPasswordPresenter_Factory logoutAddPasswordPresenterProvider;
        private Provider<LogoutAddPasswordPresenter.Factory> logoutAddPasswordPresenterFactoryProvider;
        private StartInitialPresenter_Factory startInitialPresenterProvider;
        private Provider<StartInitialPresenter.Factory> startInitialPresenterFactoryProvider;
        private StartCreateAccountPresenter_Factory startCreateAccountPresenterProvider;
        private Provider<StartCreateAccountPresenter.Factory> startCreateAccountPresenterFactoryProvider;
        private StartEmailLoginPresenter_Factory startEmailLoginPresenterProvider;
        private Provider<StartEmailLoginPresenter.Factory> startEmailLoginPresenterFactoryProvider;
        private StartPickupTutorialPresenter_Factory startPickupTutorialPresenterProvider;
        private Provider<StartPickupTutorialPresenter.Factory> startPickupTutorialPresenterFactoryProvider;
        private BasePhoneVerificationPresenter_Factory basePhoneVerificationPresenterProvider;
        private Provider<BasePhoneVerificationPresenter.Factory> basePhoneVerificationPresenterFactoryProvider;
        private BookingOnboardingPresenter_Factory bookingOnboardingPresenterProvider;
        private Provider<BookingOnboardingPresenter.Factory> bookingOnboardingPresenterFactoryProvider;
        private BaseTermsConditionPresenter_Factory baseTermsConditionPresenterProvider;
        private Provider<BaseTermsConditionPresenter.Factory> baseTermsConditionPresenterFactoryProvider;
        private CreateBookingUserDetailsPresenter_Factory createBookingUserDetailsPresenterProvider;
        private Provider<CreateBookingUserDetailsPresenter.Factory> createBookingUserDetailsPresenterFactoryProvider;
        private AddEmailPresenter_Factory addEmailPresenterProvider;
        private Provider<AddEmailPresenter.Factory> addEmailPresenterFactoryProvider;
        private CancellationReasonPresenter_Factory cancellationReasonPresenterProvider;
        private Provider<CancellationReasonPresenter.Factory> cancellationReasonPresenterFactoryProvider;
        private LicensesListPresenter_Factory licensesListPresenterProvider;
        private Provider<LicensesListPresenter.Factory> licensesListPresenterFactoryProvider;
        private MenuInitialPresenter_Factory menuInitialPresenterProvider;
        private Provider<MenuInitialPresenter.Factory> menuInitialPresenterFactoryProvider;
        private MenuTripsPresenter_Factory menuTripsPresenterProvider;
        private Provider<MenuTripsPresenter.Factory> menuTripsPresenterFactoryProvider;
        private MenuTripDetailPresenter_Factory menuTripDetailPresenterProvider;
        private Provider<MenuTripDetailPresenter.Factory> menuTripDetailPresenterFactoryProvider;
        private MenuPaymentsPresenter_Factory menuPaymentsPresenterProvider;
        private Provider<MenuPaymentsPresenter.Factory> menuPaymentsPresenterFactoryProvider;
        private MenuFavoritesPresenter_Factory menuFavoritesPresenterProvider;
        private Provider<MenuFavoritesPresenter.Factory> menuFavoritesPresenterFactoryProvider;
        private MenuFavoritesAddPresenter_Factory menuFavoritesAddPresenterProvider;
        private Provider<MenuFavoritesAddPresenter.Factory> menuFavoritesAddPresenterFactoryProvider;
        private MenuAboutPresenter_Factory menuAboutPresenterProvider;
        private Provider<MenuAboutPresenter.Factory> menuAboutPresenterFactoryProvider;
        private SelectPaymentPresenter_Factory selectPaymentPresenterProvider;
        private Provider<SelectPaymentPresenter.Factory> selectPaymentPresenterFactoryProvider;
        private SplashPresenter_Factory splashPresenterProvider;
        private Provider<SplashPresenter.Factory> splashPresenterFactoryProvider;
        private AddVoucherPresenter_Factory addVoucherPresenterProvider;
        private Provider<AddVoucherPresenter.Factory> addVoucherPresenterFactoryProvider;
        private SelectVoucherPresenter_Factory selectVoucherPresenterProvider;
        private Provider<SelectVoucherPresenter.Factory> selectVoucherPresenterFactoryProvider;
        private SelectVoucherPaymentPresenter_Factory selectVoucherPaymentPresenterProvider;
        private Provider<SelectVoucherPaymentPresenter.Factory> selectVoucherPaymentPresenterFactoryProvider;
        private CancelTripPresenter_Factory cancelTripPresenterProvider;
        private Provider<CancelTripPresenter.Factory> cancelTripPresenterFactoryProvider;

        /**
         * Only runs initialize. The activity module is not kept as a field because every use of it
         * happens there.
         */
        private ActivityComponentImpl(BaseActivityModule baseActivityModuleParam) {

            initialize(baseActivityModuleParam);

        }

        /**
         * Builds a new presenter on each call, so each injected traveller dialog has its own. The
         * supported countries use case inside is shared per activity component.
         */
        private EditTravellerPresenter editTravellerPresenter() {
            return EditTravellerPresenter_Factory.newInstance(providesSupportedCountriesUseCaseProvider.get());
        }

        /**
         * Constructed directly from four app-level singletons, giving a new presenter for each
         * injected trip details dialog.
         */
        private TripDetailsPresenter tripDetailsPresenter() {
            return new TripDetailsPresenter(tripUseCaseProvider.get(), bookingLocationResourceFactoryProvider.get(), providesDetailsListItemViewFactoryProvider.get(), providesClientConfigUseCaseProvider.get());
        }

        /**
         * New presenter per call over the per-activity supported countries use case.
         */
        private SelectCountryCodePresenter selectCountryCodePresenter() {
            return new SelectCountryCodePresenter(providesSupportedCountriesUseCaseProvider.get());
        }

        /**
         * New presenter per call over the app-level custom fields use case.
         */
        private CustomFieldsDialog.CustomFieldsPresenter customFieldsPresenter() {
            return CustomFieldsDialog_CustomFieldsPresenter_Factory.newInstance(getRequiredPaymentInfoUseCaseProvider.get());
        }

        /**
         * Created with no arguments and then given Translate through a field before it is
         * returned, so callers never receive it without Translate.
         */
        private DateTimePickerPresenter dateTimePickerPresenter() {
            return injectDateTimePickerPresenter(DateTimePickerPresenter_Factory.newInstance());
        }

        /**
         * Sets Translate on the fresh instance and returns that same instance.
         */
        private DateTimePickerPresenter injectDateTimePickerPresenter(DateTimePickerPresenter instance) {
            DateTimePickerPresenter_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        /**
         * New presenter per call over the per-activity email validator.
         */
        private EmailReceiptDialog.EmailReceiptPresenter emailReceiptPresenter() {
            return new EmailReceiptDialog.EmailReceiptPresenter(providesEmailValidatorProvider.get());
        }

        /**
         * Reads ClientApi, UserUseCase and the application Context, building a new presenter on
         * each call.
         */
        private VerifyPhoneNumberPresenter verifyPhoneNumberPresenter() {
            return new VerifyPhoneNumberPresenter(giveMeApiClientProvider.get(), providesUserUseCaseProvider.get(), providesApplicationContextProvider.get());
        }

        /**
         * Presenter for the campaign code dialog over the discount use case; a new one on each
         * call.
         */
        private AddCampaignCodeDialog.Presenter presenter() {
            return new AddCampaignCodeDialog.Presenter(providesDiscountUseCaseProvider.get());
        }

        /**
         * Six inputs, two of them per-activity (supported countries and email validator) and four
         * app-level; a new presenter on each call.
         */
        private UpdateUserInfoDialog.UpdateUserPresenter updateUserPresenter() {
            return UpdateUserInfoDialog_UpdateUserPresenter_Factory.newInstance(providesSupportedCountriesUseCaseProvider.get(), providesEmailValidatorProvider.get(), giveMeApiClientProvider.get(), providesUserUseCaseProvider.get(), providesUserRepositoryProvider.get(), giveMeCoreAuthenticationProvider.get());
        }

        /**
         * The first five inputs match the update user presenter's; the last is the login use case
         * instead of the credential provider. A new presenter on each call.
         */
        private StartRegisterUserPresenter startRegisterUserPresenter() {
            return new StartRegisterUserPresenter(providesSupportedCountriesUseCaseProvider.get(), providesEmailValidatorProvider.get(), giveMeApiClientProvider.get(), providesUserUseCaseProvider.get(), providesUserRepositoryProvider.get(), providesLoginUseCaseProvider.get());
        }

        /**
         * Rating presenter built from feedback, Translate, TripUseCase and client config; a new
         * presenter on each call.
         */
        private RatingPresenter ratingPresenter() {
            return RatingPresenter_Factory.newInstance(providesFeedbackUseCaseProvider.get(), getTranslateProvider.get(), tripUseCaseProvider.get(), providesClientConfigUseCaseProvider.get());
        }

        /**
         * Creates the activity-level providers. The presenter factories read only app-level
         * providers, so their order among themselves is free. Each _Impl wrapper still needs its
         * _Factory first, and the map needs every wrapper first.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final BaseActivityModule baseActivityModuleParam) {
            // Example presenter factory over the application provider, wrapped for the map on the
            // next line.
            this.examplePresenterProvider = ExamplePresenter_Factory.create(providesApplicationProvider);
            this.examplePresenterFactoryProvider = ExamplePresenter_Factory_Impl.create(examplePresenterProvider);
            // The logout add-password presenter reads only UserUseCase.
            this.logoutAddPasswordPresenterProvider = LogoutAddPasswordPresenter_Factory.create(providesUserUseCaseProvider);
            this.logoutAddPasswordPresenterFactoryProvider = LogoutAddPasswordPresenter_Factory_Impl.create(logoutAddPasswordPresenterProvider);
            // Start initial presenter: client config, app repository, UserUseCase and the
            // credential provider.
            this.startInitialPresenterProvider = StartInitialPresenter_Factory.create(providesClientConfigUseCaseProvider, providesAppRepositoryProvider, providesUserUseCaseProvider, giveMeCoreAuthenticationProvider);
            this.startInitialPresenterFactoryProvider = StartInitialPresenter_Factory_Impl.create(startInitialPresenterProvider);
            // The create account and pickup tutorial presenters read only the login use case; the
            // email login presenter adds the credential provider.
            this.startCreateAccountPresenterProvider = StartCreateAccountPresenter_Factory.create(providesLoginUseCaseProvider);
            this.startCreateAccountPresenterFactoryProvider = StartCreateAccountPresenter_Factory_Impl.create(startCreateAccountPresenterProvider);
            this.startEmailLoginPresenterProvider = StartEmailLoginPresenter_Factory.create(providesLoginUseCaseProvider, giveMeCoreAuthenticationProvider);
            this.startEmailLoginPresenterFactoryProvider = StartEmailLoginPresenter_Factory_Impl.create(startEmailLoginPresenterProvider);
            this.startPickupTutorialPresenterProvider = StartPickupTutorialPresenter_Factory.create(providesLoginUseCaseProvider);
            this.startPickupTutorialPresenterFactoryProvider = StartPickupTutorialPresenter_Factory_Impl.create(startPickupTutorialPresenterProvider);
            // The phone verification presenter reads ClientApi, UserUseCase and the application,
            // not the Context provider.
            this.basePhoneVerificationPresenterProvider = BasePhoneVerificationPresenter_Factory.create(giveMeApiClientProvider, providesUserUseCaseProvider, providesApplicationProvider);
            this.basePhoneVerificationPresenterFactoryProvider = BasePhoneVerificationPresenter_Factory_Impl.create(basePhoneVerificationPresenterProvider);
            // Reads the unscoped onboarding use case provider, so the use case is not memoized at
            // this level.
            this.bookingOnboardingPresenterProvider = BookingOnboardingPresenter_Factory.create(providesBookingOnboardingUseCaseProvider);
            this.bookingOnboardingPresenterFactoryProvider = BookingOnboardingPresenter_Factory_Impl.create(bookingOnboardingPresenterProvider);
            // Terms presenter: UserUseCase and client config.
            this.baseTermsConditionPresenterProvider = BaseTermsConditionPresenter_Factory.create(providesUserUseCaseProvider, providesClientConfigUseCaseProvider);
            this.baseTermsConditionPresenterFactoryProvider = BaseTermsConditionPresenter_Factory_Impl.create(baseTermsConditionPresenterProvider);
            // User details presenter: UserUseCase and the application.
            this.createBookingUserDetailsPresenterProvider = CreateBookingUserDetailsPresenter_Factory.create(providesUserUseCaseProvider, providesApplicationProvider);
            this.createBookingUserDetailsPresenterFactoryProvider = CreateBookingUserDetailsPresenter_Factory_Impl.create(createBookingUserDetailsPresenterProvider);
            // The add email presenter reads only UserUseCase.
            this.addEmailPresenterProvider = AddEmailPresenter_Factory.create(providesUserUseCaseProvider);
            this.addEmailPresenterFactoryProvider = AddEmailPresenter_Factory_Impl.create(addEmailPresenterProvider);
            // Cancellation reason presenter over the cancellation reason use case.
            this.cancellationReasonPresenterProvider = CancellationReasonPresenter_Factory.create(providesCancellationReasonUseCaseProvider);
            this.cancellationReasonPresenterFactoryProvider = CancellationReasonPresenter_Factory_Impl.create(cancellationReasonPresenterProvider);
            // Licenses list presenter over the assets handler.
            this.licensesListPresenterProvider = LicensesListPresenter_Factory.create(providesAssetsHandlerProvider);
            this.licensesListPresenterFactoryProvider = LicensesListPresenter_Factory_Impl.create(licensesListPresenterProvider);
            // Menu initial presenter: UserUseCase, login, credentials, client config and discount.
            this.menuInitialPresenterProvider = MenuInitialPresenter_Factory.create(providesUserUseCaseProvider, providesLoginUseCaseProvider, giveMeCoreAuthenticationProvider, providesClientConfigUseCaseProvider, providesDiscountUseCaseProvider);
            this.menuInitialPresenterFactoryProvider = MenuInitialPresenter_Factory_Impl.create(menuInitialPresenterProvider);
            // Menu trips presenter: TripUseCase, Translate, client config and UserUseCase.
            this.menuTripsPresenterProvider = MenuTripsPresenter_Factory.create(tripUseCaseProvider, getTranslateProvider, providesClientConfigUseCaseProvider, providesUserUseCaseProvider);
            this.menuTripsPresenterFactoryProvider = MenuTripsPresenter_Factory_Impl.create(menuTripsPresenterProvider);
            // The trip detail presenter adds the details list item view factory and the location
            // resource factory to the trips presenter's inputs.
            this.menuTripDetailPresenterProvider = MenuTripDetailPresenter_Factory.create(tripUseCaseProvider, getTranslateProvider, providesDetailsListItemViewFactoryProvider, bookingLocationResourceFactoryProvider, providesClientConfigUseCaseProvider, providesUserUseCaseProvider);
            this.menuTripDetailPresenterFactoryProvider = MenuTripDetailPresenter_Factory_Impl.create(menuTripDetailPresenterProvider);
            // Menu payments presenter: payment, user and voucher use cases.
            this.menuPaymentsPresenterProvider = MenuPaymentsPresenter_Factory.create(providesPaymentUseCaseProvider, providesUserUseCaseProvider, providesVoucherUseCaseProvider);
            this.menuPaymentsPresenterFactoryProvider = MenuPaymentsPresenter_Factory_Impl.create(menuPaymentsPresenterProvider);
            // The favorites presenter reads search, Translate and UserUseCase; the add-favorite
            // presenter below reads the search and location use cases.
            this.menuFavoritesPresenterProvider = MenuFavoritesPresenter_Factory.create(providesSearchUseCaseProvider, getTranslateProvider, providesUserUseCaseProvider);
            this.menuFavoritesPresenterFactoryProvider = MenuFavoritesPresenter_Factory_Impl.create(menuFavoritesPresenterProvider);
            this.menuFavoritesAddPresenterProvider = MenuFavoritesAddPresenter_Factory.create(providesSearchUseCaseProvider, providesLocationUseCaseProvider);
            this.menuFavoritesAddPresenterFactoryProvider = MenuFavoritesAddPresenter_Factory_Impl.create(menuFavoritesAddPresenterProvider);
            // About presenter: app repository, UserUseCase, client config and Translate.
            this.menuAboutPresenterProvider = MenuAboutPresenter_Factory.create(providesAppRepositoryProvider, providesUserUseCaseProvider, providesClientConfigUseCaseProvider, getTranslateProvider);
            this.menuAboutPresenterFactoryProvider = MenuAboutPresenter_Factory_Impl.create(menuAboutPresenterProvider);
            // Select payment presenter: select payment method, payment, client config and user use
            // cases.
            this.selectPaymentPresenterProvider = SelectPaymentPresenter_Factory.create(providesSelectPaymentMethodUseCaseProvider, providesPaymentUseCaseProvider, providesClientConfigUseCaseProvider, providesUserUseCaseProvider);
            this.selectPaymentPresenterFactoryProvider = SelectPaymentPresenter_Factory_Impl.create(selectPaymentPresenterProvider);
            // The splash presenter has eight inputs spanning location, user, credentials, app
            // repository, login, client config and vouchers, all app-level.
            this.splashPresenterProvider = SplashPresenter_Factory.create(providesLocationUseCaseProvider, providesUserUseCaseProvider, providesUserRepositoryProvider, giveMeCoreAuthenticationProvider, providesAppRepositoryProvider, providesLoginUseCaseProvider, providesClientConfigUseCaseProvider, providesVoucherUseCaseProvider);
            this.splashPresenterFactoryProvider = SplashPresenter_Factory_Impl.create(splashPresenterProvider);
            // The add voucher presenter reads the voucher use case, the select voucher presenter
            // adds UserUseCase, and the voucher payment presenter reads the payment use case.
            this.addVoucherPresenterProvider = AddVoucherPresenter_Factory.create(providesVoucherUseCaseProvider);
            this.addVoucherPresenterFactoryProvider = AddVoucherPresenter_Factory_Impl.create(addVoucherPresenterProvider);
            this.selectVoucherPresenterProvider = SelectVoucherPresenter_Factory.create(providesUserUseCaseProvider, providesVoucherUseCaseProvider);
            this.selectVoucherPresenterFactoryProvider = SelectVoucherPresenter_Factory_Impl.create(selectVoucherPresenterProvider);
            this.selectVoucherPaymentPresenterProvider = SelectVoucherPaymentPresenter_Factory.create(providesPaymentUseCaseProvider);
            this.selectVoucherPaymentPresenterFactoryProvider = SelectVoucherPaymentPresenter_Factory_Impl.create(selectVoucherPaymentPresenterProvider);
            // Cancel trip presenter: Translate, TripUseCase, client config and the cancellation
            // reason use case.
            this.cancelTripPresenterProvider = CancelTripPresenter_Factory.create(getTranslateProvider, tripUseCaseProvider, providesClientConfigUseCaseProvider, providesCancellationReasonUseCaseProvider);
            this.cancelTripPresenterFactoryProvider = CancelTripPresenter_Factory_Impl.create(cancelTripPresenterProvider);
            // The 26 put calls match the capacity of 26. The raw casts are needed because, under
            // Java generics, a Provider of one presenter's Factory is not a Provider of
            // AssistedSavedStateViewModelFactory. A new presenter needs its factory pair above and
            // a put here.
            this.mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider = MapFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(26)
                    .put(ExamplePresenter.class, (Provider) examplePresenterFactoryProvider)
                    .put(LogoutAddPasswordPresenter.class, (Provider) logoutAddPasswordPresenterFactoryProvider)
                    .put(StartInitialPresenter.class, (Provider) startInitialPresenterFactoryProvider)
                    .put(
                            StartCreateAccountPresenter.class,
                            (Provider) startCreateAccountPresenterFactoryProvider)
                    .put(StartEmailLoginPresenter.class, (Provider) startEmailLoginPresenterFactoryProvider)
                    .put(
                            StartPickupTutorialPresenter.class,
                            (Provider) startPickupTutorialPresenterFactoryProvider)
                    .put(BasePhoneVerificationPresenter.class, (Provider) basePhoneVerificationPresenterFactoryProvider)
                    .put(BookingOnboardingPresenter.class, (Provider) bookingOnboardingPresenterFactoryProvider)
                    .put(
                            BaseTermsConditionPresenter.class,
                            (Provider) baseTermsConditionPresenterFactoryProvider)
                    .put(
                            CreateBookingUserDetailsPresenter.class,
                            (Provider) createBookingUserDetailsPresenterFactoryProvider)
                    .put(AddEmailPresenter.class, (Provider) addEmailPresenterFactoryProvider)
                    .put(CancellationReasonPresenter.class, (Provider) cancellationReasonPresenterFactoryProvider)
                    .put(LicensesListPresenter.class, (Provider) licensesListPresenterFactoryProvider)
                    .put(MenuInitialPresenter.class, (Provider) menuInitialPresenterFactoryProvider)
                    .put(MenuTripsPresenter.class, (Provider) menuTripsPresenterFactoryProvider)
                    .put(MenuTripDetailPresenter.class, (Provider) menuTripDetailPresenterFactoryProvider)
                    .put(MenuPaymentsPresenter.class, (Provider) menuPaymentsPresenterFactoryProvider)
                    .put(MenuFavoritesPresenter.class, (Provider) menuFavoritesPresenterFactoryProvider)
                    .put(
                            MenuFavoritesAddPresenter.class,
                            (Provider) menuFavoritesAddPresenterFactoryProvider)
                    .put(MenuAboutPresenter.class, (Provider) menuAboutPresenterFactoryProvider)
                    .put(
                            SelectPaymentPresenter.class,
                            (Provider) selectPaymentPresenterFactoryProvider)
                    .put(SplashPresenter.class, (Provider) splashPresenterFactoryProvider)
                    .put(AddVoucherPresenter.class, (Provider) addVoucherPresenterFactoryProvider)
                    .put(
                            SelectVoucherPresenter.class,
                            (Provider) selectVoucherPresenterFactoryProvider)
                    .put(
                            SelectVoucherPaymentPresenter.class,
                            (Provider) selectVoucherPaymentPresenterFactoryProvider)
                    .put(CancelTripPresenter.class, (Provider) cancelTripPresenterFactoryProvider).build();
            // View model factory built from the map and an empty second map, wrapped in
            // SingleCheck. The injection methods below read it, except those for StartTermsDialog
            // and BookingUseCaseContainer.
            this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider, MapFactory.emptyMapProvider()));
            // Supported countries use case from the activity module and the application Context.
            this.providesSupportedCountriesUseCaseProvider = DoubleCheck.provider(BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory.create(baseActivityModuleParam, providesApplicationContextProvider));
            // Car options presenter over the app-level car options use case, memoized per activity
            // component.
            this.carOptionsPresenterProvider = DoubleCheck.provider(CarOptionsPresenter_Factory.create(providesCarOptionsUseCaseProvider));
            // The email validator and navigator come from the activity module with no other
            // inputs.
            this.providesEmailValidatorProvider = DoubleCheck.provider(BaseActivityModule_ProvidesEmailValidatorFactory.create(baseActivityModuleParam));
            this.providesNavigatorProvider = DoubleCheck.provider(BaseActivityModule_ProvidesNavigatorFactory.create(baseActivityModuleParam));
            // Search activity presenter: search, trip and voucher use cases.
            this.searchActivityPresenterProvider = DoubleCheck.provider(SearchActivityPresenter_Factory.create(providesSearchUseCaseProvider, tripUseCaseProvider, providesVoucherUseCaseProvider));
            // BraintreeUseCase must be assigned before the create booking use case captures it on
            // the next line.
            this.providesBraintreeUseCaseProvider = DoubleCheck.provider(BaseActivityModule_ProvidesBraintreeUseCaseFactory.create(baseActivityModuleParam, giveMeApiClientProvider));
            // The create booking use case reads six app-level providers plus the per-activity
            // BraintreeUseCase.
            this.providesCreateBookingUseCaseProvider = DoubleCheck.provider(BaseActivityModule_ProvidesCreateBookingUseCaseFactory.create(baseActivityModuleParam, giveMeApiClientProvider, providesPaymentUseCaseProvider, getRequiredPaymentInfoUseCaseProvider, tripUseCaseProvider, providesClientConfigUseCaseProvider, providesUserUseCaseProvider, providesBraintreeUseCaseProvider));
        }

        /**
         * Each inject overload forwards to a private inject method that fills fields and returns
         * the same object.
         */
        @Override
        public void inject(EditTravellerDialog object) {
            injectEditTravellerDialog(object);
        }

        @Override
        public void inject(TripDetailsDialog fragment) {
            injectTripDetailsDialog(fragment);
        }

        @Override
        public void inject(SelectPaymentDialog fragment) {
            injectSelectPaymentDialog(fragment);
        }

        @Override
        public void inject(SelectOptionDialog fragment) {
            injectSelectOptionDialog(fragment);
        }

        @Override
        public void inject(CarOptionsDialog fragment) {
            injectCarOptionsDialog(fragment);
        }

        @Override
        public void inject(SelectCountryCodeDialog fragment) {
            injectSelectCountryCodeDialog(fragment);
        }

        @Override
        public void inject(FlightNumberDialog fragment) {
            injectFlightNumberDialog(fragment);
        }

        @Override
        public void inject(CustomFieldsDialog fragment) {
            injectCustomFieldsDialog(fragment);
        }

        @Override
        public void inject(DateTimePickerDialog fragment) {
            injectDateTimePickerDialog(fragment);
        }

        @Override
        public void inject(EmailReceiptDialog fragment) {
            injectEmailReceiptDialog(fragment);
        }

        @Override
        public void inject(VerifyPhoneNumberDialog fragment) {
            injectVerifyPhoneNumberDialog(fragment);
        }

        @Override
        public void inject(BookTripDialog fragment) {
            injectBookTripDialog(fragment);
        }

        @Override
        public void inject(SelectActiveTripDialog dialog) {
            injectSelectActiveTripDialog(dialog);
        }

        @Override
        public void inject(EditFavoriteDialog fragment) {
            injectEditFavoriteDialog(fragment);
        }

        @Override
        public void inject(AddCampaignCodeDialog fragment) {
            injectAddCampaignCodeDialog(fragment);
        }

        @Override
        public void inject(StartSendForgotPasswordDialog dialog) {
            injectStartSendForgotPasswordDialog(dialog);
        }

        @Override
        public void inject(UpdateUserInfoDialog fragment) {
            injectUpdateUserInfoDialog(fragment);
        }

        @Override
        public void inject(SelectPassengerOptionDialog fragment) {
            injectSelectPassengerOptionDialog(fragment);
        }

        @Override
        public void inject(AcceptTermsAndConditionsDialog fragment) {
            injectAcceptTermsAndConditionsDialog(fragment);
        }

        @Override
        public void inject(SelectTravellerDialog fragment) {
            injectSelectTravellerDialog(fragment);
        }

        @Override
        public void inject(DeleteExpiredPaymentDialog dialog) {
            injectDeleteExpiredPaymentDialog(dialog);
        }

        @Override
        public void inject(StartTermsDialog startTermsDialog) {
            injectStartTermsDialog(startTermsDialog);
        }

        @Override
        public void inject(HappyHourDialog fragment) {
            injectHappyHourDialog(fragment);
        }

        @Override
        public void inject(CallCustomerServiceDialog fragment) {
            injectCallCustomerServiceDialog(fragment);
        }

        @Override
        public void inject(StartInitialFragment fragment) {
            injectStartInitialFragment(fragment);
        }

        @Override
        public void inject(StartCreateAccountFragment fragment) {
            injectStartCreateAccountFragment(fragment);
        }

        @Override
        public void inject(StartRegisterUserFragment fragment) {
            injectStartRegisterUserFragment(fragment);
        }

        @Override
        public void inject(StartVerifyPhoneNumberFragment fragment) {
            injectStartVerifyPhoneNumberFragment(fragment);
        }

        @Override
        public void inject(StartEmailLoginFragment fragment) {
            injectStartEmailLoginFragment(fragment);
        }

        @Override
        public void inject(MenuVoucherFragment menuVoucherFragment) {
            injectMenuVoucherFragment(menuVoucherFragment);
        }

        @Override
        public void inject(SelectVoucherDialog selectVoucherDialog) {
            injectSelectVoucherDialog(selectVoucherDialog);
        }

        @Override
        public void inject(VoucherAvailableDialog voucherAvailableDialog) {
            injectVoucherAvailableDialog(voucherAvailableDialog);
        }

        @Override
        public void inject(SelectVoucherPaymentDialog selectVoucherPaymentDialog) {
            injectSelectVoucherPaymentDialog(selectVoucherPaymentDialog);
        }

        @Override
        public void inject(AddVoucherDialog addVoucherDialog) {
            injectAddVoucherDialog(addVoucherDialog);
        }

        @Override
        public void inject(StartLoginFragment fragment) {
            injectStartLoginFragment(fragment);
        }

        @Override
        public void inject(StartAddPaymentFragment fragment) {
            injectStartAddPaymentFragment(fragment);
        }

        @Override
        public void inject(SelectSubProductDialog fragment) {
            injectSelectSubProductDialog(fragment);
        }

        @Override
        public void inject(CancellationReasonDialog fragment) {
            injectCancellationReasonDialog(fragment);
        }

        @Override
        public void inject(ChangePasswordDialog fragment) {
            injectChangePasswordDialog(fragment);
        }

        @Override
        public void inject(BookingPriceDetailDialog fragment) {
            injectBookingPriceDetailDialog(fragment);
        }

        @Override
        public void inject(TripOptionsDialog dialog) {
            injectTripOptionsDialog(dialog);
        }

        @Override
        public void inject(TripEditConfirmationDialog dialog) {
            injectTripEditConfirmationDialog(dialog);
        }

        @Override
        public void inject(BookingOnboardingUserDetailsFragment fragment) {
            injectBookingOnboardingUserDetailsFragment(fragment);
        }

        @Override
        public void inject(BasePhoneVerificationFragment fragment) {
            injectBasePhoneVerificationFragment(fragment);
        }

        @Override
        public void inject(BaseTermsConditionFragment fragment) {
            injectBaseTermsConditionFragment(fragment);
        }

        @Override
        public void inject(StartSocialLoginAcceptTermsFragment fragment) {
            injectStartSocialLoginAcceptTermsFragment(fragment);
        }

        @Override
        public void inject(BaseAddEmailFragment baseAddEmailFragment) {
            injectBaseAddEmailFragment(baseAddEmailFragment);
        }

        @Override
        public void inject(StartPickupTutorialFragment fragment) {
            injectStartPickupTutorialFragment(fragment);
        }

        @Override
        public void inject(LogoutAddPasswordFragment fragment) {
            injectLogoutAddPasswordFragment(fragment);
        }

        /**
         * Overloads are chosen by the argument's static type: a subclass passed as BaseFragment
         * gets only the default view model factory, not its own fields.
         */
        @Override
        public void inject(BaseFragment baseFragment) {
            injectBaseFragment(baseFragment);
        }

        @Override
        public void inject(AllowLocationServicesDialog fragment) {
            injectAllowLocationServicesDialog(fragment);
        }

        /**
         * The same rule holds for dialogs: an argument typed as BaseDialogFragment receives only
         * the default view model factory.
         */
        @Override
        public void inject(BaseDialogFragment baseDialogFragment) {
            injectBaseDialogFragment(baseDialogFragment);
        }

        @Override
        public void inject(MenuTripsFragment menuTripsFragment) {
            injectMenuTripsFragment(menuTripsFragment);
        }

        @Override
        public void inject(CampaignAddEmailFragment fragment) {
            injectCampaignAddEmailFragment(fragment);
        }

        @Override
        public void inject(TripEtaInfoDialog fragment) {
            injectTripEtaInfoDialog(fragment);
        }

        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        @Override
        public void inject(SearchActivity activity) {
            injectSearchActivity(activity);
        }

        @Override
        public void inject(SocialLoginActivity activity) {
            injectSocialLoginActivity(activity);
        }

        @Override
        public void inject(BookingFlowActivity bookingFlowActivity) {
            injectBookingFlowActivity(bookingFlowActivity);
        }

        @Override
        public void inject(StartActivity startActivity) {
            injectStartActivity(startActivity);
        }

        @Override
        public void inject(RatingActivity activity) {
            injectRatingActivity(activity);
        }

        @Override
        public void inject(BookingOnboardingActivity activity) {
            injectBookingOnboardingActivity(activity);
        }

        @Override
        public void inject(LogoutActivity activity) {
            injectLogoutActivity(activity);
        }

        @Override
        public void inject(AddPaymentEmailActivity activity) {
            injectAddPaymentEmailActivity(activity);
        }

        /**
         * An activity typed as BaseActivity receives only the default view model factory, not the
         * fields of its subclass injector.
         */
        @Override
        public void inject(BaseActivity baseActivity) {
            injectBaseActivity(baseActivity);
        }

        @Override
        public void inject(CampaignFlowActivity activity) {
            injectCampaignFlowActivity(activity);
        }

        @Override
        public void inject(BraintreeActivity activity) {
            injectBraintreeActivity(activity);
        }

        @Override
        public void inject(CancelTripActivity activity) {
            injectCancelTripActivity(activity);
        }

        @Override
        public void inject(BookingUseCaseContainer fragment) {
            injectBookingUseCaseContainer(fragment);
        }

        /**
         * Sets the default view model factory first, then the dialog's own fields, as the other
         * dialog injections do except StartTermsDialog.
         */
        private EditTravellerDialog injectEditTravellerDialog(EditTravellerDialog instance) {
            // Dialogs receive the view model factory eagerly through get(), so it is built at
            // injection time if this activity component has not built it yet.
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // A new traveller presenter for each dialog.
            EditTravellerDialog_MembersInjector.injectEditTravellerPresenter(instance, editTravellerPresenter());
            return instance;
        }

        private TripDetailsDialog injectTripDetailsDialog(TripDetailsDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // The new presenter is set before Translate; both are assigned before the dialog is
            // returned.
            TripDetailsDialog_MembersInjector.injectPresenter(instance, tripDetailsPresenter());
            TripDetailsDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private SelectPaymentDialog injectSelectPaymentDialog(SelectPaymentDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // Only Translate is set beyond the default factory.
            SelectPaymentDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private SelectOptionDialog injectSelectOptionDialog(SelectOptionDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // The client config use case here is the app-level singleton.
            SelectOptionDialog_MembersInjector.injectClientConfigUseCase(instance, providesClientConfigUseCaseProvider.get());
            return instance;
        }

        private CarOptionsDialog injectCarOptionsDialog(CarOptionsDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // The car options presenter is shared by this activity component's dialogs.
            CarOptionsDialog_MembersInjector.injectPresenter(instance, carOptionsPresenterProvider.get());
            return instance;
        }

        private SelectCountryCodeDialog injectSelectCountryCodeDialog(SelectCountryCodeDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // A new country code presenter for each dialog.
            SelectCountryCodeDialog_MembersInjector.injectPresenter(instance, selectCountryCodePresenter());
            return instance;
        }

        private FlightNumberDialog injectFlightNumberDialog(FlightNumberDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // This presenter needs no inputs; each dialog gets a new one.
            FlightNumberDialog_MembersInjector.injectPresenter(instance, FlightNumberDialog_FightNumberPresenter_Factory.newInstance());
            return instance;
        }

        private CustomFieldsDialog injectCustomFieldsDialog(CustomFieldsDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // A new custom fields presenter for each dialog.
            CustomFieldsDialog_MembersInjector.injectPresenter(instance, customFieldsPresenter());
            return instance;
        }

        private DateTimePickerDialog injectDateTimePickerDialog(DateTimePickerDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // The presenter arrives already carrying Translate.
            DateTimePickerDialog_MembersInjector.injectPresenter(instance, dateTimePickerPresenter());
            return instance;
        }

        private EmailReceiptDialog injectEmailReceiptDialog(EmailReceiptDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // A new email receipt presenter for each dialog.
            EmailReceiptDialog_MembersInjector.injectPresenter(instance, emailReceiptPresenter());
            return instance;
        }

        private VerifyPhoneNumberDialog injectVerifyPhoneNumberDialog(VerifyPhoneNumberDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // A new phone verification presenter for each dialog.
            VerifyPhoneNumberDialog_MembersInjector.injectPresenter(instance, verifyPhoneNumberPresenter());
            return instance;
        }

        private BookTripDialog injectBookTripDialog(BookTripDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // TripUseCase and the location resource factory are app-level singletons.
            BookTripDialog_MembersInjector.injectTripUseCase(instance, tripUseCaseProvider.get());
            BookTripDialog_MembersInjector.injectBookingLocationResourceFactory(instance, bookingLocationResourceFactoryProvider.get());
            return instance;
        }

        private SelectActiveTripDialog injectSelectActiveTripDialog(SelectActiveTripDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // TripUseCase and UserUseCase, both app-level.
            SelectActiveTripDialog_MembersInjector.injectTripUseCase(instance, tripUseCaseProvider.get());
            SelectActiveTripDialog_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            return instance;
        }

        private EditFavoriteDialog injectEditFavoriteDialog(EditFavoriteDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // Only Translate beyond the default factory.
            EditFavoriteDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private AddCampaignCodeDialog injectAddCampaignCodeDialog(AddCampaignCodeDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // A new campaign code presenter, then Translate under the translator field.
            AddCampaignCodeDialog_MembersInjector.injectPresenter(instance, presenter());
            AddCampaignCodeDialog_MembersInjector.injectTranslator(instance, getTranslateProvider.get());
            return instance;
        }

        private StartSendForgotPasswordDialog injectStartSendForgotPasswordDialog(StartSendForgotPasswordDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // The login use case is the app-wide instance.
            StartSendForgotPasswordDialog_MembersInjector.injectLoginUseCase(instance, providesLoginUseCaseProvider.get());
            return instance;
        }

        private UpdateUserInfoDialog injectUpdateUserInfoDialog(UpdateUserInfoDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // A new update user presenter for each dialog.
            UpdateUserInfoDialog_MembersInjector.injectPresenter(instance, updateUserPresenter());
            return instance;
        }

        private SelectPassengerOptionDialog injectSelectPassengerOptionDialog(SelectPassengerOptionDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // Client config goes under the clientConfig field.
            SelectPassengerOptionDialog_MembersInjector.injectClientConfig(instance, providesClientConfigUseCaseProvider.get());
            return instance;
        }

        /**
         * Six own fields: AppConfig, Translate, the per-activity Navigator, ClientApi, UserUseCase
         * and the credential provider.
         */
        private AcceptTermsAndConditionsDialog injectAcceptTermsAndConditionsDialog(AcceptTermsAndConditionsDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            AcceptTermsAndConditionsDialog_MembersInjector.injectAppConfig(instance, providesAppConfigProvider.get());
            AcceptTermsAndConditionsDialog_MembersInjector.injectTranslator(instance, getTranslateProvider.get());
            AcceptTermsAndConditionsDialog_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
            AcceptTermsAndConditionsDialog_MembersInjector.injectClientApi(instance, giveMeApiClientProvider.get());
            AcceptTermsAndConditionsDialog_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            AcceptTermsAndConditionsDialog_MembersInjector.injectUserCredentialsProvider(instance, giveMeCoreAuthenticationProvider.get());
            return instance;
        }

        private SelectTravellerDialog injectSelectTravellerDialog(SelectTravellerDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            SelectTravellerDialog_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            return instance;
        }

        private DeleteExpiredPaymentDialog injectDeleteExpiredPaymentDialog(DeleteExpiredPaymentDialog instance) {
            // Only the default view model factory; this dialog has no injected fields of its own.
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Unlike the other dialogs here, no default view model factory is set; only the client
         * config use case is.
         */
        private StartTermsDialog injectStartTermsDialog(StartTermsDialog instance) {
            StartTermsDialog_MembersInjector.injectClientConfigUseCase(instance, providesClientConfigUseCaseProvider.get());
            return instance;
        }

        private HappyHourDialog injectHappyHourDialog(HappyHourDialog instance) {
            // Only the default view model factory.
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            return instance;
        }

        private CallCustomerServiceDialog injectCallCustomerServiceDialog(CallCustomerServiceDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // The Navigator is the one memoized in this activity component.
            CallCustomerServiceDialog_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
            return instance;
        }

        /**
         * Fragment injections start with the default view model factory, then the fragment's own
         * fields.
         */
        private StartInitialFragment injectStartInitialFragment(StartInitialFragment instance) {
            // Fragments receive DoubleCheck.lazy over the SingleCheck provider, so the view model
            // factory is built only when the fragment first reads it, and is then cached in that
            // Lazy.
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            StartInitialFragment_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            // The Navigator is the one memoized in this activity component.
            StartInitialFragment_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
            return instance;
        }

        private StartCreateAccountFragment injectStartCreateAccountFragment(StartCreateAccountFragment instance) {
            // Only the lazy view model factory.
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private StartRegisterUserFragment injectStartRegisterUserFragment(StartRegisterUserFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // A new register presenter for each fragment, then the client config singleton.
            StartRegisterUserFragment_MembersInjector.injectPresenter(instance, startRegisterUserPresenter());
            StartRegisterUserFragment_MembersInjector.injectClientConfigUseCase(instance, providesClientConfigUseCaseProvider.get());
            return instance;
        }

        private StartVerifyPhoneNumberFragment injectStartVerifyPhoneNumberFragment(StartVerifyPhoneNumberFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private StartEmailLoginFragment injectStartEmailLoginFragment(StartEmailLoginFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private MenuVoucherFragment injectMenuVoucherFragment(MenuVoucherFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // Client config and Translate, both app-level.
            MenuVoucherFragment_MembersInjector.injectClientConfigUseCase(instance, providesClientConfigUseCaseProvider.get());
            MenuVoucherFragment_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private SelectVoucherDialog injectSelectVoucherDialog(SelectVoucherDialog instance) {
            // Only Translate beyond the default factory.
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            SelectVoucherDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private VoucherAvailableDialog injectVoucherAvailableDialog(VoucherAvailableDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            VoucherAvailableDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private SelectVoucherPaymentDialog injectSelectVoucherPaymentDialog(SelectVoucherPaymentDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            SelectVoucherPaymentDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private AddVoucherDialog injectAddVoucherDialog(AddVoucherDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            AddVoucherDialog_MembersInjector.injectTranslator(instance, getTranslateProvider.get());
            return instance;
        }

        private StartLoginFragment injectStartLoginFragment(StartLoginFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // UserUseCase only, beyond the lazy factory.
            StartLoginFragment_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            return instance;
        }

        private StartAddPaymentFragment injectStartAddPaymentFragment(StartAddPaymentFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // Client config only, beyond the lazy factory.
            StartAddPaymentFragment_MembersInjector.injectClientConfigUseCase(instance, providesClientConfigUseCaseProvider.get());
            return instance;
        }

        private SelectSubProductDialog injectSelectSubProductDialog(SelectSubProductDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            SelectSubProductDialog_MembersInjector.injectClientConfigUseCase(instance, providesClientConfigUseCaseProvider.get());
            return instance;
        }

        private CancellationReasonDialog injectCancellationReasonDialog(CancellationReasonDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // Client config and Translate, both app-level.
            CancellationReasonDialog_MembersInjector.injectClientConfigUseCase(instance, providesClientConfigUseCaseProvider.get());
            CancellationReasonDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private ChangePasswordDialog injectChangePasswordDialog(ChangePasswordDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // This presenter is shared app-wide: change password dialogs in every activity
            // component get the same object.
            ChangePasswordDialog_MembersInjector.injectPresenter(instance, providesChangePasswordPresenterProvider.get());
            return instance;
        }

        private BookingPriceDetailDialog injectBookingPriceDetailDialog(BookingPriceDetailDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            BookingPriceDetailDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            // Translate first, then the app-wide price detail presenter.
            BookingPriceDetailDialog_MembersInjector.injectPresenter(instance, provideBookingPriceDetailPresenterProvider.get());
            return instance;
        }

        private TripOptionsDialog injectTripOptionsDialog(TripOptionsDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // TripUseCase, UserUseCase and Translate, all app-level.
            TripOptionsDialog_MembersInjector.injectTripUseCase(instance, tripUseCaseProvider.get());
            TripOptionsDialog_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            TripOptionsDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private TripEditConfirmationDialog injectTripEditConfirmationDialog(TripEditConfirmationDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            TripEditConfirmationDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private BookingOnboardingUserDetailsFragment injectBookingOnboardingUserDetailsFragment(BookingOnboardingUserDetailsFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private BasePhoneVerificationFragment injectBasePhoneVerificationFragment(BasePhoneVerificationFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private BaseTermsConditionFragment injectBaseTermsConditionFragment(BaseTermsConditionFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private StartSocialLoginAcceptTermsFragment injectStartSocialLoginAcceptTermsFragment(StartSocialLoginAcceptTermsFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // Search, trip and user use cases, all app-level.
            StartSocialLoginAcceptTermsFragment_MembersInjector.injectSearchUseCase(instance, providesSearchUseCaseProvider.get());
            StartSocialLoginAcceptTermsFragment_MembersInjector.injectTripUseCase(instance, tripUseCaseProvider.get());
            StartSocialLoginAcceptTermsFragment_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            return instance;
        }

        private BaseAddEmailFragment injectBaseAddEmailFragment(BaseAddEmailFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private StartPickupTutorialFragment injectStartPickupTutorialFragment(StartPickupTutorialFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // The app repository singleton.
            StartPickupTutorialFragment_MembersInjector.injectAppRepository(instance, providesAppRepositoryProvider.get());
            return instance;
        }

        private LogoutAddPasswordFragment injectLogoutAddPasswordFragment(LogoutAddPasswordFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private BaseFragment injectBaseFragment(BaseFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private AllowLocationServicesDialog injectAllowLocationServicesDialog(AllowLocationServicesDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // The app-level location service, the same one that LocationUseCase wraps.
            AllowLocationServicesDialog_MembersInjector.injectLocationService(instance, providesLocationProvider.get());
            return instance;
        }

        private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            return instance;
        }

        private MenuTripsFragment injectMenuTripsFragment(MenuTripsFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // Only Translate beyond the lazy factory.
            MenuTripsFragment_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private CampaignAddEmailFragment injectCampaignAddEmailFragment(CampaignAddEmailFragment instance) {
            BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // The app repository singleton.
            CampaignAddEmailFragment_MembersInjector.injectAppRepository(instance, providesAppRepositoryProvider.get());
            return instance;
        }

        private TripEtaInfoDialog injectTripEtaInfoDialog(TripEtaInfoDialog instance) {
            BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
            // Only Translate beyond the default factory.
            TripEtaInfoDialog_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        /**
         * Activity injections pass DoubleCheck.lazy, as fragments do, so the view model factory is
         * built on first use.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private SearchActivity injectSearchActivity(SearchActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // The per-activity search presenter, then Translate.
            SearchActivity_MembersInjector.injectPresenter(instance, searchActivityPresenterProvider.get());
            SearchActivity_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            return instance;
        }

        private SocialLoginActivity injectSocialLoginActivity(SocialLoginActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // Login use case, ClientApi and the credential provider, all app-level.
            SocialLoginActivity_MembersInjector.injectLoginUseCase(instance, providesLoginUseCaseProvider.get());
            SocialLoginActivity_MembersInjector.injectClientApi(instance, giveMeApiClientProvider.get());
            SocialLoginActivity_MembersInjector.injectUserCredentialProvider(instance, giveMeCoreAuthenticationProvider.get());
            return instance;
        }

        private BookingFlowActivity injectBookingFlowActivity(BookingFlowActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // UserUseCase only, beyond the lazy factory.
            BookingFlowActivity_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            return instance;
        }

        private StartActivity injectStartActivity(StartActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // App repository, login and user use cases.
            StartActivity_MembersInjector.injectAppRepository(instance, providesAppRepositoryProvider.get());
            StartActivity_MembersInjector.injectLoginUseCase(instance, providesLoginUseCaseProvider.get());
            StartActivity_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            return instance;
        }

        private RatingActivity injectRatingActivity(RatingActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // A new rating presenter for each activity.
            RatingActivity_MembersInjector.injectPresenter(instance, ratingPresenter());
            return instance;
        }

        private BookingOnboardingActivity injectBookingOnboardingActivity(BookingOnboardingActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private LogoutActivity injectLogoutActivity(LogoutActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // User and login use cases plus the credential provider.
            LogoutActivity_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            LogoutActivity_MembersInjector.injectLoginUseCase(instance, providesLoginUseCaseProvider.get());
            LogoutActivity_MembersInjector.injectUserCredentialProvider(instance, giveMeCoreAuthenticationProvider.get());
            return instance;
        }

        private AddPaymentEmailActivity injectAddPaymentEmailActivity(AddPaymentEmailActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private BaseActivity injectBaseActivity(BaseActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        private CampaignFlowActivity injectCampaignFlowActivity(CampaignFlowActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // User use case and app repository.
            CampaignFlowActivity_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            CampaignFlowActivity_MembersInjector.injectAppRepository(instance, providesAppRepositoryProvider.get());
            return instance;
        }

        private BraintreeActivity injectBraintreeActivity(BraintreeActivity instance) {
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            // Payment use case, the per-activity BraintreeUseCase, UserUseCase and client config.
            BraintreeActivity_MembersInjector.injectPaymentUseCase(instance, providesPaymentUseCaseProvider.get());
            BraintreeActivity_MembersInjector.injectBraintreeUseCase(instance, providesBraintreeUseCaseProvider.get());
            BraintreeActivity_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            BraintreeActivity_MembersInjector.injectClientConfigUseCase(instance, providesClientConfigUseCaseProvider.get());
            return instance;
        }

        private CancelTripActivity injectCancelTripActivity(CancelTripActivity instance) {
            // Only the lazy view model factory.
            BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
            return instance;
        }

        /**
         * Sets 25 fields and no view model factory. Each value comes from an app-level provider
         * except three: the per-activity Navigator, the per-activity create booking use case, and
         * the new onboarding use case from bookingOnboardingUseCase().
         */
        private BookingUseCaseContainer injectBookingUseCaseContainer(BookingUseCaseContainer instance) {
            BookingUseCaseContainer_MembersInjector.injectLocationUseCase(instance, providesLocationUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectTripCalculationRepository(instance, providesTripCalculationProvider.get());
            BookingUseCaseContainer_MembersInjector.injectBookingCardConfirmListItemViewFactory(instance, providesConfirmBookingListItemViewFactoryProvider.get());
            BookingUseCaseContainer_MembersInjector.injectBookingCardDetailsListItemViewFactory(instance, providesDetailsListItemViewFactoryProvider.get());
            BookingUseCaseContainer_MembersInjector.injectBookingLocationResourceFactory(instance, bookingLocationResourceFactoryProvider.get());
            BookingUseCaseContainer_MembersInjector.injectTranslate(instance, getTranslateProvider.get());
            BookingUseCaseContainer_MembersInjector.injectLandavikClientConfig(instance, providesClientConfigUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectPaymentsProvider(instance, getPaymentMethodsProvider.get());
            BookingUseCaseContainer_MembersInjector.injectCustomFieldsUseCase(instance, getRequiredPaymentInfoUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectCarOptionsDialog(instance, providesCarOptionsUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectTripUseCase(instance, tripUseCaseProvider.get());
            // The per-activity create booking use case, which holds this activity component's
            // BraintreeUseCase.
            BookingUseCaseContainer_MembersInjector.injectCreateBookingUseCase(instance, providesCreateBookingUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectLoginUseCase(instance, providesLoginUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectAppConfig(instance, providesAppConfigProvider.get());
            BookingUseCaseContainer_MembersInjector.injectUserUseCase(instance, providesUserUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectAppRepository(instance, providesAppRepositoryProvider.get());
            BookingUseCaseContainer_MembersInjector.injectPaymentUseCase(instance, providesPaymentUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectDiscountUseCase(instance, providesDiscountUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectClientApi(instance, giveMeApiClientProvider.get());
            // The Navigator is the one memoized in this activity component.
            BookingUseCaseContainer_MembersInjector.injectNavigator(instance, providesNavigatorProvider.get());
            BookingUseCaseContainer_MembersInjector.injectSearchUseCase(instance, providesSearchUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectRegionDataUseCase(instance, providesFleetUseCaseProvider.get());
            BookingUseCaseContainer_MembersInjector.injectVoucherUseCase(instance, providesVoucherUseCaseProvider.get());
            // A fresh onboarding use case on each injection, built straight from the module.
            BookingUseCaseContainer_MembersInjector.injectBookingOnboardingUseCase(instance, bookingOnboardingUseCase());
            // The same location service that the location use case wraps.
            BookingUseCaseContainer_MembersInjector.injectLocationService(instance, providesLocationProvider.get());
            return instance;
        }
    }
}
