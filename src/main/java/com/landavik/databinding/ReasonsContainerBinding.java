/*
 * Gives typed, non-null access to the views of the reasons_container layout, whose root is a
 * MotionLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks up each required child by
 * id and builds the holder only when every lookup succeeds. The root also serves as reasonsLayout,
 * so that field and getRoot() return the same object. All fields are final and set once in the
 * private constructor, so a binding never changes after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ReasonsContainerBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout reasonsContainer;

  @NonNull
  public final ImageView reasonsIcon;

  @NonNull
  public final TextView reasonsLabel;

  @NonNull
  public final MotionLayout reasonsLayout;

  @NonNull
  public final RecyclerView reasonsList;

  @NonNull
  public final TextView reasonsMessage;

  @NonNull
  public final Button sendButton;

  private ReasonsContainerBinding(@NonNull MotionLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout reasonsContainer, @NonNull ImageView reasonsIcon,
      @NonNull TextView reasonsLabel, @NonNull MotionLayout reasonsLayout,
      @NonNull RecyclerView reasonsList, @NonNull TextView reasonsMessage,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.reasonsContainer = reasonsContainer;
    this.reasonsIcon = reasonsIcon;
    this.reasonsLabel = reasonsLabel;
    this.reasonsLayout = reasonsLayout;
    this.reasonsList = reasonsList;
    this.reasonsMessage = reasonsMessage;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the explicit addView below, so a true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.reasons_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout lacking a required id fails right after inflation
    // rather than on first use.
    return bind(root);
  }

  @NonNull
  public static ReasonsContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reasonsContainer;
      LinearLayout reasonsContainer = rootView.findViewById(id);
      if (reasonsContainer == null) {
        break missingId;
      }

      id = R.id.reasonsIcon;
      ImageView reasonsIcon = rootView.findViewById(id);
      if (reasonsIcon == null) {
        break missingId;
      }

      id = R.id.reasonsLabel;
      TextView reasonsLabel = rootView.findViewById(id);
      if (reasonsLabel == null) {
        break missingId;
      }

      // The root itself is reasonsLayout and is not looked up by id. This cast runs before
      // reasonsList, reasonsMessage and sendButton are checked, so a root that is not a
      // MotionLayout throws ClassCastException even if one of those ids is also missing.
      MotionLayout reasonsLayout = (MotionLayout) rootView;

      id = R.id.reasonsList;
      RecyclerView reasonsList = rootView.findViewById(id);
      if (reasonsList == null) {
        break missingId;
      }

      id = R.id.reasonsMessage;
      TextView reasonsMessage = rootView.findViewById(id);
      if (reasonsMessage == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      return new ReasonsContainerBinding((MotionLayout) rootView, closeButton, reasonsContainer,
          reasonsIcon, reasonsLabel, reasonsLayout, reasonsList, reasonsMessage, sendButton);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // closeButton and reasonsContainer resolve but reasonsIcon does not, id is R.id.reasonsIcon
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
