/*
 * Inflates the web view screen and holds its WebView and an empty-state TextView. inflate passes
 * the root to bind, which requires both ids and throws, naming the first one that is absent.
 * webview_generic is checked only after emptyStateView has been found.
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

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyStateView;

  @NonNull
  public final WebView webviewGeneric;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyStateView, @NonNull WebView webviewGeneric) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.webviewGeneric = webviewGeneric;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyStateView;
      TextView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.webview_generic;
      WebView webviewGeneric = rootView.findViewById(id);
      if (webviewGeneric == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, emptyStateView,
          webviewGeneric);
    }
    // Example: if emptyStateView is missing, id still holds R.id.emptyStateView, so the message
    // ends with id/emptyStateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
