/*
 * Wraps one call's outcome: successful fills only result, while failed leaves result null and
 * carries the error body plus both error categories.
 */
package com.landavik.network

import kotlin.jvm.JvmStatic

class ApiResponse<out T>(val isSuccessful: Boolean,
                          val result: T?,
                          val errorData: String?,
                          val errorType: ApiError.ErrorType?,
                          val warningType: ApiError.WarningType?) {

    companion object {
        @JvmStatic
        fun<T> successful(result: T): ApiResponse<T> {
            return ApiResponse(true, result, null, null, null)
        }

        @JvmStatic
        fun<T> failed(errorData: String?, errorType: ApiError.ErrorType?, warningType: ApiError.WarningType?) : ApiResponse<T> {
            return ApiResponse(false, null, errorData, errorType, warningType)
        }
    }

    /**
     * Joins the parts with a space even when one is missing, e.g. ErrorNotFound with no warning
     * gives "Error: ErrorNotFound ", and both null give a single space.
     */
    val errorMessage: String
        get() {
            val e = if (errorType != null) "Error: " + errorType.name else ""
            val w = if (warningType != null) "Warning: " + warningType.name else ""
            return "$e $w"
        }
}
