/*
 * Serves the client configuration, keeping the latest entity in a BehaviorProcessor that is seeded
 * from the repository at construction and refreshed after each remote fetch. On a remote fetch,
 * the API response is saved to the repository, read back, and emitted to the processor, while the
 * caller gets an entity mapped directly from the response. Readers either block briefly on the
 * processor, or take its cached value and fall back to the repository. The companion object maps
 * network models to domain entities.
 */
package com.landavik.user

import com.landavik.api.config.MapBoundingBox
import com.landavik.api.config.PassengerOption
import com.landavik.booking.ClientConfigUseCase
import com.landavik.error.Inform
import com.landavik.network.ClientApi
import com.landavik.network.booking.model.CampaignRegionModel
import com.landavik.network.models.ClientConfigResponseModel
import com.landavik.network.models.MapBoundingBoxResponseModel
import com.landavik.network.models.PassengerOptionResponseModel
import com.landavik.network.models.RatingCategoryModel
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit

class ClientConfigUseCaseImpl(
        private val clientConfigRepository: ClientConfigRepository,
        private val clientApi: ClientApi
) : ClientConfigUseCase {

    /**
     * Replays its latest config to each new subscriber; it starts empty, so reads before the first
     * emission have to wait or fall back.
     */
    private val clientConfigSubject = BehaviorProcessor.create<ClientConfigEntity>()

    init {
        // Seed the cached config from the repository.
        clientConfigRepository.getClientConfig()
                .subscribe(
                        {
                            clientConfigSubject.onNext(it)
                        },
                        {
                            // The error handler keeps a failed read from being thrown out of
                            // construction; the processor then stays empty until a remote fetch
                            // emits.
                            Inform.ignoreError(it)
                        }
                )
    }


    override fun fetchClientConfigRemote(): Single<ClientConfigEntity> {
        return clientApi
                .getClientConfig()
                .flatMap {
                    // The returned entity is mapped from the response, not from the repository
                    // read-back, and is delivered only after the save and read-back complete; a
                    // failure in either fails the Single.
                    setClientConfig(it)
                            .toSingleDefault(toClientEntity(it))
                }
    }

    /**
     * Clears storage only; the processor keeps its last value, so both getClientConfig and
     * requireClientConfig still return the removed config afterwards.
     */
    override fun removeClientConfig(): Completable {
        return clientConfigRepository.removeClientConfig()
    }

    /**
     * Blocks the caller: it returns at once if a config is cached, otherwise it waits for an
     * emission and fails with a timeout error after 2 seconds.
     */
    override fun requireClientConfig(): ClientConfigEntity =
            clientConfigSubject
                    .timeout(2, TimeUnit.SECONDS)
                    .blockingFirst()

    override fun getClientConfig(): Maybe<ClientConfigEntity> {
        // Peeks at the cached value without subscribing; a config loaded from the repository here
        // is not pushed into the processor.
        val value: ClientConfigEntity? = clientConfigSubject.value
        return if (value != null) {
            Maybe.just(value)
        } else {
            clientConfigRepository.getClientConfig()
        }
    }

    /**
     * Emits the stored entity rather than the raw response, so subscribers see what the repository
     * holds; if the read-back is empty, nothing is emitted and the Completable still completes.
     */
    private fun setClientConfig(clientConfigResponseModel: ClientConfigResponseModel): Completable {
        return clientConfigRepository.setClientConfig(clientConfigResponseModel)
                .andThen(
                        clientConfigRepository.getClientConfig()
                                .doOnSuccess {
                                    clientConfigSubject.onNext(it)
                                }
                                .ignoreElement()
                )
    }

    companion object {

        /**
         * Hours are copied unchanged; DateTimeZone.forID throws for an unknown zone ID, which
         * fails the whole conversion.
         */
        private fun toCampaignRegions(regions: List<CampaignRegionModel>): List<CampaignRegion> = regions.map { region ->
            CampaignRegion(
                    id = region.id,
                    startTime = region.startHour,
                    endTime = region.endHour,
                    timeZone = DateTimeZone.forID(region.timeZone),
                    currency = region.price.currency,
                    amount = region.price.amount,
                    area = region.area.map {
                        // A missing coordinate becomes 0.0, so lat null and lon 12.5 map to
                        // LatLng(0.0, 12.5) instead of the point being dropped.
                        LatLng(it.lat ?: 0.0, it.lon ?: 0.0)
                    }
            )
        }

        /**
         * A null list yields an empty list, so the result is never null; the same holds for
         * passenger options below.
         */
        private fun toClientConfigRating(ratingCategories: List<RatingCategoryModel>?): List<CategoryRating> =
                (ratingCategories ?: emptyList()).map {
                    CategoryRating(
                            it.id,
                            it.name,
                            it.ratings,
                            it.affectsDriverRating
                    )
                }

        private fun toPassengerOptionList(optionsResponse: List<PassengerOptionResponseModel>?): List<PassengerOption> =
                (optionsResponse ?: emptyList()).map { PassengerOption(it.name, it.value) }

        /**
         * The edges are passed by position in south, north, west, east order, which has to match
         * the MapBoundingBox constructor.
         */
        private fun toMapBoundingBoxEntity(mapBoundingBoxResponseModel: MapBoundingBoxResponseModel?): MapBoundingBox? {
            if (mapBoundingBoxResponseModel == null) return null
            return MapBoundingBox(
                    mapBoundingBoxResponseModel.southLatitude,
                    mapBoundingBoxResponseModel.northLatitude,
                    mapBoundingBoxResponseModel.westLongitude,
                    mapBoundingBoxResponseModel.eastLongitude
            )
        }


        /**
         * Arguments are positional and follow the ClientConfigEntity constructor order; only the
         * bounding box, passenger options, campaign regions and rating categories are converted,
         * and the other fields pass through unchanged.
         */
        fun toClientEntity(model: ClientConfigResponseModel): ClientConfigEntity {
            return ClientConfigEntity(
                    model.environmentalCarEnabled,
                    model.stationWagonEnabled,
                    model.smsNotificationsEnabled,
                    model.defaultCurrency,
                    model.feedbackMaxIntervalInDays,
                    model.facebookSignInEnabled,
                    model.googleSignInEnabled,
                    model.creditCardPaymentsEnabled,
                    model.creditCardPaymentsProvider,
                    model.payPalPaymentsEnabled,
                    model.fixedPriceEnabled,
                    model.timeSelectionEnabled,
                    model.orderAttributes,
                    model.contactPhone,
                    model.contactEmail,
                    model.brand,
                    model.coreBrand,
                    model.openDestinationEnabled,
                    model.taxiCardsEnabled,
                    model.campaignsEnabled,
                    toMapBoundingBoxEntity(model.mapBoundingBox),
                    model.appVersionOutdated,
                    toPassengerOptionList(model.passengerOptionResponseModels),
                    model.faqUrl,
                    model.anonymousAccountsEnabled,
                    model.travelerSelectionEnabled,
                    model.viaAddressEnabled,
                    model.businessSignUpUrl,
                    model.requireFleetAvailability,
                    toCampaignRegions(model.campaignRegions),
                    toClientConfigRating(model.ratingCategories),
                    model.termsUrl,
                    model.cancelReasonList,
                    model.travelTermsAndConditionUrl,
                    model.priceRoundingRules
            )
        }
    }
}
