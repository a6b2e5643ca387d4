/*
 * Sends analytics events to AppsFlyer through the AppsFlyerLib singleton, passing generic event
 * data through as it is and building a purchase event from a booking order.
 */
package com.landavik.analytics

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.landavik.booking.BookingOrder

class AppsFlyerAnalytics(private val context: Context) : AnalyticsClient {

  companion object {
    const val DEVELOPER_KEY = "YOUR_APPSFLYER_DEV_KEY"
  }

  override fun track(key: String, data: Map<String, Any>) {
    // Unlike the Firebase client, values of any type go straight into the event map with no
    // conversion.
    AppsFlyerLib.getInstance().logEvent(context, key, data)
  }

  override fun trackPurchase(bookingOrder: BookingOrder) {
    val values = HashMap<String, Any>()
    // Revenue and currency use AppsFlyer's predefined parameter names; the remaining entries use
    // plain string keys.
    values[AFInAppEventParameterName.REVENUE] = bookingOrder.bookingPrice.totalAmount
    values[AFInAppEventParameterName.CURRENCY] = bookingOrder.bookingPrice.currency
    values["payment_type"] = getPaymentType(bookingOrder.selectedPayment)
    values["is_pre_book"] = bookingOrder.isPreBooking
    values["has_voucher"] = bookingOrder.isVoucherActive
    values["has_options"] = bookingOrder.selectedOptions.isNotEmpty()
    values["has_message"] = hasMessage(bookingOrder.messageToDriver)
    values["has_via"] = bookingOrder.viaAddress != null

    AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, values)
  }
}
