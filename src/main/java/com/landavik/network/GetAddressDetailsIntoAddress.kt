/*
 * Pulls the Address out of an ApiResponse that has already arrived, by delegating to
 * AddressTransformer.intoAddress.
 */
package com.landavik.network

import com.landavik.api.entity.Address

internal class GetAddressDetailsIntoAddress(private val transformer: AddressTransformer) :
        (ApiResponse<Address>) -> Address {

    override fun invoke(response: ApiResponse<Address>): Address {
        return transformer.intoAddress(response)
    }
}
