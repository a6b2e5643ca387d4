/*
 * Binds the view_landavik_region_data layout, a FrameLayout root with two required TextViews,
 * region_message and region_title. The inflate overloads inflate it and hand the root to bind.
 * bind looks up the message and then the title, and throws naming the first one it cannot find;
 * only after both succeed is the root cast and the holder built.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ViewLandavikRegionDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView regionMessage;

  @NonNull
  public final TextView regionTitle;

  private ViewLandavikRegionDataBinding(@NonNull FrameLayout rootView,
      @NonNull TextView regionMessage, @NonNull TextView regionTitle) {
    this.rootView = rootView;
    this.regionMessage = regionMessage;
    this.regionTitle = regionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandavikRegionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandavikRegionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done by the addView below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_landavik_region_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandavikRegionDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.region_message;
      TextView regionMessage = rootView.findViewById(id);
      if (regionMessage == null) {
        break missingId;
      }

      id = R.id.region_title;
      TextView regionTitle = rootView.findViewById(id);
      if (regionTitle == null) {
        break missingId;
      }

      return new ViewLandavikRegionDataBinding((FrameLayout) rootView, regionMessage, regionTitle);
    }
    // For example, if region_message resolves but region_title does not, id still holds
    // R.id.region_title, so the exception names region_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
