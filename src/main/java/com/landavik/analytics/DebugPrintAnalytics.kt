/*
 * Implements AnalyticsClient by writing each event as a single Timber info line rather than
 * sending it anywhere. trackPurchase reduces a booking order to a flat map of amounts and flags
 * and passes it through track, so both paths share one output format.
 */
package com.landavik.analytics

import com.landavik.booking.BookingOrder
import timber.log.Timber

class DebugPrintAnalytics : AnalyticsClient {
    override fun track(key: String, data: Map<String, Any>) {
        val msg = StringBuilder()
        // Builds a JSON-like line; for example, track("X", mapOf("a" to 1, "b" to true)) logs
        // Tracking[X]: { "a": "1", "b": "true" }, with every value quoted via toString.
        msg.append("Tracking[").append(key).append("]: {")
        var isFirst = true
        for ((k, v) in data) {
            val subKey = k
            val subValue: Any = v ?: "null"
            // Only the first entry skips the leading comma, which keeps the pairs separated
            // without a trailing comma.
            if (isFirst) {
                isFirst = false
                msg.append(" \"")
            } else {
                msg.append(", \"")
            }
            msg.append(subKey).append("\": \"").append(subValue.toString()).append("\"")
        }
        msg.append(" }")
        Timber.i(msg.toString())
    }

    override fun trackPurchase(bookingOrder: BookingOrder) {
        // The order is reduced to presence flags instead of raw content; for example, has_via is
        // true only when viaAddress is non-null.
        track("PURCHASE", mapOf(
                "totalAmount" to bookingOrder.bookingPrice.totalAmount,
                "currency" to bookingOrder.bookingPrice.currency,
                "payment_type" to getPaymentType(bookingOrder.selectedPayment),
                "is_pre_book" to bookingOrder.isPreBooking,
                "has_voucher" to bookingOrder.isVoucherActive,
                "has_options" to (bookingOrder.selectedOrderAttributes.isNotEmpty()),
                "has_message" to hasMessage(bookingOrder.messageToDriver),
                "has_via" to (bookingOrder.viaAddress != null),
        ))
    }
}
