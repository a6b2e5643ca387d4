/*
 * Function object that converts a favourite-address JSON model through its convert method.
 */
package com.landavik.network

private object AddFavoriteConvert : (FavoriteAddressJsonModel) -> FavoriteAddress by FavoriteAddressJsonModel::convert
