package com.landavik.booking.interfaces;

import android.view.View;

import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.ui_components.ActiveTripsViewHolder;
import com.landavik.booking.ui_components.HappyHourViewHolder;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.booking.ui_components.RateTripViewHolder;
import com.landavik.content.booking.details.BookingCardViewHolder;
import com.landavik.content.booking.locationUnavailable.LocationUnavailableViewHolder;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.content.booking.map.viewholder.PinViewHolder;
import com.landavik.content.booking.map.viewholder.ReturnTripMessageViewHolder;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.customviews.ConnectivityIssuesLabel;
import com.landavik.loader.LoaderViewHolder;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;

import io.reactivex.Completable;

import javax.annotation.Nonnull;

/**
 * View for our booking flow
 */
public interface BookingFlowView {

    /*********************************************************
     *
     * Views and UseCases
     *
     ****/
     BookingUseCaseContainer getUseCases();
     /**
      * Accessors for the view holders the presenter drives; the presenter reaches the UI only
      * through these and the actions below.
      */
     BookingCardViewHolder getBookingCard();
     MapViewHolder getMapViewHolder();
     MapButton topLeftButton();
     MapButton topRightButton();
     PickAddressView getPickAddressView();
     ConnectivityIssuesLabel getConnectivityIssuesLabel();
     LandavikStatusButton getAddTripToCalendarButton();
     CarsOnMapController getCarsOnMapController();
     HappyHourViewHolder getHappyHourViewHolder();
     ActiveTripsViewHolder getActiveTripsViewHolder();
     RateTripViewHolder getRateTripViewHolder();
     ReturnTripMessageViewHolder getReturnTripViewHolder();
     LoaderViewHolder getLoaderViewHolder();
     PinViewHolder getPinViewHolder();
     LocationUnavailableViewHolder getLocationUnavailableViewHolder();
    /*********************************************************
     *
     * Actions and methods
     *
     ****/
    void navigateBack();

    /**
     * Shows the check mark animation.
     * @return completable when animation finishes
     * @param partnerName
     */
    Completable showCheckMarkAnimation(String partnerName);

    /**
     * Starts the onboarding flow
     *
     * @param showIntro indication whether or not to show "get started"-page
     * @param showPayment indication whether or not to show payment-page
     * @param showContact indication whether or not to show contact-page
     * @param showLocation indication whether or not to show location page
     */
    void startBookingOnboardingFlow(boolean showIntro, boolean showPayment, boolean showContact, boolean showLocation);

    /**
     * Shows the store rating dialog.
     */
    void showPlayRatingDialog();
    /**
     * Shows the splash screen without any timer. it'll be shown until hidden programmatically
     */
    void showSplashScreen();

    /**
     * Starts the search
     */
    void startSearch(BookingLocation.Type type, String text, Coordinate coordinate, BookingLocation fromLocation, BookingLocation toLocation, BookingLocation viaLocation, boolean isOriginSearch);

    /**
     * Shows the generic network error
     */
    void showGenericNetworkError();

    /**
     * Navigate to the add payment create account page
     * @param viaTripConfirmation indication wheter it's onto a via trip confirmation or not
     */
    void navigateToAddPaymentCreateAccount(boolean viaTripConfirmation);

    /**
     * Navigate to the add payment confirmaiton page
     * @param viaTripConfirmation indication whether or not it's coming from a via trip
     */
    void navigateToAddPaymentEmail(boolean viaTripConfirmation);

    /**
     * Opens the add payment page
     */
    void openAddPayment();

    /**
     * Chains the passed dialog on top of the current
     *
     * @param dialog the dialog to add
     */
    void showDialog(@Nonnull BaseDialogFragment dialog);


    /**
     * Same as showDialog(dialog), with a tag so the dialog can later be closed through
     * dismissDialog(tag).
     */
    void showDialog(@Nonnull BaseDialogFragment dialog, String tag);

    /**
     * Connects the given presenter to this view.
     */
    void connectPresenter(BookingFlowPresenter presenter);

    /**
     * Starts rating view with a transition
     * @param booking the booking to rate
     */
    void showRatingViewWithTransition(Booking booking, View view, int pickupAddressTextViewWidth);

    /**
     * Dismiss dialog with tag.
     * @param tag tag to dismiss
     */
    void dismissDialog(@Nonnull String tag);

    /**
     * Starts rating view.
     * @param rating the booking to rate
     */
    void showRatingView(Booking rating);

    /**
     * Show the splash screen activity
     */
    void showSplashScreenActivity();

    /**
     * Hide the splash screen.
     */
    void hideSplashScreen();

    /**
     * Show toast message
     * @param message
     */
    void showToast(String message, int length);

    /**
     * Show a toast message with the message code.
     * @param messageResId
     * @param length
     */
    void showToast(int messageResId, int length);

    /**
     * Show the cancel view for a trip
     * @param publicShortId the id of the trip
     */
    void showCancelView(TripId publicShortId, boolean hideMap);

    /**
     * Open navigation.
     */
    void openMenu();

    /**
     * Show dialog for 3D-secure.
     * @param clientToken the client token to use for the authentication
     * @param nonce the nonce to use for the authentication
     * @param amount the amount to authenticate
     */
    void perform3dSecureVerification(final String clientToken, final String nonce, final double amount);

    /**
     * Show allow location dialog.
     */
    void showAllowLocationDialog();
}
