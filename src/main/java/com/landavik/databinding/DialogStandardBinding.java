/*
 * Wraps the dialog_standard layout so callers reach its nine child views, plus one nested header
 * binding, through final fields instead of repeated lookups. Callers either inflate, which builds
 * the view tree and then hands it to bind, or call bind directly on an existing tree. bind finds
 * every child before the private constructor runs, so each view it looks up is non-null in a
 * returned binding. No other way to create an instance exists.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogRootView;

public final class DialogStandardBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the passed view to this type, so a root
   * of any other class fails with ClassCastException, and only after all children have been found.
   */
  @NonNull
  private final StandardDialogRootView rootView;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final LinearLayout dialogButtonList;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final FrameLayout dialogCustomLayout;

  /**
   * Built by passing the dialog_header_layout view to DialogHeaderLayoutBinding.bind, so header
   * views are reached through that nested binding rather than through fields here.
   */
  @NonNull
  public final DialogHeaderLayoutBinding dialogHeaderLayout;

  @NonNull
  public final Button dialogPrimaryButton;

  @NonNull
  public final ProgressBar dialogPrimaryButtonProgress;

  @NonNull
  public final NestedScrollView dialogScrollview;

  @NonNull
  public final Button dialogSecondaryButton;

  private DialogStandardBinding(@NonNull StandardDialogRootView rootView,
      @NonNull LinearLayout buttonWrapper, @NonNull LinearLayout dialogButtonList,
      @NonNull LinearLayout dialogContent, @NonNull FrameLayout dialogCustomLayout,
      @NonNull DialogHeaderLayoutBinding dialogHeaderLayout,
      @NonNull Button dialogPrimaryButton, @NonNull ProgressBar dialogPrimaryButtonProgress,
      @NonNull NestedScrollView dialogScrollview, @NonNull Button dialogSecondaryButton) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.dialogButtonList = dialogButtonList;
    this.dialogContent = dialogContent;
    this.dialogCustomLayout = dialogCustomLayout;
    this.dialogHeaderLayout = dialogHeaderLayout;
    this.dialogPrimaryButton = dialogPrimaryButton;
    this.dialogPrimaryButtonProgress = dialogPrimaryButtonProgress;
    this.dialogScrollview = dialogScrollview;
    this.dialogSecondaryButton = dialogSecondaryButton;
  }

  @Override
  @NonNull
  public StandardDialogRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; with a null parent, LayoutInflater does not build
    // layout params for the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params here and the addView below does the attaching. A true attachToParent
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStandardBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Each step stores the id before looking it up, so breaking out leaves id naming the absent
    // view and skips every later lookup. Example: if buttonWrapper and dialog_button_list exist
    // but dialog_content does not, the block exits with id = R.id.dialog_content.
    missingId: {
      id = R.id.buttonWrapper;
      LinearLayout buttonWrapper = rootView.findViewById(id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.dialog_button_list;
      LinearLayout dialogButtonList = rootView.findViewById(id);
      if (dialogButtonList == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_custom_layout;
      FrameLayout dialogCustomLayout = rootView.findViewById(id);
      if (dialogCustomLayout == null) {
        break missingId;
      }

      id = R.id.dialog_header_layout;
      View dialogHeaderLayout = rootView.findViewById(id);
      if (dialogHeaderLayout == null) {
        break missingId;
      }
      // The header view is null-checked first and only then given to its own binding, which
      // becomes the dialogHeaderLayout field.
      DialogHeaderLayoutBinding binding_dialogHeaderLayout = DialogHeaderLayoutBinding.bind(dialogHeaderLayout);

      id = R.id.dialog_primary_button;
      Button dialogPrimaryButton = rootView.findViewById(id);
      if (dialogPrimaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_primary_button_progress;
      ProgressBar dialogPrimaryButtonProgress = rootView.findViewById(id);
      if (dialogPrimaryButtonProgress == null) {
        break missingId;
      }

      id = R.id.dialog_scrollview;
      NestedScrollView dialogScrollview = rootView.findViewById(id);
      if (dialogScrollview == null) {
        break missingId;
      }

      id = R.id.dialog_secondary_button;
      Button dialogSecondaryButton = rootView.findViewById(id);
      if (dialogSecondaryButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast comes last, after every child
      // is known to exist.
      return new DialogStandardBinding((StandardDialogRootView) rootView, buttonWrapper,
          dialogButtonList, dialogContent, dialogCustomLayout, binding_dialogHeaderLayout,
          dialogPrimaryButton, dialogPrimaryButtonProgress, dialogScrollview, dialogSecondaryButton);
    }
    // getResourceName turns the int id into a readable name, such as one ending in
    // id/dialog_content, so the exception names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
