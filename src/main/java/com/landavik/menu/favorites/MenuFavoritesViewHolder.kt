/*
 * Fills one favorite row from a FavoriteItem; the progress indicator and the icon are always shown
 * oppositely.
 */
package com.landavik.menu.favorites

import androidx.recyclerview.widget.RecyclerView
import com.landavik.databinding.MenuFavoritesItemBinding
import com.landavik.util.showIf

class MenuFavoritesViewHolder(
    private val binding: MenuFavoritesItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FavoriteItem, isShowingProgress: Boolean) {
        binding.menuFavoritesItemIcon.setImageResource(item.getIconRes())
        binding.menuFavoritesItemTitle.text = item.title
        binding.menuFavoritesItemDescription.text = item.description
        bindProgress(isShowingProgress)
    }

    /**
     * While the favorite is being saved or removed, a progress indicator takes the icon's place.
     */
    fun bindProgress(show: Boolean) {
        // Can be called alone, without bind, to change only this state while the row's text stays
        // as bound.
        binding.menuFavoritesItemProgress.showIf(show)
        binding.menuFavoritesItemIcon.showIf(!show)
    }
}
