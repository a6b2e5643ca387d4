/*
 * Binds the car options dialog, which has three option rows, environmental car, fossil free and
 * station wagon. Each row is a LinearLayout paired with an AppCompatCheckBox. inflate creates the
 * layout detached and passes it to bind, which finds the six views by ID in row order, row before
 * its checkbox. bind stops at the first missing view and throws NullPointerException naming it.
 * Otherwise it returns a holder whose final fields keep all six references under a LinearLayout
 * root.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogCaroptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row container for the environmental car option; its checkbox is a separate field, so click
   * handling on the row and check state on the box are wired independently by callers.
   */
  @NonNull
  public final LinearLayout carOptionEnvironmentalCar;

  /**
   * Checkbox for the environmental car row; reading or setting its checked state is the caller's
   * job, as the binding holds no state of its own.
   */
  @NonNull
  public final AppCompatCheckBox carOptionEnvironmentalCarCheckbox;

  /**
   * Row container for the fossil-free option, looked up separately from its checkbox below.
   */
  @NonNull
  public final LinearLayout carOptionFossilFree;

  @NonNull
  public final AppCompatCheckBox carOptionFossilFreeCheckbox;

  /**
   * Row container for the station wagon option; the pair of fields follows the same
   * row-then-checkbox pattern as the other two options.
   */
  @NonNull
  public final LinearLayout carOptionStationWagon;

  @NonNull
  public final AppCompatCheckBox carOptionStationWagonCheckbox;

  private DialogCaroptionsBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout carOptionEnvironmentalCar,
      @NonNull final AppCompatCheckBox carOptionEnvironmentalCarCheckbox,
      @NonNull final LinearLayout carOptionFossilFree,
      @NonNull final AppCompatCheckBox carOptionFossilFreeCheckbox,
      @NonNull final LinearLayout carOptionStationWagon,
      @NonNull final AppCompatCheckBox carOptionStationWagonCheckbox) {
    this.rootView = rootView;
    this.carOptionEnvironmentalCar = carOptionEnvironmentalCar;
    this.carOptionEnvironmentalCarCheckbox = carOptionEnvironmentalCarCheckbox;
    this.carOptionFossilFree = carOptionFossilFree;
    this.carOptionFossilFreeCheckbox = carOptionFossilFreeCheckbox;
    this.carOptionStationWagon = carOptionStationWagon;
    this.carOptionStationWagonCheckbox = carOptionStationWagonCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaroptionsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller adds getRoot() itself, typically as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaroptionsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so the returned View is the LinearLayout root; attaching happens via
    // addView, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.dialog_caroptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaroptionsBinding bind(@NonNull final View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // The six lookups go row, checkbox, row, checkbox, row, checkbox; with the fossil-free row
      // and the station wagon checkbox both missing, the message names car_option_fossil_free.
      id = R.id.car_option_environmental_car;
      final LinearLayout carOptionEnvironmentalCar = rootView.findViewById(id);
      if (carOptionEnvironmentalCar == null) {
        break missingId;
      }

      id = R.id.car_option_environmental_car_checkbox;
      final AppCompatCheckBox carOptionEnvironmentalCarCheckbox = rootView.findViewById(id);
      if (carOptionEnvironmentalCarCheckbox == null) {
        break missingId;
      }

      id = R.id.car_option_fossil_free;
      final LinearLayout carOptionFossilFree = rootView.findViewById(id);
      if (carOptionFossilFree == null) {
        break missingId;
      }

      id = R.id.car_option_fossil_free_checkbox;
      final AppCompatCheckBox carOptionFossilFreeCheckbox = rootView.findViewById(id);
      if (carOptionFossilFreeCheckbox == null) {
        break missingId;
      }

      id = R.id.car_option_station_wagon;
      final LinearLayout carOptionStationWagon = rootView.findViewById(id);
      if (carOptionStationWagon == null) {
        break missingId;
      }

      // Final lookup; reaching it means the other five views were all found.
      id = R.id.car_option_station_wagon_checkbox;
      final AppCompatCheckBox carOptionStationWagonCheckbox = rootView.findViewById(id);
      if (carOptionStationWagonCheckbox == null) {
        break missingId;
      }

      // The constructor receives the views in the same order they were checked, after an unchecked
      // cast of the root to LinearLayout that throws ClassCastException for any other root type.
      return new DialogCaroptionsBinding((LinearLayout) rootView, carOptionEnvironmentalCar,
          carOptionEnvironmentalCarCheckbox, carOptionFossilFree, carOptionFossilFreeCheckbox,
          carOptionStationWagon, carOptionStationWagonCheckbox);
    }
    // id is the last ID assigned before the break, so it always names the view whose lookup
    // returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
