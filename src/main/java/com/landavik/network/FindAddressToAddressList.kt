/*
 * Unwraps an ApiResponse holding an address list into the plain list, leaving all of the
 * unwrapping to the injected AddressTransformer.
 */
package com.landavik.network

import com.landavik.api.entity.Address

internal class FindAddressToAddressList(private val transformer: AddressTransformer) :
    (ApiResponse<List<Address>>) -> List<Address> {

    override fun invoke(response: ApiResponse<List<Address>>): List<Address> {
        return transformer.intoAddressList(response)
    }
}
