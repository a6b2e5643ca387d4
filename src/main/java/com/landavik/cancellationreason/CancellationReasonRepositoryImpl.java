/*
 * Sends a cancellation reason by forwarding the trip id and reason straight to ClientApi and
 * returning its Completable unchanged.
 */
package com.landavik.cancellationreason;

import com.landavik.network.ClientApi;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * This class has concrete implementation of abstract methods of {@link CancellationReasonRepository}
 */
public class CancellationReasonRepositoryImpl implements CancellationReasonRepository {

    private ClientApi restClient;

    @Inject
    public CancellationReasonRepositoryImpl(ClientApi restClient) {
        this.restClient = restClient;
    }

    @Override
    public Completable sendCancellationReason(String tripId, String reason) {
        // Errors from the API reach the caller as is; the presenter turns them into the network
        // error view.
        return this.restClient.sendCancellationReason(tripId, reason);
    }
}
