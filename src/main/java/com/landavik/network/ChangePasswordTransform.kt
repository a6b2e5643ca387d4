/*
 * Adapts change-password Retrofit responses that carry a CredentialModel into ApiResponse values
 * through ApiTransformer.fromResponse.
 */
package com.landavik.network

import com.landavik.network.models.CredentialModel
import io.reactivex.Single
import retrofit2.Response

private class ChangePasswordTransform(transformer: ApiTransformer) : (Single<Response<CredentialModel>>) -> Single<ApiResponse<CredentialModel>> by transformer::fromResponse
