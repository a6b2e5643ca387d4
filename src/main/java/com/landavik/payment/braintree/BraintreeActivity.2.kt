package com.landavik.payment.braintree

import android.app.Activity

/**
 * Any result code other than OK or CANCELED, including custom ones, maps to ERROR.
 */
internal fun Int.toResultStatus(): BraintreeActivity.ResultStatus = when (this) {
    Activity.RESULT_OK -> BraintreeActivity.ResultStatus.SUCCESS
    Activity.RESULT_CANCELED -> BraintreeActivity.ResultStatus.CANCELLED
    else -> BraintreeActivity.ResultStatus.ERROR
}
