/*
 * Wraps the dialog_standard_new layout, whose StandardDialogRootView root holds a title TextView,
 * a close ImageView, a plain View with id line, and scroll, content, custom and button-list
 * containers. inflate creates the tree and delegates to bind. bind looks up all seven children in
 * a fixed order before the private constructor stores them, so a returned binding never has a
 * missing view. Several of its ids also appear in dialog_standard, but each is resolved only
 * within the tree that bind is given.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogRootView;

public final class DialogStandardNewBinding implements ViewBinding {
  @NonNull
  private final StandardDialogRootView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout dialogButtonList;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final FrameLayout dialogCustomLayout;

  @NonNull
  public final NestedScrollView dialogScrollview;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  private DialogStandardNewBinding(@NonNull StandardDialogRootView rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout dialogButtonList,
      @NonNull LinearLayout dialogContent, @NonNull FrameLayout dialogCustomLayout,
      @NonNull NestedScrollView dialogScrollview, @NonNull View line, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogButtonList = dialogButtonList;
    this.dialogContent = dialogContent;
    this.dialogCustomLayout = dialogCustomLayout;
    this.dialogScrollview = dialogScrollview;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public StandardDialogRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStandardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStandardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added by addView, so
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_standard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStandardNewBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Lookups run in field order, from close_button to title, and each assigns id first. The first
    // null breaks out with id still set to that view. For example, a tree lacking only line exits
    // with id = R.id.line, and title is never searched.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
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

      id = R.id.dialog_scrollview;
      NestedScrollView dialogScrollview = rootView.findViewById(id);
      if (dialogScrollview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to StandardDialogRootView comes after the seven lookups, so a wrongly typed root
      // with all children present throws ClassCastException rather than the missing-view error.
      return new DialogStandardNewBinding((StandardDialogRootView) rootView, closeButton,
          dialogButtonList, dialogContent, dialogCustomLayout, dialogScrollview, line, title);
    }
    // Converts the failing id to its resource name for the message; an id unknown to these
    // resources would make getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
