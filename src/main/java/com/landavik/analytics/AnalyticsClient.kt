package com.landavik.analytics

import com.landavik.booking.BookingOrder
import com.landavik.payment.Payment
import timber.log.Timber

interface AnalyticsClient {

    fun track(key: String, data: Map<String, Any>)

    fun trackPurchase(bookingOrder: BookingOrder) {}

    fun hasMessage(messageToDriver: String?) = messageToDriver != null && messageToDriver.isNotEmpty()

    /**
     * A null payment, or one without a type (the pay-in-car placeholder), gives an empty string;
     * any other type is lowercased, so "CARD" and "card" report the same way.
     */
    fun getPaymentType(payment: Payment?): String = if (payment?.type == null) "" else {
        var type: String = payment.type
        // External payments are reported by brand: "paypal" or otherwise "creditcard".
        if (payment.type
                .equals(
                    "external",
                    ignoreCase = true
                )
        ) {
            // Check if it's Paypal
            type = if (payment.brand.equals("paypal", ignoreCase = true)) {
                "paypal"
            } else {
                "creditcard"
            }
        }
        // toLowerCase() follows the device's default locale, so the same type can come out spelled
        // differently on some locales.
        type.toLowerCase()
    }

    fun track(prefix: String, key: AnalyticsKey) = track(formatKey(prefix, key), emptyMap())

    fun track(prefix: String, key: AnalyticsKey, value: String) = track(formatKey(prefix, key), mapOf("value" to value))

    /**
     * An empty prefix yields the bare entry name; otherwise the result is "prefix__NAME", all
     * lowercased, e.g. "menu" with OPEN gives "menu__open".
     */
    private fun formatKey(prefix: String, key: AnalyticsKey): String {
        val _key = if (prefix.isEmpty()) {
            key.name
        } else {
            String.format("%s__%s", prefix, key.name)
        }

        // An over-long key is only logged; it is still returned and tracked in full.
        if (_key.length > 40) {
            Timber.e("Hey, you are using more than %d characters for the key: %s", 40, key.name)
        }

        return _key.toLowerCase()
    }

    companion object {
        // Properties of the parameters.
        const val HAS_MESSAGE = "has_message"
        const val OPTIONS = "has_options"
        const val VOUCHER_USED = "has_voucher"
        const val PAYMENT_TYPE = "payment_type"
        const val PRE_BOOK = "is_pre_book"
        const val HAS_VIA = "has_via"
        const val LOGGED_IN = "is_user_logged_in"
    }
}
