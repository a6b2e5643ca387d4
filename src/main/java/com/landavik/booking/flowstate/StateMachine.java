/*
 * Turns each booking flow state into a presenter and connects it to the single view shown. In the
 * shown code, BookingFlow is its only caller, through setCurrentState. A new presenter is built
 * and connected only on the first call or when the state changes, and the outgoing presenter is
 * invalidated before its replacement is built. setView must be called before the first state
 * change, since the view is used without a null check.
 */
package com.landavik.booking.flowstate;

import com.landavik.booking.interfaces.BookingFlowPresenter;
import com.landavik.booking.interfaces.BookingFlowView;
import com.landavik.booking.presenter.BookedPresenter;
import com.landavik.booking.presenter.ConfirmBookingPresenter;
import com.landavik.booking.presenter.EditFromMapPresenter;
import com.landavik.booking.presenter.EditFromSearchPresenter;
import com.landavik.booking.presenter.EditToMapPresenter;
import com.landavik.booking.presenter.EditToSearchPresenter;
import com.landavik.booking.presenter.EditViaMapPresenter;
import com.landavik.booking.presenter.EditViaSearchPresenter;
import com.landavik.booking.presenter.FromMapPresenter;
import com.landavik.booking.presenter.FromSearchPresenter;
import com.landavik.booking.presenter.HappyHourPresenter;
import com.landavik.booking.presenter.InitialPresenter;
import com.landavik.booking.presenter.PerformBookingPresenter;
import com.landavik.booking.presenter.PerformUpdateBookingPresenter;
import com.landavik.booking.presenter.PresenterBase;
import com.landavik.booking.presenter.ToMapPresenter;
import com.landavik.booking.presenter.ToSearchPresenter;
import com.landavik.booking.presenter.TripCalculationPresenter;
import com.landavik.booking.presenter.UpdateBookingPresenter;
import com.landavik.booking.presenter.ViaMapPresenter;
import com.landavik.booking.presenter.ViaSearchPresenter;
import com.landavik.util.Pair;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class StateMachine {
	private static StateMachine instance;
	/**
	 * The state currently shown and its presenter; null until the first setCurrentState.
	 */
	private Pair<BookingFlow.State, BookingFlowPresenter> currentStateHolder;
	private BookingFlowView view;

	private StateMachine() {		
	}

	@Nonnull
	public static StateMachine getInstance() {
		if(instance == null) {
			instance = new StateMachine();
		}

		return instance;
	}

	/**
	 * Releases the view before dropping the instance; the next getInstance starts with no view and
	 * no current state.
	 */
	public static void clearInstance(){
		if (instance == null) return;
		instance.view = null;

		instance = null;
	}

	public void setView(BookingFlowView view) {
		this.view = view;
	}

	/**
	 * A repeated state is ignored, argument included: entering FROM_MAP with argument A and then
	 * FROM_MAP with B keeps the presenter built with A.
	 */
	void setCurrentState(@Nonnull BookingFlow.State state, @Nullable PresenterBase.PresenterArgumentContainer presenterArgument) {
		if(currentStateHolder == null) {
			currentStateHolder = new Pair<>(state, getPresenterForState(state, presenterArgument));
			view.connectPresenter(currentStateHolder.second);
		} else if (currentStateHolder.first != state) {
			currentStateHolder.second.invalidate();
			currentStateHolder = new Pair<>(state, getPresenterForState(state, presenterArgument));
			view.connectPresenter(currentStateHolder.second);
		}
	}

	@Nonnull
	private BookingFlowPresenter getPresenterForState(@Nonnull BookingFlow.State state, @Nullable PresenterBase.PresenterArgumentContainer presenterArgument) {
		switch(state) {
		case INITIAL:
			return new InitialPresenter();
		case FROM_MAP:
			return new FromMapPresenter(presenterArgument);
		case FROM_SEARCH:
			return new FromSearchPresenter();
		case TO_SEARCH:
			return new ToSearchPresenter();
		case EDIT_FROM_MAP:
			return new EditFromMapPresenter(presenterArgument);
		case EDIT_FROM_SEARCH:
			return new EditFromSearchPresenter();
		case EDIT_TO_SEARCH:
			return new EditToSearchPresenter();
		case VIA_SEARCH:
			return new ViaSearchPresenter();
		case VIA_MAP:
			return new ViaMapPresenter();
		case EDIT_VIA_SEARCH:
			return new EditViaSearchPresenter();
		case EDIT_VIA_MAP:
			return new EditViaMapPresenter();
		case TO_MAP:
			return new ToMapPresenter();
		case EDIT_TO_MAP:
			return new EditToMapPresenter();
		case TRIP_CALCULATION:
			return new TripCalculationPresenter();
		case CONFIRM_BOOKING:
			// The editing flag is read when the state is entered, so
			// BookingFlow.setIsEditingActiveBooking must be set before moving to CONFIRM_BOOKING
			// or PERFORM_BOOKING to get the update variants.
			if (BookingFlow.getInstance().isEditingActiveBooking()) {
				return new UpdateBookingPresenter();
			} else {
				return new ConfirmBookingPresenter();
			}
		case PERFORM_BOOKING:
			if (BookingFlow.getInstance().isEditingActiveBooking()) {
				return new PerformUpdateBookingPresenter();
			} else {
				return new PerformBookingPresenter();
			}
		case BOOKED:
			return new BookedPresenter();
		case HAPPY_HOUR:
			return new HappyHourPresenter();
		default:
			return null;
		}
	}
}
