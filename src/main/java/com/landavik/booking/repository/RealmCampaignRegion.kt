/*
 * Realm-stored campaign region with a time zone, currency, amount, start and end values, and an
 * optional coordinate list.
 */
package com.landavik.booking.repository

import io.realm.RealmList
import io.realm.RealmObject

open class RealmCampaignRegion : RealmObject() {
    var id: String =
        ""
    var timeZone: String =
        ""
    var currency: String =
        ""
    var amount: Double =
        0.0
    var startHour: Int =
        0
    var endTime: Int =
        0
    /**
     * Stays null until a coordinate list is assigned.
     */
    var area: RealmList<RealmCoordinate>? =
        null
}
