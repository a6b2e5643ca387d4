/*
 * Wraps the inflated date-time picker layout and gives callers typed references to its date, hour
 * and minute spinners. Both inflate overloads inflate the layout without attaching it and then
 * pass the result to bind. bind looks up each child by ID and stops at the first one it cannot
 * find; when all are found it builds the holder, whose fields are final. The root LinearLayout is
 * stored twice: getRoot returns it, and so does the dateTimeSpinnerView field.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.landavik.legacy.datetimepicker.DateTimePickerDateSpinner;
import com.landavik.legacy.datetimepicker.DateTimePickerHourSpinner;
import com.landavik.legacy.datetimepicker.DateTimePickerMinuteSpinner;

public final class DatetimepickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimePickerDateSpinner dateSpinner;

  @NonNull
  public final LinearLayout dateTimeSpinnerView;

  @NonNull
  public final DateTimePickerHourSpinner hourSpinner;

  @NonNull
  public final DateTimePickerMinuteSpinner minuteSpinner;

  private DatetimepickerLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final DateTimePickerDateSpinner dateSpinner,
      @NonNull final LinearLayout dateTimeSpinnerView,
      @NonNull final DateTimePickerHourSpinner hourSpinner,
      @NonNull final DateTimePickerMinuteSpinner minuteSpinner) {
    this.rootView = rootView;
    this.dateSpinner = dateSpinner;
    this.dateTimeSpinnerView = dateTimeSpinnerView;
    this.hourSpinner = hourSpinner;
    this.minuteSpinner = minuteSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatetimepickerLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatetimepickerLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attach false so that the call returns the layout's own root rather than the
    // parent, while the parent still supplies layout params. Attaching is done separately below,
    // so a true flag with a null parent throws NullPointerException at addView.
    final View root = inflater.inflate(R.layout.datetimepicker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatetimepickerLayoutBinding bind(@NonNull final View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.dateSpinner;
      // findViewById searches rootView and its descendants; a view of the wrong class under this
      // ID would fail at the generic assignment with ClassCastException, not reach the null check.
      final DateTimePickerDateSpinner dateSpinner = rootView.findViewById(id);
      if (dateSpinner == null) break missingId;
      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception below.
      final LinearLayout dateTimeSpinnerView = (LinearLayout) rootView;
      id = R.id.hourSpinner;
      final DateTimePickerHourSpinner hourSpinner = rootView.findViewById(id);
      if (hourSpinner == null) break missingId;
      id = R.id.minuteSpinner;
      final DateTimePickerMinuteSpinner minuteSpinner = rootView.findViewById(id);
      if (minuteSpinner == null) break missingId;
      return new DatetimepickerLayoutBinding((LinearLayout) rootView, dateSpinner, dateTimeSpinnerView, hourSpinner, minuteSpinner);
    }
    // id still holds the ID whose lookup failed, so the message names that resource, e.g.
    // "package:id/hourSpinner" when only the hour spinner is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
