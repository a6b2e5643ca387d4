/*
 * Checks the ApiResponse of a user update and passes on successful responses, along with failures
 * whose error type is null. Known conflicts become specific exceptions, and any other typed
 * failure becomes a RuntimeException.
 */
package com.landavik.network

import com.landavik.user.EditEmailDisabledException
import com.landavik.user.RegisterDuplicateEmailException
import com.landavik.user.UserEntity

import io.reactivex.functions.Function

internal class UpdateUserErrorCheck(private val user: UserEntity) :
        Function<ApiResponse<Unit>, ApiResponse<Unit>> {
    
    override fun apply(it: ApiResponse<Unit>): ApiResponse<Unit> {
        val errorType = it.errorType
        // Any successful response, and any failure whose errorType is null, skips this block and
        // is returned as it is.
        if (!it.isSuccessful && errorType != null) {
            // Only a conflict that carries a warning can map to a typed exception; for example, a
            // conflict with the duplicate-email warning throws with this user's email address.
            if (errorType == ApiError.ErrorType.ErrorConflict && it.warningType != null) {
                if (it.warningType == ApiError.WarningType.ErrorDuplicateEmail) {
                    throw RegisterDuplicateEmailException(user.emailAddress)
                }
                if (it.warningType == ApiError.WarningType.ErrorEditEmailDisabled) {
                    throw EditEmailDisabledException()
                }
            }
            // Every other typed failure throws a RuntimeException named after its error type,
            // including a conflict whose warning is neither of the two checked above.
            throw RuntimeException(errorType.name)
        }
        return it
    }
}
