/*
 * Inflates the splash layout and exposes its loader, overlay, a center view and an embedded
 * checkmark layout as fields. inflate passes the new root to bind. bind looks up each required id
 * in order and throws, naming the first one that is missing. splashBackground is not looked up: it
 * is the root itself, so that field and getRoot return the same RelativeLayout.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so the layout can use any view class under this id without the lookup
   * failing on a cast.
   */
  @NonNull
  public final View center;

  @NonNull
  public final ProgressBar loaderProgress;

  @NonNull
  public final RelativeLayout splashBackground;

  @NonNull
  public final ImageView splashOverlay;

  @NonNull
  public final FullscreenCheckmarkBinding voucherAddedSuccessScreen;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull View center,
      @NonNull ProgressBar loaderProgress, @NonNull RelativeLayout splashBackground,
      @NonNull ImageView splashOverlay,
      @NonNull FullscreenCheckmarkBinding voucherAddedSuccessScreen) {
    this.rootView = rootView;
    this.center = center;
    this.loaderProgress = loaderProgress;
    this.splashBackground = splashBackground;
    this.splashOverlay = splashOverlay;
    this.voucherAddedSuccessScreen = voucherAddedSuccessScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only four ids are checked. Example: a layout without splash_overlay passes the center and
   * loaderProgress lookups, then leaves id set to R.id.splash_overlay and throws with that name.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center;
      View center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.loaderProgress;
      ProgressBar loaderProgress = rootView.findViewById(id);
      if (loaderProgress == null) {
        break missingId;
      }

      // No id is checked here. The root itself is taken as the background, and a root that is not
      // a RelativeLayout throws ClassCastException at this point.
      RelativeLayout splashBackground = (RelativeLayout) rootView;

      id = R.id.splash_overlay;
      ImageView splashOverlay = rootView.findViewById(id);
      if (splashOverlay == null) {
        break missingId;
      }

      id = R.id.voucher_added_success_screen;
      View voucherAddedSuccessScreen = rootView.findViewById(id);
      if (voucherAddedSuccessScreen == null) {
        break missingId;
      }
      // Runs only once the included root is non-null. The resulting nested binding is what the
      // field stores.
      FullscreenCheckmarkBinding binding_voucherAddedSuccessScreen = FullscreenCheckmarkBinding.bind(voucherAddedSuccessScreen);

      return new ActivitySplashBinding((RelativeLayout) rootView, center, loaderProgress,
          splashBackground, splashOverlay, binding_voucherAddedSuccessScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
