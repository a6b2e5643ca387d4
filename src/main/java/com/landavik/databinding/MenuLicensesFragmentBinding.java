/*
 * Binds the menu_licenses_fragment layout, a LinearLayout root with one required RecyclerView.
 * Both inflate overloads end in bind, which looks up the RecyclerView before the private
 * constructor runs.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuLicensesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView menuLicensesRv;

  private MenuLicensesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView menuLicensesRv) {
    this.rootView = rootView;
    this.menuLicensesRv = menuLicensesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLicensesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLicensesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind needs;
    // the optional manual addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_licenses_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLicensesFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report the resource name.
    int id;
    // With a single lookup, a missing menu_licenses_rv is the only way to reach the exception
    // below.
    missingId: {
      id = R.id.menu_licenses_rv;
      RecyclerView menuLicensesRv = rootView.findViewById(id);
      if (menuLicensesRv == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root has another type.
      return new MenuLicensesFragmentBinding((LinearLayout) rootView, menuLicensesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
