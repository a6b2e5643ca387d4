/*
 * A stateless singleton that converts one favorite JSON model by calling its convert().
 */
package com.landavik.network

internal object GetFavoritesConvert : (FavoriteAddressJsonModel) -> FavoriteAddress {

    override fun invoke(model: FavoriteAddressJsonModel): FavoriteAddress = model.convert()
}
