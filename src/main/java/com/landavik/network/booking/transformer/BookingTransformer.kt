/*
 * Converts booking API responses into domain bookings and typed booking errors. The from* methods
 * take the network layer's ApiResponse wrappers, usually inside an Rx Single, and check
 * isSuccessful first. Successful payloads go through intoBookingTrip, which builds the route,
 * price, options, custom fields and vehicle status with the companion helpers. Failures become
 * BookingError or PaymentBookingError, picked by warningType or errorType; warning details arrive
 * as JSON in errorData and are parsed with the injected Gson into objects attached to the error.
 * The instance keeps no mutable state, so one transformer can serve any number of responses at
 * once.
 */
package com.landavik.network.booking.transformer

import com.landavik.api.entity.Missing3dAuthentication
import com.landavik.api.entity.PaymentType
import com.landavik.api.entity.RequiresDeviceVerification
import com.landavik.booking.BookingError
import com.landavik.booking.BookingPrice
import com.landavik.booking.BookingTrip
import com.landavik.booking.CustomField
import com.landavik.booking.ImmutableDeliveryCompany
import com.landavik.booking.ImmutableTripOptions
import com.landavik.booking.ImmutableTripPrice
import com.landavik.booking.ImmutableTripRoute
import com.landavik.booking.ImmutableTripVehicleStatus
import com.landavik.booking.MutableBookingPrice
import com.landavik.booking.PartialBookingTrip
import com.landavik.booking.PaymentBookingError
import com.landavik.booking.TripContactInfo
import com.landavik.booking.models.Booking
import com.landavik.booking.models.DeliveryCompany
import com.landavik.booking.models.OrderOption
import com.landavik.booking.models.OrderProduct
import com.landavik.booking.models.OrderSubProduct
import com.landavik.booking.models.PartialBooking
import com.landavik.booking.models.TripIdModel
import com.landavik.booking.models.TripProduct
import com.landavik.booking.repository.ErrorNextTime
import com.landavik.booking.trip.TripAttribute
import com.landavik.booking.trip.TripId
import com.landavik.booking.trip.TripOptions
import com.landavik.booking.trip.TripPrice
import com.landavik.booking.trip.TripRoute
import com.landavik.booking.trip.TripStatus
import com.landavik.booking.trip.TripVehicleStatus
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.location.Coordinate
import com.landavik.models.address.StreetLocation
import com.landavik.network.ApiError
import com.landavik.network.ApiError.WarningType
import com.landavik.network.ApiResponse
import com.landavik.network.address.transformer.StreetLocationTransformer
import com.landavik.network.booking.model.BookingModel
import com.landavik.network.booking.model.ErrorNewPriceModel
import com.landavik.network.booking.model.ErrorNextTimeModel
import com.landavik.network.booking.model.PartialBookingModel
import com.landavik.network.booking.model.SearchPartialBookings
import com.landavik.payment.CustomFieldsUseCase
import com.landavik.payment.Payment
import com.landavik.trips.PartialBookingsResult
import com.landavik.util.DateUtil
import com.landavik.vouchers.Voucher
import com.landavik.vouchers.model.VoucherModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.i18n.phonenumbers.Phonenumber

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Gson is used only to parse the JSON text in errorData for failed create and update responses.
 * The custom fields use case is only passed on to the companion's intoCustomFields when a full
 * BookingModel is converted.
 */
class BookingTransformer(private val gson: Gson,
                         private val customFieldsUseCase: CustomFieldsUseCase) {

    /**
     * Builds the lighter PartialBookingTrip used in search results. The contact info has no phone
     * number here, and the price has only the model's amount and currency, not the base, discount
     * and fee parts a full booking carries.
     */
    private fun intoBookingTrip(model: PartialBookingModel): PartialBookingTrip {
        // Unlike the full model, the partial model already holds orderDate as a DateTime, so only
        // pickupTime needs to go through DateUtil.
        val orderDate: DateTime? = model.orderDate
        val pickupTime: DateTime? = if (model.pickupTime != null) DateUtil.createFromApi(model.pickupTime) else null
        val price: TripPrice = ImmutableTripPrice("", model.price, model.currency)
        val info: TripContactInfo = TripContactInfo.create(model.firstName, model.lastName, null)
        return PartialBookingTrip.builder()
                .setId(TripId.create(model.id))
                .setCanModify(model.canModify)
                .setCanCancel(model.canCancel)
                .setStatus(TripStatus.fromStatus(model.status, !model.isTravelNow))
                .setRoute(model.intoTripRoute())
                .setOrderDate(orderDate)
                .setPickupTime(pickupTime)
                .setPrice(price)
                .setCanLeaveFeedback(model.canLeaveFeedback)
                .setRating(model.rating)
                .setContactInfo(info)
                .setIsPreBooked(!model.isTravelNow)
                .build()
    }
    /**
     * Converts a full BookingModel into a BookingTrip. Each nullable API timestamp is parsed only
     * when present and otherwise stays null on the trip. Route, options, price and custom fields
     * come from the companion helpers, so Java code that calls those helpers directly gets the
     * same results.
     */
    fun intoBookingTrip(model: BookingModel): BookingTrip {
        val orderDate: DateTime? = if (model.orderDate != null) DateUtil.createFromApi(model.orderDate!!)
            else null

        val pickupTime: DateTime? = if (model.pickupTime != null) DateUtil.createFromApi(model.pickupTime!!)
            else null

        val arrivalTime: DateTime? = if (model.destinationTime != null) DateUtil.createFromApi(model.destinationTime!!)
                else null
        // Only the first entry of deliveryCompanyInformation is used. An empty list yields
        // DeliveryCompany.EMPTY, so the trip never holds a null company.
        val company: DeliveryCompany = model.deliveryCompanyInformation.firstOrNull()
                ?.let(::ImmutableDeliveryCompany)
                ?: DeliveryCompany.EMPTY

        // Same rule as intoTripVehicleStatus in the companion, written out again here. A
        // coordinate is built only when both latitude and longitude are present; if either is null
        // the position is Coordinate.EMPTY, while the ETA seconds are passed on either way. A
        // change to one copy is not picked up by the other.
        val status: TripVehicleStatus = ImmutableTripVehicleStatus.create(
                if (model.vehicleLatitude != null && model.vehicleLongitude != null)
                    Coordinate.create(model.vehicleLatitude!!.toDouble(), model.vehicleLongitude!!.toDouble())
                else Coordinate.EMPTY, model.vehicleEtaSeconds)

        // The parsed number goes into the contact info as it comes back from PhoneNumbersHelper,
        // which may be null.
        val number: Phonenumber.PhoneNumber? = PhoneNumbersHelper.parsePhoneNumber(model.mobilePhoneNumber)
        val info: TripContactInfo = TripContactInfo.create(model.firstName, model.lastName, number)

        // The product is set only when both product and subProduct are present. If either is
        // missing, the trip's product stays null and any options in tripProduct are dropped.
        var product: TripProduct? = null
        if (model.tripProduct?.product != null && model.tripProduct?.subProduct != null) {
            product = TripProduct(
                    OrderProduct(model.tripProduct!!.product!!.id, model.tripProduct!!.product!!.price),
                    OrderSubProduct(model.tripProduct!!.subProduct!!.id, model.tripProduct!!.subProduct!!.price),
                    model.tripProduct!!.options.map { OrderOption(it.id, it.price) }
            )
        }

        // When the model has no payment, a PaymentType with id -1 is used instead, so Payment is
        // always built from a non-null type.
        val missingPaymentType = PaymentType().apply { setId(-1) }

        val modelPayment = model.payment ?: missingPaymentType
        val paymentProviderData = Payment(modelPayment)

        // The same negated isTravelNow flag feeds both TripStatus.fromStatus and setIsPreBooked.
        // Pre-booked means "not travel now" in both places.
        return BookingTrip.builder()
                .setId(TripId.create(model.id))
                .setCanModify(model.canModify)
                .setCanCancel(model.canCancel)
                .setCanLeaveFeedback(model.canLeaveFeedback)
                .setStatus(TripStatus.fromStatus(model.status, !model.isTravelNow))
                .setRoute(intoTripRoute(model))
                .setOrderDate(orderDate)
                .setPickupTime(pickupTime)
                .setArrivalTime(arrivalTime)
                .setRating(model.rating)
                .setMessageToDriver(model.comment)
                .setDeliveryCompanyInformation(company)
                .setOptions(intoTripOptions(model))
                .setPrice(intoTripPrice(model))
                .setCustomFields(intoCustomFields(model, customFieldsUseCase))
                .setIsPreBooked(!model.isTravelNow)
                .setPaymentData(paymentProviderData)
                .setContactInfo(info)
                .setVehicleStatus(status)
                .setPublicOrderId(model.publicOrderId)
                .setProduct(product)
                .setIsPaymentReserved(model.paymentReserved)
                .setVoucher(intoVoucher(model.voucherModel))
                .build()
    }

    /**
     * A null voucher model maps to no voucher. Otherwise the id, the amount and currency from its
     * value, and the parsed dateString are copied across.
     */
    private fun intoVoucher(voucherModel: VoucherModel?): Voucher? {
        return if (voucherModel != null) Voucher(voucherModel.id, voucherModel.value.amount, voucherModel.value.currency,
                DateUtil.createFromApi(voucherModel.dateString))
        else null
    }

    /**
     * Turns a single-booking response into a Booking or a BookingError. A successful response with
     * a null result fails with a plain RuntimeException. Non-success responses fail with
     * ErrorNotFound when errorType says so, and with ErrorGeneric otherwise.
     */
    fun fromBookingResponse(single: Single<ApiResponse<BookingModel>>): Single<Booking> {
        return single.flatMap { response ->
            if (response.isSuccessful) {
                // The early return from the flatMap lambda keeps a null result from reaching
                // intoBookingTrip, which expects a non-null model.
                val resultResponse = response.result ?: return@flatMap Single.error<BookingTrip>(RuntimeException("Null result"))
                Single.just(intoBookingTrip(resultResponse))
            } else {
                if (response.errorType == ApiError.ErrorType.ErrorNotFound) {
                    Single.error<BookingTrip>(BookingError(BookingError.Type.ErrorNotFound))
                } else {
                    Single.error<BookingTrip>(BookingError(BookingError.Type.ErrorGeneric))
                }
            }
        }
                .cast(Booking::class.java)
                .onErrorResumeNext { throwable ->
            val error = BookingError(BookingError.Type.ErrorGeneric)
            // initCause keeps the original failure attached so that logging or debugging can still
            // see it after the rewrap.
            error.initCause(throwable)
            Single.error<Booking>(error)
        }
    }

    /**
     * Converts a list response into a list of Bookings. Each model streams through intoBookingTrip
     * one by one and is collected back into a List in the original order.
     */
    fun fromBookingListResponse(single: Single<ApiResponse<List<BookingModel>>>): Single<List<Booking>> {
        return single
                .flatMapPublisher { bookingModelListApiResponse ->
                    if (bookingModelListApiResponse.isSuccessful) {
                        Flowable.fromIterable(bookingModelListApiResponse.result)
                    } else {
                        if (bookingModelListApiResponse.errorType == ApiError.ErrorType.ErrorNotFound) {
                            Flowable.error<BookingModel>(BookingError(BookingError.Type.ErrorNotFound))
                        } else {
                            Flowable.error<BookingModel>(BookingError(BookingError.Type.ErrorGeneric))
                        }
                    }
                }
                .map<BookingTrip>(::intoBookingTrip)
                // Cast from BookingTrip to Booking
                .cast<Booking>(Booking::class.java)
                .toList()
                .onErrorResumeNext { throwable -> Single.error<List<Booking>>(BookingError(BookingError.Type.ErrorGeneric)) }
    }

    /**
     * Parses errorData into ErrorNewPriceModel and copies its eight fields into a
     * MutableBookingPrice. The constructor arguments are positional, so their order must match
     * MutableBookingPrice's parameter order.
     */
    private fun intoBookingPrice(data: String): BookingPrice {
        val error = gson.fromJson(data, ErrorNewPriceModel::class.java)
        return MutableBookingPrice(
                error.baseAmount,
                error.baseExcludingProduct,
                error.totalAmount,
                error.vatAmount,
                error.vatPercentage,
                error.discountAmount,
                error.feeAmount,
                error.currency
        )
    }

    /**
     * Parses the JSON for a time-restriction warning. It takes nextPickupTime, converts it with
     * DateUtil, and wraps the result in ErrorNextTime for the caller.
     */
    private fun intoNextTime(data: String): ErrorNextTime {
        val nextTimeModel = gson.fromJson(data, ErrorNextTimeModel::class.java)
        val time = DateUtil.createFromApi(nextTimeModel.nextPickupTime)
        return ErrorNextTime(time)
    }

    /**
     * Expects errorData to be a JSON object whose top-level "Message" member is a string
     * primitive. Only that string is returned; every other member is ignored.
     */
    private fun intoMessage(data: String): String {
        return gson.fromJson(data, JsonObject::class.java).getAsJsonPrimitive("Message").asString
    }

    /**
     * Deserialises the whole errorData JSON straight into the API entity, so field names must line
     * up with what Gson maps for that class.
     */
    private fun intoMissing3dAuthentication(data: String): Missing3dAuthentication {
        return gson.fromJson(data, Missing3dAuthentication::class.java)
    }

    /**
     * Used for both ErrorRequiresUserVerification and ErrorRequiresDeviceVerification. Both
     * warnings carry the same payload shape.
     */
    private fun intoRequiresDeviceVerification(data: String): RequiresDeviceVerification {
        return gson.fromJson(data, RequiresDeviceVerification::class.java)
    }

    /**
     * On success, emits the created trip's id model. On failure, maps warningType to a specific
     * error, falling back to ErrorGeneric for any warning not listed, including a null one.
     * Because this runs inside flatMap, a null errorData (hit by !!) or unparsable JSON in a
     * branch that reads it fails the Single with that exception instead of a BookingError.
     */
    fun fromCreateBookingResponse(single: Single<ApiResponse<TripIdModel>>): Single<TripIdModel> {
        return single.flatMap { response: ApiResponse<TripIdModel> ->
            if (response.isSuccessful) {
                return@flatMap Single.just(response.result)
            }
            val error: BookingError
            // The payment-decline warnings build PaymentBookingError so subscribers can tell them
            // apart from other booking errors. This list differs from fromUpdateBookingResponse:
            // only create handles device verification and the missing email, name and phone
            // warnings.
            when (response.warningType) {
                WarningType.ErrorPriceHasChanged -> {
                    // ErrorPriceHasChanged carries the new price breakdown in errorData, so this
                    // branch requires errorData to be non-null.
                    val bookingPrice = intoBookingPrice(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorPriceHasChanged, bookingPrice)
                }

                WarningType.ErrorTimeRestriction -> {
                    val nextTime = intoNextTime(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorTimeRestriction, nextTime)
                }

                WarningType.ErrorRequiresUserVerification -> {
                    val requiresDeviceVerification = intoRequiresDeviceVerification(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorRequiresUserVerification, requiresDeviceVerification)
                }

                WarningType.ErrorMissingFlightNumber -> {
                    error = BookingError(BookingError.Type.ErrorMissingFlightNumber)
                }

                WarningType.ErrorInvalidComment -> {
                    // Reads the "BlockedWord" string from the errorData object and attaches it to
                    // the error so the offending word can be shown.
                    val blockedWord = gson.fromJson(response.errorData, JsonObject::class.java)
                            .get("BlockedWord").asString
                    error = BookingError(BookingError.Type.ErrorInvalidComment, blockedWord)
                }
                WarningType.ErrorPaymentInsufficientFunds -> {
                    error = PaymentBookingError(BookingError.Type.ErrorPaymentInsufficientFunds)
                }
                WarningType.ErrorPaymentCardExpired -> {
                    error = PaymentBookingError(BookingError.Type.ErrorPaymentCardExpired)
                }
                WarningType.ErrorPaymentLimitExceeded -> {
                    error = PaymentBookingError(BookingError.Type.ErrorPaymentLimitExceeded)
                }
                WarningType.ErrorPaymentTransactionFailed -> {
                    error = PaymentBookingError(BookingError.Type.ErrorPaymentTransactionFailed)
                }
                WarningType.ErrorMaxPriceExceeded -> {
                    // Max-price errors carry a human-readable message parsed from errorData,
                    // attached to a PaymentBookingError.
                    val message = intoMessage(response.errorData!!)
                    error = PaymentBookingError(BookingError.Type.ErrorMaxPriceExceeded, message)
                }
                WarningType.ErrorInvalidPayment -> {
                    error = PaymentBookingError(BookingError.Type.ErrorInvalidPayment)
                }
                WarningType.ErrorMissingRequiredField -> {
                    val message = intoMessage(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorMissingRequiredField, message)
                }
                WarningType.ErrorTravelAccountUnsupported -> {
                    val message = intoMessage(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorTravelAccountUnsupported, message)
                }
                WarningType.ErrorNoFleetAvailable -> {
                    val message = intoMessage(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorNoFleetAvailable, message)
                }
                WarningType.ErrorMissing3dAuthentication -> {
                    // The parsed Missing3dAuthentication payload rides along on the error for
                    // whoever handles the 3D authentication step.
                    val authentication3d = intoMissing3dAuthentication(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorMissing3dAuthentication, authentication3d)
                }
                WarningType.ErrorRequiresDeviceVerification -> {
                    val requiresDeviceVerification = intoRequiresDeviceVerification(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorRequiresDeviceVerification, requiresDeviceVerification)
                }
                WarningType.ErrorInvalidPaymentAuthentication -> {
                    error = BookingError(BookingError.Type.ErrorInvalidPaymentAuthentication)
                }

                WarningType.ErrorOnPreBookTooCloseToNow -> {
                    error = BookingError(BookingError.Type.ErrorOnPreBookTooCloseToNow)
                }
                WarningType.ErrorMissingEmail -> {
                    error = BookingError(BookingError.Type.ErrorMissingEmail)
                }
                WarningType.ErrorMissingName -> {
                    error = BookingError(BookingError.Type.ErrorMissingName)
                }
                WarningType.ErrorMissingPhonenumber -> {
                    error = BookingError(BookingError.Type.ErrorMissingPhoneNumber)
                }
                else -> {
                    error = BookingError(BookingError.Type.ErrorGeneric)
                }
            }
            // Only failures reach this line, because success returns early from the flatMap.
            Single.error<TripIdModel>(error)
        }
    }

    /**
     * Works on an already-received response rather than a Single and returns a Completable. Any
     * exception thrown while parsing errorData is therefore thrown directly to the caller instead
     * of being emitted as an error.
     */
    fun fromUpdateBookingResponse(response: ApiResponse<Unit>): Completable {
        if (response.isSuccessful) {
            return Completable.complete()
        } else {
            val error: BookingError
            // This differs from the create mapping. Update also handles ErrorTermsNotAccepted and
            // ErrorInvalidVoucher, but not ErrorRequiresDeviceVerification or the missing email,
            // name and phone warnings; those fall into ErrorGeneric.
            when (response.warningType) {
                WarningType.ErrorPriceHasChanged -> {
                    // As with create, this branch reads the new price breakdown from errorData and
                    // needs errorData to be non-null.
                    val bookingPrice = intoBookingPrice(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorPriceHasChanged, bookingPrice)
                }

                WarningType.ErrorTimeRestriction -> {
                    val nextTime = intoNextTime(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorTimeRestriction, nextTime)
                }

                WarningType.ErrorRequiresUserVerification -> {
                    val requiresDeviceVerification = intoRequiresDeviceVerification(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorRequiresUserVerification, requiresDeviceVerification)
                }

                WarningType.ErrorMissingFlightNumber -> {
                    error = BookingError(BookingError.Type.ErrorMissingFlightNumber)
                }

                WarningType.ErrorInvalidComment -> {
                    // Reads the "BlockedWord" string from the errorData object, just as the create
                    // mapping does.
                    val blockedWord = gson.fromJson(response.errorData, JsonObject::class.java)
                            .get("BlockedWord").asString
                    error = BookingError(BookingError.Type.ErrorInvalidComment, blockedWord)
                }
                WarningType.ErrorPaymentInsufficientFunds -> {
                    error = PaymentBookingError(BookingError.Type.ErrorPaymentInsufficientFunds)
                }
                WarningType.ErrorPaymentCardExpired -> {
                    error = PaymentBookingError(BookingError.Type.ErrorPaymentCardExpired)
                }
                WarningType.ErrorPaymentLimitExceeded -> {
                    error = PaymentBookingError(BookingError.Type.ErrorPaymentLimitExceeded)
                }
                WarningType.ErrorPaymentTransactionFailed -> {
                    error = PaymentBookingError(BookingError.Type.ErrorPaymentTransactionFailed)
                }
                WarningType.ErrorMaxPriceExceeded -> {
                    val message = intoMessage(response.errorData!!)
                    error = PaymentBookingError(BookingError.Type.ErrorMaxPriceExceeded, message)
                }
                WarningType.ErrorInvalidPayment -> {
                    error = PaymentBookingError(BookingError.Type.ErrorInvalidPayment)
                }
                WarningType.ErrorMissingRequiredField -> {
                    val message = intoMessage(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorMissingRequiredField, message)
                }
                WarningType.ErrorTravelAccountUnsupported -> {
                    val message = intoMessage(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorTravelAccountUnsupported, message)
                }
                WarningType.ErrorMissing3dAuthentication -> {
                    // Reuses the same 3D authentication parsing as the create flow.
                    val authentication3d = intoMissing3dAuthentication(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorMissing3dAuthentication, authentication3d)
                }
                WarningType.ErrorInvalidPaymentAuthentication -> {
                    error = BookingError(BookingError.Type.ErrorInvalidPaymentAuthentication)
                }
                WarningType.ErrorNoFleetAvailable -> {
                    val message = intoMessage(response.errorData!!)
                    error = BookingError(BookingError.Type.ErrorNoFleetAvailable, message)
                }
                WarningType.ErrorOnPreBookTooCloseToNow -> {
                    error = BookingError(BookingError.Type.ErrorOnPreBookTooCloseToNow)
                }
                WarningType.ErrorTermsNotAccepted -> {
                    error = BookingError(BookingError.Type.ErrorTermsNotAccepted)
                }
                WarningType.ErrorInvalidVoucher -> {
                    error = BookingError(BookingError.Type.ErrorInvalidVoucher)
                }
                else -> {
                    error = BookingError(BookingError.Type.ErrorGeneric)
                }
            }
            // Every non-success path ends here with the single error chosen above.
            return Completable.error(error)
        }
    }

    /**
     * Converts a partial-booking search into a PartialBookingsResult. A non-success response
     * throws inside flatMap, so the error reaches onErrorResumeNext like any conversion failure.
     */
    fun fromSearchPartialBookingResponse(single: Single<ApiResponse<SearchPartialBookings>>): Single<PartialBookingsResult> {
        return single.flatMap {searchPartialBookingsResponse ->
            if (searchPartialBookingsResponse.isSuccessful) {
               // The flatMap continues with the Single returned by intoPartialBookingResult, so
               // its list conversion runs as part of this chain.
               intoPartialBookingResult(searchPartialBookingsResponse.result)
            } else {
                throw BookingError(BookingError.Type.ErrorGeneric)
            }
        }
        .onErrorResumeNext { throwable ->
            Timber.e(throwable)
            Single.error(BookingError(BookingError.Type.ErrorGeneric))
        }
    }

    /**
     * Requires a non-null search result. It converts every partial model with the private
     * overload, casts each to PartialBooking, and collects them in order. The list is then wrapped
     * with the response's hitCount, cursor, provider and usePagination so callers can request
     * further pages.
     */
    private fun intoPartialBookingResult(searchPartialBookings: SearchPartialBookings?): Single<PartialBookingsResult> {
       return Flowable.fromIterable(searchPartialBookings!!.partialBookings)
                .map(::intoBookingTrip)
                .cast(PartialBooking::class.java)
                .toList()
                .map { PartialBookingsResult(
                        searchPartialBookings.hitCount,
                        searchPartialBookings.cursor,
                        searchPartialBookings.provider,
                        searchPartialBookings.usePagination,
                        it) }


    }

    /**
     * These helpers are static so Java code can call them without a transformer instance. None of
     * them needs the instance's Gson.
     */
    companion object {

        /**
         * Emits true on success and never emits false; every failure is thrown inside map and
         * surfaces as an error. ErrorNotCancelable is reported only for that exact warning, and
         * every other failure, including a null warningType, becomes ErrorNoNetwork.
         */
        @JvmStatic
        fun fromCancelBookingResponse(single: Single<ApiResponse<Unit>>): Single<Boolean> {
            return single.map { response ->
                if (response.isSuccessful) {
                    true
                } else {
                    if (response.warningType != null) {
                        if (response.warningType == WarningType.ErrorNotCancelable) {
                            throw BookingError(BookingError.Type.ErrorNotCancelable)
                        }
                    }
                    throw BookingError(BookingError.Type.ErrorNoNetwork)
                }
            }
        }

        @JvmStatic
        fun intoBookingOrderId(bookingModel: BookingModel): TripId {
            // Wraps only the model's id and reads no other field.
            return TripId.create(bookingModel.id)
        }

        @JvmStatic
        fun intoCustomFields(bookingModel: BookingModel, customFieldsUseCase: CustomFieldsUseCase): List<CustomField> {
            return customFieldsUseCase.getCustomFieldsFrom(bookingModel.fieldList)
        }

        @JvmStatic
        fun intoTripOptions(bookingModel: BookingModel): TripOptions {
            val orderOptions = ArrayList<TripAttribute>()
            for (optionName in bookingModel.orderAttributes) {
                // Look up the TripAttribute by name
                val tripAttribute = TripAttribute.getByName(optionName)
                // Add it only if it is known and supported
                if (tripAttribute != null && TripAttribute.supportedAttributes.contains(tripAttribute)) {
                    orderOptions.add(tripAttribute)
                }
            }
            return ImmutableTripOptions(orderOptions)
        }

        @JvmStatic
        fun intoTripPrice(bookingModel: BookingModel): TripPrice {
            return ImmutableTripPrice(bookingModel.priceType, bookingModel.price, bookingModel.currency,
                                      bookingModel.basePriceExcludingProduct, bookingModel.discountAmount,
                                      bookingModel.feeAmount)
        }

        @JvmStatic
        fun intoTripRoute(bookingModel: BookingModel): TripRoute {
            val from = bookingModel.from?.let { StreetLocationTransformer.asStreetLocation(it) }
                    ?: StreetLocation.EMPTY
            val to = bookingModel.to?.let { StreetLocationTransformer.asStreetLocation(it) }
                    ?: StreetLocation.EMPTY
            val via = bookingModel.via?.let { StreetLocationTransformer.asStreetLocation(it) }
                    ?: StreetLocation.EMPTY

            return ImmutableTripRoute.create(from, to, via)
        }

        @JvmStatic
        fun intoTripVehicleStatus(bookingModel: BookingModel): TripVehicleStatus {
            return ImmutableTripVehicleStatus.create(
                    if (bookingModel.vehicleLatitude != null && bookingModel.vehicleLongitude != null)
                        Coordinate.create(bookingModel.vehicleLatitude!!.toDouble(), bookingModel.vehicleLongitude!!.toDouble())
                    else Coordinate.EMPTY, bookingModel.vehicleEtaSeconds)
        }
    }
}
