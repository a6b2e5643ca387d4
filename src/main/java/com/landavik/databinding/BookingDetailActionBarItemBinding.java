/*
 * Wraps the booking_detail_action_bar_item layout, a ConstraintLayout holding four Buttons, a
 * separator View and a LinearLayout, in an object with one final field per view. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required id in a
 * fixed order and throws if one is absent; otherwise it builds the binding. Callers read the
 * public fields directly and use getRoot to place the layout.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

/**
 * Layout file name: booking_detail_action_bar_item.xml
 * 
 */
public final class BookingDetailActionBarItemBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final Button actionDetails;

  @NonNull
  public final Button actionEdit;

  @NonNull
  public final Button actionOptions;

  @NonNull
  public final View bookingDetailItemBottomSeparator;

  @NonNull
  public final LinearLayout buttonsContainer;

  private BookingDetailActionBarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionCancel, @NonNull Button actionDetails, @NonNull Button actionEdit,
      @NonNull Button actionOptions, @NonNull View bookingDetailItemBottomSeparator,
      @NonNull LinearLayout buttonsContainer) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionDetails = actionDetails;
    this.actionEdit = actionEdit;
    this.actionOptions = actionOptions;
    this.bookingDetailItemBottomSeparator = bookingDetailItemBottomSeparator;
    this.buttonsContainer = buttonsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailActionBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params computed for a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailActionBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the root's layout params. The view is added
    // by hand below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.booking_detail_action_bar_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailActionBarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so after a break the variable still holds the id that
    // was not found. Because the lookups run in this order, a layout missing both action_edit and
    // action_options reports action_edit.
    missingId: {
      id = R.id.action_cancel;
      Button actionCancel = rootView.findViewById(id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_details;
      Button actionDetails = rootView.findViewById(id);
      if (actionDetails == null) {
        break missingId;
      }

      id = R.id.action_edit;
      Button actionEdit = rootView.findViewById(id);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.action_options;
      Button actionOptions = rootView.findViewById(id);
      if (actionOptions == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_separator;
      View bookingDetailItemBottomSeparator = rootView.findViewById(id);
      if (bookingDetailItemBottomSeparator == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups return views. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BookingDetailActionBarItemBinding((ConstraintLayout) rootView, actionCancel,
          actionDetails, actionEdit, actionOptions, bookingDetailItemBottomSeparator,
          buttonsContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
