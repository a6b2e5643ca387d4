/*
 * Lists booking options in a RecyclerView, one row per OptionViewModel, and reports checkbox
 * changes to a Delegate. setViewModels diffs the stored list against the new one, keyed by option
 * type, dispatches the changes, and only then replaces the stored list. When only availability or
 * selection changed, the diff yields a Bundle payload that updates the row in place. Any other
 * content change leads to a full rebind through bind. The checkbox listener reads viewModels at
 * click time, so that list must match what is displayed.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.databinding.ListItemCarOptionsBinding;
import com.landavik.fleet.BookingOption;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.CarOptionsViewHolder> {

  /**
   * Owned by the adapter and changed in place rather than reassigned. The diff callback in
   * setViewModels receives this same list as its old list.
   */
  private final List<OptionViewModel> viewModels = new ArrayList<>();
  private static final String BUNDLE_KEY_OPTION_AVAILABILITY = "BUNDLE_KEY_OPTION_AVAILABILITY";
  private static final String BUNDLE_KEY_OPTION_CHECKED = "BUNDLE_KEY_OPTION_CHECKED";

  /**
   * May be null. The checkbox listener checks it before each call.
   */
  private Delegate delegate;

  public static class OptionDiffUtilCallback extends DiffUtil.Callback {
    private final List<OptionViewModel> oldList;
    private final List<OptionViewModel> newList;

    public OptionDiffUtilCallback(List<OptionViewModel> oldList, List<OptionViewModel> newList) {
      this.oldList = oldList;
      this.newList = newList;
    }

    @Override
    public int getOldListSize() {
      return oldList.size();
    }

    @Override
    public int getNewListSize() {
      return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Rows are matched by option type only. A new price for the same type is treated as a
      // content change, not as a removal plus an insertion.
      return oldList.get(oldItemPosition).getOptionType() == newList.get(newItemPosition).getOptionType();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
      // Carries only the flags that changed. A new price or extra pickup time returns null so the
      // row is rebound in full.
      OptionViewModel oldModel = oldList.get(oldItemPosition);
      OptionViewModel newModel = newList.get(newItemPosition);
      // A changed price or extra pickup time needs the full bind, for example a price of "10"
      // becoming "12", or extra minutes going from 0 to 15, which must show the second description
      // row.
      if (!Objects.equals(oldModel.getPrice(), newModel.getPrice())
          || oldModel.getBookingOption().getOption().getSetting().getExtraPickupTimeInMinutes()
              != newModel.getBookingOption().getOption().getSetting().getExtraPickupTimeInMinutes()) {
        return null;
      }
      Bundle diff = new Bundle();

      if (oldList.get(oldItemPosition).isOptionAvailable() != newList.get(newItemPosition).isOptionAvailable()) {
        diff.putBoolean(BUNDLE_KEY_OPTION_AVAILABILITY, newList.get(newItemPosition).isOptionAvailable());
      }

      if (oldList.get(oldItemPosition).isSelected() != newList.get(newItemPosition).isSelected()) {
        diff.putBoolean(BUNDLE_KEY_OPTION_CHECKED, newList.get(newItemPosition).isSelected());
      }

      // An empty bundle means the contents differ only in fields without a payload key, such as
      // the booking option itself. Returning null then makes the row rebind fully.
      return diff.isEmpty() ? null : diff;
    }
  }

  public OptionsAdapter() {}

  @Override
  public CarOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    ListItemCarOptionsBinding b = ListItemCarOptionsBinding.inflate(layoutInflater, parent, false);
    return new CarOptionsViewHolder(b);
  }

  @Override
  public void onBindViewHolder(CarOptionsViewHolder holder, int position, List<Object> payloads) {
    // Only the first payload is read.
    if (!payloads.isEmpty()) {
      Bundle diffMap = (Bundle) payloads.get(0);
      if (diffMap.containsKey(BUNDLE_KEY_OPTION_AVAILABILITY)) {
        if (diffMap.getBoolean(BUNDLE_KEY_OPTION_AVAILABILITY)) {
          holder.enableOption();
        } else {
          holder.disableOption();
        }
      }
      // A selection change goes through bind so the checkbox is set with its listener detached and
      // then reattached.
      if (diffMap.containsKey(BUNDLE_KEY_OPTION_CHECKED)) {
        holder.bind(viewModels.get(position));
      }
    } else {
      // With no payload, the base implementation forwards to the two-argument onBindViewHolder,
      // which does a full bind.
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  @Override
  public void onBindViewHolder(CarOptionsViewHolder holder, int position) {
    holder.bind(viewModels.get(position));
  }

  @Override
  public int getItemCount() {
    return viewModels.size();
  }

  public void setViewModels(List<OptionViewModel> viewModels) {
    // With move detection off, a reordered option is reported as a removal plus an insertion.
    DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new OptionDiffUtilCallback(this.viewModels, viewModels), false);
    diff.dispatchUpdatesTo(this);
    // The list is cleared only after the diff has been calculated and dispatched, because the
    // callback reads this same list as the old data.
    this.viewModels.clear();
    this.viewModels.addAll(viewModels);
  }

  public void setDelegate(Delegate delegate) {
    this.delegate = delegate;
  }

  public class CarOptionsViewHolder extends RecyclerView.ViewHolder {
    final ListItemCarOptionsBinding binding;
    private final Translate translate;
    private final static float ENABLED_ALPHA = 1f;
    private final static float DISABLE_ALPHA = 0.5f;
    /**
     * Image alpha uses a 0 to 255 scale, so 124 dims the icon to about half, like the 0.5 view
     * alpha.
     */
    private final static int DISABLED_IMAGE_ALPHA = 124;
    private final static int ENABLED_IMAGE_ALPHA = 255;

    public CarOptionsViewHolder(ListItemCarOptionsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

      // clicking the row toggles the checkbox
      itemView.setOnClickListener(v -> this.binding.optionSelectedCheckBox.toggle());

      this.translate = new AndroidTranslate(itemView.getContext());
    }

    /**
     * Sets every part of the row from the model, so a recycled holder keeps nothing from its
     * previous option.
     */
    public void bind(final OptionViewModel model) {

      if (model.isOptionAvailable()) {
        enableOption();
      } else {
        disableOption();
      }

      itemView.setEnabled(model.isOptionAvailable());
      binding.carOptionIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), model.getOptionType().getImage()));
      binding.carOptionTitle.setText(model.getOptionType().getTitle());
      binding.carOptionDescriptionRow1.setText(model.getOptionType().getDescription());

      int extraPickupTimeInMinutes = model.getBookingOption().getOption().getSetting().getExtraPickupTimeInMinutes();
      // For example, 10 minutes shows the second description row with the translated text. Zero or
      // a negative value hides it.
      if (extraPickupTimeInMinutes > 0) {
        binding.carOptionDescriptionRow2.setVisibility(View.VISIBLE);
        binding.carOptionDescriptionRow2.setText(translate.fromId(R.string.booking_caroptions_extraPickupTime, extraPickupTimeInMinutes));
      } else {
        binding.carOptionDescriptionRow2.setVisibility(View.GONE);
      }

      binding.optionSelectedCheckBox.setEnabled(model.isOptionAvailable());
      binding.labelPrice.setText(model.getPrice());

      // The listener is removed before setChecked, so restoring the state during bind does not
      // report a selection to the delegate.
      binding.optionSelectedCheckBox.setOnCheckedChangeListener(null);
      binding.optionSelectedCheckBox.setChecked(model.isSelected());
      binding.optionSelectedCheckBox.setOnCheckedChangeListener((compoundButton, selected) -> {
        if (delegate != null) {
          // Skips the callback while the holder has no adapter position, which is the value -1,
          // for example during removal.
          if (getAdapterPosition() != RecyclerView.NO_ID) {
            // The option is looked up by the current position at click time, not taken from the
            // model captured at bind time.
            delegate.onItemSelected(viewModels.get(getAdapterPosition()).getBookingOption());
          }
        }
      });
    }

    /**
     * Greys the row through its background, icon tint and image alpha, and halves the alpha of the
     * title, first description, price and checkbox. enableOption reverses each of these steps.
     */
    private void disableOption() {
      itemView.setEnabled(false);
      itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.almost_white));
      binding.optionSelectedCheckBox.setEnabled(false);
      binding.carOptionIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.warm_grey));
      binding.carOptionIcon.setImageAlpha(DISABLED_IMAGE_ALPHA);
      binding.carOptionTitle.setAlpha(DISABLE_ALPHA);
      binding.carOptionDescriptionRow1.setAlpha(DISABLE_ALPHA);
      binding.labelPrice.setAlpha(DISABLE_ALPHA);
      binding.optionSelectedCheckBox.setAlpha(DISABLE_ALPHA);
    }

    private void enableOption() {
      itemView.setEnabled(true);
      itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));
      binding.optionSelectedCheckBox.setEnabled(true);
      binding.carOptionIcon.clearColorFilter();
      binding.carOptionIcon.setImageAlpha(ENABLED_IMAGE_ALPHA);
      binding.carOptionTitle.setAlpha(ENABLED_ALPHA);
      binding.carOptionDescriptionRow1.setAlpha(ENABLED_ALPHA);
      binding.labelPrice.setAlpha(ENABLED_ALPHA);
      binding.optionSelectedCheckBox.setAlpha(ENABLED_ALPHA);
    }
  }

  public interface Delegate {
    void onItemSelected(BookingOption bookingOption);
  }
}
