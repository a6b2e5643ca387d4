/*
 * Declares reactive access to Braintree provider settings and collected device data.
 */
package com.landavik.payment.braintree

import com.landavik.payment.PaymentProviderSettings

import io.reactivex.Single

interface BraintreeUseCase {
    fun getProviderSettings(): Single<PaymentProviderSettings>
    fun getDeviceDataCollector(): Single<String>
}
