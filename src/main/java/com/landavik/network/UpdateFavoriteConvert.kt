/*
 * Converts a FavoriteAddressJsonModel to a FavoriteAddress by calling the model's own convert
 * method.
 */
package com.landavik.network

internal object UpdateFavoriteConvert : (FavoriteAddressJsonModel) -> FavoriteAddress {
    
    override fun invoke(it: FavoriteAddressJsonModel) = it.convert()
}
