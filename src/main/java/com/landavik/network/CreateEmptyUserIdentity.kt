/*
 * Identity function for RxJava chains: it hands back the same CredentialModel instance it
 * receives, without changes.
 */
package com.landavik.network

import com.landavik.network.models.CredentialModel
import io.reactivex.functions.Function

private object CreateEmptyUserIdentity : Function<CredentialModel, CredentialModel> {
    override fun apply(it: CredentialModel): CredentialModel {
        return it
    }
}
