package com.landavik.network

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Unwraps a successful response into its result and turns any failure into an error in the Single.
 * On failure the warning type is tried first, then the error type, then the plain error message.
 */
fun <T> Single<ApiResponse<T>>.mapOrThrowError(
    warningTypeAsMessage: Boolean = true,
    errorTypeAsMessage: Boolean = true,
): Single<T> {
    return map { response ->
        if (!response.isSuccessful) {
            // A warning outranks an error type, so when both are set only the warning name reaches
            // the message.
            response.warningType?.takeIf { warningTypeAsMessage }?.let {
                throw RuntimeException(it.name)
            }
            response.errorType?.takeIf { errorTypeAsMessage }?.let {
                throw RuntimeException(it.name)
            }
            throw RuntimeException(response.errorMessage)
        }

        // A successful response with a null result still fails, so callers never see a null value.
        response.result ?: throw RuntimeException("Empty result")
    }
}


/**
 * Same failure order as mapOrThrowError, but a null result is accepted on success because only
 * completion matters.
 */
fun Single<ApiResponse<Unit>>.completeOrThrowError(
    warningTypeAsMessage: Boolean = true,
    errorTypeAsMessage: Boolean = true,
): Completable {
    return map { response ->
        if (!response.isSuccessful) {
            response.warningType?.takeIf { warningTypeAsMessage }?.let {
                throw RuntimeException(it.name)
            }
            response.errorType?.takeIf { errorTypeAsMessage }?.let {
                throw RuntimeException(it.name)
            }
            throw RuntimeException(response.errorMessage)
        }

        response.result
    }.ignoreElement()
}
