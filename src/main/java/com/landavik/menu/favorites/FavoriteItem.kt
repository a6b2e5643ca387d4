/*
 * Immutable row data for MenuFavoritesAdapter, whose id is the key both for diffing rows and for
 * tracking which rows show progress.
 */
package com.landavik.menu.favorites

import androidx.annotation.DrawableRes
import com.landavik.R
import com.landavik.network.FavoriteAddress

data class FavoriteItem(
        val id: String,
        val title: String,
        val description: String,
        val scope: FavoriteAddress.Scope
) {
    @DrawableRes fun getIconRes(): Int {
        // This when covers the three scopes, so a new Scope value needs an icon here or this
        // expression stops compiling.
        return when (scope) {
            FavoriteAddress.Scope.HOME -> R.drawable.favorite_home
            FavoriteAddress.Scope.WORK -> R.drawable.favorite_work
            FavoriteAddress.Scope.FAVORITE -> R.drawable.favorite_star_active
        }
    }
}
