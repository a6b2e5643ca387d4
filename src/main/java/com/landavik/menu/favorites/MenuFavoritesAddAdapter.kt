/*
 * Shows FavoriteAddSearchResult rows and forwards taps to the Delegate. setItems replaces the
 * whole list with notifyDataSetChanged rather than a diff. Holders are kept in a set from bind to
 * recycle so enableItems can switch rows already on screen.
 */
package com.landavik.menu.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landavik.databinding.MenuFavoritesAddItemBinding
import com.landavik.util.setThrottledOnClickListener

class MenuFavoritesAddAdapter(private val delegate: Delegate) : RecyclerView.Adapter<MenuFavoritesAddViewHolder>() {
    interface Delegate {
        fun searchResultClicked(searchResult: FavoriteAddSearchResult)
    }

    private var items: List<FavoriteAddSearchResult> = emptyList()
    /**
     * A set, so binding the same holder again does not add it twice.
     */
    private val boundViewHolderCache = mutableSetOf<MenuFavoritesAddViewHolder>()
    private var enableItems = true

    fun setItems(items: List<FavoriteAddSearchResult>) {
        this.items  = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuFavoritesAddViewHolder {
        return MenuFavoritesAddViewHolder(MenuFavoritesAddItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MenuFavoritesAddViewHolder, position: Int) {
        boundViewHolderCache.add(holder)
        // The enabled state comes from the current flag at bind time, so rows bound after
        // enableItems(false) also start disabled.
        holder.itemView.isEnabled = enableItems
        holder.bind(items[position])
        holder.itemView.setThrottledOnClickListener {
            delegate.searchResultClicked(items[position])
        }
    }

    override fun onViewRecycled(holder: MenuFavoritesAddViewHolder) {
        boundViewHolderCache.remove(holder)
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun enableItems(enable: Boolean) {
        // Returns early when the flag is unchanged, skipping the pass over bound holders.
        if (enableItems == enable)
            return
        enableItems = enable
        boundViewHolderCache.forEach {
            it.itemView.isEnabled = enable
        }
    }
}
