/*
 * Binds the single-row date-time picker layout: inflate creates the layout without attaching it
 * and hands it to bind, which requires a row_text TextView under the root. When that view is
 * found, bind returns a holder of the LinearLayout root and the text view. Otherwise it throws
 * NullPointerException naming the missing ID.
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

public final class DatetimepickerRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowText;

  private DatetimepickerRowLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView rowText) {
    this.rootView = rootView;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatetimepickerRowLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller adds getRoot() wherever the
    // row belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatetimepickerRowLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so the returned View is the layout root; with attachToParent true the
    // parent must be non-null or addView throws.
    final View root = inflater.inflate(R.layout.datetimepicker_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatetimepickerRowLayoutBinding bind(@NonNull final View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.row_text;
      final TextView rowText = rootView.findViewById(id);
      if (rowText == null) {
        break missingId;
      }

      // rowText was found, so only the root cast can still fail; a non-LinearLayout root throws
      // ClassCastException.
      return new DatetimepickerRowLayoutBinding((LinearLayout) rootView, rowText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
