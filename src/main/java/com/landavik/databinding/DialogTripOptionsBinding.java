/*
 * Binds the trip options dialog, whose root is a MotionLayout holding four action text views, a
 * buttons container and two included sub-layouts. The inflate overloads create the tree and pass
 * it to bind, which finds children in a fixed order, wraps each included layout in its own binding
 * class, and throws on the first ID it cannot find. The rootView and motionLayout fields hold the
 * same object, so callers can drive the motion scene through either getRoot or motionLayout.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogTripOptionsBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView actionBookAgain;

  @NonNull
  public final TextView actionBookReturn;

  @NonNull
  public final TextView actionCall;

  @NonNull
  public final TextView actionSendDetails;

  @NonNull
  public final LayoutBookTripInDialogBinding bookTripContainer;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LayoutEmailTripDetailsBinding emailContainer;

  @NonNull
  public final MotionLayout motionLayout;

  private DialogTripOptionsBinding(@NonNull MotionLayout rootView,
      @NonNull TextView actionBookAgain, @NonNull TextView actionBookReturn,
      @NonNull TextView actionCall, @NonNull TextView actionSendDetails,
      @NonNull LayoutBookTripInDialogBinding bookTripContainer,
      @NonNull LinearLayout buttonsContainer, @NonNull LayoutEmailTripDetailsBinding emailContainer,
      @NonNull MotionLayout motionLayout) {
    this.rootView = rootView;
    this.actionBookAgain = actionBookAgain;
    this.actionBookReturn = actionBookReturn;
    this.actionCall = actionCall;
    this.actionSendDetails = actionSendDetails;
    this.bookTripContainer = bookTripContainer;
    this.buttonsContainer = buttonsContainer;
    this.emailContainer = emailContainer;
    this.motionLayout = motionLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means inflate always yields the
    // layout's own root, not the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_trip_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_book_again;
      TextView actionBookAgain = (TextView) rootView.findViewById(id);
      if (actionBookAgain == null) {
        break missingId;
      }

      id = R.id.action_book_return;
      TextView actionBookReturn = (TextView) rootView.findViewById(id);
      if (actionBookReturn == null) {
        break missingId;
      }

      id = R.id.action_call;
      TextView actionCall = (TextView) rootView.findViewById(id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.action_send_details;
      TextView actionSendDetails = (TextView) rootView.findViewById(id);
      if (actionSendDetails == null) {
        break missingId;
      }

      // Included layouts are found as plain Views and then handed to the nested binding's bind, so
      // this binding exposes each sub-layout as one typed object rather than as its individual
      // children.
      id = R.id.bookTripContainer;
      View bookTripContainer = rootView.findViewById(id);
      if (bookTripContainer == null) {
        break missingId;
      }
      LayoutBookTripInDialogBinding binding_bookTripContainer = LayoutBookTripInDialogBinding.bind(bookTripContainer);

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = (LinearLayout) rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      View emailContainer = rootView.findViewById(id);
      if (emailContainer == null) {
        break missingId;
      }
      LayoutEmailTripDetailsBinding binding_emailContainer = LayoutEmailTripDetailsBinding.bind(emailContainer);

      // No lookup is needed here because the root itself serves as motionLayout, so this step
      // cannot trigger the missing-view branch.
      MotionLayout motionLayout = (MotionLayout) rootView;

      return new DialogTripOptionsBinding((MotionLayout) rootView, actionBookAgain, actionBookReturn,
          actionCall, actionSendDetails, binding_bookTripContainer, buttonsContainer,
          binding_emailContainer, motionLayout);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null; for
    // example, bookTripContainer if the four action views were found but that container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
