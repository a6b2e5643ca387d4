/*
 * Gives typed access to the views of the activity_cancel_trip layout, whose root is a
 * MotionLayout. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each required ID in order and either builds the binding or throws, naming the first ID
 * not found. reasonsLayout is a nested binding built from the found container view. motionLayout
 * is not looked up at all; it is the root itself.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landavik.R;

public final class ActivityCancelTripBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bg;

  @NonNull
  public final Button callCustomerServiceButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button confirmCancelButton;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final ReasonsContainerBinding reasonsLayout;

  @NonNull
  public final TextView subtitle;

  private ActivityCancelTripBinding(@NonNull MotionLayout rootView, @NonNull ImageView backButton,
      @NonNull View bg, @NonNull Button callCustomerServiceButton, @NonNull ImageView closeButton,
      @NonNull Button confirmCancelButton, @NonNull LinearLayout dialog,
      @NonNull TextView dialogTitle, @NonNull ConstraintLayout error, @NonNull ImageView errorIcon,
      @NonNull LinearLayout loader, @NonNull MotionLayout motionLayout,
      @NonNull LottieAnimationView progressBar, @NonNull ReasonsContainerBinding reasonsLayout,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bg = bg;
    this.callCustomerServiceButton = callCustomerServiceButton;
    this.closeButton = closeButton;
    this.confirmCancelButton = confirmCancelButton;
    this.dialog = dialog;
    this.dialogTitle = dialogTitle;
    this.error = error;
    this.errorIcon = errorIcon;
    this.loader = loader;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
    this.reasonsLayout = reasonsLayout;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns this layout's root and not parent. Attaching
    // happens below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_cancel_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup the break skips the rest of the block, including the return. id then
    // still holds the ID that failed, which the exception message uses.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.callCustomerServiceButton;
      Button callCustomerServiceButton = rootView.findViewById(id);
      if (callCustomerServiceButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmCancelButton;
      Button confirmCancelButton = rootView.findViewById(id);
      if (confirmCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog;
      LinearLayout dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.error;
      ConstraintLayout error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so motionLayout and getRoot return the same
      // object. The cast throws ClassCastException if the layout's root is not a MotionLayout.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.progressBar;
      LottieAnimationView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasons_layout;
      View reasonsLayout = rootView.findViewById(id);
      if (reasonsLayout == null) {
        break missingId;
      }
      // Built only after the null check. The nested binding resolves its own views inside the
      // found reasons_layout container.
      ReasonsContainerBinding reasonsLayoutBinding = ReasonsContainerBinding.bind(reasonsLayout);

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast a second time
      // here, to the same MotionLayout already held in motionLayout.
      return new ActivityCancelTripBinding((MotionLayout) rootView, backButton, bg,
          callCustomerServiceButton, closeButton, confirmCancelButton, dialog, dialogTitle, error,
          errorIcon, loader, motionLayout, progressBar, reasonsLayoutBinding, subtitle);
    }
    // Example: if every view before progressBar is found but progressBar is missing, id equals
    // R.id.progressBar. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
