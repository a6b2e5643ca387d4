/*
 * Holds one immutable snapshot of client settings: feature switches, contact and legal links,
 * branding, payment options and lookup lists. The only logic is a derived flag that reads the
 * passenger option list.
 */
package com.landavik.user

import com.landavik.api.config.MapBoundingBox
import com.landavik.api.config.PassengerOption
import com.landavik.network.models.CancellationReasonsModel
import com.landavik.network.models.PriceRoundingRules

/**
 * As a data class, equals, hashCode, toString and copy cover only the constructor properties, so
 * the derived flag below is excluded. Only mapBoundingBox and travelTermsAndConditionUrl may be
 * null.
 */
data class ClientConfigEntity(
    val environmentalCarEnabled: Boolean,
    val stationWagonEnabled: Boolean,
    val smsNotificationsEnabled: Boolean,
    val defaultCurrency: String,
    val feedbackMaxIntervalInDays: Int,
    val facebookSignInEnabled: Boolean,
    val googleSignInEnabled: Boolean,
    val creditCardPaymentsEnabled: Boolean,
    val creditCardPaymentsProvider: String,
    val payPalPaymentsEnabled: Boolean,
    val fixedPriceEnabled: Boolean,
    val timeSelectionEnabled: Boolean,
    val orderAttributes: List<String>,
    val contactPhone: String,
    val contactEmail: String,
    val brand: String,
    val coreBrand: String,
    val openDestinationEnabled: Boolean,
    val taxiCardsEnabled: Boolean,
    val campaignsEnabled: Boolean,
    val mapBoundingBox: MapBoundingBox?,
    val appVersionOutdated: Boolean,
    val passengerOptions: List<PassengerOption>,
    val faqUrl: String,
    val anonymousAccountsEnabled: Boolean,
    val travelerSelectionEnabled: Boolean,
    val viaAddressEnabled: Boolean,
    val businessSignUpUrl: String,
    val requireFleetAvailability: Boolean,
    val campaignRegions: List<CampaignRegion>,
    val ratingCategories: List<CategoryRating>,
    val termsUrl: String,
    val cancelReasons: List<CancellationReasonsModel>,
    val travelTermsAndConditionUrl: String?,
    val priceRoundingRules: PriceRoundingRules
) {
    /**
     * Recomputed on every read with no backing field, so it always matches the list: an empty list
     * gives false, one or more options give true.
     */
    val isPassengerOptionsEnabled get() = passengerOptions.isNotEmpty()
}
