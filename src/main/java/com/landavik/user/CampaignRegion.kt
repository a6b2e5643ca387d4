/*
 * Holds one campaign region: an hour window in a time zone, an amount with an optional currency,
 * and its area as a list of coordinates.
 */
package com.landavik.user

import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTimeZone

data class CampaignRegion(
        var id: String,
        val startTime: Int,  // hour
        var endTime: Int, // hour
        var timeZone: DateTimeZone,
        var currency: String? = null,
        var amount: Double,
        var area: List<LatLng>
)
