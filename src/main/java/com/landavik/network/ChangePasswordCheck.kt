/*
 * Rejects a failed change-password response that has a forbidden error by throwing
 * WrongCurrentPasswordException; every other response, including other failures, is returned
 * unchanged.
 */
package com.landavik.network

import com.landavik.network.models.CredentialModel
import com.landavik.user.WrongCurrentPasswordException
import io.reactivex.functions.Function

internal object ChangePasswordCheck : Function<ApiResponse<CredentialModel>, ApiResponse<CredentialModel>> {
    override fun apply(it: ApiResponse<CredentialModel>): ApiResponse<CredentialModel> {
        when (!it.isSuccessful && it.errorType == ApiError.ErrorType.ErrorForbidden) {
            true -> throw WrongCurrentPasswordException()
            else -> return it
        }
    }
}
