/*
 * Binds the dialog_datetime_picker layout: a LinearLayout root holding arrival and departure rows,
 * a local-time label, a header layout, a DateTimePicker widget and an included region-data view.
 * bind checks six IDs in a fixed order. For the included view, it hands the found View to
 * ViewLandavikRegionDataBinding.bind so that view is exposed as a nested binding. Both inflate
 * overloads end in bind, and the private constructor runs only after every lookup succeeds.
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
import com.landavik.legacy.datetimepicker.DateTimePicker;

public final class DialogDatetimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogDatetimeItemArrival;

  @NonNull
  public final LinearLayout dialogDatetimeItemDeparture;

  @NonNull
  public final LinearLayout dialogDatetimeLocalTimeLabel;

  @NonNull
  public final DateTimePicker dialogDatetimePicker;

  @NonNull
  public final LinearLayout dialogDatetimePickerHeaderLayout;

  /**
   * Built from the view found under region_data_view_message rather than holding that View
   * directly.
   */
  @NonNull
  public final ViewLandavikRegionDataBinding regionDataViewMessage;

  private DialogDatetimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogDatetimeItemArrival,
      @NonNull LinearLayout dialogDatetimeItemDeparture,
      @NonNull LinearLayout dialogDatetimeLocalTimeLabel,
      @NonNull DateTimePicker dialogDatetimePicker,
      @NonNull LinearLayout dialogDatetimePickerHeaderLayout,
      @NonNull ViewLandavikRegionDataBinding regionDataViewMessage) {
    this.rootView = rootView;
    this.dialogDatetimeItemArrival = dialogDatetimeItemArrival;
    this.dialogDatetimeItemDeparture = dialogDatetimeItemDeparture;
    this.dialogDatetimeLocalTimeLabel = dialogDatetimeLocalTimeLabel;
    this.dialogDatetimePicker = dialogDatetimePicker;
    this.dialogDatetimePickerHeaderLayout = dialogDatetimePickerHeaderLayout;
    this.regionDataViewMessage = regionDataViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatetimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the root is attached below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_datetime_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatetimePickerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_datetime_item_arrival;
      LinearLayout dialogDatetimeItemArrival = rootView.findViewById(id);
      if (dialogDatetimeItemArrival == null) {
        break missingId;
      }

      id = R.id.dialog_datetime_item_departure;
      LinearLayout dialogDatetimeItemDeparture = rootView.findViewById(id);
      if (dialogDatetimeItemDeparture == null) {
        break missingId;
      }

      id = R.id.dialog_datetime_local_time_label;
      LinearLayout dialogDatetimeLocalTimeLabel = rootView.findViewById(id);
      if (dialogDatetimeLocalTimeLabel == null) {
        break missingId;
      }

      id = R.id.dialog_datetime_picker;
      // findViewById's generic result is cast at this assignment, so a view with this ID that is
      // not a DateTimePicker fails with ClassCastException rather than breaking out.
      DateTimePicker dialogDatetimePicker = rootView.findViewById(id);
      if (dialogDatetimePicker == null) {
        break missingId;
      }

      id = R.id.dialog_datetime_picker_header_layout;
      LinearLayout dialogDatetimePickerHeaderLayout = rootView.findViewById(id);
      if (dialogDatetimePickerHeaderLayout == null) {
        break missingId;
      }

      id = R.id.region_data_view_message;
      View regionDataViewMessage = rootView.findViewById(id);
      if (regionDataViewMessage == null) {
        break missingId;
      }
      // Runs only after the included view is found, so a missing include is reported under
      // region_data_view_message. Whatever ViewLandavikRegionDataBinding.bind does with that
      // view's own children is left to that method.
      ViewLandavikRegionDataBinding binding_regionDataViewMessage = ViewLandavikRegionDataBinding.bind(regionDataViewMessage);

      return new DialogDatetimePickerBinding((LinearLayout) rootView, dialogDatetimeItemArrival,
          dialogDatetimeItemDeparture, dialogDatetimeLocalTimeLabel, dialogDatetimePicker,
          dialogDatetimePickerHeaderLayout, binding_regionDataViewMessage);
    }
    // id names the first failed lookup in the order arrival, departure, label, picker, header,
    // region view; with the header and region view both absent, the header is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
