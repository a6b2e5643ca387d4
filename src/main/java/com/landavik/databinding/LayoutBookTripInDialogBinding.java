/*
 * Binds a trip dialog layout with a LinearLayout root: from, via and to labels, their three icons,
 * and a next button, each held in a final field. inflate reads the layout resource and passes the
 * result to bind; callers that already have the view tree call bind directly. bind looks up each
 * child once and stops with a named error at the first one that is missing, so a binding that is
 * returned always has every field set.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class LayoutBookTripInDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView icFrom;

  @NonNull
  public final ImageView icTo;

  @NonNull
  public final ImageView icVia;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView via;

  private LayoutBookTripInDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView from,
      @NonNull ImageView icFrom, @NonNull ImageView icTo, @NonNull ImageView icVia,
      @NonNull LinearLayout layoutContainer, @NonNull Button nextButton, @NonNull TextView to,
      @NonNull TextView via) {
    this.rootView = rootView;
    this.from = from;
    this.icFrom = icFrom;
    this.icTo = icTo;
    this.icVia = icVia;
    this.layoutContainer = layoutContainer;
    this.nextButton = nextButton;
    this.to = to;
    this.via = via;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookTripInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookTripInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. When attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_book_trip_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookTripInDialogBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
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

      // Taking the root needs no lookup, so id is not updated here. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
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

      return new LayoutBookTripInDialogBinding((LinearLayout) rootView, from, icFrom, icTo, icVia,
          layoutContainer, nextButton, to, via);
    }
    // This is reached only through a break, so id holds the lookup that returned null. For
    // example, if from and ic_from are found but ic_to is not, the message names R.id.ic_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
