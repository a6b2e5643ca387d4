/*
 * Contract for sending a trip's cancellation reason, completing without a value.
 */
package com.landavik.cancellationreason;

import io.reactivex.Completable;

public interface CancellationReasonRepository {
    Completable sendCancellationReason(String tripId, String reason);
}
