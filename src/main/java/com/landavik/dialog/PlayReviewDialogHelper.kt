/*
 * Asks Google Play for review info and, if that request succeeds, launches the in-app review flow
 * over the given activity. A failed request is only logged at debug level, with its exception when
 * there is one. The outcome of the launched review flow is not used.
 */
package com.landavik.dialog

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * Helper object that handles triggering Google Play's review dialog.
 */
object PlayReviewDialogHelper {
    fun show(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val requestReviewFlow = manager.requestReviewFlow()

        requestReviewFlow.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // The review info from the successful request is what launchReviewFlow needs to
                // start the review.
                val reviewInfo = request.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { result ->
                    /* Do nothing, the result of the review flow is ignored. */
                }
            } else if (request.exception != null) {
                Timber.d(request.exception, "Failed to request play review flow because of exception")
            } else {
                Timber.d("Failed to request play review flow")
            }
        }
    }
}
