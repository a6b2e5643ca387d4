/*
 * Modal dialog that shows an existing trip's route, either as-is or as a return route derived from
 * it, and on Next hands a ready-to-book description to a Delegate host. newInstance stores the
 * trip id and the booking type's ordinal in the arguments, and onCreate reads them back and tracks
 * an open event. onResume loads the cached booking, derives the route and product, and binds them
 * into the route holder created in onCreateCustomView. Button clicks report to the delegate found
 * by attachCallback and then dismiss the dialog.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingTime;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.TripProduct;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.DetailRouteListItem;
import com.landavik.content.booking.details.list.viewholder.DetailRouteViewHolder;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.trips.TripUseCase;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class BookTripDialog extends ModalDialogFragment implements InjectableFragment {

    /**
     * The fully qualified class name serves as the fragment tag returned by getDialogTag.
     */
    public static final String DIALOG_TAG = BookTripDialog.class.getName();

    public static final String BUNDLE_KEY_TRIP_ID = "com.landavik.BookTripDialog.TRIP_ID";
    private static final String BUNDLE_KEY_BOOK_TRIP_TYPE = "com.landavik.BookTripDialog.BOOK_TRIP_TYPE";

    @Inject
    TripUseCase tripUseCase;

    @Inject
    BookingLocationResourceFactory bookingLocationResourceFactory;

    private Delegate delegate;
    private DetailRouteViewHolder detailRouteViewHolder;

    public enum BookTripType {SAME_TRIP, RETURN_TRIP}

    /**
     * Filled from the cached booking in onResume and passed unchanged into the description on
     * Next.
     */
    @Nullable
    private TripProduct product;
    private TripRoute currentTripRoute;
    private TripId tripId;
    private BookTripType bookTripType;

    @Override
    public void onInject(@Nonnull final FragmentInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }

    public static BookTripDialog newInstanceBookTripAgain(final TripId tripId) {
        return newInstance(tripId, BookTripType.SAME_TRIP);
    }

    public static BookTripDialog newInstanceBookReturnTrip(final TripId tripId) {
        return newInstance(tripId, BookTripType.RETURN_TRIP);
    }

    public static BookTripDialog newInstance(final TripId tripId, final BookTripType bookTripType) {

        // SAME_TRIP gets the "book again" header, and any other type gets the return-trip header.
        final int titleId = bookTripType == BookTripType.SAME_TRIP ? R.string.booking_active_booktripagain :
                R.string.booking_active_bookreturntrip;

        final Bundle bundle = new BundleBuilder()
                .addHeader(titleId)
                .addPrimaryButton(R.string.dialog_next)
                .addSecondaryButton(R.string.dialog_cancel)
                .build();

        bundle.putString(BUNDLE_KEY_TRIP_ID, tripId.getId());
        // The type is stored as its ordinal, which onCreate uses to index values(). Reordering the
        // enum constants would therefore change how stored arguments are read.
        bundle.putInt(BUNDLE_KEY_BOOK_TRIP_TYPE, bookTripType.ordinal());

        final BookTripDialog dialog = new BookTripDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        tripId = TripId.create(args.getString(BUNDLE_KEY_TRIP_ID, null));
        // A missing type key defaults to 0, which is SAME_TRIP.
        bookTripType = BookTripType.values()[args.getInt(BUNDLE_KEY_BOOK_TRIP_TYPE,0)];

        if(bookTripType == BookTripType.SAME_TRIP){
            AnalyticsManager.track(AnalyticsKey.BOOK_AGAIN_OPEN);
        }else{
            AnalyticsManager.track(AnalyticsKey.BOOK_RETURN_OPEN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view stays hidden until showRoute makes it visible at the end of this method.
        getView().setVisibility(View.INVISIBLE);

        // The booking is read from the cache on every resume, so the route and product are
        // recomputed each time the dialog returns to the foreground.
        Booking currentBooking = tripUseCase.getCachedBooking(tripId);
        currentTripRoute = currentBooking.route();

        if (BookTripType.RETURN_TRIP == bookTripType) {
            // For a return trip, the route shown and booked is the one createReturnRoute derives
            // from the booking's route.
            currentTripRoute = ImmutableTripRoute.createReturnRoute(currentBooking.route());
        }

        product = currentBooking.product();
        showRoute(currentTripRoute);
    }

    @Override
    protected boolean attachCallback(final Object activityOrFragment) {
        // Only hosts implementing Delegate are accepted. Otherwise delegate stays null, and button
        // clicks just dismiss without analytics or callbacks.
        if (!(activityOrFragment instanceof Delegate)) {
            return false;
        }
        delegate = (Delegate) activityOrFragment;
        return true;
    }

    @Override
    protected void onButtonClicked(@Nonnull final View dialogLayout, final int buttonType) {

        // Next is acted on only when a delegate is attached. The booking time is always NOW,
        // whatever the original booking used.
        if (buttonType == DialogInterface.BUTTON_POSITIVE && delegate != null) {
            if(bookTripType == BookTripType.RETURN_TRIP) {
                AnalyticsManager.track(AnalyticsKey.BOOK_RETURN_CONFIRM);
            }else{
                AnalyticsManager.track(AnalyticsKey.BOOK_AGAIN_CONFIRM);
            }

            BookTripDescription tripDescription = BookTripDescription.builder().setBookingTime(BookingTime.NOW)
                    .setTripRoute(currentTripRoute).setProduct(product).build();

            delegate.onBookTripDialogNextClicked(tripId, tripDescription);
        }else if(buttonType == DialogInterface.BUTTON_NEGATIVE) {
            if (delegate != null) {
                delegate.onBookTripDialogCancelClicked();
            }
        }
        // Dismiss runs for every button type, including those that were ignored.
        dismiss();
    }

    @Override
    protected void onCancel() {
        // Cancellation is tracked here separately from the negative button, which does not record
        // a cancel event.
        if(bookTripType == BookTripType.RETURN_TRIP) {
            AnalyticsManager.track(AnalyticsKey.BOOK_RETURN_CANCEL);
        }else{
            AnalyticsManager.track(AnalyticsKey.BOOK_AGAIN_CANCEL);
        }
    }

    @Override
    protected void onDismiss() { /* no-op */ }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Nullable
    @Override
    protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_booktrip, parent, false);
        // showRoute binds through this holder, so the custom view must be created before onResume
        // runs.
        detailRouteViewHolder = new DetailRouteViewHolder(view);
        return view;
    }

    private void showRoute(TripRoute tripRoute) {
        getView().setVisibility(View.VISIBLE);
        DetailRouteListItem route = new DetailRouteListItem(bookingLocationResourceFactory);

        // Stops are added in from, via, to order, and each only when the route has it. An empty
        // route binds an item with no stops.
        if (tripRoute.hasFrom()) {
            route.addDetailItem(BookingLocation.create(BookingLocation.Type.FROM, tripRoute.getFrom()),
                    false, "", null);
        }

        if (tripRoute.hasVia()) {
            route.addDetailItem(BookingLocation.create(BookingLocation.Type.VIA, tripRoute.getVia()),
                    false, "", null);
        }

        if (tripRoute.hasTo()) {
            route.addDetailItem(BookingLocation.create(BookingLocation.Type.TO, tripRoute.getTo()),
                    false, "", null);
        }

        detailRouteViewHolder.onBind(route);
    }

    /**
     * Host callbacks. Next receives the original trip id together with the route, time and product
     * to book.
     */
    public interface Delegate {
        void onBookTripDialogNextClicked(TripId tripId, BookTripDescription bookingDescription);

        void onBookTripDialogCancelClicked();
    }

}
