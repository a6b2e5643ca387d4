/*
 * Sends analytics events to Firebase Analytics, turning generic event data into a Bundle of
 * strings and logging purchases with price, currency, payment type and booking flags.
 */
package com.landavik.analytics

import android.os.Bundle
import com.landavik.booking.BookingOrder
import com.google.firebase.analytics.FirebaseAnalytics

class AndroidAnalyticsClient(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsClient {

  override fun track(key: String, data: Map<String, Any>) {
    val bundle = toBundle(data)
    firebaseAnalytics.logEvent(key, bundle)
  }

  /**
   * Only String values are accepted; any other type throws IllegalStateException, so one such
   * entry stops the whole event from being logged.
   */
  private fun toBundle(map: Map<String, Any>): Bundle {
    val bundle = Bundle()
    for ((key, value) in map) {
      if (value != null && value !is String) {
        throw IllegalStateException("AndroidAnalytics hasn't implemented other types than string.")
      }
      bundle.putString(key, value as String?)
    }
    return bundle
  }

  override fun trackPurchase(bookingOrder: BookingOrder) {
    val params = Bundle()
    params.putDouble("value", bookingOrder.bookingPrice.totalAmount)
    params.putString("currency", bookingOrder.bookingPrice.currency)
    params.putString("payment_type", getPaymentType(bookingOrder.selectedPayment))
    params.putBoolean("is_pre_book", bookingOrder.isPreBooking)
    params.putBoolean("has_voucher", bookingOrder.isVoucherActive)
    params.putBoolean("has_options", bookingOrder.selectedOptions.isNotEmpty())
    params.putBoolean("has_message", hasMessage(bookingOrder.messageToDriver))
    params.putBoolean("has_via", bookingOrder.viaAddress != null)
    // The same parameter bundle is logged under two event names, so each purchase yields two
    // Firebase events.
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params)
    firebaseAnalytics.logEvent("purchase", params)
  }

}
