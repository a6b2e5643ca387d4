/*
 * Extracts the list of favorite JSON models from an ApiResponse that has already arrived, through
 * AddressTransformer. The result is the list type GetFavoritesFlatMap consumes.
 */
package com.landavik.network

internal class GetFavoritesUnpackListResponse(private val transformer: AddressTransformer) :
        (ApiResponse<List<FavoriteAddressJsonModel>>) -> List<FavoriteAddressJsonModel> {

    override fun invoke(response: ApiResponse<List<FavoriteAddressJsonModel>>): List<FavoriteAddressJsonModel> {
        return transformer.unpackListResponse(response)
    }
}
