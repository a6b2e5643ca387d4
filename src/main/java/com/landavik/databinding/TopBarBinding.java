/*
 * Binds the top_bar layout, whose ConstraintLayout root also serves as the topBar field, plus four
 * required children: a left ImageView and right, subtitle and title TextViews. Both inflate
 * overloads delegate to bind. bind casts the root first, then resolves the children in a fixed
 * order and throws on the first one that is absent. getRoot() and topBar therefore return the same
 * object.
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

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind takes it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView topBarLeft;

  @NonNull
  public final TextView topBarRight;

  @NonNull
  public final TextView topBarSubtitle;

  @NonNull
  public final TextView topBarTitle;

  private TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topBar,
      @NonNull ImageView topBarLeft, @NonNull TextView topBarRight,
      @NonNull TextView topBarSubtitle, @NonNull TextView topBarTitle) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.topBarLeft = topBarLeft;
    this.topBarRight = topBarRight;
    this.topBarSubtitle = topBarSubtitle;
    this.topBarTitle = topBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when all four children exist.
      ConstraintLayout topBar = (ConstraintLayout) rootView;

      id = R.id.top_bar_left;
      ImageView topBarLeft = rootView.findViewById(id);
      if (topBarLeft == null) {
        break missingId;
      }

      id = R.id.top_bar_right;
      TextView topBarRight = rootView.findViewById(id);
      if (topBarRight == null) {
        break missingId;
      }

      id = R.id.top_bar_subtitle;
      TextView topBarSubtitle = rootView.findViewById(id);
      if (topBarSubtitle == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView topBarTitle = rootView.findViewById(id);
      if (topBarTitle == null) {
        break missingId;
      }

      return new TopBarBinding((ConstraintLayout) rootView, topBar, topBarLeft, topBarRight,
          topBarSubtitle, topBarTitle);
    }
    // id holds whichever lookup broke out. For instance, with top_bar_left and top_bar_right found
    // but top_bar_subtitle absent, the message names top_bar_subtitle and top_bar_title is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
