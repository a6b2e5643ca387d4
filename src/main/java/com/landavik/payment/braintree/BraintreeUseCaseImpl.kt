/*
 * Fetches Braintree provider settings through the client API and caches them for twenty hours,
 * recording when they arrived. A Braintree client and data collector are built from the token in
 * those settings. Device data collection reuses the existing collector while the settings are
 * fresh. Otherwise it refetches the settings, rebuilds both objects, and then collects. Fetched
 * settings and their timestamp are stored after switching to the Android main thread.
 */
package com.landavik.payment.braintree

import androidx.appcompat.app.AppCompatActivity

import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.DataCollectorCallback
import com.landavik.network.ClientApi
import com.landavik.payment.PaymentProviderSettings

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.SingleSubject

import org.joda.time.DateTime

internal class BraintreeUseCaseImpl(
    private val activity: AppCompatActivity,
    private val clientApi: ClientApi
) : BraintreeUseCase {
    private var braintreeClient: BraintreeClient? = null
    private var dataCollector: DataCollector? = null
    private var settings: PaymentProviderSettings? = null
    private var settingsUpdated = DateTime(0L)

    override fun getProviderSettings(): Single<PaymentProviderSettings> {
        // Freshness implies settings is non-null, so the !! cannot throw, and the cached value is
        // returned without a network request.
        if (isSettingsFresh()) return Single.just(settings!!)

        return clientApi.getPaymentProviderSettings("braintree")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                settings = it
                // isSettingsFresh measures the twenty-hour window from this timestamp.
                settingsUpdated = DateTime.now()
            }
    }

    override fun getDeviceDataCollector(): Single<String> {
        val localCollector = dataCollector
        // Both checks are needed: settings can be fresh with no collector yet, for example after
        // getProviderSettings was called directly.
        return if (isSettingsFresh() && localCollector != null) {
            localCollector.collectDeviceDataSingle()
        } else {
            getProviderSettings().flatMap {
                // On a first or stale call, the previous client and collector are replaced with
                // ones built from the newly returned token.
                braintreeClient = BraintreeClient(activity, it.token).apply {
                    dataCollector = DataCollector(this)
                }
                dataCollector!!.collectDeviceDataSingle()
            }
        }
    }

    /**
     * Adapts the callback API to a Single. A non-empty device string succeeds; otherwise the
     * callback's error is emitted, or a generic exception if the error is null.
     */
    fun DataCollector.collectDeviceDataSingle(): Single<String> {
        val subject = SingleSubject.create<String>()
        this.collectDeviceData(activity, object : DataCollectorCallback {
            override fun onResult(device: String?, error: Exception?) {
                if (device.isNullOrEmpty()) {
                    if (error != null) subject.onError(error) else subject.onError(Exception("No device data or error"))
                } else subject.onSuccess(device)
            }
        })
        return subject
    }

    // Cached settings are reused until they are older than SETTINGS_FRESH_DURATION_HOURS.
    private fun isSettingsFresh(): Boolean = this.settings != null &&
            this.settingsUpdated.plusHours(SETTINGS_FRESH_DURATION_HOURS).isAfterNow

    companion object {
        /**
         * Example: settings stored at 08:00 stay fresh until 04:00 the next day.
         */
        private const val SETTINGS_FRESH_DURATION_HOURS = 20
    }
}
