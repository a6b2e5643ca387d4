/*
 * Holds the use cases, repositories, factories and services the booking flow needs, filled by
 * field injection. A caller must first pass an ActivityComponent to inject. Until then every field
 * is left at null, and so every getter returns null. Afterwards the getters hand out the injected
 * instances, and every caller of this container shares the same objects.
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
import com.landavik.di.UseCaseContainer;
import com.landavik.di.components.ActivityComponent;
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

import javax.inject.Inject;

public class BookingUseCaseContainer implements UseCaseContainer{

    /**
     * Fields are non-final so the component can assign them inside inject.
     */
    @Inject
    TripUseCase tripUseCase;
    @Inject
    CreateBookingUseCase createBookingUseCase;
    @Inject
    ClientApi clientApi;
    /**
     * Handed out by getApiTripCalculationRepository.
     */
    @Inject
    TripCalculationRepository tripCalculationRepository;
    @Inject
    BookingCardConfirmListItemViewFactory bookingCardConfirmListItemViewFactory;
    @Inject
    BookingCardDetailsListItemViewFactory bookingCardDetailsListItemViewFactory;
    @Inject
    Translate translate;
    @Inject
    SearchUseCase searchUseCase;
    @Inject
    Navigator navigator;
    @Inject
    CustomFieldsUseCase customFieldsUseCase;
    /**
     * Handed out by getClientConfigUseCase.
     */
    @Inject
    ClientConfigUseCase landavikClientConfig;
    /**
     * Despite its name, this field is the CarOptionsUseCase that getCarOptionsUseCase returns.
     */
    @Inject
    CarOptionsUseCase carOptionsDialog;
    /**
     * Handed out by getResourceFactory.
     */
    @Inject
    BookingLocationResourceFactory bookingLocationResourceFactory;
    @Inject
    LoginUseCase loginUseCase;
    @Inject
    AppConfig appConfig;
    @Inject
    UserUseCase userUseCase;
    @Inject
    AppRepository appRepository;
    /**
     * Handed out by getPaymentsUseCase; it is separate from the PaymentsProvider field below.
     */
    @Inject
    PaymentUseCase paymentUseCase;
    @Inject
    VoucherUseCase voucherUseCase;
    @Inject
    DiscountUseCase discountUseCase;
    @Inject
    RegionDataUseCase regionDataUseCase;
    @Inject
    PaymentsProvider paymentsProvider;
    @Inject
    LocationUseCase locationUseCase;
    @Inject
    BookingOnboardingUseCase bookingOnboardingUseCase;
    @Inject
    LocationService locationService;

    @Override
    public void inject(ActivityComponent component) {
        // Lets the component assign every @Inject field of this object. This must run before any
        // getter is used.
        component.inject(this);
    }

    public LocationUseCase getLocationUseCase() {
        return locationUseCase;
    }

    /**
     * Returns the injected TripCalculationRepository under an Api-prefixed getter name.
     */
    public TripCalculationRepository getApiTripCalculationRepository() {
        return tripCalculationRepository;
    }

    public BookingCardConfirmListItemViewFactory getBookingCardConfirmListItemViewFactory() {
        return bookingCardConfirmListItemViewFactory;
    }

    public BookingCardDetailsListItemViewFactory getBookingCardDetailsListItemViewFactory() {
        return bookingCardDetailsListItemViewFactory;
    }

    public BookingLocationResourceFactory getResourceFactory() {
        return bookingLocationResourceFactory;
    }

    /**
     * The same Translate instance that callers can pass to BookingTripDetailsStatus.builder.
     */
    public Translate getTranslator() {
        return translate;
    }

    public ClientConfigUseCase getClientConfigUseCase() {
        return landavikClientConfig;
    }

    public PaymentsProvider getPaymentsProvider() {
        return paymentsProvider;
    }

    public CustomFieldsUseCase getCustomFieldsUseCase() {
        return customFieldsUseCase;
    }

    public CarOptionsUseCase getCarOptionsUseCase() { return carOptionsDialog; }

    public TripUseCase getTripUseCase() {
        return tripUseCase;
    }

    public CreateBookingUseCase getCreateBookingUseCase() {
        return createBookingUseCase;
    }

    public LoginUseCase getLoginUseCase() {return loginUseCase;}

    public AppConfig getAppConfig() { return appConfig; }

    public UserUseCase getUserUseCase() {
        return userUseCase;
    }

    public AppRepository getAppRepository() {
        return appRepository;
    }

    /**
     * Returns the PaymentUseCase field; getPaymentsProvider returns the other payment object.
     */
    public PaymentUseCase getPaymentsUseCase() {
        return paymentUseCase;
    }

    public VoucherUseCase getVoucherUseCase() {
        return voucherUseCase;
    }

    public DiscountUseCase getDiscountUseCase() {
        return discountUseCase;
    }

    public ClientApi getClientApi() {
        return clientApi;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public SearchUseCase getSearchUseCase() {
        return searchUseCase;
    }

    public RegionDataUseCase getRegionDataUseCase(){ return regionDataUseCase; }

    public BookingOnboardingUseCase getBookingOnboardingUseCase() {
        return bookingOnboardingUseCase;
    }

    public LocationService getLocationService() {
        return locationService;
    }
}
