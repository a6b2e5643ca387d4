/*
 * Shows a list of cost rows in a RecyclerView, each row holding a title and a price. The owner
 * hands a complete list to update, which replaces the adapter's own list and redraws every row.
 * Each holder resolves its item's title through the shared Translate and switches both texts to a
 * bold large style when the item is flagged bold.
 */
package com.landavik.content.booking.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.databinding.DialogPaymentCostItemBinding;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.List;

public class BookingCostAdapter extends RecyclerView.Adapter<BookingCostAdapter.CostDetailViewHolder> {

    private final Translate translate;

    /**
     * The adapter keeps its own list, which update clears and refills. Adding or removing items in
     * the caller's list afterwards does not change what is shown.
     */
    private final List<CostItem> costItems = new ArrayList<>();

    public BookingCostAdapter(Translate translate) {
        this.translate = translate;
    }

    @NonNull
    @Override
    public CostDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DialogPaymentCostItemBinding binding = DialogPaymentCostItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CostDetailViewHolder(binding, translate);
    }

    @Override
    public void onBindViewHolder(@NonNull CostDetailViewHolder holder, int position) {
        holder.bind(costItems.get(position));
    }

    @Override
    public int getItemCount() {
        return costItems.size();
    }

    /**
     * Replaces every row at once. notifyDataSetChanged is used because no per-item change is
     * reported, so all visible rows are rebound. An empty list leaves zero rows.
     */
    public void update(List<CostItem> costItems) {
        this.costItems.clear();
        this.costItems.addAll(costItems);
        notifyDataSetChanged();
    }

    public static class CostDetailViewHolder extends RecyclerView.ViewHolder {

        private final DialogPaymentCostItemBinding binding;
        private final Translate translate;

        public CostDetailViewHolder(DialogPaymentCostItemBinding binding, Translate translate) {
            super(binding.getRoot());

            this.binding = binding;
            this.translate = translate;
        }

        /**
         * The title is a key that is resolved with translate at bind time, while the cost string
         * is shown exactly as it was given.
         */
        public void bind(CostItem item) {
            binding.dialogPaymentItemTitle.setText(item.title.toString(translate));
            binding.dialogPaymentItemPrice.setText(item.cost);

            if (item.bold) {
                TextViewCompat.setTextAppearance(binding.dialogPaymentItemTitle, R.style.Text_Bold_Large);
                TextViewCompat.setTextAppearance(binding.dialogPaymentItemPrice, R.style.Text_Bold_Large);
            }
        }
    }
}
