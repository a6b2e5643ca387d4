/*
 * Declares storage for the client config: a network response model is saved, read back as an
 * entity through a Maybe, and removed, each as an Rx operation.
 */
package com.landavik.user

import com.landavik.network.models.ClientConfigResponseModel
import io.reactivex.Completable
import io.reactivex.Maybe

interface ClientConfigRepository {
    fun setClientConfig(clientConfigResponseModel: ClientConfigResponseModel): Completable
    fun getClientConfig(): Maybe<ClientConfigEntity>
    fun removeClientConfig(): Completable
}
