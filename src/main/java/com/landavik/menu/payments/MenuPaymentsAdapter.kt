/*
 * Builds and shows one flat RecyclerView list of payment-method rows and voucher rows, each group
 * with a header and an add row, followed by a single hyperlink row. setPayments and setVouchers
 * each rebuild the whole list from the new half and the stored other half. DiffUtil then compares
 * it with the previous list, so only changed rows are notified. Layout resource ids serve as view
 * types, linking getItemViewType to onCreateViewHolder, and row clicks are forwarded to the
 * Delegate. enableItems switches isEnabled on every currently bound row through a set that binding
 * fills and recycling empties.
 */
package com.landavik.menu.payments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.landavik.R
import com.landavik.databinding.MenuPaymentsItemAddBinding
import com.landavik.databinding.MenuPaymentsItemHeaderBinding
import com.landavik.databinding.MenuPaymentsItemHyperlinkBinding
import com.landavik.databinding.MenuPaymentsItemPaymentBinding
import com.landavik.databinding.MenuPaymentsItemVoucherBinding
import com.landavik.util.Translate
import com.landavik.util.setThrottledOnClickListener

class MenuPaymentsAdapter(
    private val delegate: Delegate,
    private val translate: Translate,
) : RecyclerView.Adapter<MenuPaymentsViewHolder>() {
    interface Delegate {
        fun paymentClicked(payment: PaymentsItem.Payment)
        fun addPaymentClicked()
        fun voucherClicked(voucher: PaymentsItem.Voucher)
        fun addVoucherClicked()
        fun voucherHyperLinkClicked()
    }

    /**
     * Both halves are kept separately so either setter can rebuild the full list while leaving the
     * other half as it was.
     */
    private var payments = emptyList<PaymentsItem.Payment>()
    private var vouchers = emptyList<PaymentsItem.Voucher>()
    private var dataSet = emptyList<PaymentsItem>()

    /**
     * Holders that are bound and not yet recycled, so enableItems can reach rows already on screen
     * without rebinding them.
     */
    private val boundViewHolderCache = mutableSetOf<MenuPaymentsViewHolder>()

    /**
     * Example: 2 payments and 1 voucher give 8 rows: header, 2 payments, add payment, header,
     * voucher, add voucher, hyperlink. With both lists empty there are still 5 rows.
     */
    private fun createDataSet(payments: List<PaymentsItem.Payment>, vouchers: List<PaymentsItem.Voucher>): List<PaymentsItem> {
        val dataSet = mutableListOf<PaymentsItem>()

        dataSet.add(PaymentsItem.Header(R.string.menu_payment_method_header))
        dataSet.addAll(payments)
        dataSet.add(PaymentsItem.AddAction.Payment)

        dataSet.add(PaymentsItem.Header(R.string.menu_voucher_header))
        dataSet.addAll(vouchers)
        dataSet.add(PaymentsItem.AddAction.Voucher)

        dataSet.add(PaymentsItem.HyperLink(R.string.menu_voucher_detail_expandable_short_message))

        return dataSet
    }

    private fun updateDataSet(payments: List<PaymentsItem.Payment>, vouchers: List<PaymentsItem.Voucher>) {
        val newDataSet = createDataSet(payments, vouchers)

        // The diff must be computed while dataSet still holds the old list. The fields are
        // replaced before dispatching, so any getItemCount or onBindViewHolder calls triggered by
        // the notifications already see the new list.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(dataSet, newDataSet))

        this.payments = payments
        this.vouchers = vouchers
        this.dataSet = newDataSet

        diffResult.dispatchUpdatesTo(this)
    }

    fun setPayments(payments: List<PaymentsItem.Payment>) {
        // Only the payments change here; the vouchers passed are the ones stored by the last
        // setVouchers call, or empty before any call.
        updateDataSet(payments, vouchers)
    }

    fun setVouchers(vouchers: List<PaymentsItem.Voucher>) {
        updateDataSet(payments, vouchers)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuPaymentsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, so it is always one of these layout ids; the
        // hyperlink layout is handled by the else branch.
        return when (viewType) {
            R.layout.menu_payments_item_header -> {
                val binding = MenuPaymentsItemHeaderBinding.inflate(layoutInflater, parent, false)
                MenuPaymentsViewHolder.Header(binding)
            }

            R.layout.menu_payments_item_payment -> {
                val binding = MenuPaymentsItemPaymentBinding.inflate(layoutInflater, parent, false)
                MenuPaymentsViewHolder.Payment(binding, translate)
            }

            R.layout.menu_payments_item_add -> {
                val binding = MenuPaymentsItemAddBinding.inflate(layoutInflater, parent, false)
                MenuPaymentsViewHolder.AddAction(binding)
            }

            R.layout.menu_payments_item_voucher -> {
                val binding = MenuPaymentsItemVoucherBinding.inflate(layoutInflater, parent, false)
                MenuPaymentsViewHolder.Voucher(binding, translate)
            }

            else -> {
                val binding = MenuPaymentsItemHyperlinkBinding.inflate(layoutInflater, parent, false)
                MenuPaymentsViewHolder.HyperLink(binding)
            }
        }
    }

    /**
     * The current enabled state, applied at bind time to every holder, including freshly created
     * or recycled ones.
     */
    private var enableItems = true

    override fun onBindViewHolder(holder: MenuPaymentsViewHolder, position: Int) {
        // Because this is a set, binding the same holder again does not add a second entry.
        boundViewHolderCache.add(holder)

        holder.itemView.isEnabled = enableItems

        when (holder) {
            is MenuPaymentsViewHolder.Header -> {
                // The cast holds because getItemViewType picked this holder's layout from the same
                // item's type at this position.
                val item = dataSet[position] as PaymentsItem.Header
                holder.bind(item)
            }

            is MenuPaymentsViewHolder.AddAction -> {
                val item = dataSet[position] as PaymentsItem.AddAction
                holder.bind(item)
                // The listener captures the item from this bind, and each rebind installs a new
                // listener with the current item.
                holder.itemView.setThrottledOnClickListener {
                    if (item is PaymentsItem.AddAction.Payment) {
                        delegate.addPaymentClicked()
                    } else if (item is PaymentsItem.AddAction.Voucher) {
                        delegate.addVoucherClicked()
                    }
                }
            }

            is MenuPaymentsViewHolder.Payment -> {
                val item = dataSet[position] as PaymentsItem.Payment
                holder.bind(item)
                holder.itemView.setThrottledOnClickListener {
                    delegate.paymentClicked(item)
                }
            }

            is MenuPaymentsViewHolder.Voucher -> {
                val item = dataSet[position] as PaymentsItem.Voucher
                holder.bind(item)
                holder.itemView.setThrottledOnClickListener {
                    delegate.voucherClicked(item)
                }
            }

            is MenuPaymentsViewHolder.HyperLink -> {
                val item = dataSet[position] as PaymentsItem.HyperLink
                holder.bind(item)
                holder.itemView.setThrottledOnClickListener {
                    delegate.voucherHyperLinkClicked()
                }
            }
        }
    }

    override fun onViewRecycled(holder: MenuPaymentsViewHolder) {
        boundViewHolderCache.remove(holder)

        super.onViewRecycled(holder)
    }

    /**
     * Returns early when the state is unchanged. Holders bound later get the new value in
     * onBindViewHolder, so only the cached holders need updating here.
     */
    fun enableItems(enable: Boolean) {
        if (enableItems == enable) {
            return
        }
        enableItems = enable

        for (holder in boundViewHolderCache) {
            holder.itemView.isEnabled = enable
        }
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * Each item kind maps to its own layout id, and that id is also its view type.
     */
    override fun getItemViewType(position: Int): Int = when (dataSet[position]) {
        is PaymentsItem.Header -> R.layout.menu_payments_item_header

        is PaymentsItem.Payment -> R.layout.menu_payments_item_payment

        is PaymentsItem.AddAction -> R.layout.menu_payments_item_add

        is PaymentsItem.Voucher -> R.layout.menu_payments_item_voucher

        is PaymentsItem.HyperLink -> R.layout.menu_payments_item_hyperlink
    }

    private class DiffCallback(
        private val oldDataSet: List<PaymentsItem>,
        private val newDataSet: List<PaymentsItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldDataSet.size

        override fun getNewListSize(): Int = newDataSet.size

        /**
         * Headers, add rows and the hyperlink match by equality. Payments and vouchers match by
         * their model id, so an edited entry with the same id counts as the same row. A new item
         * of a different type yields null on the left side.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldDataSet[oldItemPosition]
            val newItem = newDataSet[newItemPosition]

            return when (oldItem) {
                is PaymentsItem.Header -> oldItem == newItem

                is PaymentsItem.AddAction -> oldItem == newItem

                is PaymentsItem.HyperLink -> oldItem == newItem

                is PaymentsItem.Payment -> {
                    (newItem as? PaymentsItem.Payment)?.let { it.model?.id } == oldItem.model.id
                }

                is PaymentsItem.Voucher -> {
                    (newItem as? PaymentsItem.Voucher)?.let { it.model?.id } == oldItem.model.id
                }
            }
        }

        /**
         * This is only consulted for items already judged the same. Any difference under equals
         * reports the row as changed, so it is rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldDataSet[oldItemPosition] == newDataSet[newItemPosition]
    }

}
