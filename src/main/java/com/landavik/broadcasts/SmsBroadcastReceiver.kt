/*
 * Turns the SMS Retriever result broadcast into one of two delegate calls: success with the SMS
 * text, or failure. Any other action is ignored, and with no delegate set nothing is reported.
 */
package com.landavik.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS Retriever broadcast (registered at run time by the phone verification screens)
 * and hands the text of the verification SMS to the delegate, which reads the code from it.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    var delegate: automatedPhoneVerification? = null

    @Suppress("ClassName")
    interface automatedPhoneVerification {
        fun onPhoneVerificationSuccess(message: String)

        /**
         * No SMS came before the retriever timed out, or it failed.
         */
        fun onPhoneVerificationFailed()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) {
            return
        }
        val extras = intent.extras
        @Suppress("DEPRECATION")
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
        // Success needs both a SUCCESS status and a message. A timeout status or a missing text
        // both report failure.
        if (status?.statusCode == CommonStatusCodes.SUCCESS && message != null) {
            delegate?.onPhoneVerificationSuccess(message)
        } else {
            delegate?.onPhoneVerificationFailed()
        }
    }
}
