/*
 * Shows a list of FavoriteItem rows, can mark single rows as in progress by id, and can disable
 * every row at once. updateItems and showProgress both run a DiffCallback that matches rows by id,
 * then compares item equality and progress state. A change in progress alone becomes a
 * ProgressChange payload, so the partial bind only updates progress and enabled state instead of
 * rebinding the row. Taps go to the Delegate, and holders are tracked from bind to recycle so
 * enableItems can reach rows already on screen.
 */
package com.landavik.menu.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.landavik.databinding.MenuFavoritesItemBinding
import com.landavik.util.setThrottledOnClickListener

class MenuFavoritesAdapter(
    private val delegate: Delegate
) : RecyclerView.Adapter<MenuFavoritesViewHolder>() {

    interface Delegate {
        fun favoriteClicked(favorite: FavoriteItem)
    }

    private var items: List<FavoriteItem> = emptyList()
    private var enableItems = true
    /**
     * Ids of rows now showing progress; updateItems never clears it, so a row keeps its progress
     * as long as its id stays in the list.
     */
    private val progressItems = mutableSetOf<String>()
    /**
     * Holders between onBindViewHolder and onViewRecycled, so enableItems can update rows that are
     * already shown.
     */
    private val boundViewHolderCache = mutableListOf<MenuFavoritesViewHolder>()

    fun updateItems(items: List<FavoriteItem>) {
        // The same set is passed as old and new progress, so this diff sees no progress change and
        // only item equality decides whether a row changed.
        val diff = DiffUtil.calculateDiff(DiffCallback(this.items, items, progressItems, progressItems))
        this.items = items
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuFavoritesViewHolder {
        val view = MenuFavoritesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MenuFavoritesViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuFavoritesViewHolder, position: Int) {
        boundViewHolderCache.add(holder)
        val item = items[holder.adapterPosition]
        val isShowingProgress = progressItems.contains(item.id)
        holder.bind(item, isShowingProgress)
        // A row is clickable only while it shows no progress and items are enabled.
        holder.itemView.isEnabled = !isShowingProgress && enableItems
        holder.itemView.setThrottledOnClickListener {
            // The position is read again at click time, and getOrNull drops a tap whose holder no
            // longer maps to an item.
            items.getOrNull(holder.adapterPosition)?.let { delegate.favoriteClicked(it) }
        }
    }

    override fun onBindViewHolder(holder: MenuFavoritesViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind; the base method forwards to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // DiffCallback only produces ProgressChange payloads; if several are merged, the last
            // one holds the current state.
            val newProgress = ((payloads.last() as ProgressChange).newProgress)
            holder.bindProgress(newProgress)
            holder.itemView.isEnabled = !newProgress && enableItems
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun showProgress(id: String, show: Boolean) {
        // The copy is needed because with the live set on both sides the diff would see no
        // progress change and dispatch nothing. Example: showProgress("a", true) compares {} with
        // {"a"}, so row "a" gets ProgressChange(true) and is disabled.
        val oldItems = progressItems.toSet()
        if (show) {
            progressItems.add(id)
        } else {
            progressItems.remove(id)
        }
        DiffUtil.calculateDiff(DiffCallback(this.items, this.items, oldItems, progressItems))
                .dispatchUpdatesTo(this)
    }

    override fun onViewRecycled(holder: MenuFavoritesViewHolder) {
        boundViewHolderCache.remove(holder)
        super.onViewRecycled(holder)
    }

    fun enableItems(enable: Boolean) {
        if (enableItems == enable)
            return
        enableItems = enable
        boundViewHolderCache.forEach {
            it.itemView.isEnabled = enable
        }
    }

    private class ProgressChange(val newProgress: Boolean)

    private class DiffCallback(
            private val oldItems: List<FavoriteItem>,
            private val newItems: List<FavoriteItem>,
            private val oldProgressItems: Set<String>,
            private val newProgressItems: Set<String>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            return (old == new) && (oldProgressItems.contains(old.id) == newProgressItems.contains(new.id))
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            // A progress-only payload is possible only when the item itself is equal; otherwise
            // null makes the row rebind fully.
            if (old == new) {
                val oldProgress = oldProgressItems.contains(old.id)
                val newProgress = newProgressItems.contains(new.id)
                if (oldProgress != newProgress)
                    return ProgressChange(newProgress)
            }
            return null
        }
    }
}
