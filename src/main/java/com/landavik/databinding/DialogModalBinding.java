/*
 * Binds the dialog_modal layout to typed references for its RelativeLayout root, a button row, a
 * FrameLayout for custom content, a nested header binding and three buttons. The inflate overloads
 * pass the inflated root to bind. bind looks up each child in a fixed order. For the header it
 * finds the included view and hands that view to DialogHeaderLayoutBinding.bind, so the header's
 * own children are checked as part of this bind. Any missing view ends in a NullPointerException
 * naming its ID.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogModalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookingOverlayFromButtons;

  /**
   * A FrameLayout that callers fill with dialog-specific content; the binding only holds the
   * reference.
   */
  @NonNull
  public final FrameLayout dialogCustomLayout;

  /**
   * A full binding for the header subtree rather than a single view, so its text views are reached
   * as dialogHeaderLayout.dialogHeaderText and so on.
   */
  @NonNull
  public final DialogHeaderLayoutBinding dialogHeaderLayout;

  @NonNull
  public final Button dialogPrimaryButton;

  @NonNull
  public final Button dialogSecondaryButton;

  @NonNull
  public final Button dialogTertiaryButton;

  private DialogModalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookingOverlayFromButtons, @NonNull FrameLayout dialogCustomLayout,
      @NonNull DialogHeaderLayoutBinding dialogHeaderLayout,
      @NonNull Button dialogPrimaryButton, @NonNull Button dialogSecondaryButton,
      @NonNull Button dialogTertiaryButton) {
    this.rootView = rootView;
    this.bookingOverlayFromButtons = bookingOverlayFromButtons;
    this.dialogCustomLayout = dialogCustomLayout;
    this.dialogHeaderLayout = dialogHeaderLayout;
    this.dialogPrimaryButton = dialogPrimaryButton;
    this.dialogSecondaryButton = dialogSecondaryButton;
    this.dialogTertiaryButton = dialogTertiaryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to a non-null parent happens only through addView when
    // requested.
    View root = inflater.inflate(R.layout.dialog_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.booking_overlay_from_buttons;
      LinearLayout bookingOverlayFromButtons = rootView.findViewById(id);
      if (bookingOverlayFromButtons == null) {
        break missingId;
      }

      id = R.id.dialog_custom_layout;
      FrameLayout dialogCustomLayout = rootView.findViewById(id);
      if (dialogCustomLayout == null) {
        break missingId;
      }

      id = R.id.dialog_header_layout;
      // Found as a plain View because only its presence is checked here; its type is checked by
      // the nested bind.
      View dialogHeaderLayout = rootView.findViewById(id);
      if (dialogHeaderLayout == null) {
        break missingId;
      }
      // The nested bind runs before the buttons are looked up and throws its own exception for a
      // missing header child. For example, if the subheader text is missing, the message names
      // R.id.dialog_subheader_text even when a button is also missing.
      DialogHeaderLayoutBinding binding_dialogHeaderLayout = DialogHeaderLayoutBinding.bind(dialogHeaderLayout);

      id = R.id.dialog_primary_button;
      Button dialogPrimaryButton = rootView.findViewById(id);
      if (dialogPrimaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_secondary_button;
      Button dialogSecondaryButton = rootView.findViewById(id);
      if (dialogSecondaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_tertiary_button;
      Button dialogTertiaryButton = rootView.findViewById(id);
      if (dialogTertiaryButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every lookup and
      // the nested bind have succeeded.
      return new DialogModalBinding((RelativeLayout) rootView, bookingOverlayFromButtons,
          dialogCustomLayout, binding_dialogHeaderLayout, dialogPrimaryButton, dialogSecondaryButton,
          dialogTertiaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
