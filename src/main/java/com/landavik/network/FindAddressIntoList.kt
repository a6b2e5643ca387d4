/*
 * Pulls the address list out of an ApiResponse through AddressTransformer.intoAddressList.
 */
package com.landavik.network

import com.landavik.api.entity.Address

private class FindAddressIntoList(transformer: AddressTransformer) : (ApiResponse<List<Address>>) -> List<Address> by transformer::intoAddressList
