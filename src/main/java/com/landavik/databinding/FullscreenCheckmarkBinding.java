/*
 * Binds the full-screen checkmark layout, rooted in a ConstraintLayout, to a checkmark ImageView
 * and a message TextView. inflate loads R.layout.fullscreen_checkmark and passes the new tree to
 * bind, which looks up both views by ID and builds the binding only if both exist.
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
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class FullscreenCheckmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView checkmarkMessage;

  private FullscreenCheckmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkmark, @NonNull TextView checkmarkMessage) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.checkmarkMessage = checkmarkMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenCheckmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new tree, not the parent, comes back for bind; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fullscreen_checkmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenCheckmarkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The image is checked before the message, so if both are absent the error names id/checkmark;
    // a lone missing message names id/checkmark_message.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = rootView.findViewById(id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.checkmark_message;
      TextView checkmarkMessage = rootView.findViewById(id);
      if (checkmarkMessage == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a ConstraintLayout is noticed after both
      // lookups pass.
      return new FullscreenCheckmarkBinding((ConstraintLayout) rootView, checkmark, checkmarkMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
