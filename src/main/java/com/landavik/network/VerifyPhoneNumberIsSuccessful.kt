/*
 * RxJava mapping function that reduces a bodiless ApiResponse to its isSuccessful flag.
 */
package com.landavik.network

import io.reactivex.functions.Function

internal object VerifyPhoneNumberIsSuccessful : Function<ApiResponse<Unit>, Boolean> {
    
    override fun apply(it: ApiResponse<Unit>) = it.isSuccessful
}
