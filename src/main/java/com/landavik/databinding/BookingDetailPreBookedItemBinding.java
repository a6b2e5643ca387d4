/*
 * Binds a layout whose root is a LinearLayout, exposing eight child views found by id plus the
 * root itself under a second name. inflate creates the view hierarchy and hands its root to bind.
 * bind resolves the ids in order and constructs the binding once all are present; otherwise it
 * throws an exception that names the missing id.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class BookingDetailPreBookedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot. bind takes it by casting rootView rather than by
   * a lookup, so it has no missing-view check.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView icFrom;

  @NonNull
  public final ImageView icTo;

  @NonNull
  public final ImageView icVia;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView via;

  private BookingDetailPreBookedItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView from, @NonNull ImageView icFrom,
      @NonNull ImageView icTo, @NonNull ImageView icVia, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView to, @NonNull TextView via) {
    this.rootView = rootView;
    this.container = container;
    this.from = from;
    this.icFrom = icFrom;
    this.icTo = icTo;
    this.icVia = icVia;
    this.subtitle = subtitle;
    this.title = title;
    this.to = to;
    this.via = via;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailPreBookedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailPreBookedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_detail_pre_booked_item, parent, false);
    // parent must be non-null here. The inflater was told not to attach, so this addView is the
    // only attachment step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailPreBookedItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its resource id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      // Order decides the reported id: if both ic_to and via are absent, the break happens at
      // ic_to and the message names ic_to.
      id = R.id.from;
      TextView from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.ic_from;
      ImageView icFrom = rootView.findViewById(id);
      if (icFrom == null) {
        break missingId;
      }

      id = R.id.ic_to;
      ImageView icTo = rootView.findViewById(id);
      if (icTo == null) {
        break missingId;
      }

      id = R.id.ic_via;
      ImageView icVia = rootView.findViewById(id);
      if (icVia == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = rootView.findViewById(id);
      if (to == null) {
        break missingId;
      }

      id = R.id.via;
      TextView via = rootView.findViewById(id);
      if (via == null) {
        break missingId;
      }

      // This cast repeats the one made for container; both refer to rootView.
      return new BookingDetailPreBookedItemBinding((LinearLayout) rootView, container, from, icFrom,
          icTo, icVia, subtitle, title, to, via);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
