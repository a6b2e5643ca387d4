/*
 * Realm model of the client configuration as a flat set of mutable properties: map bounds, feature
 * flags, URLs, contact and brand strings, and lists of nested Realm objects. Strings default to
 * empty and flags to false, so an unset setting reads as off or empty rather than null. Only the
 * bounding box edges, the lists and priceRoundingRules can be null.
 */
package com.landavik.booking.repository

import io.realm.RealmList
import io.realm.RealmObject

/**
 * The stored client configuration, one field per setting of the response; open, with defaults,
 * as Realm requires.
 */
open class RealmClientConfig : RealmObject() {
    /**
     * Plain Int defaulting to 0, with no primary key annotation, so Realm does not enforce a
     * single row.
     */
    var id: Int = 0
    /**
     * Bounding box edges stay null when the response has none.
     */
    var mapBoundingBoxWestLongitude: Double? = null
    var mapBoundingBoxSouthLatitude: Double? = null
    var mapBoundingBoxEastLongitude: Double? = null
    var mapBoundingBoxNorthLatitude: Double? = null
    /**
     * A nullable RealmList: null and empty are different states, and readers must handle both.
     */
    var passengerOptions: RealmList<RealmPassengerOption>? = null
    var openDestinationEnabled: Boolean = false
    var viaAddressEnabled: Boolean = false
    var environmentalCarEnabled: Boolean = false
    var stationWagonEnabled: Boolean = false
    var timeSelectionEnabled: Boolean = false
    var travelerSelectionEnabled: Boolean = false
    var smsNotificationsEnabled: Boolean = false
    var fixedPriceEnabled: Boolean = false
    var creditCardPaymentsEnabled: Boolean = false
    var taxiCardsEnabled: Boolean = false
    var payPalPaymentsEnabled: Boolean = false
    var creditCardPaymentsProvider: String = ""
    /**
     * Defaults to 0, so an unset interval reads as zero days.
     */
    var feedbackMaxIntervalInDays: Int = 0
    var cancelReasons: RealmList<RealmCancellationReason>? = null
    var requireFleetAvailability: Boolean = false
    var termsUrl: String = ""
    var travelTermsAndConditionUrl: String = ""
    var contactPhone: String = ""
    var contactEmail: String = ""
    var businessSignUpUrl: String = ""
    var faqUrl: String = ""
    var brand: String = ""
    var coreBrand: String = ""
    var orderAttributes: RealmList<String>? = null
    /**
     * A nested Realm object, null until set, unlike the scalar settings that have defaults.
     */
    var priceRoundingRules: RealmPriceRoundingRules? = null
    var defaultCurrency: String = ""
    var categoryRatings: RealmList<RealmCategoryRating>? = null
    var facebookSignInEnabled: Boolean = false
    var googleSignInEnabled: Boolean = false
    var anonymousAccountsEnabled: Boolean = false
    var campaignsEnabled: Boolean = false
    var campaignRegions: RealmList<RealmCampaignRegion>? = null
    var appVersionOutdated: Boolean = false
}
