/*
 * Unwraps ApiResponse values from address and favorite calls into their payloads. The four public
 * methods are typed entry points that all delegate to one generic check, which throws SearchError
 * on failure.
 */
package com.landavik.network

import com.landavik.api.entity.Address

object AddressTransformer {
    fun intoAddressList(listApiResponse: ApiResponse<List<Address>>): List<Address> {
        return from(listApiResponse)
    }

    fun unpackListResponse(listApiResponse: ApiResponse<List<FavoriteAddressJsonModel>>): List<FavoriteAddressJsonModel> {
        return from(listApiResponse)
    }

    fun unpackResponse(response: ApiResponse<FavoriteAddressJsonModel>): FavoriteAddressJsonModel {
        return from(response)
    }

    fun intoAddress(addressApiResponse:ApiResponse<Address>): Address {
        return from(addressApiResponse)
    }

    private fun <T> from(response: ApiResponse<T>): T {
        // A failed response without an errorType is reported as ErrorGeneric but keeps its error
        // data and warning. A successful response with a null result also throws, with no error
        // data.
        if (!response.isSuccessful) {
            throw SearchError(response.errorType ?: ApiError.ErrorType.ErrorGeneric,response.errorData,response.warningType)
        }
        return response.result ?: throw SearchError(ApiError.ErrorType.ErrorGeneric,null,null)
    }
}
