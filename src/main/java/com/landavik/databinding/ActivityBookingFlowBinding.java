/*
 * Gives typed access to the views of the activity_booking_flow layout that bind looks up by ID, so
 * callers do not repeat those lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind resolves each required ID in turn and either builds the binding from all of them
 * or throws, naming the first ID it could not find. Six of the fields are themselves bindings for
 * nested layouts, built by handing the found container view to that type's own bind. Every field
 * is final and set once in the private constructor, so a binding exists only after every lookup
 * has succeeded.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.customviews.ConnectivityIssuesLabel;

public final class ActivityBookingFlowBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which narrows the
   * ViewBinding return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the view with ID booking_card. Its own fields are resolved inside that
   * view's subtree.
   */
  @NonNull
  public final BookingDetailBinding bookingCard;

  @NonNull
  public final Barrier bookingFlowBottomContentBarrier;

  @NonNull
  public final View bookingFlowCenter;

  @NonNull
  public final FragmentContainerView bookingFlowMap;

  @NonNull
  public final FrameLayout bookingFlowStatusContainer;

  @NonNull
  public final Barrier bookingFlowTopContentBarrier;

  @NonNull
  public final ConstraintLayout bookingFlowUi;

  @NonNull
  public final LandavikStatusButton buttonActiveTrips;

  @NonNull
  public final LandavikStatusButton buttonAddToCalendar;

  @NonNull
  public final LandavikStatusButton buttonHappyHour;

  @NonNull
  public final LandavikStatusButton buttonRateTrip;

  @NonNull
  public final FullscreenCheckmarkBinding checkmarkAnimation;

  @NonNull
  public final ConnectivityIssuesLabel labelConnectivityIssues;

  @NonNull
  public final DialogLocationUnavailableBinding locationNotAvailable;

  @NonNull
  public final BookingPickBinding pickAddressView;

  @NonNull
  public final ViewLandavikBookReturnTripBinding returnTripNext;

  @NonNull
  public final MarkerBinding selectionPinViewHolder;

  @NonNull
  public final RelativeLayout splashOverlay;

  @NonNull
  public final ImageView topLeftMapButton;

  @NonNull
  public final ImageView topRightMapButton;

  private ActivityBookingFlowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BookingDetailBinding bookingCard,
      @NonNull Barrier bookingFlowBottomContentBarrier, @NonNull View bookingFlowCenter,
      @NonNull FragmentContainerView bookingFlowMap,
      @NonNull FrameLayout bookingFlowStatusContainer,
      @NonNull Barrier bookingFlowTopContentBarrier, @NonNull ConstraintLayout bookingFlowUi,
      @NonNull LandavikStatusButton buttonActiveTrips,
      @NonNull LandavikStatusButton buttonAddToCalendar,
      @NonNull LandavikStatusButton buttonHappyHour,
      @NonNull LandavikStatusButton buttonRateTrip,
      @NonNull FullscreenCheckmarkBinding checkmarkAnimation,
      @NonNull ConnectivityIssuesLabel labelConnectivityIssues,
      @NonNull DialogLocationUnavailableBinding locationNotAvailable,
      @NonNull BookingPickBinding pickAddressView,
      @NonNull ViewLandavikBookReturnTripBinding returnTripNext,
      @NonNull MarkerBinding selectionPinViewHolder, @NonNull RelativeLayout splashOverlay,
      @NonNull ImageView topLeftMapButton, @NonNull ImageView topRightMapButton) {
    this.rootView = rootView;
    this.bookingCard = bookingCard;
    this.bookingFlowBottomContentBarrier = bookingFlowBottomContentBarrier;
    this.bookingFlowCenter = bookingFlowCenter;
    this.bookingFlowMap = bookingFlowMap;
    this.bookingFlowStatusContainer = bookingFlowStatusContainer;
    this.bookingFlowTopContentBarrier = bookingFlowTopContentBarrier;
    this.bookingFlowUi = bookingFlowUi;
    this.buttonActiveTrips = buttonActiveTrips;
    this.buttonAddToCalendar = buttonAddToCalendar;
    this.buttonHappyHour = buttonHappyHour;
    this.buttonRateTrip = buttonRateTrip;
    this.checkmarkAnimation = checkmarkAnimation;
    this.labelConnectivityIssues = labelConnectivityIssues;
    this.locationNotAvailable = locationNotAvailable;
    this.pickAddressView = pickAddressView;
    this.returnTripNext = returnTripNext;
    this.selectionPinViewHolder = selectionPinViewHolder;
    this.splashOverlay = splashOverlay;
    this.topLeftMapButton = topLeftMapButton;
    this.topRightMapButton = topRightMapButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false. With no parent,
   * LayoutInflater does not apply the root's layout parameters and nothing is attached.
   */
  @NonNull
  public static ActivityBookingFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root instead of
    // parent. Passing parent still lets the root's layout parameters be built for that parent's
    // type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_booking_flow, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block, so after any break it still holds the ID whose
    // lookup failed. Each step assigns id before calling findViewById. A null result jumps past
    // the return straight to the throw, and the lookups after it are skipped.
    missingId: {
      id = R.id.booking_card;
      View bookingCard = rootView.findViewById(id);
      if (bookingCard == null) {
        break missingId;
      }
      // The nested bind is called only after the null check, so it never receives null. It
      // resolves the included layout's views within the found container.
      BookingDetailBinding bookingCardBinding = BookingDetailBinding.bind(bookingCard);

      id = R.id.booking_flow_bottom_content_barrier;
      Barrier bookingFlowBottomContentBarrier = rootView.findViewById(id);
      if (bookingFlowBottomContentBarrier == null) {
        break missingId;
      }

      id = R.id.booking_flow_center;
      View bookingFlowCenter = rootView.findViewById(id);
      if (bookingFlowCenter == null) {
        break missingId;
      }

      id = R.id.booking_flow_map;
      FragmentContainerView bookingFlowMap = rootView.findViewById(id);
      if (bookingFlowMap == null) {
        break missingId;
      }

      id = R.id.booking_flow_status_container;
      FrameLayout bookingFlowStatusContainer = rootView.findViewById(id);
      if (bookingFlowStatusContainer == null) {
        break missingId;
      }

      id = R.id.booking_flow_top_content_barrier;
      Barrier bookingFlowTopContentBarrier = rootView.findViewById(id);
      if (bookingFlowTopContentBarrier == null) {
        break missingId;
      }

      id = R.id.booking_flow_ui;
      ConstraintLayout bookingFlowUi = rootView.findViewById(id);
      if (bookingFlowUi == null) {
        break missingId;
      }

      id = R.id.button_active_trips;
      LandavikStatusButton buttonActiveTrips = rootView.findViewById(id);
      if (buttonActiveTrips == null) {
        break missingId;
      }

      id = R.id.button_add_to_calendar;
      LandavikStatusButton buttonAddToCalendar = rootView.findViewById(id);
      if (buttonAddToCalendar == null) {
        break missingId;
      }

      id = R.id.button_happy_hour;
      LandavikStatusButton buttonHappyHour = rootView.findViewById(id);
      if (buttonHappyHour == null) {
        break missingId;
      }

      id = R.id.button_rate_trip;
      LandavikStatusButton buttonRateTrip = rootView.findViewById(id);
      if (buttonRateTrip == null) {
        break missingId;
      }

      id = R.id.checkmark_animation;
      View checkmarkAnimation = rootView.findViewById(id);
      if (checkmarkAnimation == null) {
        break missingId;
      }
      FullscreenCheckmarkBinding checkmarkAnimationBinding = FullscreenCheckmarkBinding.bind(checkmarkAnimation);

      id = R.id.label_connectivity_issues;
      ConnectivityIssuesLabel labelConnectivityIssues = rootView.findViewById(id);
      if (labelConnectivityIssues == null) {
        break missingId;
      }

      id = R.id.location_not_available;
      View locationNotAvailable = rootView.findViewById(id);
      if (locationNotAvailable == null) {
        break missingId;
      }
      DialogLocationUnavailableBinding locationNotAvailableBinding = DialogLocationUnavailableBinding.bind(locationNotAvailable);

      id = R.id.pick_address_view;
      View pickAddressView = rootView.findViewById(id);
      if (pickAddressView == null) {
        break missingId;
      }
      BookingPickBinding pickAddressViewBinding = BookingPickBinding.bind(pickAddressView);

      id = R.id.return_trip_next;
      View returnTripNext = rootView.findViewById(id);
      if (returnTripNext == null) {
        break missingId;
      }
      ViewLandavikBookReturnTripBinding returnTripNextBinding = ViewLandavikBookReturnTripBinding.bind(returnTripNext);

      id = R.id.selection_pin_view_holder;
      View selectionPinViewHolder = rootView.findViewById(id);
      if (selectionPinViewHolder == null) {
        break missingId;
      }
      MarkerBinding selectionPinViewHolderBinding = MarkerBinding.bind(selectionPinViewHolder);

      id = R.id.splash_overlay;
      RelativeLayout splashOverlay = rootView.findViewById(id);
      if (splashOverlay == null) {
        break missingId;
      }

      id = R.id.top_left_map_button;
      ImageView topLeftMapButton = rootView.findViewById(id);
      if (topLeftMapButton == null) {
        break missingId;
      }

      id = R.id.top_right_map_button;
      ImageView topRightMapButton = rootView.findViewById(id);
      if (topRightMapButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout's root to be a
      // CoordinatorLayout; any other root type throws ClassCastException here, after the lookups
      // are done.
      return new ActivityBookingFlowBinding((CoordinatorLayout) rootView, bookingCardBinding,
          bookingFlowBottomContentBarrier, bookingFlowCenter, bookingFlowMap,
          bookingFlowStatusContainer, bookingFlowTopContentBarrier, bookingFlowUi,
          buttonActiveTrips, buttonAddToCalendar, buttonHappyHour, buttonRateTrip,
          checkmarkAnimationBinding, labelConnectivityIssues, locationNotAvailableBinding,
          pickAddressViewBinding, returnTripNextBinding, selectionPinViewHolderBinding,
          splashOverlay, topLeftMapButton, topRightMapButton);
    }
    // Example: if booking_card and booking_flow_bottom_content_barrier are found but
    // booking_flow_center is not, id still equals R.id.booking_flow_center. The message then ends
    // with that ID's full resource name in package:type/entry form. Only the first missing ID is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so callers never
    // have to check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
