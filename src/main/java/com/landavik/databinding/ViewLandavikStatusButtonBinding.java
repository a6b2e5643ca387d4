/*
 * Binds the view_landavik_status_button layout: a LinearLayout root containing an ImageView, icon,
 * and a TextView, loading_label. Inflation goes through bind, which resolves icon first and
 * loading_label second. It breaks out at the first absent view and throws a NullPointerException
 * with that view's resource name.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ViewLandavikStatusButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loadingLabel;

  private ViewLandavikStatusButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView loadingLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.loadingLabel = loadingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandavikStatusButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandavikStatusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_landavik_status_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandavikStatusButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading_label;
      TextView loadingLabel = rootView.findViewById(id);
      if (loadingLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the LinearLayout cast throws ClassCastException
      // for any other root type.
      return new ViewLandavikStatusButtonBinding((LinearLayout) rootView, icon, loadingLabel);
    }
    // getResourceName turns the numeric id into its readable name so the message identifies the
    // view, for example loading_label when only icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
