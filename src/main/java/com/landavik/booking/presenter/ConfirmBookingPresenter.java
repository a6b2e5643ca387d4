/*
 * Drives the booking confirmation screen: it builds the booking card's rows from the shared FORM
 * order and writes the choices made in the dialogs opened from those rows back into FORM.builder.
 * Changes to time, discount, via address or, outside validation, passengers also re-run the trip
 * calculation, whose result updates the form. presenterDidBecomeActive restores any voucher
 * booking and subscribes to payment, discount, voucher and user-login streams, and
 * disposeOfDisposables ends those subscriptions. Pressing Book hands FORM.instance() to the
 * create-booking use case. Each failed check opens a dialog to fix one field, and saving that
 * dialog re-validates while isValidatingBooking is set, until onBookingValidated moves BookingFlow
 * to PERFORM_BOOKING.
 */
package com.landavik.booking.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Discount;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingPrice;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.MessageData;
import com.landavik.booking.MutableBookingPrice;
import com.landavik.booking.TripCalculation;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.content.booking.details.list.item.ConfirmBookingListItemFactory;
import com.landavik.content.booking.dialog.CarOptionsDialog;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.MessageToDriverDialog;
import com.landavik.content.booking.dialog.NoQuotaErrorDialog;
import com.landavik.content.booking.dialog.SelectOptionDialog;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.booking.dialog.SelectSubProductDialog;
import com.landavik.content.booking.dialog.SelectTravellerDialog;
import com.landavik.content.booking.dialog.TimeRestrictionErrorDialog;
import com.landavik.content.booking.dialog.TripEtaInfoDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.content.booking.dialog.ViaAddressDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.GenericStandardDialog;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.error.Inform;
import com.landavik.fleet.Fleets;
import com.landavik.fleet.Option;
import com.landavik.fleet.Product;
import com.landavik.fleet.SubProduct;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.CoordinateModel;
import com.landavik.network.booking.model.CampaignRegionTripModel;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserEntity;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.MapsUtil;
import com.landavik.util.StringUtil;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.dialogs.SelectVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Fills in inherited presenter state such as view, topLeftButtonType and the visibility fields,
 * and overrides the base dialog callbacks; most overrides call super first and then update FORM.
 */
public class ConfirmBookingPresenter extends MapPresenterBase {

    /**
     * Tags are given to MessageData or showDialog so that onGenericDialogButtonClicked can tell
     * which dialog a button press came from.
     */
    private static final String DIALOG_TAG_CANCEL_BOOKING_ORDER = "DIALOG_TAG_CANCEL_BOOKING_ORDER";
    private static final String DIALOG_TAG_NO_FLEET_ERROR = "DIALOG_TAG_NO_FLEET_ERROR";
    private static final String DIALOG_TAG_PRE_BOOK_TOO_CLOSE = "DIALOG_TAG_PRE_BOOK_TOO_CLOSE";
    private static final String DIALOG_TAG_OUTSIDE_CAMPAIGN_ZONE_BOOKING_WARNING = "DIALOG_TAG_OUTSIDE_CAMPAIGN_ZONE_BOOKING_WARNING";
    private static final String DIALOG_TAG_EXISTING_BOOKING_WARNING = "DIALOG_TAG_EXISTING_BOOKING_WARNING";
    private static final String DIALOG_TAG_VERIFY_CAR_OPTIONS = "DIALOG_TAG_VERIY_CAR_OPTIONS";
    /**
     * Each subscription starts as an already-disposed Disposable, so isDisposed() guards treat it
     * as not yet subscribed and dispose() is harmless before the first subscribe.
     */
    private Disposable tripCalculationDisposable = Disposables.disposed();
    private Disposable activeDiscountDisposable = Disposables.disposed();
    private final Disposable activeUserDisposable = Disposables.disposed();
    private Disposable paymentsListDisposable = Disposables.disposed();
    private Disposable selectVouchersDisposable = Disposables.disposed();
    private final Disposable connectivityStreamDisposable = Disposables.disposed();
    private Disposable userLoginDisposable = Disposables.disposed();
    /**
     * Last discount received. When it is non-null and an active booking is not being edited, the
     * card gets a campaign row built from it.
     */
    private Discount discount;
    /**
     * True while a Book press is being validated. Save handlers of the fix-up dialogs re-run
     * validation only while it is set, and cancel handlers and onBookingValidated clear it.
     */
    private boolean isValidatingBooking = false;
    /**
     * Passed to CreateBookingUseCase before each validation. It is set when the existing-booking
     * warning is accepted and cleared again after a successful validation.
     */
    private boolean ignoreExistingBookingValidation = false;
    /**
     * When true, closing the date-time picker without a time shows the pre-book-too-close warning
     * again. It is set by that warning's negative button.
     */
    private boolean showPreBookingToCloseToNowDialog = false;
    /**
     * Target for the forwarded edit-traveller callbacks. It stays null until
     * onCreateBookingInvalidContactInfo assigns it, and callbacks arriving while it is null are
     * dropped.
     */
    private EditTravellerDialog.Delegate editTravellerDialogDelegate;
    /**
     * Chooses which options dialog the verify-car-options prompt opens when it is confirmed. It is
     * copied from FORM when the presenter becomes active.
     */
    private CarOptionDialogType carOptionDialogType = CarOptionDialogType.NONE;

    /**
     * Handles traveller edits made during booking validation: it stores the contact info in the
     * form and the user profile, then either asks for phone verification or resumes validation.
     */
    private final EditTravellerDialog.Delegate BOOKING_LOGGED_IN_USER_EDIT_TRAVELLER_DELEGATE = new EditTravellerDialog.Delegate() {
        @Override
        public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
            AnalyticsManager.track(AnalyticsKey.TRAVELLER_ADD_TO_BOOK);
            // The form is updated before the profile request, so the booking order holds the new
            // contact info regardless of the request outcome; errors only go to
            // Inform::ignoreError.
            FORM.builder.setContactInfo(contactInfo);
            LifeCycleAwareSource lifeCycleAwareSource = addLifeCycleAwareSource(
                    view.getUseCases()
                            .getUserUseCase()
                            .updateContactInfo(contactInfo),
                    single -> single.doOnSuccess(this::onContactInfoUpdateSuccess)
                            .doOnError(Inform::ignoreError)
            );
            // The loader is tied to the update source's finish completable.
            view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable());
        }

        // Runs after the profile update succeeds. A user who still needs phone verification gets
        // the verify dialog, whose dismissal is handled in onVerifyPhoneNumberDialogDismissed;
        // otherwise validation resumes at once.
        private void onContactInfoUpdateSuccess(ContactInfo contactInfo) {
            if (getUser().getNeedsPhoneVerification()) {
                StringKey header = StringKey.fromId(R.string.verify_phone_number_during_booking_dialog_header);
                view.showDialog(VerifyPhoneNumberDialog.newInstance(header, contactInfo.getPhoneNumber()));
            } else {
                validateBookingInformation();
            }
            // Rebuilt in both branches so that the traveller row shows the new contact info.
            createBookingCardListItems();
        }

        @Override
        public void onEditTravellerDialogCancelled() {
        }
    };

    /**
     * NONE means no prompt. On confirmation CAR_OPTIONS opens the product options dialog through
     * onClickOptions, and LEGACY_CAR_OPTIONS opens the car options dialog through
     * onCarOptionsClicked.
     */
    public enum CarOptionDialogType {
        NONE,
        CAR_OPTIONS,
        LEGACY_CAR_OPTIONS
    }

    /**
     * Sets the inherited display state: a close button at the top left, the booking card and book
     * button shown, and markers for every location type.
     */
    public ConfirmBookingPresenter() {
        this.topLeftButtonType = MapButton.Type.CLOSE;
        this.visibilityBookingCard = AnimatableBookingComponent.State.SHOW;
        this.visibilityBookTripButton = AnimatableBookingComponent.State.SHOW;
        this.visibleLocationMarkers = BookingLocation.Type.getAllTypes();
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        AnalyticsManager.track(AnalyticsKey.OPEN);

        // Cars are cleared first because this screen shows the trip locations, not nearby
        // vehicles.
        removeCarsFromMap();

        // Must run before createBookingCardListItems so that a restored voucher booking is in FORM
        // when the rows are built.
        handleCancelledVoucherTrip();

        registerActivePaymentsDisposable();

        view.getBookingCard().setOnBookTripButtonClicked(this::onBookTripButtonClicked);
        getActiveDiscount();
        // The card is built with animation on activation; most later rebuilds use the non-animated
        // overload.
        createBookingCardListItems(true);
        evaluateShowHappyHourRegion();
        validateShowTripRoute();
        registerVoucherAvailableStream();
        subscribeForUserLogin();

        // A one-shot request left in FORM: it is reset to NONE before the prompt shows, so a later
        // activation does not repeat it.
        if (FORM.getVerifyCarOptionsDialogType() != CarOptionDialogType.NONE) {
            carOptionDialogType = FORM.getVerifyCarOptionsDialogType();
            FORM.setShowVerifyCarOptionsDialogType(CarOptionDialogType.NONE);
            showVerifyCarOptionDialog();
        }
    }

    /**
     * skip(1) ignores the stream's first emission. Consecutive emissions with equal ids are
     * dropped and empty users are filtered out, so only a switch to a different, non-empty user
     * refetches data and updates the form.
     */
    private void subscribeForUserLogin() {
        userLoginDisposable = view.getUseCases()
                .getUserUseCase()
                .userStream()
                .skip(1)
                .distinctUntilChanged((prev, current) -> prev.getId() == current.getId())
                .filter(user -> !user.isEmptyUser())
                .doOnNext(user -> {
                    // Payments and vouchers are refetched for the new user before
                    // onActiveUserUpdated updates the form on the main thread.
                    fetchAvailablePayments();
                    fetchAvailableVouchers();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onActiveUserUpdated);
    }

    /**
     * Shows a prompt with a single button; onGenericDialogButtonClicked opens the dialog chosen by
     * carOptionDialogType when that button is pressed.
     */
    private void showVerifyCarOptionDialog() {
        MessageData messageData = new MessageData(
                DIALOG_TAG_VERIFY_CAR_OPTIONS,
                StringKey.fromId(R.string.booking_alert_verify_caroption_title),
                StringKey.fromId(R.string.booking_alert_verify_caroption_description),
                StringKey.fromId(R.string.booking_alert_verify_caroption_button_title),
                null
        );
        showGenericModalDialog(messageData);
    }

    /**
     * Resets the car cluster once the map holder is ready and the cars-on-map controller right
     * away.
     */
    public void removeCarsFromMap() {
        whenMapViewHolderReady(MapViewHolder::resetCarCluster);
        view.getCarsOnMapController().reset();
    }

    /**
     * Restores a booking that BookingFlow kept for voucher handling into FORM and places the from
     * marker. It then clears that booking and marks the voucher dialog as shown, so
     * registerVoucherAvailableStream offers no voucher prompt.
     */
    public void handleCancelledVoucherTrip() {
        Booking bookingWithVoucher = BookingFlow.getInstance().getBookingWithVoucher();

        if (bookingWithVoucher != null) {
            // 4 = collapsed bottom sheet state
            view.getBookingCard().setBottomSheetBehaviorState(4);
            // prepareBookingForm resets FORM first, so the restored booking replaces any form in
            // progress.
            prepareBookingForm(bookingWithVoucher, FORM.fleets);
            whenMapViewHolderReady(mapViewHolder -> mapViewHolder.setLocationMarker(
                    BookingLocation.Type.FROM,
                    FORM.getCurrentFromLocation().getLocation().getCoordinate()
            ));

            // Cleared so that a later activation does not restore the same booking again.
            BookingFlow.getInstance().setBookingWithVoucher(null);
            FORM.hasVoucherDialogShown = true;
        }
    }

    /**
     * Invalidates the create-booking use case and removes the route, coordinate markers and
     * campaign zone from the map. The map steps are skipped while there is no map holder.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        view.getUseCases().getCreateBookingUseCase().invalidate();
        if (view.getMapViewHolder() != null) {
            view.getMapViewHolder().clearRoutePolylines();
            view.getMapViewHolder().clearCoordinateMarkers();
            view.getMapViewHolder().hideHappyHourZone();
        }
    }

    /**
     * After disposal isDisposed() is true again, so getActiveDiscount,
     * registerActivePaymentsDisposable and registerVoucherAvailableStream subscribe anew on the
     * next activation.
     */
    @Override
    public void disposeOfDisposables() {
        super.disposeOfDisposables();
        tripCalculationDisposable.dispose();
        activeDiscountDisposable.dispose();
        activeUserDisposable.dispose();
        paymentsListDisposable.dispose();
        selectVouchersDisposable.dispose();
        connectivityStreamDisposable.dispose();
        userLoginDisposable.dispose();
    }

    /**
     * Closing needs confirmation: only the positive button, handled under
     * DIALOG_TAG_CANCEL_BOOKING_ORDER, calls cancelBooking.
     */
    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();
        MessageData messageData = new MessageData(
                DIALOG_TAG_CANCEL_BOOKING_ORDER,
                StringKey.fromId(R.string.booking_close_title),
                StringKey.fromId(R.string.booking_close_confirmation),
                BaseDialogFragment.DIALOG_YES,
                BaseDialogFragment.DIALOG_NO
        );
        showGenericModalDialog(messageData);
    }

    @Override
    public void didClickTopRightButton() {
        // The top-right button re-zooms the map to the booking area.
        zoomToBookingArea();
    }

    /**
     * Back acts like the close button, and returning true marks the press as always consumed.
     */
    @Override
    public boolean handleBackPress() {
        didClickTopLeftButton();
        return true;
    }

    /**
     * Lets callers skip the existing-booking check on the next validation; onBookingValidated
     * resets the flag.
     */
    public void setIgnoreExistingBookingValidation(boolean ignore) {
        this.ignoreExistingBookingValidation = ignore;
    }

    /**
     * Non-animated rebuild, used after most single-field edits.
     */
    protected void createBookingCardListItems() {
        createBookingCardListItems(false);
    }

    /**
     * Rebuilds the whole card from the current FORM state instead of patching rows, so a FORM
     * change becomes visible only after a call here. Rows appear in the order of the add calls,
     * and rows behind a client-config flag are added only when that flag is set.
     */
    protected void createBookingCardListItems(Boolean animate) {
        BookingOrder bookingOrder = FORM.instance();
        final BookingUseCaseContainer useCases = view.getUseCases();
        final BookingCardConfirmListItemViewFactory viewFactory = useCases.getBookingCardConfirmListItemViewFactory();
        final BookingLocationResourceFactory resourceFactory = useCases.getResourceFactory();
        final Translate translate = useCases.getTranslator();
        final ClientConfigEntity clientConfig = useCases.getClientConfigUseCase().requireClientConfig();
        final PaymentsProvider provider = useCases.getPaymentsProvider();
        final CustomFieldsUseCase customFieldsUseCase = useCases.getCustomFieldsUseCase();

        // The factory is bound to this bookingOrder; the rows read their current values from it.
        final ConfirmBookingListItemFactory listItemFactory = ConfirmBookingListItemFactory.with(viewFactory, bookingOrder);

        if (BookingFlow.getInstance().isEditingActiveBooking()) {
            listItemFactory.addEditBookingTitle();
        }

        // With a campaign-region calculation, the route row gets the region's from-area and
        // to-area flags and a warning-icon handler.
        if (FORM.getCampaignRegionTripCalculation() != null) {
            CampaignRegionTripModel campaignRegionTripModel = FORM.getCampaignRegionTripCalculation();
            listItemFactory.addConfirmRoute(
                    resourceFactory,
                    campaignRegionTripModel.getTripFromArea(),
                    campaignRegionTripModel.getTripToArea(),
                    this::onBookingWarningIconClicked,
                    this::onFromAddressClicked,
                    this::onViaLocationClicked,
                    this::onToLocationClicked
            );
        } else {
            listItemFactory.addConfirmRoute(resourceFactory,
                    this::onFromAddressClicked,
                    this::onViaLocationClicked,
                    this::onToLocationClicked
            );
        }

        // The time row is added only when time selection is enabled in the client config.
        if (clientConfig.getTimeSelectionEnabled()) {
            listItemFactory.addDetailWhen(translate, this::onPickupTimeClicked);
        }
        listItemFactory.addPassengerOptionAction(clientConfig, this::onPassengerOptionsClicked);

        // The sub-product row is added only when the fleets offer more than one sub-product.
        if (FORM.fleets.hasMultipleSubProducts()) {
            listItemFactory.addSubProducts(translate, this::onSubProductClicked);
        }

        listItemFactory.addPrice(
                provider,
                FORM.instance().getSelectedVoucher(),
                this::onPaymentOptionsClicked,
                this::onAddPaymentClicked,
                clientConfig
        );
        // The add-via row is added only when via addresses are enabled in the client config.
        if (clientConfig.getViaAddressEnabled()) {
            listItemFactory.addViaAddressAction(this::onAddViaLocationClicked);
        }
        listItemFactory.addVoucherAction(this::onVoucherClicked, FORM.instance().getSelectedVoucher(), clientConfig);
        // The traveller row needs both the client flag and a user that is not the empty user.
        if (clientConfig.getTravelerSelectionEnabled() && !getUser().isEmptyUser()) {
            listItemFactory.addTravellerAction(this::onEditTravellerClicked);
        }
        listItemFactory
                .addRequiresInvoiceAction(customFieldsUseCase, provider, this::onRequiredInvoiceClicked)
                .addFlightDataAction(translate, this::onFlightNumberOptionClicked);
        // Product options take precedence. The car-attribute row is added only when the fleets
        // have no products and the car options use case has attributes.
        if (hasBookingOptions(bookingOrder)) {
            listItemFactory.addOptionsActions(this::onClickOptions);
        } else if (!FORM.fleets.hasProducts()) {
            if (!view.getUseCases().getCarOptionsUseCase().getAvailableAttributes().isEmpty()) {
                listItemFactory.addCarOptionsActions(this::onCarOptionsClicked);
            }
        }

        // The campaign row is left out while an active booking is being edited.
        if (!BookingFlow.getInstance().isEditingActiveBooking() && discount != null) {
            listItemFactory.addCampaignAction(null, translate, discount, clientConfig);
        }
        listItemFactory.addMessageDriverAction(this::onMessageToDriverClicked);

        // The ETA text and its info click are set on the card apart from the list rows.
        view.getBookingCard().showEtaText(etaToString(translate), v -> onEtaInfoClicked());
        view.getBookingCard().updateList(listItemFactory.create(), null, animate);
    }

    /**
     * Returns an empty string for a pre-booking or an ETA of zero or less. Otherwise it gives
     * whole minutes rounded up and shows 10+ from ten minutes on: 130 s is 2.17 min and shows 3,
     * 599 s shows 10, and 600 s shows 10+.
     */
    private String etaToString(@Nonnull Translate translate) {
        String etaString = "";
        int eta = FORM.instance().getEtaInSeconds();

        if (eta > 0 && !FORM.instance().isPreBooking()) {
            // Float division keeps the fraction so that ceil can round a partial minute up.
            float etaInMinutes = eta / 60f;
            etaString = translate.fromId(
                    R.string.booking_eta,
                    etaInMinutes >= 10 ? "10+" : String.valueOf((int) Math.ceil(etaInMinutes))
            );
        }

        return etaString;
    }

    /**
     * True only when both product and sub-product are chosen and the fleets define options for
     * that pair. The null checks come first because the getId calls need both values.
     */
    private boolean hasBookingOptions(BookingOrder bookingOrder) {
        return bookingOrder.getProduct() != null
                && bookingOrder.getSubProduct() != null
                && FORM.fleets.hasOptions(bookingOrder.getProduct().getId(), bookingOrder.getSubProduct().getId());
    }

    /**
     * Does nothing if the region calculation has been cleared since the row was built. A true
     * to-area flag selects the from-outside description, and false selects the to-outside one.
     */
    private void onBookingWarningIconClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_CAMPAIGN_WARN);
        CampaignRegionTripModel campaignRegionTripModel = FORM.getCampaignRegionTripCalculation();

        if (campaignRegionTripModel != null) {
            MessageData messageData = new MessageData(
                    DIALOG_TAG_OUTSIDE_CAMPAIGN_ZONE_BOOKING_WARNING,
                    StringKey.fromId(R.string.booking_warning_outside_campaign_zone_title),
                    campaignRegionTripModel.getTripToArea()
                            ? StringKey.fromId(R.string.booking_warning_from_outside_campaign_zone_description)
                            : StringKey.fromId(R.string.booking_warning_to_outside_campaign_zone_description),
                    BaseDialogFragment.DIALOG_CLOSE,
                    null
            );
            showGenericModalDialog(messageData);
        }
    }

    /**
     * Moves the flow to the map-based from editor, passing the current fleets and FORM.instance().
     */
    private void onFromAddressClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_FROM);
        BookingFlow.getInstance().setState(
                BookingFlow.State.EDIT_FROM_MAP,
                new EditFromMapPresenter.EditFromMapArguments(FORM.fleets.getFleets(), FORM.instance())
        );
    }

    private void onToLocationClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_TO);
        // The destination is edited by search, unlike the origin, which is edited on the map.
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_TO_SEARCH);
    }

    /**
     * Opens the via dialog for the current via location; its change and remove buttons arrive in
     * onViaAddressDialogChangeClicked and onViaAddressDialogRemovedClicked.
     */
    private void onViaLocationClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_VIA);
        view.showDialog(ViaAddressDialog.newInstance(FORM.instance().getViaAddress().getLocation()));
    }

    private void onPickupTimeClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_TIME);

        showSelectDateTimeDialog();
    }

    /**
     * Passes false as the second argument, while onCreateBookingInvalidPassengerOptions opens the
     * same dialog with true.
     */
    private void onPassengerOptionsClicked() {
        Integer passengerOption = FORM.instance().getPassengerOption();
        view.showDialog(SelectPassengerOptionDialog.newInstance(passengerOption, false));
    }

    /**
     * Passes the current product and sub-product ids; the choice comes back through
     * onSubProductSelected or onSubProductCancelled.
     */
    private void onSubProductClicked() {
        view.showDialog(SelectSubProductDialog.newInstance(
                FORM.instance().getProduct().getId(),
                FORM.instance().getSubProduct().getId()
        ));
    }

    /**
     * The flags tell the dialog whether a voucher is active and whether an active booking is being
     * edited.
     */
    private void onPaymentOptionsClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_PAYMENT);

        view.showDialog(SelectPaymentDialog.newInstance(
                FORM.instance().isVoucherActive(),
                BookingFlow.getInstance().isEditingActiveBooking()
        ));
    }

    /**
     * Picks the add-payment entry by account state: with no user, account creation; with a blank
     * email, the email step; otherwise adding a payment directly. isFirstPayment is forwarded only
     * to the first two.
     */
    private void navigateToAddPayment(boolean isFirstPayment) {
        if (getUser().isEmptyUser()) {
            view.navigateToAddPaymentCreateAccount(isFirstPayment);
        } else if (StringUtil.isEmpty(getUser().getEmailAddress())) {
            view.navigateToAddPaymentEmail(isFirstPayment);
        } else {
            view.openAddPayment();
        }
    }

    private void onAddPaymentClicked() {
        navigateToAddPayment(false);
    }

    /**
     * Counts as a first payment when the cached payment list is empty.
     */
    private void onAddPaymentPrimaryButtonClicked() {
        navigateToAddPayment(view.getUseCases().getPaymentsProvider().getCachedPayments().isEmpty());
    }

    /**
     * Adding a via address switches the flow to via search instead of opening a dialog.
     */
    private void onAddViaLocationClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_ADD_VIA);
        BookingFlow.getInstance().setState(BookingFlow.State.VIA_SEARCH);
    }

    /**
     * Compares the form's contact info with the logged-in user's so the dialog can mark which
     * entry is current. FORM.otherTravellerContactInfo supplies the remembered other traveller.
     */
    protected void onEditTravellerClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_TRAVELLER);

        ContactInfo currentContactInfo = FORM.instance().getContactInfo();
        ContactInfo loggedInTravellerContactInfo = getUser().getContactInfo();
        boolean isCurrentInfoForLoggedInUser = currentContactInfo.equals(loggedInTravellerContactInfo);

        view.showDialog(
                SelectTravellerDialog.newInstance(
                        loggedInTravellerContactInfo,
                        FORM.otherTravellerContactInfo,
                        isCurrentInfoForLoggedInUser
                ),
                SelectTravellerDialog.DIALOG_TAG
        );
    }

    private void onRequiredInvoiceClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_CF);

        view.showDialog(CustomFieldsDialog.newInstance());
    }

    private void onFlightNumberOptionClicked(String currentFlightNumber) {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_FLIGHT_NO);

        view.showDialog(FlightNumberDialog.newInstance(currentFlightNumber));
    }

    /**
     * Opens the dialog with the current selection; saved options arrive in onOptionsDialogSaved.
     */
    private void onClickOptions() {
        view.showDialog(SelectOptionDialog.newInstance(FORM.instance().getSelectedOptions()));
    }

    /**
     * The chosen attributes come back through onCarOptionsDialogDismissed.
     */
    private void onCarOptionsClicked() {
        view.showDialog(CarOptionsDialog.newInstance());
    }

    /**
     * Opens the dialog with the current message; edits come back through
     * onMessageToDriverMessageChanged.
     */
    private void onMessageToDriverClicked(String currentMessage) {
        view.showDialog(MessageToDriverDialog.newInstance(currentMessage));
    }

    private void onEtaInfoClicked() {
        view.showDialog(TripEtaInfoDialog.newInstance());
    }

    /**
     * Clears the too-close flag, because a time was chosen. The new time waits in
     * FORM.currentBookingTime until onTripCalculationSuccess commits it, and choosing Now also
     * clears pickup and arrival before the calculation.
     */
    @Override
    public void onDateTimeDialogTimeSelected(DateTime dateTime, BookingTimeType type) {
        super.onDateTimeDialogTimeSelected(dateTime, type);
        setShowPreBookingToCloseToNowDialog(false);
        FORM.currentBookingTime = BookingTime.create(type, dateTime);
        if (type == BookingTimeType.Now) {
            FORM.builder.setPickupTime(null);
            FORM.builder.setArrivalTime(null);
        }
        performTripCalculation();
    }

    @Override
    public void onViaAddressDialogChangeClicked() {
        super.onViaAddressDialogChangeClicked();
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_VIA_SEARCH);
    }

    /**
     * Cancel and dismiss end the same way, through onDateTimeDialogNotCancelable.
     */
    @Override
    public void onDateTimeDialogCanceled() {
        super.onDateTimeDialogCanceled();
        onDateTimeDialogNotCancelable();
    }

    @Override
    public void onDateTimeDialogDismissed() {
        super.onDateTimeDialogDismissed();
        onDateTimeDialogNotCancelable();
    }

    /**
     * If the picker came from the too-close warning's negative button, closing it without a time
     * shows that warning again. The flag is cleared afterwards in either case.
     */
    private void onDateTimeDialogNotCancelable() {
        if (isShowPreBookingToCloseToNowDialog()) {
            showGenericModalDialog(
                    new MessageData(
                            DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
                            StringKey.fromId(R.string.error_dialog_prebooking_too_early_title_travel_now),
                            StringKey.fromId(R.string.error_dialog_prebooking_too_early_msg_travel_now),
                            StringKey.fromId(R.string.error_dialog_prebooking_too_early_travel_now),
                            StringKey.fromId(R.string.error_dialog_prebooking_too_early_set_new_time)
                    ),
                    false
            );
        }

        setShowPreBookingToCloseToNowDialog(false);
    }

    /**
     * Removing the via stop clears it in the form, rebuilds the card, refits the markers and
     * recalculates the trip.
     */
    @Override
    public void onViaAddressDialogRemovedClicked() {
        super.onViaAddressDialogRemovedClicked();
        AnalyticsManager.track(AnalyticsKey.REMOVE_VIA);
        FORM.builder.setViaAddress(null);
        createBookingCardListItems(true);
        showAllLocationMarkersInBookingForm();
        performTripCalculation();
    }

    /**
     * Offers at most one voucher prompt per subscription. From the first non-empty list, the
     * vouchers with the smallest validity are ordered by amount, highest first, and take(1) keeps
     * the top one. For example, at equal validity, amounts 50 and 80 give 80.
     */
    private void registerVoucherAvailableStream() {
        if (shouldShowVoucherDialog()) {
            selectVouchersDisposable = view.getUseCases()
                    .getVoucherUseCase()
                    .getVoucherStream()
                    .map(this::getVouchersWithLeastValidity)
                    .map(this::sortVouchersOnAmount)
                    .flatMapIterable(vouchers -> vouchers)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable(voucher -> {
                        // A voucher in a currency other than the booking price's is skipped
                        // without a dialog, and since take(1) already consumed it, nothing else is
                        // offered.
                        boolean sameCurrencyAsBookingPrice = FORM.instance().getBookingPrice().getCurrency().equals(voucher.getCurrency());

                        if (!FORM.hasVoucherDialogShown && sameCurrencyAsBookingPrice) {
                            return view.getUseCases()
                                    .getPaymentsProvider()
                                    .getDefaultPaymentSingle()
                                    .doOnSuccess(payment -> {
                                        // The dialog depends on the default payment: when
                                        // isBrainTreePayment holds the voucher is offered
                                        // directly, otherwise through the voucher-payment dialog.
                                        if (payment.isBrainTreePayment()) {
                                            view.showDialog(VoucherAvailableDialog.newInstance(voucher));
                                        } else {
                                            view.showDialog(SelectVoucherPaymentDialog.newInstance(voucher));
                                        }
                                        // Set after showing, so neither this stream nor a later
                                        // shouldShowVoucherDialog check offers another voucher.
                                        FORM.hasVoucherDialogShown = true;
                                    })
                                    .ignoreElement();
                        }

                        return Completable.complete();
                    })
                    .subscribe(Inform::noOp, Inform::ignoreError);
        }
    }

    /**
     * True only when no voucher subscription is live, no active booking is being edited, no
     * voucher booking is waiting to be restored, no voucher dialog has been shown, and the
     * previous flow state was not PERFORM_BOOKING.
     */
    private boolean shouldShowVoucherDialog() {
        return selectVouchersDisposable.isDisposed()
                && !BookingFlow.getInstance().isEditingActiveBooking()
                && BookingFlow.getInstance().getBookingWithVoucher() == null
                && !FORM.hasVoucherDialogShown
                && BookingFlow.getInstance().getPreviousState() != BookingFlow.State.PERFORM_BOOKING;
    }

    /**
     * Sorts the list of vouchers from highest amount to lowest
     *
     * @param vouchers list of vouchers
     * @return sorted list of vouchers
     */
    private List<Voucher> sortVouchersOnAmount(List<Voucher> vouchers) {
        // Sorts the given list in place and returns it. Swapping the comparator's arguments gives
        // the descending order: amounts 20, 50, 35 become 50, 35, 20.
        Collections.sort(vouchers, (voucher1, voucher2) -> Double.compare(voucher2.getAmount(), voucher1.getAmount()));
        return vouchers;
    }

    /**
     * Gets the vouchers with the least validity.
     *
     * @param vouchers not sorted list of vouchers
     * @return the vouchers with the same Validity
     */
    private List<Voucher> getVouchersWithLeastValidity(List<Voucher> vouchers) {
        // An empty list is returned as is, which also keeps get(0) below from failing.
        if (vouchers.isEmpty()) {
            return vouchers;
        }

        // The input list is sorted in place by validity in ascending order. The loop then collects
        // the leading run whose validity equals the first voucher's and stops at the first
        // different one: validities A, A, B give the first two.
        Collections.sort(vouchers, (voucher1, voucher2) -> voucher1.getValidity().compareTo(voucher2.getValidity()));

        List<Voucher> vouchersWithLeastValidity = new ArrayList<>();
        Voucher firstVoucher = vouchers.get(0);
        vouchersWithLeastValidity.add(firstVoucher);

        for (int x = 1; x < vouchers.size(); x++) {
            Voucher voucherCompare = vouchers.get(x);

            if (firstVoucher.getValidity().equals(voucherCompare.getValidity())) {
                vouchersWithLeastValidity.add(voucherCompare);
            } else {
                break;
            }
        }

        return vouchersWithLeastValidity;
    }

    @Override
    public void onVoucherSelectedAndPaymentNotAdded(Voucher voucher) {
        super.onVoucherSelectedAndPaymentNotAdded(voucher);
        // A voucher chosen without a payment leads into the add-payment path with that voucher
        // kept pending.
        startAddPaymentForVoucher(voucher);
    }

    @Override
    public void startAddPaymentForVoucher(Voucher selectedVoucher) {
        super.startAddPaymentForVoucher(selectedVoucher);

        AnalyticsManager.track(AnalyticsKey.VOUCHER_SUG_ADD_PAYMENT_TAP);
        // The voucher is parked in FORM's current selected voucher, not in the builder;
        // onPaymentDialogPaymentSelected applies it once a payment is chosen.
        FORM.setCurrentSelectedVoucher(selectedVoucher);
        view.showDialog(SelectPaymentDialog.newInstanceStartAddPaymentForVoucher());
    }

    @Override
    public void paymentAndVoucherSelected(Voucher selectedVoucher, Payment selectedPayment) {
        super.paymentAndVoucherSelected(selectedVoucher, selectedPayment);
        AnalyticsManager.track(AnalyticsKey.VOUCHER_SUG_PAYMENT_SELECTED_TAP);
        // Voucher and payment are written together, and the card is rebuilt to show both.
        FORM.builder.setSelectedVoucher(selectedVoucher);
        FORM.builder.setSelectedPayment(selectedPayment);
        createBookingCardListItems();
    }

    @Override
    public void onVoucherSelectedAndValidPaymentSelected(Voucher voucher, Payment payment) {
        super.onVoucherSelectedAndValidPaymentSelected(voucher, payment);
        paymentAndVoucherSelected(voucher, payment);
    }

    @Override
    public void startSelectPaymentForVoucher(Voucher selectedVoucher) {
        super.startSelectPaymentForVoucher(selectedVoucher);
        AnalyticsManager.track(AnalyticsKey.VOUCHER_SUG_SELECT_PAYMENT_LIST_TAP);
        // Parks the voucher and opens the payment list with the voucher flag set to true.
        FORM.setCurrentSelectedVoucher(selectedVoucher);
        view.showDialog(SelectPaymentDialog.newInstance(true, BookingFlow.getInstance().isEditingActiveBooking()));
    }

    @Override
    public void onVoucherSelectedAndMultiplePaymentsAvailable(Voucher voucher) {
        super.onVoucherSelectedAndMultiplePaymentsAvailable(voucher);
        startSelectPaymentForVoucher(voucher);
    }

    private void onVoucherClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_VOUCHER_TAP);
        BookingOrder bookingOrder = FORM.instance();
        // Disposing the voucher subscription keeps an automatic voucher prompt from opening over
        // the manual choice.
        selectVouchersDisposable.dispose();

        // When an active booking is edited, the voucher originally applied to that booking is
        // passed along; otherwise null.
        Voucher voucher = BookingFlow.getInstance().isEditingActiveBooking() ? FORM.appliedVoucherFromBooking : null;
        view.showDialog(SelectVoucherDialog.newInstance(FORM.instance().getSelectedVoucher(), FORM.instance().getBookingPrice(), voucher, bookingOrder.getBookingPrice().getCurrency()));
    }

    /**
     * When the selected payment's isNotBrainTreePayment check holds, the voucher is parked and the
     * payment list opens so a payment can be chosen. Otherwise the voucher is applied directly.
     */
    @Override
    public void onUseVoucherAccepted(Voucher voucher) {
        if (FORM.instance().getSelectedPayment().isNotBrainTreePayment()) {
            FORM.setCurrentSelectedVoucher(voucher);
            view.showDialog(SelectPaymentDialog.newInstance(true, BookingFlow.getInstance().isEditingActiveBooking()));
        } else {
            FORM.builder.setSelectedVoucher(voucher);
            createBookingCardListItems();
        }
    }

    /**
     * Looks up a voucher by code through the voucher use case and leaves FORM unchanged.
     */
    public Maybe<Voucher> getVoucher(String code) {
        return view.getUseCases()
                .getVoucherUseCase()
                .getVoucher(code);
    }

    /**
     * A null voucher clears the selection.
     */
    @Override
    public void onVoucherSelected(@Nullable Voucher voucher) {
        FORM.builder.setSelectedVoucher(voucher);
        createBookingCardListItems();
    }

    /**
     * Stores the discount and recalculates; the card is rebuilt when that calculation succeeds.
     */
    @Override
    public void onDiscountActivated(@Nonnull Discount discount) {
        super.onDiscountActivated(discount);
        this.discount = discount;
        performTripCalculation();
    }

    @Override
    public void onAddCampaignCodeClicked() {
        super.onAddCampaignCodeClicked();
        view.showDialog(AddCampaignCodeDialog.newInstance());
    }

    /**
     * After the base completable, fetches available payments on the main thread. With none it
     * starts the add-payment flow, otherwise it opens the payment list. ignoreElement turns the
     * result into the returned Completable.
     */
    @Override
    public Completable onCreateBookingNoPaymentSelected() {
        return super.onCreateBookingNoPaymentSelected()
                .andThen(
                        view.getUseCases()
                                .getPaymentsProvider()
                                .getAvailablePayments()
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(list -> {
                                    if (list.isEmpty()) {
                                        onAddPaymentPrimaryButtonClicked();
                                    } else {
                                        view.showDialog(SelectPaymentDialog.newInstance(FORM.instance().isVoucherActive(), BookingFlow.getInstance().isEditingActiveBooking()));
                                    }
                                }).ignoreElement()
                );
    }

    /**
     * Replaces the required payment info with a new map: when the new payment needs payment data,
     * the matching fields from the form's current info are carried over, otherwise the map stays
     * empty.
     */
    @Override
    public void onPaymentDialogPaymentSelected(Payment selectedPayment) {
        super.onPaymentDialogPaymentSelected(selectedPayment);

        final CustomFieldsUseCase customFieldsUseCase = view.getUseCases().getCustomFieldsUseCase();
        Map<Integer, String> requiredPaymentInfoMap = new HashMap<>();

        if (customFieldsUseCase.requiresPaymentDataFrom(selectedPayment)) {
            for (CustomField customField : customFieldsUseCase.getCustomFieldsWith(FORM.instance().getRequiredPaymentInfo())) {
                requiredPaymentInfoMap.put(customField.getId(), customField.getData());
            }
        }

        FORM.builder.setRequiredPaymentInfo(requiredPaymentInfoMap);
        FORM.builder.setSelectedPayment(selectedPayment);

        // When isNotBrainTreePayment holds, both the pending and the selected voucher are cleared.
        // Otherwise a pending voucher becomes the selected one, and an existing selection is kept
        // when nothing is pending.
        if (selectedPayment.isNotBrainTreePayment()) {
            FORM.setCurrentSelectedVoucher(null);
            FORM.builder.setSelectedVoucher(null);
        } else if (FORM.getCurrentSelectedVoucher() != null) {
            FORM.builder.setSelectedVoucher(FORM.getCurrentSelectedVoucher());
        }
        createBookingCardListItems();
    }

    /**
     * Forwards only after onCreateBookingInvalidContactInfo has set a delegate; before that, edits
     * reach only the base class.
     */
    @Override
    public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
        super.onEditTravellerDialogInfoChanged(contactInfo);
        if (editTravellerDialogDelegate == null) {
            return;
        }
        editTravellerDialogDelegate.onEditTravellerDialogInfoChanged(contactInfo);
    }

    @Override
    public void onEditTravellerDialogCancelled() {
        super.onEditTravellerDialogCancelled();
        if (editTravellerDialogDelegate != null) {
            editTravellerDialogDelegate.onEditTravellerDialogCancelled();
        }
    }

    /**
     * Saving while validating resumes validation, so the next invalid field or a success follows
     * without another Book press.
     */
    @Override
    public void onCustomFieldsDialogUpdated(Map<Integer, String> requiredCustomFieldsMap) {
        super.onCustomFieldsDialogUpdated(requiredCustomFieldsMap);
        FORM.builder.setRequiredPaymentInfo(requiredCustomFieldsMap);
        createBookingCardListItems();
        if (isValidatingBooking) {
            AnalyticsManager.track(AnalyticsKey.CF_ADD_TO_BOOK);
            validateBookingInformation();
        }
    }

    /**
     * Cancelling ends the validation attempt, so later saves from the fix-up dialogs no longer
     * resume it.
     */
    @Override
    public void onCustomFieldsDialogCanceled() {
        super.onCustomFieldsDialogCanceled();
        isValidatingBooking = false;
    }

    @Override
    public void onFlightNumberDialogUpdated(String flightNumber) {
        super.onFlightNumberDialogUpdated(flightNumber);
        // The flight number is stored as entered, and while validating, the next validation pass
        // checks it.
        FORM.builder.setFlightData(flightNumber);
        createBookingCardListItems();
        if (isValidatingBooking) {
            AnalyticsManager.track(AnalyticsKey.FLIGHT_ADD_TO_BOOK);
            validateBookingInformation();
        }
    }

    @Override
    public void onFlightNumberDialogCanceled() {
        super.onFlightNumberDialogCanceled();
        isValidatingBooking = false;
    }

    /**
     * While validating, a new passenger option resumes validation without a recalculation;
     * otherwise it recalculates the trip.
     */
    @Override
    public void onPassengerOptionSelected(PassengerOption option) {
        super.onPassengerOptionSelected(option);
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_PASSENGERS);
        FORM.builder.setPassengerOption(option.getValue());
        createBookingCardListItems();
        if (isValidatingBooking) {
            validateBookingInformation();
        } else {
            performTripCalculation();
        }
    }

    @Override
    public void onPassengerOptionCancelled() {
        super.onPassengerOptionCancelled();
        isValidatingBooking = false;
    }

    /**
     * Stores the chosen attributes and rebuilds the card without recalculating the trip.
     */
    @Override
    public void onCarOptionsDialogDismissed(List<String> selectedAttributes) {
        FORM.builder.setSelectedOrderAttributes(selectedAttributes);
        createBookingCardListItems();
    }

    /**
     * A blank message, including one of only whitespace, is stored as null; other text is trimmed,
     * so "  hi " becomes "hi".
     */
    @Override
    public void onMessageToDriverMessageChanged(String currentMessage) {
        super.onMessageToDriverMessageChanged(currentMessage);
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_MESSAGE);
        if (StringUtils.isBlank(currentMessage)) {
            currentMessage = null;
        } else {
            currentMessage = currentMessage.trim();
        }

        FORM.builder.setMessageToDriver(currentMessage);
        createBookingCardListItems();
    }

    /**
     * Re-zooms to the booking area whenever the card's peek height changes.
     */
    @Override
    public void onBookingCardPeekHeightUpdated(int peekHeight) {
        super.onBookingCardPeekHeightUpdated(peekHeight);
        zoomToBookingArea();
    }

    /**
     * A suggested time is treated as a pickup time; if BookingHelpers does not count it as a
     * pre-booking it becomes NOW, and the trip is recalculated. A null time opens the picker
     * instead.
     */
    @Override
    public void onTimeRestrictionDialogTimeSelected(DateTime dateTime) {
        super.onTimeRestrictionDialogTimeSelected(dateTime);

        if (dateTime != null) {
            BookingTime bookingTime = BookingTime.create(BookingTimeType.Pickup, dateTime);
            boolean isPrebooking = BookingHelpers.isPrebooked(bookingTime.getTime(), true);
            FORM.currentBookingTime = isPrebooking ? bookingTime : BookingTime.NOW;
            performTripCalculation();
        } else {
            showSelectDateTimeDialog();
        }
    }

    /**
     * Opens the picker at the given time with the order's travel time.
     */
    @Override
    public void onTimeRestrictionDialogChangePickupTime(DateTime dateTime) {
        view.showDialog(DateTimePickerDialog.newInstance(
                dateTime,
                true,
                BookingHelpers.calculateTravelTime(FORM.instance())
        ));
    }

    /**
     * Drops the waiting time so that a later successful calculation does not commit it.
     */
    @Override
    public void onTimeRestrictionDialogCancel() {
        super.onTimeRestrictionDialogCancel();
        FORM.currentBookingTime = null;
    }

    /**
     * No-quota answers reuse the time-restriction handling for both a chosen time and a cancel.
     */
    @Override
    public void onNoQuotaDialogTimeSelected(DateTime dateTime) {
        super.onNoQuotaDialogTimeSelected(dateTime);
        onTimeRestrictionDialogTimeSelected(dateTime);
    }

    @Override
    public void onNoQuotaDialogCancel() {
        super.onNoQuotaDialogCancel();
        onTimeRestrictionDialogCancel();
    }

    /**
     * Does nothing without a pickup time. A pre-booking, or a pickup time with no zone, opens the
     * picker at that time; otherwise the picker opens in the pickup time's zone.
     */
    private void showSelectDateTimeDialog() {
        final BookingOrder bookingOrder = FORM.instance();
        if (bookingOrder.getPickupTime() != null) {
            final DateTimeZone zone = bookingOrder.getPickupTime().getZone();
            if (bookingOrder.isPreBooking() || zone == null) {
                view.showDialog(
                        DateTimePickerDialog.newInstance(
                                FORM.instance().getPickupTime(),
                                BookingHelpers.calculateTravelTime(FORM.instance())
                        )
                );
            } else {
                view.showDialog(
                        DateTimePickerDialog.newInstance(
                                zone,
                                BookingHelpers.calculateTravelTime(FORM.instance())
                        )
                );
            }
        }
    }

    /**
     * Dispatches on the tag given when the dialog was shown; tags not listed here cause no action.
     */
    @Override
    public void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View contentView, int whichButton) {
        super.onGenericDialogButtonClicked(tag, contentView, whichButton);

        switch (tag) {
            case DIALOG_TAG_CANCEL_BOOKING_ORDER:
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    AnalyticsManager.track(AnalyticsKey.CANCEL);
                    cancelBooking();
                }
                break;
            case DIALOG_TAG_PRE_BOOK_TOO_CLOSE:
                // Travel now clears the flag, sets NOW and drops the old pickup and arrival times
                // before recalculating.
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    setShowPreBookingToCloseToNowDialog(false);
                    FORM.currentBookingTime = BookingTime.NOW;
                    FORM.builder.setPickupTime(null);
                    FORM.builder.setArrivalTime(null);
                    performTripCalculation();
                } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                    setShowPreBookingToCloseToNowDialog(true);
                    showSelectDateTimeDialog();
                }
                break;
            case DIALOG_TAG_EXISTING_BOOKING_WARNING:
                // When whichButton is 0, the check is skipped on the next pass and validation runs
                // again; onBookingValidated resets the flag.
                if (whichButton == 0) {
                    ignoreExistingBookingValidation = true;
                    validateBookingInformation();
                }
                break;
            case DIALOG_TAG_VERIFY_CAR_OPTIONS:
                // The confirm button opens the options dialog chosen by carOptionDialogType; NONE
                // opens nothing.
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    if (carOptionDialogType == CarOptionDialogType.LEGACY_CAR_OPTIONS) {
                        onCarOptionsClicked();
                    }
                    if (carOptionDialogType == CarOptionDialogType.CAR_OPTIONS) {
                        onClickOptions();
                    }
                }
                break;
        }
    }

    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean verifiedPhoneNumber, @Nullable Phonenumber.PhoneNumber phoneNumberForVerifying) {
        super.onVerifyPhoneNumberDialogDismissed(verifiedPhoneNumber, phoneNumberForVerifying);
        // A verified number resumes validation; otherwise the contact editor opens again through
        // onCreateBookingInvalidContactInfo.
        if (verifiedPhoneNumber) {
            validateBookingInformation();
        } else {
            onCreateBookingInvalidContactInfo();
        }
    }

    /**
     * Sends FORM.instance() to the trip-calculation repository through a lifecycle-aware source.
     * Results go to onTripCalculationEventReceived, and errors are tracked and then ignored.
     */
    protected void performTripCalculation() {
        LifeCycleAwareSource lifeCycleAwareSource = addLifeCycleAwareSource(
                view.getUseCases()
                        .getApiTripCalculationRepository()
                        .performTripCalculation(FORM.instance()),
                single -> single.doOnSuccess(this::onTripCalculationEventReceived)
                        .doOnError(this::onTripCalculationError)
        );

        // The loader follows the calculation's finish completable, with 1000 passed as its second
        // argument.
        view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable(), 1000);
        // Kept so that disposeOfDisposables can end the most recent calculation.
        tripCalculationDisposable = lifeCycleAwareSource;
    }

    private void onTripCalculationError(Throwable throwable) {
        AnalyticsManager.track(AnalyticsKey.TRIP_RECALCULATION_FAIL);
        Inform.ignoreError(throwable);
    }

    /**
     * Subscribes only while no discount subscription is live; an error is handled as no discount.
     */
    private void getActiveDiscount() {
        if (activeDiscountDisposable.isDisposed()) {
            activeDiscountDisposable = view.getUseCases()
                    .getDiscountUseCase()
                    .getActiveDiscount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDiscountReceived, throwable -> onDiscountReceived(null));
        }
    }

    /**
     * skip(1) ignores the first emission and distinctUntilChanged drops repeated lists, so
     * onPaymentsUpdated runs only on later changes.
     */
    private void registerActivePaymentsDisposable() {
        if (paymentsListDisposable.isDisposed()) {
            paymentsListDisposable = view.getUseCases()
                    .getPaymentsUseCase()
                    .getPayments()
                    .skip(1)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPaymentsUpdated, Inform::ignoreError);
        }
    }

    @Override
    public void onConnectivityStatusChange(@Nonnull ConnectivityHelper.ConnectivityStatus connectivityStatus) {
        super.onConnectivityStatusChange(connectivityStatus);
        // Only AVAILABLE and LOST change the book button; other statuses leave it as it is.
        if (connectivityStatus == ConnectivityHelper.ConnectivityStatus.AVAILABLE) {
            view.getBookingCard().setBookButtonEnabled(true);
        } else if (connectivityStatus == ConnectivityHelper.ConnectivityStatus.LOST) {
            view.getBookingCard().setBookButtonEnabled(false);
        }
    }

    /**
     * A non-null discount is stored and shown. A null one clears the stored discount only when
     * campaigns are enabled, and the card is not rebuilt in that case.
     */
    protected void onDiscountReceived(Discount discount) {
        ClientConfigEntity clientConfig = view.getUseCases().getClientConfigUseCase().requireClientConfig();
        if (discount != null) {
            this.discount = discount;
            createBookingCardListItems();
        } else if (clientConfig.getCampaignsEnabled()) {
            this.discount = null;
        }
    }

    /**
     * Redraws a route kept in FORM after converting its coordinates into a Coordinate list.
     */
    private void validateShowTripRoute() {
        if (FORM.routeCoordinates != null) {
            List<Coordinate> coordinateList = MapsUtil.toCoordinates(MapsUtil.latLngs(FORM.routeCoordinates));
            whenMapViewHolderReady(mapViewHolder -> mapViewHolder.showTripRoute(coordinateList, null));
        }
    }

    /**
     * Converts each region coordinate to a Coordinate and draws the campaign zone once the map is
     * ready.
     */
    private void evaluateShowHappyHourRegion() {
        if (FORM.getCampaignRegionTripCalculation() != null) {
            List<Coordinate> area = new ArrayList<>();
            for (CoordinateModel c: FORM.getCampaignRegionTripCalculation().getArea()) {
                area.add(Coordinate.create(c.getLat(), c.getLon()));
            }

            whenMapViewHolderReady(mapViewHolder -> mapViewHolder.showHappyHourZone(area));
        }
    }

    /**
     * Only a calculation result updates the form. Time-restriction and no-quota answers open
     * dialogs that can suggest another time, and the remaining cases show an error dialog or the
     * pre-book warning.
     */
    private void onTripCalculationEventReceived(TripCalculationEvent tripCalculationEvent) {
        tripCalculationEvent.accept(new TripCalculationEvent.Handler() {
            @Override
            public void onResult(@Nonnull TripCalculation tripCalculation) {
                AnalyticsManager.track(AnalyticsKey.TRIP_RECALCULATION_SUCCESS);
                onTripCalculationSuccess(tripCalculation);
            }

            @Override
            public void onTimeRestriction(@Nullable DateTime suggestedPickupTime) {
                view.showDialog(TimeRestrictionErrorDialog.newInstance(suggestedPickupTime), TimeRestrictionErrorDialog.DIALOG_TAG);
            }

            @Override
            public void onNoQuota(@Nullable DateTime nextAvailablePickupTime) {
                view.showDialog(NoQuotaErrorDialog.newInstance(nextAvailablePickupTime), NoQuotaErrorDialog.DIALOG_TAG);
            }

            @Override
            public void onOrderTooLong() {
                showGenericErrorDialog(new MessageData(
                        null,
                        StringKey.fromId(R.string.error_dialog_no_cars_title),
                        StringKey.fromId(R.string.error_dialog_order_too_long_message),
                        BaseDialogFragment.DIALOG_OK,
                        null
                ));
            }

            @Override
            public void onNoRoute() {
                showGenericErrorDialog(new MessageData(
                        null,
                        StringKey.fromId(R.string.error_dialog_something_went_wrong),
                        StringKey.fromId(R.string.error_dialog_no_route_message),
                        BaseDialogFragment.DIALOG_OK,
                        null
                ));
            }

            @Override
            public void onNoDistance() {
                showGenericErrorDialog(new MessageData(
                        null,
                        StringKey.fromId(R.string.error_dialog_no_distance_title),
                        StringKey.fromId(R.string.error_dialog_no_distance_message),
                        BaseDialogFragment.DIALOG_OK,
                        null
                ));
            }

            @Override
            public void onNoNetwork() {
                showGenericErrorDialog(new MessageData(
                        null,
                        StringKey.fromId(R.string.error_title),
                        StringKey.fromId(R.string.error_api_no_connection),
                        BaseDialogFragment.DIALOG_OK,
                        null
                ));
            }

            @Override
            public void onTravelAccountUnsupported() {
                showGenericErrorDialog(new MessageData(
                        null,
                        StringKey.fromId(R.string.error_dialog_travel_account_unsupported_title),
                        StringKey.fromId(R.string.error_dialog_travel_account_unsupported_message),
                        BaseDialogFragment.DIALOG_OK,
                        null
                ));
            }

            // The header and the message both use the location-unavailable string; the message
            // copy has the client's brand filled in.
            @Override
            public void onNoFleetAvailable() {
                StringKey title = StringKey.fromId(
                        R.string.error_dialog_location_unavailable_title,
                        StringKey.fromValue(view.getUseCases().getClientConfigUseCase().requireClientConfig().getBrand())
                );
                showGenericErrorDialog(new MessageData(
                        DIALOG_TAG_NO_FLEET_ERROR,
                        StringKey.fromId(R.string.error_dialog_location_unavailable_title),
                        title,
                        BaseDialogFragment.DIALOG_OK,
                        null
                ));
            }

            // Uses the same tag and buttons as onDateTimeDialogNotCancelable, so the answer is
            // handled under DIALOG_TAG_PRE_BOOK_TOO_CLOSE.
            @Override
            public void onPreBookTooCloseToNow() {
                showGenericModalDialog(new MessageData(
                        DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
                        StringKey.fromId(R.string.error_dialog_prebooking_too_early_title_travel_now),
                        StringKey.fromId(R.string.error_dialog_prebooking_too_early_msg_travel_now),
                        StringKey.fromId(R.string.error_dialog_prebooking_too_early_travel_now),
                        StringKey.fromId(R.string.error_dialog_prebooking_too_early_set_new_time)
                ), false);
            }

            @Override
            public void onUnknownError() {
                showGenericErrorDialog(new MessageData(
                        null,
                        StringKey.fromId(R.string.error_title),
                        StringKey.fromId(R.string.error_api_other),
                        BaseDialogFragment.DIALOG_OK,
                        null
                ));
            }
        });
    }

    /**
     * A waiting time is committed only here, with pre-booking set to the inverse of the
     * calculation's travel-now flag, and the waiting value is then cleared. Pickup, arrival,
     * price, attributes and promotions are always copied from the result.
     */
    protected void onTripCalculationSuccess(TripCalculation tripCalculation) {
        if (FORM.currentBookingTime != null) {
            final boolean isTravelNow = tripCalculation.getIsTravelNow();
            FORM.builder.setBookingTime(FORM.currentBookingTime).setPreBooking(!isTravelNow);
            FORM.currentBookingTime = null;
        }
        FORM.builder.setPickupTime(tripCalculation.getPickupTime())
                .setArrivalTime(tripCalculation.getArrivalTime())
                .setBookingPrice(tripCalculation.getBookingPrice())
                .setAvailableOrderAttributes(tripCalculation.getOrderAttributes())
                .setPromotions(tripCalculation.getPromotions());
        createBookingCardListItems(true);
    }

    /**
     * Fills in the user's contact info only when the form has none, so a chosen traveller is kept.
     */
    @Override
    protected void onActiveUserUpdated(UserEntity userEntity) {
        super.onActiveUserUpdated(userEntity);
        if (!FORM.instance().hasContactInfo()) {
            FORM.builder.setContactInfo(userEntity.getContactInfo());
        }
        createBookingCardListItems();
    }

    /**
     * Skipped during validation or while an active booking is edited. Otherwise the custom fields
     * and contact info are replaced with the new user's, payments, vouchers and discount are
     * refetched, and the trip is recalculated.
     */
    @Override
    protected void onNewUser(UserEntity previousUser, UserEntity currentUser) {
        if (!isValidatingBooking && !BookingFlow.getInstance().isEditingActiveBooking()) {
            Map<Integer, String> requiredCustomData = new HashMap<>();
            for (CustomField customField : currentUser.getCustomFields()) {
                requiredCustomData.put(customField.getId(), customField.getData());
            }

            FORM.builder.setRequiredPaymentInfo(requiredCustomData);
            FORM.builder.setContactInfo(currentUser.getContactInfo());
            fetchAvailablePayments();
            fetchAvailableVouchers();

            getActiveDiscount();
            performTripCalculation();
        }
    }

    /**
     * An empty list turns the book button into add-payment. Otherwise the normal label returns and
     * the first payment marked default, if any, is selected.
     */
    protected void onPaymentsUpdated(List<Payment> payments) {
        if (payments.isEmpty()) {
            view.getBookingCard().setBookingButtonText(R.string.add_payment_types);
        } else {
            view.getBookingCard().setBookingButtonText(bookingButtonStringResId);
            for (Payment payment : payments) {
                if (payment.isDefault()) {
                    FORM.builder.setSelectedPayment(payment);
                    createBookingCardListItems();
                    break;
                }
            }
        }
    }

    /**
     * Resets the form and the stored route, then returns the flow to the start map.
     */
    private void cancelBooking() {
        resetFormToDefaultValues();
        FORM.routeCoordinates = null;
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
    }

    /**
     * Does nothing in this class.
     */
    protected void cancelEditBooking() {

    }

    /**
     * Does nothing in this class.
     */
    @Override
    public void onCancelToPrevBooking(BookingLocation previousTo) {

    }

    /**
     * Starts validation; the result arrives through the onCreateBooking callbacks or
     * onBookingValidated.
     */
    protected void onBookTripButtonClicked() {
        validateBookingInformation();
    }

    /**
     * The ignore flag has to reach the use case before validateBooking so that this pass honours
     * it.
     */
    private void validateBookingInformation() {
        isValidatingBooking = true;
        CreateBookingUseCase createBookingUseCase = view.getUseCases().getCreateBookingUseCase();
        createBookingUseCase.setIgnoreExistingBookingValidation(ignoreExistingBookingValidation);
        createBookingUseCase.validateBooking(FORM.instance());
    }

    @Override
    public void onBookingValidated() {
        // Both validation flags are cleared, then onboarding runs first if it is due. Its done
        // callback moves the flow to PERFORM_BOOKING, and so does the direct path. Analytics count
        // only new bookings, not edits.
        super.onBookingValidated();
        if (!BookingFlow.getInstance().isEditingActiveBooking()) {
            AnalyticsManager.track(AnalyticsKey.BOOK_TRIP);
        }
        isValidatingBooking = false;
        ignoreExistingBookingValidation = false;

        if (view.getUseCases().getBookingOnboardingUseCase().shouldShowOnboarding()) {
            view.startBookingOnboardingFlow(false, false, false, false);
            return;
        }

        BookingFlow.getInstance().setState(BookingFlow.State.PERFORM_BOOKING);
    }

    @Override
    public void onCreateBookingInvalidContactInfo() {
        super.onCreateBookingInvalidContactInfo();

        // Switches the forwarded editor callbacks to the booking delegate before the editor opens.
        editTravellerDialogDelegate = BOOKING_LOGGED_IN_USER_EDIT_TRAVELLER_DELEGATE;

        EditTravellerDialog.InstanceBuilder builder = EditTravellerDialog.builder(FORM.instance().getContactInfo())
                .setActionText(StringKey.fromId(R.string.booking_confirm_booktrip))
                .setVerifyPhoneNumber(getUser().getNeedsPhoneVerification());

        // Contact info without a phone number gets a header asking for one.
        if (!FORM.instance().getContactInfo().hasPhoneNumber()) {
            builder = builder.setWithHeader(StringKey.fromId(R.string.booking_profile_add_phonenumber));
        }

        view.showDialog(builder.build());
    }

    @Override
    public void onCreateBookingInvalidInvoiceData(String data) {
        super.onCreateBookingInvalidInvoiceData(data);
        // Opens the during-booking variant; saving it resumes validation because
        // isValidatingBooking is still set.
        view.showDialog(CustomFieldsDialog.newInstanceDuringBooking(data));
    }

    @Override
    public void onCreateBookingInvalidFlightNumber() {
        super.onCreateBookingInvalidFlightNumber();
        // Opens the flight dialog in its during-booking form with the current flight data.
        view.showDialog(FlightNumberDialog.newInstanceDuringBooking(FORM.instance().getFlightData()));
    }

    @Override
    public void onCreateBookingInvalidPassengerOptions() {
        super.onCreateBookingInvalidPassengerOptions();
        // true marks this dialog as the one opened from validation; the card row passes false.
        view.showDialog(SelectPassengerOptionDialog.newInstance(
                FORM.instance().getPassengerOption(),
                true
        ));
    }

    @Override
    public void onCreateBookingWarningExisting() {
        super.onCreateBookingWarningExisting();
        // The dialog offers positive and neutral buttons, and the answer is handled under
        // DIALOG_TAG_EXISTING_BOOKING_WARNING.
        Bundle bundle = new StandardDialogFragment.BundleBuilder()
                .addHeader(R.string.book_trip_duplicate_title)
                .addSubHeader(R.string.book_trip_duplicate_message)
                .addPositiveButton(R.string.book_trip_duplicate_action)
                .addNeutralButton(R.string.dialog_cancel)
                .build();
        view.showDialog(GenericStandardDialog.newInstance(bundle), DIALOG_TAG_EXISTING_BOOKING_WARNING);
    }

    @Override
    public void selectTravellerDialogProfileSelected(ContactInfo profileContactInfo) {
        super.selectTravellerDialogProfileSelected(profileContactInfo);
        // The own profile is written to the form, while the remembered other traveller stays
        // untouched.
        FORM.builder.setContactInfo(profileContactInfo);
        createBookingCardListItems();
    }

    @Override
    public void selectTravellerDialogOtherTravellerSelected(ContactInfo otherTravellerContactInfo) {
        super.selectTravellerDialogOtherTravellerSelected(otherTravellerContactInfo);
        FORM.builder.setContactInfo(otherTravellerContactInfo);
        // Remembered so that the traveller dialog can offer this person again.
        FORM.otherTravellerContactInfo = otherTravellerContactInfo;
        createBookingCardListItems();
    }

    public boolean isShowPreBookingToCloseToNowDialog() {
        return showPreBookingToCloseToNowDialog;
    }

    public void setShowPreBookingToCloseToNowDialog(boolean showPreBookingToCloseToNowDialog) {
        this.showPreBookingToCloseToNowDialog = showPreBookingToCloseToNowDialog;
    }

    /**
     * Rebuilds FORM from an existing booking: it resets the form, sets fleets and attributes from
     * the client config, and copies the contact, addresses, voucher, custom fields, time, options,
     * payment, message, flight data and price.
     */
    protected void prepareBookingForm(Booking booking, Fleets fleets) {
        resetFormToDefaultValues();
        FORM.fleets = fleets;
        view.getUseCases()
                .getCarOptionsUseCase()
                .setAvailableAttributes(
                        view.getUseCases()
                                .getClientConfigUseCase()
                                .requireClientConfig()
                                .getOrderAttributes()
                );

        ContactInfo loggedInUserContactInfo = getUser().getContactInfo();
        ContactInfo bookingContactInfo = booking.contactInfo();
        FORM.builder.setContactInfo(bookingContactInfo);
        // The booking's contact becomes the other traveller only when it is neither the logged-in
        // user's nor EMPTY.
        if (!bookingContactInfo.equals(loggedInUserContactInfo)
                && !bookingContactInfo.equals(ContactInfo.EMPTY)) {
            FORM.otherTravellerContactInfo = bookingContactInfo;
        }

        // EMPTY addresses are skipped, which leaves those form fields at their reset values.
        if (!booking.fromAddress().equals(StreetLocation.EMPTY)) {
            FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, booking.fromAddress()));
        }

        if (!booking.toAddress().equals(StreetLocation.EMPTY)) {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, booking.toAddress()));
        }

        if (!booking.viaAddress().equals(StreetLocation.EMPTY)) {
            FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA, booking.viaAddress()));
        }

        if (booking.hasVoucher()) {
            // The voucher is also stored as the booking's applied voucher, which onVoucherClicked
            // passes back to the dialog while editing.
            FORM.appliedVoucherFromBooking = booking.voucher();
            FORM.builder.setSelectedVoucher(booking.voucher());
        }

        Map<Integer, String> requiredPaymentInfo = new HashMap<>();
        for (CustomField customField : booking.customFields()) {
            requiredPaymentInfo.put(customField.getId(), customField.getData());
        }

        FORM.builder.setRequiredPaymentInfo(requiredPaymentInfo);
        // A pre-booked booking keeps its pickup time as a Pickup-type time; otherwise it uses NOW.
        FORM.builder.setPreBooking(booking.isPreBooked())
                .setBookingTime(
                        booking.isPreBooked()
                                ? BookingTime.create(BookingTimeType.Pickup, booking.pickupTime())
                                : BookingTime.NOW

                )
                .setSelectedOrderAttributes(booking.options().getTripAttributesAsString())
                .setAvailableOrderAttributes(
                        view.getUseCases()
                                .getClientConfigUseCase()
                                .requireClientConfig()
                                .getOrderAttributes()
                )
                .setSelectedPayment(booking.paymentData())
                .setMessageToDriver(booking.messageToDriver())
                .setFlightData(booking.flightNumber())
                .setPickupTime(booking.pickupTime())
                .setArrivalTime(booking.arrivalTime());

        updateFormWithProductAndOptionsOrDefaultIfAvailable(booking.product());
        {
            final TripPrice bookingPrice = booking.price();
            // The booking's total is used as both base and total, VAT amount and percentage start
            // at 0.0, and the discount and fee come from the booking price.
            MutableBookingPrice mutableBookingPrice = new MutableBookingPrice(
                    bookingPrice.getPrice(),
                    bookingPrice.getBasePriceExcludingProduct(),
                    bookingPrice.getPrice(),
                    0.0, 0.0,
                    bookingPrice.getDiscount(),
                    bookingPrice.getFeeAmount(),
                    bookingPrice.getCurrency()
            );
            FORM.builder.setBookingPrice(mutableBookingPrice);
        }
    }

    @Override
    public void onSubProductSelected(Product product, SubProduct subProduct, double price, double prebookingFee) {
        // The product and sub-product are stored after old options are cleared, and the new
        // sub-product's prebooking fee becomes the price's fee.
        final BookingPrice bookingPrice = FORM.instance().getBookingPrice();

        // Every part of the price is copied except the fee, which becomes the new sub-product's
        // prebooking fee.
        final MutableBookingPrice newPrice = new MutableBookingPrice(
                bookingPrice.getBaseAmount(),
                bookingPrice.getBaseExcludingProduct(),
                bookingPrice.getTotalAmount(),
                bookingPrice.getVatAmount(),
                bookingPrice.getVatPercentage(),
                bookingPrice.getDiscountAmount(), prebookingFee,
                bookingPrice.getCurrency()
        );
        FORM.builder.setBookingPrice(newPrice);

        // Options are cleared only when a previous product and sub-product both exist and either
        // id differs; a first selection keeps them.
        if (FORM.instance().getProduct() != null && FORM.instance().getSubProduct() != null) {
            if (!FORM.instance().getProduct().getId().equals(product.getId())
                    || !FORM.instance().getSubProduct().getId().equals(subProduct.getId())) {
                FORM.builder.setSelectedOptions(Collections.emptyList());
            }
        }
        FORM.builder.setProduct(product);
        FORM.builder.setSubProduct(subProduct);

        // Recomputes the total with the new fee and product price before the card is rebuilt.
        updateBookingPriceInForm();
        createBookingCardListItems();
    }

    @Override
    public void onOptionsDialogSaved(@Nonnull List<String> options) {
        super.onOptionsDialogSaved(options);
        // The total is recomputed so that the price row includes the new options.
        FORM.builder.setSelectedOptions(options);
        updateBookingPriceInForm();
        createBookingCardListItems();
    }

    /**
     * Total = base excluding product + product price + options − discount + fee; for example 100 +
     * 20 + 5 − 10 + 3 = 118. Nothing changes while the form holds NO_BOOKING_PRICE.
     */
    private void updateBookingPriceInForm() {
        final BookingPrice bookingPrice = FORM.instance().getBookingPrice();

        if (!bookingPrice.equals(BookingPrice.NO_BOOKING_PRICE)) {
            double productPrice = FORM.instance().getProductPrice();
            double combinedPrice = bookingPrice.getBaseExcludingProduct()
                    + productPrice
                    + calculateTotalPriceOfSelectedOptions()
                    - bookingPrice.getDiscountAmount()
                    + bookingPrice.getFeeAmount();

            MutableBookingPrice newPrice = MutableBookingPrice.withUpdatedTotalPrice(bookingPrice, combinedPrice);
            FORM.builder.setBookingPrice(newPrice);
        }
    }

    /**
     * Sums each selected option's price, resolved against the fleets and computed from the base
     * price excluding product; no selection gives 0.
     */
    private double calculateTotalPriceOfSelectedOptions() {
        double totalPrice = 0;

        List<Option> selectedOptions = FORM.instance().getSelectedOptions(FORM.fleets.getFleets());
        for (Option option : selectedOptions) {
            totalPrice += option.calculatePrice(FORM.instance().getBookingPrice().toBasePriceExcludingProduct());
        }

        return totalPrice;
    }

    /**
     * Cancelling keeps the current product and price.
     */
    @Override
    public void onSubProductCancelled() {

    }

    @Override
    public void onBookingOnboardingDone() {
        super.onBookingOnboardingDone();
        // Finished onboarding continues straight to booking.
        BookingFlow.getInstance().setState(BookingFlow.State.PERFORM_BOOKING);
    }

    @Override
    public void onBookingOnboardingCancel() {
        super.onBookingOnboardingCancel();
        // Cancelled onboarding stays on this screen and redraws the card.
        createBookingCardListItems(true);
    }
}
