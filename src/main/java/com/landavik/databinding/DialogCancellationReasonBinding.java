/*
 * Binds the cancellation reason dialog, which holds a RecyclerView of reasons, a checkmark area
 * with a circle image, and two text views. Each inflate overload inflates the layout detached and
 * calls bind. bind finds the five children by ID in a fixed order and leaves at the first one
 * missing. When all are found, it returns a holder of final references under a ConstraintLayout
 * root.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogCancellationReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; adapter and layout manager setup, if any, belongs to the caller.
   */
  @NonNull
  public final RecyclerView cancelReasons;

  /**
   * A nested ConstraintLayout located by ID, separate from the ConstraintLayout returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout checkmarkLayout;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView textView2;

  private DialogCancellationReasonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView cancelReasons,
      @NonNull final ConstraintLayout checkmarkLayout, @NonNull final ImageView circle,
      @NonNull final TextView message, @NonNull final TextView textView2) {
    this.rootView = rootView;
    this.cancelReasons = cancelReasons;
    this.checkmarkLayout = checkmarkLayout;
    this.circle = circle;
    this.message = message;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancellationReasonBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancellationReasonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always detached so the return value is the root; with attachToParent true the parent must be
    // non-null for addView.
    final View root = inflater.inflate(R.layout.dialog_cancellation_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancellationReasonBinding bind(@NonNull final View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // Order matters for the error: if both cancel_reasons and message were missing, only
      // cancel_reasons is reported.
      id = R.id.cancel_reasons;
      final RecyclerView cancelReasons = rootView.findViewById(id);
      if (cancelReasons == null) {
        break missingId;
      }

      id = R.id.checkmark_layout;
      final ConstraintLayout checkmarkLayout = rootView.findViewById(id);
      if (checkmarkLayout == null) {
        break missingId;
      }

      id = R.id.circle;
      final ImageView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.message;
      final TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // Last lookup; a null here reports textView2 even though every earlier view was found.
      id = R.id.textView2;
      final TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Root cast is unchecked; a non-ConstraintLayout root throws ClassCastException after all
      // lookups have passed.
      return new DialogCancellationReasonBinding((ConstraintLayout) rootView, cancelReasons,
          checkmarkLayout, circle, message, textView2);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
