/*
 * Wraps the view_car_cluster_badge layout, a lone TextView root with no child views, and exposes
 * it through getRoot(). The inflate overloads inflate it and pass the result to bind, which only
 * checks it for null and casts it.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ViewCarClusterBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewCarClusterBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarClusterBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarClusterBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_car_cluster_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarClusterBadgeBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since no child ids need resolving.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCarClusterBadgeBinding((TextView) rootView);
  }
}
