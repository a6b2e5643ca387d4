/*
 * Binds a bottom loading indicator with a LinearLayout root: an inner LinearLayoutCompat
 * container, a text label and a Lottie animation view. inflate reads the layout resource and
 * passes the root to bind. bind resolves the three children in order and throws a
 * NullPointerException, naming the first one missing.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landavik.R;

public final class LoaderBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, unlike the root-aliased containers in other bindings, so it is a separate
   * view inside the root.
   */
  @NonNull
  public final LinearLayoutCompat loadingContainer;

  @NonNull
  public final TextView loadingLabel;

  /**
   * Comes from the Lottie library; the layout must declare this id with that class, or the lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView loadingProgressBar;

  private LoaderBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat loadingContainer, @NonNull TextView loadingLabel,
      @NonNull LottieAnimationView loadingProgressBar) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingLabel = loadingLabel;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.loader_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBottomBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The container is checked first. If it is absent, the label and animation are never looked
      // up, and loading_container is reported.
      id = R.id.loading_container;
      LinearLayoutCompat loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_label;
      TextView loadingLabel = rootView.findViewById(id);
      if (loadingLabel == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      LottieAnimationView loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new LoaderBottomBinding((LinearLayout) rootView, loadingContainer, loadingLabel,
          loadingProgressBar);
    }
    // id is whichever of the three lookups returned null, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
