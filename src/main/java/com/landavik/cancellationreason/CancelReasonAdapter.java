/*
 * Shows cancellation reasons as tappable chips in a RecyclerView and lets at most one be selected
 * at a time. The selection lives in selectedReason and is shared by all holders, and reasons are
 * matched by id. lastSelectedChip remembers which chip view is drawn as selected so its highlight
 * can be cleared when another chip is tapped. After each tap the listener is told whether any
 * reason is selected, and getSelectedCancelReason returns that reason or null.
 */
package com.landavik.cancellationreason;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.databinding.BlueChipItemBinding;
import com.landavik.network.models.CancellationReasonsModel;

import java.util.List;

public class CancelReasonAdapter extends RecyclerView.Adapter<CancelReasonAdapter.CancelReasonViewHolder> {

    private final List<CancellationReasonsModel> cancelReasons;
    /**
     * Shared by every holder. Null means no reason is selected.
     */
    private CancellationReasonsModel selectedReason;
    /**
     * The chip view currently drawn with the filled background, kept so a tap on another reason
     * can restore its plain border.
     */
    private TextView lastSelectedChip;

    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(boolean isItemSelected);
    }

    public CancelReasonAdapter(List<CancellationReasonsModel> cancelReasons, OnItemClickListener listener) {
        this.cancelReasons = cancelReasons;
        this.listener = listener;
    }

    public CancellationReasonsModel getSelectedCancelReason() {
        return selectedReason;
    }

    @NonNull
    @Override
    public CancelReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BlueChipItemBinding binding = BlueChipItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CancelReasonViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CancelReasonViewHolder holder, int position) {
        CancellationReasonsModel cancelReason = cancelReasons.get(position);
        holder.bind(cancelReason);
    }

    @Override
    public int getItemCount() {
        return cancelReasons.size();
    }

    class CancelReasonViewHolder extends RecyclerView.ViewHolder {

        private final BlueChipItemBinding binding;

        CancelReasonViewHolder(@NonNull BlueChipItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(CancellationReasonsModel cancelReason) {
            binding.chip.setText(cancelReason.getName());
            // The null check must come first because isSelected reads selectedReason's id. The
            // background is set on every bind, both ways, so a recycled chip never keeps the look
            // of the reason it showed before.
            boolean selected = selectedReason != null && isSelected(cancelReason);
            Drawable chipBackground = ResourcesCompat.getDrawable(itemView.getResources(), selected ? R.drawable.rounded_azure_background_with_border : R.drawable.rounded_azure_border, null);
            binding.chip.setBackground(chipBackground);
            if (selected) {
                lastSelectedChip = binding.chip;
            }

            binding.chip.setOnClickListener(view -> {
                // Tapping the selected reason clears the selection and restores the plain border,
                // so the listener then receives false.
                if (selectedReason != null && isSelected(cancelReason)) {
                    selectedReason = null;
                    Drawable background = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.rounded_azure_border, null);
                    binding.chip.setBackground(background);
                } else {
                    // Example: with reason A selected, tapping B paints A's chip back to a border,
                    // stores B, fills B's chip and reports true.
                    resetSelectedLastChip();
                    selectedReason = cancelReason;
                    Drawable background = ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.rounded_azure_background_with_border, null);
                    binding.chip.setBackground(background);
                }
                updateSendButton();
            });
        }

        private void updateSendButton() {
            listener.onItemClick(selectedReason != null);
        }

        private void resetSelectedLastChip() {
            if (lastSelectedChip != null) {
                Drawable background = ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.drawable.rounded_azure_border, null);
                lastSelectedChip.setBackground(background);
            }
            // The tapped chip becomes the one to reset on the next switch.
            lastSelectedChip = binding.chip;
        }

        private boolean isSelected(CancellationReasonsModel cancelReason) {
            // Precondition: selectedReason is non-null. equals is called on cancelReason's id, so
            // that id must not be null.
            return cancelReason.getId().equals(selectedReason.getId());
        }
    }
}
