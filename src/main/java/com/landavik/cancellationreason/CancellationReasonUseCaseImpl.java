/*
 * Passes the trip id and reason unchanged to CancellationReasonRepository and returns its
 * Completable, adding no logic of its own.
 */
package com.landavik.cancellationreason;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * Cancellation reason use cases.
 * Creates bridge between {@link CancellationReasonRepository} and {@link CancellationReasonPresenter}
 */
public class CancellationReasonUseCaseImpl implements CancellationReasonUseCase {

    /**
     * Set once through the constructor and not reassigned afterwards.
     */
    private CancellationReasonRepository cancellationReasonRepository;

    @Inject
    public CancellationReasonUseCaseImpl(CancellationReasonRepository cancellationReasonRepository) {

        this.cancellationReasonRepository = cancellationReasonRepository;
    }
    @Override
    public Completable sendCancellationReason(String tripId, String reason) {
        return this.cancellationReasonRepository.sendCancellationReason(tripId, reason);
    }
}
