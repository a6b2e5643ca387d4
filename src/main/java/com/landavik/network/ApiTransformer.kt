/*
 * Converts Retrofit responses on an RxJava Single into ApiResponse values. Transport exceptions
 * are first swapped for NetworkError, then each Response is classified by status code, Warning
 * header and error body, and finally a 401 is turned into a login exception that fails the stream.
 * fromJson exposes the injected Gson for parsing text such as errorData.
 */
package com.landavik.network

import com.landavik.error.NetworkError
import com.landavik.login.InvalidCredentialsException
import com.landavik.login.InvalidUsernameException
import com.google.gson.Gson
import io.reactivex.Single
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

class ApiTransformer @Inject constructor(private val gson: Gson) {

    fun <A> fromJson(json: String?, clazz: Class<A>?): A {
        return gson.fromJson(json, clazz)
    }

    private fun<T> handleNetworkException(exception: Throwable): Single<Response<T>> {
        Timber.d(exception, "exception encountered from network")
        // SocketTimeoutException and SocketException are both IOException subclasses, so they must
        // be tested before the IOException branch or every failure would report NoNetwork.
        return Single.error(when (exception) {
            is SocketTimeoutException -> NetworkError(NetworkError.Type.Timeout)
            is SocketException -> NetworkError(NetworkError.Type.NoNetwork)
            is IOException -> NetworkError(NetworkError.Type.NoNetwork)
            else -> NetworkError(NetworkError.Type.ServerFail)
        })
    }

    fun<T> fromResponse(single: Single<Response<T>>): Single<ApiResponse<T>> {
        // onErrorResumeNext sits before the maps, so only failures of the request itself become
        // NetworkError; exceptions thrown by handleUnauthorisedException pass through unchanged.
        return single
            .onErrorResumeNext(::handleNetworkException)
                .map { response -> fromResponse(response) }
                .map { response -> handleUnauthorisedException(response)
        }
    }

    private fun<T> handleUnauthorisedException(apiResponse: ApiResponse<T>): ApiResponse<T> {
        // Throwing inside the map makes the Single emit an error, so callers never receive a 401
        // as an ApiResponse; an invalidusername warning gives InvalidUsernameException and any
        // other or missing warning gives InvalidCredentialsException.
        if (!apiResponse.isSuccessful && apiResponse.errorType == ApiError.ErrorType.ErrorUnauthorized) {
            when (apiResponse.warningType) {
                ApiError.WarningType.ErrorInvalidUsername -> throw InvalidUsernameException()
                //todo throw invalid email exception ?
                //todo invalid phone number?
                else -> throw InvalidCredentialsException()
            }
        }
        return apiResponse
    }


    fun<A> fromResponse(response: Response<A>): ApiResponse<A> {
        if (response.isSuccessful) {
            val result = response.body()
            // A 2xx with no body, such as a 204, counts as failed with ErrorGeneric and
            // ErrorUnknown, so successful results never hold null.
            return if (result == null) {
                ApiResponse.failed(null, ApiError.ErrorType.ErrorGeneric, ApiError.WarningType.ErrorUnknown)
            } else {
                ApiResponse.successful(result)
            }
        }

        val errorType = getErrorType(response)
        val warningType = getWarningType(response)
        val errorBody = getErrorBodyIfAny(response)

        return ApiResponse.failed(errorBody, errorType, warningType);
    }

    private fun<A> getWarningType(response: Response<A>): ApiError.WarningType? {
        return response.headers()[WARNING_HEADER]?.let {
            ApiError.WarningType.getByName(it)
        }
    }

    private fun<A> getErrorType(response: Response<A>): ApiError.ErrorType {
        return when(response.code()) {
            400 -> ApiError.ErrorType.ErrorBadRequest
            401 -> ApiError.ErrorType.ErrorUnauthorized
            403 -> ApiError.ErrorType.ErrorForbidden
            404 -> ApiError.ErrorType.ErrorNotFound
            406 -> ApiError.ErrorType.ErrorNotAcceptable
            409 -> ApiError.ErrorType.ErrorConflict
            else -> ApiError.ErrorType.ErrorGeneric
        }
    }

    companion object {
        private const val WARNING_HEADER = "Warning"

        private fun<A> getErrorBodyIfAny(response: Response<A>): String? {
            return try {
                // use closes the error body after reading; an IOException while reading makes the
                // body null, but the failure is still returned.
                response.errorBody()?.use { it.string() }
            } catch(e: IOException) {
                null
            }
        }
    }
}
