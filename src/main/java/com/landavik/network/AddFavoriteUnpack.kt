/*
 * Extracts the favourite-address JSON model from an ApiResponse through
 * AddressTransformer.unpackResponse.
 */
package com.landavik.network

private class AddFavoriteUnpack(transformer: AddressTransformer) : (ApiResponse<FavoriteAddressJsonModel>) -> FavoriteAddressJsonModel by transformer::unpackResponse
