/*
 * Shows a list of sub-product rows, each with a title, description, icon, price and radio button.
 * Tapping a row checks its radio button, and a check reports that row's booking sub-product to the
 * delegate, found by the holder's current position. The adapter never unchecks other rows itself.
 * Each row's state comes from its view model's selected flag at bind time, so a changed selection
 * appears only after updated view models are passed to setViewModels.
 */
package com.landavik.content.booking.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.databinding.ListItemSubProductBinding;
import com.landavik.fleet.BookingSubProduct;

import java.util.ArrayList;
import java.util.List;

public class SubProductAdapter extends RecyclerView.Adapter<SubProductAdapter.SubProductViewHolder> {


    public class SubProductViewHolder extends RecyclerView.ViewHolder {

        private final ListItemSubProductBinding binding;

        public SubProductViewHolder(@NonNull ListItemSubProductBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // A row tap goes through setChecked, so it reaches the delegate by the same listener
            // as a direct tap on the button; tapping a row that is already checked reports
            // nothing.
            itemView.setOnClickListener(v ->
                    binding.subProductSelectedRadioButton.setChecked(true));
        }

        public void bind(SubProductViewModel viewModel) {

            binding.subProductTitle.setText(viewModel.getSubProductType().getTitle());
            binding.subProductDescription.setText(viewModel.getSubProductType().getDescription());

            // Applied before the listener for this binding is attached in the step below.
            binding.subProductSelectedRadioButton.setChecked(viewModel.isSelected());

            binding.subProductIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                            binding.subProductIcon.getContext(),
                            viewModel.getSubProductType().getImage()
                    )
            );

            binding.labelPrice.setText(viewModel.getNewPrice());

            // Looks the model up by the holder's current position instead of capturing viewModel,
            // so it follows the row the holder shows now.
            binding.subProductSelectedRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                if (isChecked) {
                    // NO_POSITION means the holder is not tied to a row right now, for example
                    // just after removal, so the lookup is skipped.
                    if (delegate != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        delegate.onItemSelected(viewModels.get(getAdapterPosition()).getBookingSubProduct());
                    }
                }
            });
        }
    }

    /**
     * Owned by the adapter: setViewModels copies the entries in, and the caller's list object is
     * not kept.
     */
    private final List<SubProductViewModel> viewModels = new ArrayList<>();
    private Delegate delegate;

    public interface Delegate {
        void onItemSelected(BookingSubProduct bookingSubProduct);
    }

    @NonNull
    @Override
    public SubProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ListItemSubProductBinding binding = ListItemSubProductBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new SubProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SubProductViewHolder holder, int position) {
        final SubProductViewModel viewModel = viewModels.get(position);
        holder.bind(viewModel);
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setViewModels(List<SubProductViewModel> viewModels) {
        this.viewModels.clear();
        this.viewModels.addAll(viewModels);
        // Rebinds every row, which re-applies each row's selected flag.
        notifyDataSetChanged();
    }
}
