/*
 * Immutable row data for MenuFavoritesAddAdapter, handed back unchanged to its delegate on a tap.
 */
package com.landavik.menu.favorites

import com.landavik.api.entity.AddressType

data class FavoriteAddSearchResult(
        val id: Int,
        val title: String,
        val description: String,
        val needStreetNumber: Boolean,
        val addressType: AddressType
)
