/*
 * Binds one license list item, rooted in a LinearLayout, to six TextViews for the name, package,
 * version, description, license name and license URL. inflate loads R.layout.item_license and
 * passes the new tree to bind, which finds each label by ID and builds the binding only when all
 * six exist. bind also accepts an item view inflated elsewhere.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ItemLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelLicenseName;

  @NonNull
  public final TextView labelLicenseUrl;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPackage;

  @NonNull
  public final TextView labelVersion;

  /**
   * All six label parameters are TextViews, so their order must follow the field list exactly. A
   * swap still compiles but shows, say, the version in the name label.
   */
  private ItemLicenseBinding(@NonNull LinearLayout rootView, @NonNull TextView labelDescription,
      @NonNull TextView labelLicenseName, @NonNull TextView labelLicenseUrl,
      @NonNull TextView labelName, @NonNull TextView labelPackage, @NonNull TextView labelVersion) {
    this.rootView = rootView;
    this.labelDescription = labelDescription;
    this.labelLicenseName = labelLicenseName;
    this.labelLicenseUrl = labelLicenseUrl;
    this.labelName = labelName;
    this.labelPackage = labelPackage;
    this.labelVersion = labelVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new item rather than parent, which bind needs.
    // parent, if given, only shapes the item's layout params unless attachToParent adds it, and
    // then it must be non-null.
    View root = inflater.inflate(R.layout.item_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLicenseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order written, description first, and the first null one breaks to the
    // throw; later labels are left unchecked.
    missingId: {
      id = R.id.labelDescription;
      TextView labelDescription = rootView.findViewById(id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.labelLicenseName;
      TextView labelLicenseName = rootView.findViewById(id);
      if (labelLicenseName == null) {
        break missingId;
      }

      id = R.id.labelLicenseUrl;
      TextView labelLicenseUrl = rootView.findViewById(id);
      if (labelLicenseUrl == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = rootView.findViewById(id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelPackage;
      TextView labelPackage = rootView.findViewById(id);
      if (labelPackage == null) {
        break missingId;
      }

      id = R.id.labelVersion;
      TextView labelVersion = rootView.findViewById(id);
      if (labelVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six labels are found, so a missing label
      // is reported ahead of a wrong root type.
      return new ItemLicenseBinding((LinearLayout) rootView, labelDescription, labelLicenseName,
          labelLicenseUrl, labelName, labelPackage, labelVersion);
    }
    // For example, a missing URL label gives a message ending in id/labelLicenseUrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
