/*
 * Pulls the FavoriteAddressJsonModel out of an ApiResponse through
 * AddressTransformer.unpackResponse; UpdateFavoriteConvert accepts that output as its input.
 */
package com.landavik.network

internal class UpdateFavoriteUnpackResponse(private val transformer: AddressTransformer) :
        (ApiResponse<FavoriteAddressJsonModel>) -> FavoriteAddressJsonModel {
    
    override fun invoke(response: ApiResponse<FavoriteAddressJsonModel>) =
            transformer.unpackResponse(response)
}
