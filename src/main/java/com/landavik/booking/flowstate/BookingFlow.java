/*
 * Tracks where the user is in the booking flow and holds data the flow screens share: the active
 * trip, a voucher booking and code, preset data, and the initial route, time and order id. Every
 * state change runs through the private setState. It keeps the state being left for one step of
 * going back, and clears the active trip unless the new state is BOOKED or an active booking is
 * being edited. It then hands the state and its argument to StateMachine, which swaps presenters.
 */
package com.landavik.booking.flowstate;

import android.content.Context;
import android.content.Intent;

import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.BookingTime;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.models.Booking;
import com.landavik.booking.presenter.PresenterBase;
import com.landavik.booking.trip.TripRoute;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class BookingFlow {

	/**
	 * Created lazily by getInstance and dropped by clearInstance, so the next getInstance starts
	 * again at INITIAL with no trip, voucher booking or previous state.
	 */
	private static BookingFlow instance = null;

	private BookingFlow() {
		this.bookingState = new BookingState(State.INITIAL, null);
		this.previousState = null;
		this.activeTrip = null;
		this.voucherBooking = null;
	}

	@Nonnull
	public static BookingFlow getInstance() {
		if (instance == null) {
			instance = new BookingFlow();
		}

		return instance;
	}

	/**
	 * Clears StateMachine first so its view is released along with this flow; both singletons are
	 * rebuilt on next use.
	 */
	public static void clearInstance(){
		StateMachine.clearInstance();
		instance = null;
	}

	private BookingState bookingState;
	private BookingState previousState;

	private Booking activeTrip;
	private Booking voucherBooking;

	private BookingTime initialBookingTime;
	private TripRoute initialTripRoute;

	private String initialActiveOrderId;
	private String voucherCode;

	private PresetBookingData presetBookingData;

	private boolean requestedFeedbackPush;
	private boolean isEditingActiveBooking;
	private boolean requestedCancelBooking;

	@Nonnull
	public void setActiveTrip(Booking booking) {
		this.activeTrip = booking;
	}

	@Nonnull
	public static Intent newBookTripIntent(Context context, @Nullable PresetBookingData presetBookingData) {
		Intent intent = new Intent(context, BookingFlowActivity.class);
		intent.putExtra("INTENT_EXTRA_PRESET_BOOKING_DATA", presetBookingData);

		return intent;
	}

	@Nonnull
	public State getState() {
		return bookingState.getState();
	}

	/**
	 * previousState is null until the first setState call, so this needs at least one state change
	 * before it is called.
	 */
	public State getPreviousState() {
		return previousState.getState();
	}

	public Booking getActiveTrip() {
		return activeTrip;
	}

	@Nullable
	public TripRoute getInitialTripRoute() {
		return initialTripRoute;
	}

	@Nullable
	public BookingTime getInitialBookingTime() {
		return this.initialBookingTime;
	}

	@Nullable
	public String getInitialActiveOrderId() {
		return this.initialActiveOrderId;
	}

	public boolean hasRequestedFeedbackPush() {
		return requestedFeedbackPush;
	}

	public boolean isEditingActiveBooking() {
		return isEditingActiveBooking;
	}

	/**
	 * The trip is stored before setState so that BOOKED, which never clears activeTrip, keeps it.
	 */
	public void setBookedState(Booking booking) {
		this.activeTrip = booking;
		this.setState(State.BOOKED);
	}
	
	public void setInitialTripRoute(@Nullable TripRoute tripRoute) {
		this.initialTripRoute = tripRoute;
	}

	public void setInitialBookingTime(@Nullable BookingTime bookingTime) {
		this.initialBookingTime = bookingTime;
	}

	public void setInitialActiveOrderId(@Nullable String orderId) {
		this.initialActiveOrderId = orderId;
	}

	public void setIsEditingActiveBooking(boolean isEditingActiveBooking) {
		this.isEditingActiveBooking = isEditingActiveBooking;
	}

	public void setState(@Nonnull State state) {
		this.setState(state, false, null);
	}

	public void setState(@Nonnull State state, @Nullable PresenterBase.PresenterArgument presenterArgument) {
		this.setState(state, false, presenterArgument);
	}

	/**
	 * wasPreviousState marks states reached by going back, and is wrapped with the argument in the
	 * container that StateMachine may pass to the new presenter. Example: INITIAL, then FROM_MAP,
	 * then setPreviousState gives INITIAL with the flag true and previousState FROM_MAP, so a
	 * second setPreviousState returns to FROM_MAP.
	 */
	private void setState(@Nonnull State state, boolean wasPreviousState, @Nullable PresenterBase.PresenterArgument presenterArgument) {
		this.previousState = this.bookingState;
		this.bookingState = new BookingState(state, new PresenterBase.PresenterArgumentContainer(wasPreviousState, presenterArgument));

		// Any state other than BOOKED drops the active trip unless an active booking is being
		// edited, so setIsEditingActiveBooking(true) must come before leaving BOOKED to keep the
		// trip.
		if (state != State.BOOKED && !this.isEditingActiveBooking) {
			this.activeTrip = null;
		}

		callStateMachine();
	}

	public void setRequestedFeedbackPush(boolean requestedFeedback) {
		this.requestedFeedbackPush = requestedFeedback;
	}

	/**
	 * Does nothing before the first state change; the stored container is unwrapped so the old raw
	 * argument is reused with the going-back flag set to true.
	 */
	public void setPreviousState() {
		if (this.previousState != null ) {
			this.setState(this.previousState.getState(), true, this.previousState.getPresenterArgument() != null ? this.previousState.getPresenterArgument().getPresenterArgument() : null);
		}
	}

	public boolean hasRequestedCancelBooking() {
		return requestedCancelBooking;
	}

	public void setHasRequestedCancelBooking(boolean requestedCancelBooking) {
		this.requestedCancelBooking = requestedCancelBooking;
	}

	public void setPresetBookingData(@Nullable PresetBookingData presetBookingData) {
		this.presetBookingData = presetBookingData;
	}

	@Nullable
	public PresetBookingData getPresetBookingData() {
		return presetBookingData;
	}

	public Booking getBookingWithVoucher() {
		return this.voucherBooking;
	}

	public void setBookingWithVoucher(Booking voucherBooking) {
		this.voucherBooking = voucherBooking;
	}

	public void setVoucherCode(@Nullable String voucherCode) {
		this.voucherCode = voucherCode;
	}

	@Nullable
	public String getVoucherCode() {
		return this.voucherCode;
	}

	private void callStateMachine() {
		StateMachine stateMachine = StateMachine.getInstance();
		stateMachine.setCurrentState(this.bookingState.getState(), this.bookingState.getPresenterArgument());
	}

	/**
	 * Each value maps to one presenter in StateMachine.getPresenterForState; CONFIRM_BOOKING and
	 * PERFORM_BOOKING map to one of two, chosen by the editing flag.
	 */
	public enum State {
		INITIAL,
		FROM_MAP,
		FROM_SEARCH,
		EDIT_FROM_MAP,
		EDIT_FROM_SEARCH,
		TO_SEARCH,
		TO_MAP,
		EDIT_TO_SEARCH,
		EDIT_TO_MAP,
		VIA_SEARCH,
		VIA_MAP,
		EDIT_VIA_SEARCH,
		EDIT_VIA_MAP,
		TRIP_CALCULATION,
		CONFIRM_BOOKING,
		PERFORM_BOOKING,
		BOOKED,
		HAPPY_HOUR
	}

	private static class BookingState {
		@Nonnull
		private final State state;
		@Nullable
		private final PresenterBase.PresenterArgumentContainer presenterArgument;

		public BookingState(@Nonnull State state, @Nullable PresenterBase.PresenterArgumentContainer presenterArgument) {
			this.state = state;
			this.presenterArgument = presenterArgument;

		}

		@Nonnull
		public State getState() {
			return this.state;
		}

		@Nullable
		public PresenterBase.PresenterArgumentContainer getPresenterArgument() {
			return this.presenterArgument;
		}

	}
}
