/*
 * Holds the client configuration the app receives as JSON, mapped by Gson through the
 * @SerializedName keys: feature flags, branding and appearance, payment settings, map bounds,
 * campaign regions, rating categories and policy links. Fields the server may leave out or send as
 * null are declared nullable under an underscore name. Each is read through a computed property of
 * the plain name that turns null into an empty string or empty list, so callers of those
 * properties never test for null themselves.
 */
package com.landavik.network.models

import com.landavik.network.booking.model.CampaignRegionModel
import com.google.gson.annotations.SerializedName

/**
 * Only constructor parameters count in a data class, so equals, hashCode, toString and copy use
 * the raw nullable fields; the computed properties below are left out of them.
 */
data class ClientConfigResponseModel(
    @SerializedName("EnvironmentalCarEnabled")
    val environmentalCarEnabled: Boolean,
    @SerializedName("StationWagonEnabled")
    val stationWagonEnabled: Boolean,
    @SerializedName("SMSNotificationsEnabled")
    val smsNotificationsEnabled: Boolean,
    @SerializedName("DefaultCurrency")
    val defaultCurrency: String,
    @SerializedName("FeedbackMaxIntervalInDays")
    val feedbackMaxIntervalInDays: Int,
    @SerializedName("FacebookSignInEnabled")
    val facebookSignInEnabled: Boolean,
    @SerializedName("GoogleSignInEnabled")
    val googleSignInEnabled: Boolean,
    @SerializedName("CreditCardPaymentsEnabled")
    val creditCardPaymentsEnabled: Boolean,
    @SerializedName("CreditCardPaymentsProvider")
    val creditCardPaymentsProvider: String,
    @SerializedName("PayPalPaymentsEnabled")
    val payPalPaymentsEnabled: Boolean,
    @SerializedName("FixedPriceEnabled")
    val fixedPriceEnabled: Boolean,
    @SerializedName("TimeSelectionEnabled")
    val timeSelectionEnabled: Boolean,
    @SerializedName("OrderAttributes")
    val orderAttributes: List<String>,
    @SerializedName("ContactPhone")
    val _contactPhone: String?,
    @SerializedName("ContactEmail")
    val _contactEmail: String?,
    @SerializedName("Brand")
    val brand: String,
    @SerializedName("CoreBrand")
    val coreBrand: String,
    @SerializedName("Appearance")
    val appearance: AppearanceResponseModel,
    @SerializedName("OpenDestinationEnabled")
    val openDestinationEnabled: Boolean,
    @SerializedName("TaxiCardsEnabled")
    val taxiCardsEnabled: Boolean,
    @SerializedName("CampaignsEnabled")
    val campaignsEnabled: Boolean,
    @SerializedName("MapBoundingBox")
    val mapBoundingBox: MapBoundingBoxResponseModel?,
    @SerializedName("AppVersionOutdated")
    val appVersionOutdated: Boolean,
    @SerializedName("PassengersOptions")
    private val _passengerOptionResponseModels: List<PassengerOptionResponseModel>?,
    @SerializedName("FaqUrl")
    val _faqUrl: String?,
    @SerializedName("AnonymousAccountsEnabled")
    val anonymousAccountsEnabled: Boolean,
    @SerializedName("TravelerSelectionEnabled")
    val travelerSelectionEnabled: Boolean,
    @SerializedName("ViaAddressEnabled")
    val viaAddressEnabled: Boolean,
    @SerializedName("BusinessSignUpUrl")
    val _businessSignUpUrl: String?,
    @SerializedName("RequireFleetAvailability")
    val requireFleetAvailability: Boolean,
    @SerializedName("CampaignRegions")
    val campaignRegions: List<CampaignRegionModel>,
    @SerializedName("RatingCategories")
    val ratingCategories: List<RatingCategoryModel>,
    @SerializedName("TermsUrl")
    val _termsUrl: String?,
    @SerializedName("TravelTermsUrl")
    val _travelTermsAndConditionUrl: String?,
    @SerializedName("CancellationReasons")
    private val _cancelReasonList:List<CancellationReasonsModel>?,
    @SerializedName("PriceRoundingRules")
    val priceRoundingRules: PriceRoundingRules
) {
    // Each getter runs on every access and stores nothing; for example, a response with FaqUrl
    // absent or null gives faqUrl the value "" rather than null.
    val faqUrl get() = _faqUrl ?: ""
    val businessSignUpUrl get() = _businessSignUpUrl ?: ""
    val termsUrl get() = _termsUrl ?: ""
    val travelTermsAndConditionUrl get() = _travelTermsAndConditionUrl ?: ""
    // The two list backings are private, so these getters are the only way to read passenger
    // options and cancellation reasons; a missing key yields an empty list.
    val passengerOptionResponseModels get() = _passengerOptionResponseModels ?: listOf()
    val cancelReasonList get() = _cancelReasonList ?: listOf()
    // The raw _contactPhone and _contactEmail stay public, so code that reads them directly still
    // sees null.
    val contactPhone get() = _contactPhone ?:""
    val contactEmail get() = _contactEmail ?: ""
}
