/*
 * RecyclerView adapter that shows cancellation reasons as chips and allows at most one selected
 * reason, or none. The selection is kept as a model in selectedCancelReason and compared by id.
 * lastSelectedChip keeps the last chip view marked, so the previous chip can be cleared without a
 * rebind. Each click either toggles the current reason off or replaces the selection, then reports
 * through OnItemClickListener whether any reason remains selected.
 */
package com.landavik.cancellationreason

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.landavik.databinding.GreyChipFullWidthItemBinding
import com.landavik.network.models.CancellationReasonsModel

class CancelTripReasonAdapter(private val cancelReasons: List<CancellationReasonsModel>, private val listener: OnItemClickListener): RecyclerView.Adapter<CancelTripReasonAdapter.CancelReasonViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(status: Boolean)
    }

    inner class CancelReasonViewHolder(private val binding: GreyChipFullWidthItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(cancelReason: CancellationReasonsModel) {
            binding.chip.text = cancelReason.name
            // The null check must come first, because isSelected dereferences selectedCancelReason
            // with !!.
            val selected = selectedCancelReason != null && isSelected(cancelReason)
            binding.chip.isSelected = selected
            if (selected) lastSelectedChip = binding.chip

            binding.chip.setOnClickListener {

                // Tapping the already selected reason clears the selection. Tapping any other
                // reason unmarks the previous chip and selects this one.
                if (selectedCancelReason != null && isSelected(cancelReason)) {
                    selectedCancelReason = null
                    binding.chip.isSelected = false
                } else {
                    resetSelectedLastChip()
                    selectedCancelReason = cancelReason
                    binding.chip.isSelected = true
                }
                updateSendButton()
            }
        }

        private fun updateSendButton() {
            // Reports true after a selection and false after a deselect, and the activity uses it
            // to enable or disable the send button.
            listener.onItemClick(selectedCancelReason != null)
        }

        /**
         * lastSelectedChip holds a view, not a position. If that view is recycled for another row,
         * bind sets its selected look again from the stored reason.
         */
        private fun resetSelectedLastChip() {
            lastSelectedChip?.isSelected = false
            lastSelectedChip = binding.chip
        }

        private fun isSelected(cancelReason: CancellationReasonsModel): Boolean {
            // Precondition: selectedCancelReason is non-null, which both callers check first.
            return cancelReason.id == selectedCancelReason!!.id
        }

    }

    private var lastSelectedChip: TextView? = null
    /**
     * Read by the activity when send is pressed; it is null when nothing is chosen.
     */
    var selectedCancelReason: CancellationReasonsModel? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CancelReasonViewHolder {
        return CancelReasonViewHolder(
            GreyChipFullWidthItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: CancelReasonViewHolder,
        position: Int
    ) {
        holder.bind(cancelReasons[position])

    }

    override fun getItemCount(): Int {
        return cancelReasons.count()
    }
}
