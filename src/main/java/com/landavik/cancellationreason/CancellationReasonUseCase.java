/*
 * Presenter-facing contract for sending a trip's cancellation reason as a Completable.
 */
package com.landavik.cancellationreason;

import io.reactivex.Completable;

public interface CancellationReasonUseCase {
    Completable sendCancellationReason(String tripId, String reason);
}
