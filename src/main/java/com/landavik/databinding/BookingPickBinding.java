/*
 * Wraps one inflated booking_pick view tree: a FrameLayout root and eight descendants, including
 * two Buttons, an ImageView and three LinearLayouts. Either inflate overload creates the tree and
 * passes its root to bind. bind finds each descendant by id in a fixed order, throws for the first
 * absent one, and otherwise builds the instance through the private constructor. Callers reach the
 * views through these public final fields and the root through getRoot.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class BookingPickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bookingOverlayAddressView;

  @NonNull
  public final LinearLayout bookingOverlayFromButtons;

  @NonNull
  public final TextView bookingOverlayFromTitle;

  @NonNull
  public final ImageView bookingOverlayMarkerImage;

  @NonNull
  public final Button bookingOverlayPrimaryButton;

  @NonNull
  public final LinearLayout bookingOverlaySearchButton;

  @NonNull
  public final Button bookingOverlaySecondaryButton;

  @NonNull
  public final TextView bookingOverlayStreetName;

  /**
   * Private, so every instance comes from bind with all eight views already found.
   */
  private BookingPickBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bookingOverlayAddressView,
      @NonNull LinearLayout bookingOverlayFromButtons,
      @NonNull TextView bookingOverlayFromTitle, @NonNull ImageView bookingOverlayMarkerImage,
      @NonNull Button bookingOverlayPrimaryButton,
      @NonNull LinearLayout bookingOverlaySearchButton,
      @NonNull Button bookingOverlaySecondaryButton,
      @NonNull TextView bookingOverlayStreetName) {
    this.rootView = rootView;
    this.bookingOverlayAddressView = bookingOverlayAddressView;
    this.bookingOverlayFromButtons = bookingOverlayFromButtons;
    this.bookingOverlayFromTitle = bookingOverlayFromTitle;
    this.bookingOverlayMarkerImage = bookingOverlayMarkerImage;
    this.bookingOverlayPrimaryButton = bookingOverlayPrimaryButton;
    this.bookingOverlaySearchButton = bookingOverlaySearchButton;
    this.bookingOverlaySecondaryButton = bookingOverlaySecondaryButton;
    this.bookingOverlayStreetName = bookingOverlayStreetName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The covariant return type hands callers the FrameLayout directly, without a cast from View.
    return rootView;
  }

  @NonNull
  public static BookingPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; with no parent, the root's layout_ attributes are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachment false gives the root layout parameters for that parent.
    // Attachment happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.booking_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingPickBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.booking_overlay_address_view;
      LinearLayout bookingOverlayAddressView = rootView.findViewById(id);
      if (bookingOverlayAddressView == null) {
        break missingId;
      }

      id = R.id.booking_overlay_from_buttons;
      LinearLayout bookingOverlayFromButtons = rootView.findViewById(id);
      if (bookingOverlayFromButtons == null) {
        break missingId;
      }

      id = R.id.booking_overlay_from_title;
      TextView bookingOverlayFromTitle = rootView.findViewById(id);
      if (bookingOverlayFromTitle == null) {
        break missingId;
      }

      id = R.id.booking_overlay_marker_image;
      ImageView bookingOverlayMarkerImage = rootView.findViewById(id);
      if (bookingOverlayMarkerImage == null) {
        break missingId;
      }

      id = R.id.booking_overlay_primary_button;
      // The primary and secondary buttons must both be Button instances; another class under
      // either id throws ClassCastException at the assignment.
      Button bookingOverlayPrimaryButton = rootView.findViewById(id);
      if (bookingOverlayPrimaryButton == null) {
        break missingId;
      }

      id = R.id.booking_overlay_search_button;
      // bookingOverlaySearchButton is declared as a LinearLayout, so the view carrying this id
      // must be a LinearLayout or a subclass of it.
      LinearLayout bookingOverlaySearchButton = rootView.findViewById(id);
      if (bookingOverlaySearchButton == null) {
        break missingId;
      }

      id = R.id.booking_overlay_secondary_button;
      Button bookingOverlaySecondaryButton = rootView.findViewById(id);
      if (bookingOverlaySecondaryButton == null) {
        break missingId;
      }

      id = R.id.booking_overlay_street_name;
      TextView bookingOverlayStreetName = rootView.findViewById(id);
      if (bookingOverlayStreetName == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing descendant is reported
      // before a root that is not a FrameLayout would fail.
      return new BookingPickBinding((FrameLayout) rootView, bookingOverlayAddressView,
          bookingOverlayFromButtons, bookingOverlayFromTitle, bookingOverlayMarkerImage,
          bookingOverlayPrimaryButton, bookingOverlaySearchButton, bookingOverlaySecondaryButton,
          bookingOverlayStreetName);
    }
    // The break leaves id at the failing lookup. For example, if booking_overlay_marker_image is
    // absent, the four later lookups are skipped and the message names that marker image's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
