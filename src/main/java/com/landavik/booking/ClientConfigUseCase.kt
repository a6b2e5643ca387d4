/*
 * Declares how the client config entity is obtained: a remote fetch as a Single, a read that may
 * yield nothing as a Maybe, a synchronous required read, and a removal that completes without a
 * value.
 */
package com.landavik.booking

import com.landavik.user.ClientConfigEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface ClientConfigUseCase {
    fun fetchClientConfigRemote(): Single<ClientConfigEntity>
    fun getClientConfig(): Maybe<ClientConfigEntity>
    fun requireClientConfig(): ClientConfigEntity
    fun removeClientConfig(): Completable
}
