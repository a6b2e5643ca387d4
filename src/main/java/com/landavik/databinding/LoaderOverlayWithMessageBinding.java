/*
 * Binds a loading overlay with a RelativeLayout root: a message text view and a Lottie animation
 * view. inflate reads the layout resource and calls bind. bind finds both children by id and
 * throws, naming the first one missing, before any binding is built.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landavik.R;

public final class LoaderOverlayWithMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingMessage;

  /**
   * From the Lottie library; the layout must declare this id with that class.
   */
  @NonNull
  public final LottieAnimationView loadingProgressBar;

  private LoaderOverlayWithMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingMessage, @NonNull LottieAnimationView loadingProgressBar) {
    this.rootView = rootView;
    this.loadingMessage = loadingMessage;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderOverlayWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderOverlayWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. A true attachToParent with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.loader_overlay_with_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderOverlayWithMessageBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_message;
      TextView loadingMessage = rootView.findViewById(id);
      if (loadingMessage == null) {
        break missingId;
      }

      // Uses the same R.id.loading_progress_bar constant as the bottom loader layout, but the
      // lookup only searches this overlay's tree.
      id = R.id.loading_progress_bar;
      LottieAnimationView loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new LoaderOverlayWithMessageBinding((RelativeLayout) rootView, loadingMessage,
          loadingProgressBar);
    }
    // With the message found and the animation view missing, id is R.id.loading_progress_bar and
    // its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
