/*
 * Shows vouchers in a RecyclerView and reports taps on rows whose currency matches the adapter's
 * currency. Assigning vouchers diffs the old list against the new one and dispatches only the
 * changes. Each bind wraps a voucher and the adapter-wide flags into a VoucherItemModel for
 * VoucherItemHolder. Rows with another currency are drawn greyed and get a click listener that
 * does nothing.
 */
package com.landavik.vouchers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.landavik.databinding.VoucherItemBinding
import com.landavik.util.Translate

class VoucherListAdapter(
    private val layoutInflater: LayoutInflater,
    private val translate: Translate,
    private val fromBooking: Boolean,
    private val selectedVoucherId: String,
    private val currency: String?
) : RecyclerView.Adapter<VoucherItemHolder>() {

    interface VoucherItemClickListener {
        fun onVoucherSelected(voucher: Voucher)
    }

    /**
     * Read at bind time, so it must be set before rows are bound for their taps to be reported.
     */
    private var voucherItemClickListener: VoucherItemClickListener? = null

    var vouchers: List<Voucher> = emptyList()
        set(value) {
            // The diff is computed against the previous list, then field is replaced before
            // dispatch so that rebinds triggered by dispatchUpdatesTo read the new list.
            val diffUtilCallback = DiffCallback(field, value)
            val result = DiffUtil.calculateDiff(diffUtilCallback)
            field = value
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherItemHolder {
        val binding = VoucherItemBinding.inflate(layoutInflater, parent, false)
        return VoucherItemHolder(binding, translate)
    }

    override fun onBindViewHolder(holder: VoucherItemHolder, position: Int) {
        val voucher = vouchers[position]
        val currencySupported = isCurrencySupported(currency, voucher)
        val model = VoucherItemModel(
            voucher = voucher,
            fromBooking = fromBooking,
            selectedVoucherId = selectedVoucherId,
            currencySupported = currencySupported
        )
        holder.bind(model)
        // Unsupported rows get a click listener that does nothing, so tapping them does nothing.
        if (!model.currencySupported) {
            // Replacing the listener also clears one that a recycled holder kept from a supported
            // row.
            holder.setOnClickListener(View.OnClickListener { })
            return
        }

        voucherItemClickListener?.let { clickListener ->
            holder.setOnClickListener(View.OnClickListener {
                // Captures this position's voucher, so a tap reports the voucher bound here.
                clickListener.onVoucherSelected(voucher)
            })
        }
    }

    /**
     * Exact, case-sensitive match; a null currency matches no voucher, so every row is
     * unsupported.
     */
    private fun isCurrencySupported(currency: String?, voucher: Voucher): Boolean
        = currency == voucher.currency

    override fun getItemCount() = vouchers.size

    fun setVoucherItemClickListener(voucherItemClickListener: VoucherItemClickListener) {
        this.voucherItemClickListener = voucherItemClickListener
    }

    private class DiffCallback(
        private val oldModels: List<Voucher>,
        private val newModels: List<Voucher>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize() = oldModels.size

        override fun getNewListSize() = newModels.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldModels[oldItemPosition].id == newModels[newItemPosition].id

        /**
         * Voucher does not override equals, so this compares references: a new Voucher object with
         * the same id counts as changed and its row is rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldModels[oldItemPosition] == newModels[newItemPosition]
    }
}
