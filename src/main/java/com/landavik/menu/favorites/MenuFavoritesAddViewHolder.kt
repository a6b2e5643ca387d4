/*
 * Binds one search-result row to the item layout, toggling an airport icon and a street-number
 * indicator from the result's fields.
 */
package com.landavik.menu.favorites

import androidx.recyclerview.widget.RecyclerView

import com.landavik.api.entity.AddressType
import com.landavik.databinding.MenuFavoritesAddItemBinding
import com.landavik.util.showIf

class MenuFavoritesAddViewHolder(
    private val binding: MenuFavoritesAddItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(result: FavoriteAddSearchResult) {
        // The icon is shown only for AIRPORT addresses.
        binding.menuFavoritesAddItemIcon.showIf(result.addressType == AddressType.AIRPORT)
        binding.menuFavoritesAddItemTitle.text = result.title
        binding.menuFavoritesAddItemDescription.text = result.description
        binding.menuFavoritesAddItemIndicator.showIf(result.needStreetNumber)
    }
}
