/*
 * Binds a web screen layout with a ConstraintLayout root holding a WebView and a TextView. inflate
 * delegates to bind, which requires both children by id and throws a NullPointerException naming
 * the first absent one.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuWebFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuWebEmpty;

  @NonNull
  public final WebView menuWebView;

  private MenuWebFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuWebEmpty, @NonNull WebView menuWebView) {
    this.rootView = rootView;
    this.menuWebEmpty = menuWebEmpty;
    this.menuWebView = menuWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind gets the ConstraintLayout itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuWebFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The TextView is checked first, so if both views are missing the message names the
    // menu_web_empty id rather than the WebView id.
    missingId: {
      id = R.id.menu_web_empty;
      TextView menuWebEmpty = rootView.findViewById(id);
      if (menuWebEmpty == null) {
        break missingId;
      }

      id = R.id.menu_web_view;
      WebView menuWebView = rootView.findViewById(id);
      if (menuWebView == null) {
        break missingId;
      }

      // Both children were found at this point; the root cast still throws ClassCastException for
      // a view that is not a ConstraintLayout.
      return new MenuWebFragmentBinding((ConstraintLayout) rootView, menuWebEmpty, menuWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
