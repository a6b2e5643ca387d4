/*
 * Unchecked exception for a failed search, carrying error type, optional data and warning in its
 * message.
 */
package com.landavik.network

class SearchError(errorType: ApiError.ErrorType, errorData: String?, warningType: ApiError.WarningType?) : RuntimeException(
    "Search failed with type $errorType, and data: $errorData, plus warning: $warningType"
) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
