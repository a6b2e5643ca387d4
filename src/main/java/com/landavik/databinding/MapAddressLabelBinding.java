/*
 * Gives typed access to the views of the map_address_label layout: two text views, a background
 * view and the ConstraintLayout root. Inflating, with or without a parent, and binding an existing
 * view both end in bind. bind looks up each child by id and throws if one is absent, so a returned
 * object holds only non-null views.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MapAddressLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView title;

  private MapAddressLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull View bg, @NonNull ConstraintLayout constraintLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.bg = bg;
    this.constraintLayout = constraintLayout;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAddressLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAddressLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent to build layout params and does not attach the view. The
    // view is added separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.map_address_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapAddressLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found.
    // For example, if address is found but bg is not, the exception carries the resource name of
    // R.id.bg and title is never searched.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      // The root itself fills the constraintLayout field, so that field and getRoot() return the
      // same object.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new MapAddressLabelBinding((ConstraintLayout) rootView, address, bg, constraintLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
