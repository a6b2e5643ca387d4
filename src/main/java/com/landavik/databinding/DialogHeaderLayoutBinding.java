/*
 * Binds the dialog_header_layout layout to typed references for its LinearLayout root, a Space and
 * the header and subheader text views. It can be inflated on its own through the inflate
 * overloads, or bound to an existing subtree. DialogModalBinding and DialogModalErrorBinding both
 * do the latter for their header include. bind searches the three children in order and throws on
 * the first one missing.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Space view, kept as a field so callers can change its size or visibility.
   */
  @NonNull
  public final Space dialogHeaderSpacing;

  @NonNull
  public final TextView dialogHeaderText;

  @NonNull
  public final TextView dialogSubheaderText;

  private DialogHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Space dialogHeaderSpacing, @NonNull TextView dialogHeaderText,
      @NonNull TextView dialogSubheaderText) {
    this.rootView = rootView;
    this.dialogHeaderSpacing = dialogHeaderSpacing;
    this.dialogHeaderText = dialogHeaderText;
    this.dialogSubheaderText = dialogSubheaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is always the header's own
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Searches start from the given root, so when a parent binding passes in a nested header
      // view, only that subtree is searched.
      id = R.id.dialog_header_spacing;
      Space dialogHeaderSpacing = rootView.findViewById(id);
      if (dialogHeaderSpacing == null) {
        break missingId;
      }

      id = R.id.dialog_header_text;
      TextView dialogHeaderText = rootView.findViewById(id);
      if (dialogHeaderText == null) {
        break missingId;
      }

      id = R.id.dialog_subheader_text;
      TextView dialogSubheaderText = rootView.findViewById(id);
      if (dialogSubheaderText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Binding a view of another type, including a nested header
      // whose root differs, throws ClassCastException here.
      return new DialogHeaderLayoutBinding((LinearLayout) rootView, dialogHeaderSpacing,
          dialogHeaderText, dialogSubheaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
