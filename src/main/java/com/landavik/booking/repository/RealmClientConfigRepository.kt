/*
 * Stores one client configuration in Realm and reads it back as a ClientConfigEntity. The
 * companion object holds two mappings: the network ClientConfigResponseModel becomes a
 * RealmClientConfig with nested Realm lists, and a stored RealmClientConfig becomes the plain
 * entity. setClientConfig wipes the Realm and inserts the mapped config in one transaction.
 * getClientConfig reads the first stored config and maps it. Each public method starts from
 * realmSupplier.single, so no Realm work happens until the returned Completable or Maybe is
 * subscribed.
 */
package com.landavik.booking.repository

import com.landavik.api.config.MapBoundingBox
import com.landavik.api.config.PassengerOption
import com.landavik.network.CoordinateModel
import com.landavik.network.booking.model.CampaignRegionModel
import com.landavik.network.models.CancellationReasonsModel
import com.landavik.network.models.ClientConfigResponseModel
import com.landavik.network.models.PassengerOptionResponseModel
import com.landavik.network.models.PriceRoundingRules
import com.landavik.network.models.RatingCategoryModel
import com.landavik.realm.RealmSupplier
import com.landavik.user.CampaignRegion
import com.landavik.user.CategoryRating
import com.landavik.user.ClientConfigEntity
import com.landavik.user.ClientConfigRepository
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Maybe
import io.realm.RealmList
import org.joda.time.DateTimeZone

class RealmClientConfigRepository(
        private val realmSupplier: RealmSupplier
) : ClientConfigRepository {

    companion object {
        /**
         * Copies each scalar field one to one and turns every nested model list into a RealmList
         * of Realm objects through the private helpers below, producing an unmanaged object graph
         * that setClientConfig inserts in one call.
         */
        fun toRealmClientConfig(model: ClientConfigResponseModel): RealmClientConfig {
            val realmConfig = RealmClientConfig()
            realmConfig.environmentalCarEnabled = model.environmentalCarEnabled
            realmConfig.stationWagonEnabled = model.stationWagonEnabled
            realmConfig.smsNotificationsEnabled = model.smsNotificationsEnabled
            realmConfig.defaultCurrency = model.defaultCurrency
            realmConfig.feedbackMaxIntervalInDays = model.feedbackMaxIntervalInDays
            realmConfig.facebookSignInEnabled = model.facebookSignInEnabled
            realmConfig.googleSignInEnabled = model.googleSignInEnabled
            realmConfig.creditCardPaymentsEnabled = model.creditCardPaymentsEnabled
            realmConfig.creditCardPaymentsProvider = model.creditCardPaymentsProvider
            realmConfig.payPalPaymentsEnabled = model.payPalPaymentsEnabled
            realmConfig.fixedPriceEnabled = model.fixedPriceEnabled
            realmConfig.timeSelectionEnabled = model.timeSelectionEnabled
            realmConfig.contactPhone = model.contactPhone
            realmConfig.contactEmail = model.contactEmail
            realmConfig.passengerOptions = toRealmListPassengerOptions(model.passengerOptionResponseModels)
            realmConfig.brand = model.brand
            realmConfig.coreBrand = model.coreBrand
            realmConfig.openDestinationEnabled = model.openDestinationEnabled
            realmConfig.taxiCardsEnabled = model.taxiCardsEnabled
            realmConfig.campaignsEnabled = model.campaignsEnabled
            // When the model has no bounding box, the four bounding-box fields are never assigned
            // and keep whatever a new RealmClientConfig holds, yet toMapBoundingBoxEntity still
            // builds a box from them on read.
            model.mapBoundingBox?.let {
                realmConfig.mapBoundingBoxSouthLatitude = it.southLatitude
                realmConfig.mapBoundingBoxEastLongitude = it.eastLongitude
                realmConfig.mapBoundingBoxNorthLatitude = it.northLatitude
                realmConfig.mapBoundingBoxWestLongitude = it.westLongitude
            }
            realmConfig.appVersionOutdated = model.appVersionOutdated
            // Realm list fields must be RealmList, so the plain list of attributes is copied into
            // a new one.
            realmConfig.orderAttributes = RealmList<String>().apply { addAll(model.orderAttributes) }
            realmConfig.faqUrl = model.faqUrl
            realmConfig.anonymousAccountsEnabled = model.anonymousAccountsEnabled
            realmConfig.travelerSelectionEnabled = model.travelerSelectionEnabled
            realmConfig.viaAddressEnabled = model.viaAddressEnabled
            realmConfig.businessSignUpUrl = model.businessSignUpUrl
            realmConfig.requireFleetAvailability = model.requireFleetAvailability
            // The model's endHour is stored in the endTime field, and toCampaignRegionList reads
            // it back from there as the third CampaignRegion argument.
            realmConfig.campaignRegions = toRealmCampaignRegion(model.campaignRegions)
            realmConfig.categoryRatings = toRealmCategoryRatings(model.ratingCategories)
            realmConfig.termsUrl = model.termsUrl
            realmConfig.travelTermsAndConditionUrl = model.travelTermsAndConditionUrl
            realmConfig.cancelReasons = toRealmCancellationReason(model.cancelReasonList)
            // toClientConfigEntity unwraps this field with !!, so a stored config without rounding
            // rules fails on read.
            realmConfig.priceRoundingRules = toRealmPriceRoundingRules(model.priceRoundingRules)
            return realmConfig
        }

        /**
         * Reverses toRealmClientConfig: null Realm lists become empty lists, while required nested
         * fields are unwrapped with !!. A stored item missing one of them throws inside
         * getClientConfig's map step, which RxJava turns into an onError on the Maybe.
         */
        internal fun toClientConfigEntity(config: RealmClientConfig) =
                ClientConfigEntity(
                        environmentalCarEnabled = config.environmentalCarEnabled,
                        stationWagonEnabled = config.stationWagonEnabled,
                        smsNotificationsEnabled = config.smsNotificationsEnabled,
                        defaultCurrency = config.defaultCurrency,
                        feedbackMaxIntervalInDays = config.feedbackMaxIntervalInDays,
                        facebookSignInEnabled = config.facebookSignInEnabled,
                        googleSignInEnabled = config.googleSignInEnabled,
                        creditCardPaymentsEnabled = config.creditCardPaymentsEnabled,
                        creditCardPaymentsProvider = config.creditCardPaymentsProvider,
                        payPalPaymentsEnabled = config.payPalPaymentsEnabled,
                        fixedPriceEnabled = config.fixedPriceEnabled,
                        timeSelectionEnabled = config.timeSelectionEnabled,
                        contactPhone = config.contactPhone,
                        contactEmail = config.contactEmail,
                        passengerOptions = toPassengerOptionList(config.passengerOptions),
                        brand = config.brand,
                        coreBrand = config.coreBrand,
                        openDestinationEnabled = config.openDestinationEnabled,
                        taxiCardsEnabled = config.taxiCardsEnabled,
                        campaignsEnabled = config.campaignsEnabled,
                        mapBoundingBox = toMapBoundingBoxEntity(config),
                        appVersionOutdated = config.appVersionOutdated,
                        orderAttributes = config.orderAttributes?.toList().orEmpty(),
                        faqUrl = config.faqUrl,
                        anonymousAccountsEnabled = config.anonymousAccountsEnabled,
                        travelerSelectionEnabled = config.travelerSelectionEnabled,
                        viaAddressEnabled = config.viaAddressEnabled,
                        businessSignUpUrl = config.businessSignUpUrl,
                        requireFleetAvailability = config.requireFleetAvailability,
                        campaignRegions = toCampaignRegionList(config.campaignRegions),
                        ratingCategories = toCategoryRatings(config.categoryRatings),
                        termsUrl = config.termsUrl,
                        cancelReasons = toCancellationReasons(config.cancelReasons),
                        travelTermsAndConditionUrl = config.travelTermsAndConditionUrl,
                        priceRoundingRules = toPriceRoundingRules(config.priceRoundingRules!!)
                )

        /**
         * A null list gives an empty result; each reason's id and name must be non-null or the
         * mapping throws.
         */
        private fun toCancellationReasons(cancelReasons: RealmList<RealmCancellationReason>?): List<CancellationReasonsModel> {
            return cancelReasons.orEmpty().map {
                CancellationReasonsModel(id = it.id!!,
                        name = it.name!!)
            }
        }

        /**
         * The ratings are copied into a new ArrayList, so the entity does not keep a reference to
         * the Realm-backed list.
         */
        private fun toCategoryRatings(ratings: RealmList<RealmCategoryRating>?): List<CategoryRating> {
            return ratings.orEmpty().map {
                CategoryRating(
                        id = it.id!!,
                        name = it.name!!,
                        ratings = ArrayList(it.ratings.orEmpty()),
                        affectsDriverRating = it.affectsDriverRating
                )
            }
        }

        /**
         * Arguments are positional: id, startHour, endTime, a Joda zone parsed from the stored ID
         * (an unknown ID makes forID throw IllegalArgumentException), currency, amount, then the
         * stored coordinates turned into LatLng points in their stored order.
         */
        private fun toCampaignRegionList(campaignRegions: RealmList<RealmCampaignRegion>?): List<CampaignRegion> {
            return campaignRegions.orEmpty().map {
                CampaignRegion(it.id!!,
                        it.startHour!!,
                        it.endTime!!,
                        DateTimeZone.forID(it.timeZone),
                        it.currency!!,
                        (it.amount!!),
                        it.area.orEmpty().map { LatLng(it.lat, it.lon) }
                )
            }
        }

        private fun toPassengerOptionList(options: RealmList<RealmPassengerOption>?): List<PassengerOption> {
            return options.orEmpty().map {
                PassengerOption(it.name!!, it.value!!)
            }
        }

        /**
         * The constructor takes the sides in the order south, north, west, east, which differs
         * from the assignment order in toRealmClientConfig, so swapping arguments here would
         * silently transpose the box.
         */
        private fun toMapBoundingBoxEntity(config: RealmClientConfig): MapBoundingBox {
            return MapBoundingBox(config.mapBoundingBoxSouthLatitude,
                    config.mapBoundingBoxNorthLatitude,
                    config.mapBoundingBoxWestLongitude,
                    config.mapBoundingBoxEastLongitude)
        }

        /**
         * The same six currency fields are copied here and in toPriceRoundingRules, so a new
         * currency has to be added in both places to survive a save and load.
         */
        private fun toRealmPriceRoundingRules(priceRoundingRules: PriceRoundingRules)
                : RealmPriceRoundingRules {
            return RealmPriceRoundingRules().apply {
                SEK = priceRoundingRules.SEK
                NOK = priceRoundingRules.NOK
                GBP = priceRoundingRules.GBP
                EUR = priceRoundingRules.EUR
                USD = priceRoundingRules.USD
                DKK = priceRoundingRules.DKK
            }
        }

        private fun toRealmCancellationReason(reasons: List<CancellationReasonsModel>)
                : RealmList<RealmCancellationReason> {
            val result = RealmList<RealmCancellationReason>()
            // map is used only to run the loop body, which appends to result, and the list it
            // returns is dropped; items keep their input order.
            reasons.map {
                val reason = RealmCancellationReason()
                reason.id = it.id
                reason.name = it.name
                result.add(reason)
            }
            return result
        }

        /**
         * Unlike the other list helpers this accepts null and yields an empty RealmList.
         */
        private fun toRealmCategoryRatings(categories: List<RatingCategoryModel>?)
                : RealmList<RealmCategoryRating> {
            val result = RealmList<RealmCategoryRating>()
            categories.orEmpty().map {
                val category = RealmCategoryRating()
                category.id = it.id
                category.name = it.name
                // The integer ratings are copied into a RealmList because Realm cannot store a
                // plain List field.
                category.ratings = RealmList<Int>().apply { addAll(it.ratings) }
                category.affectsDriverRating = it.affectsDriverRating
                result.add(category)
            }
            return result
        }

        /**
         * Builds one RealmPassengerOption per response option, keeping name and value and
         * preserving order.
         */
        private fun toRealmListPassengerOptions(options: List<PassengerOptionResponseModel>)
                : RealmList<RealmPassengerOption> {
            val result = RealmList<RealmPassengerOption>()
            options.map {
                val option = RealmPassengerOption()
                option.name = it.name
                option.value = it.value
                result.add(option)
            }
            return result
        }

        /**
         * Flattens each campaign region: the price object is split into separate amount and
         * currency fields, and the polygon becomes a RealmList of RealmCoordinate.
         */
        private fun toRealmCampaignRegion(regions: List<CampaignRegionModel>)
                : RealmList<RealmCampaignRegion> {
            val result = RealmList<RealmCampaignRegion>()
            regions.forEach {
                val region = RealmCampaignRegion()
                region.id = it.id
                region.startHour = it.startHour
                region.endTime = it.endHour
                region.timeZone = it.timeZone
                region.amount = it.price.amount
                region.currency = it.price.currency
                val area = RealmList<RealmCoordinate>().apply {
                    addAll(it.area.map {
                        // A missing coordinate part is replaced by 0.0, so lat 59.3 with a null
                        // lon is stored as (59.3, 0.0).
                        RealmCoordinate(it.lat ?: 0.0, it.lon ?: 0.0)
                    })
                }
                region.area = area
                result.add(region)
            }
            return result
        }

        /**
         * Builds the network PriceRoundingRules back from the six stored currency fields.
         */
        private fun toPriceRoundingRules(rules: RealmPriceRoundingRules): PriceRoundingRules {
            return PriceRoundingRules(
                    SEK = rules.SEK,
                    NOK = rules.NOK,
                    GBP = rules.GBP,
                    EUR = rules.EUR,
                    USD = rules.USD,
                    DKK = rules.DKK
            )
        }
    }

    /**
     * deleteAll removes every object of every class in this Realm, not only earlier configs,
     * before the new graph is inserted. Because toRealmClientConfig runs inside
     * executeTransaction, an exception while mapping cancels the transaction and leaves the old
     * data in place. The error then reaches subscribers through doOnSuccess.
     */
    override fun setClientConfig(clientConfig: ClientConfigResponseModel): Completable {
        return realmSupplier.single
                .doOnSuccess { realm ->
                    realm.executeTransaction { realmInstance ->
                        realmInstance.deleteAll()
                        // insertOrUpdate writes the whole unmanaged graph, including the nested
                        // lists built by the companion helpers.
                        realmInstance.insertOrUpdate(toRealmClientConfig(clientConfig))
                    }
                }
                .ignoreElement()
    }

    /**
     * Emits the mapped config, or completes empty when no RealmClientConfig is stored. The config
     * is a live Realm object, and map converts it synchronously right after onSuccess on the same
     * thread unless a scheduler is added between them.
     */
    override fun getClientConfig(): Maybe<ClientConfigEntity> {
        return realmSupplier.single
                .flatMapMaybe { realm ->
                    Maybe.create<RealmClientConfig> { emitter ->
                        val clientConfig = realm.where(RealmClientConfig::class.java).findFirst()
                        // Nothing is emitted once the subscriber has disposed during the query.
                        if (emitter.isDisposed) {
                            return@create
                        }

                        when {
                            // findFirst returns null on an empty table, which becomes an empty
                            // Maybe rather than an error.
                            clientConfig != null -> emitter.onSuccess(clientConfig)
                            else -> emitter.onComplete()
                        }
                    }
                }
                .map { toClientConfigEntity(it) }
    }

    /**
     * Clears all data in this Realm, the same deleteAll that setClientConfig runs before
     * inserting, and completes when the transaction commits.
     */
    override fun removeClientConfig(): Completable {
        return realmSupplier.single
                .doOnSuccess { realm ->
                    realm.executeTransaction { realmInstance ->
                        realmInstance.deleteAll()
                    }
                }
                .ignoreElement()
    }
}
