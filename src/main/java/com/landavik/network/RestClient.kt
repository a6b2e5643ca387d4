/*
 * Wraps the backend API behind ClientApi by turning each Retrofit call into an RxJava Single or
 * Completable. Most calls pass their raw Response through apiTransformer.fromResponse, which
 * yields an ApiResponse. That ApiResponse then goes to a domain transformer, a check object, or
 * the mapOrThrowError and completeOrThrowError extensions at the end of the file, which turn
 * unsuccessful responses into RuntimeException. The private builders createBookingQuery and
 * createQuery assemble request bodies from a BookingOrder. createQuery also reads the shared FORM
 * state, so trip calculations reflect whatever location and time the form is editing at call time.
 */
package com.landavik.network

import com.landavik.api.entity.Address
import com.landavik.api.entity.CancellationReasonRequestModel
import com.landavik.api.entity.Discount
import com.landavik.api.entity.DiscountCode
import com.landavik.api.entity.Feedback
import com.landavik.api.entity.FleetResponse
import com.landavik.api.entity.PaymentType
import com.landavik.api.entity.UserResponseModel
import com.landavik.application.UserCredentials
import com.landavik.booking.BookingLocation
import com.landavik.booking.BookingOrder
import com.landavik.booking.BookingTimeType
import com.landavik.booking.TripCalculationEvent
import com.landavik.booking.form.FORM
import com.landavik.booking.models.Booking
import com.landavik.booking.models.TripIdModel
import com.landavik.booking.trip.TripId
import com.landavik.content.base.translate.JodaDateTimeFormatter
import com.landavik.content.booking.BookingDirectionsTravelMode
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.event.RxEvent
import com.landavik.location.Coordinate
import com.landavik.login.UserIDType
import com.landavik.models.address.StreetLocation
import com.landavik.network.address.transformer.StreetLocationTransformer
import com.landavik.network.booking.model.BookingConfirmationQuery
import com.landavik.network.booking.model.CreateBookingQuery
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel
import com.landavik.network.booking.model.GetRegionDataResponseModel
import com.landavik.network.booking.model.ProductRequestModel
import com.landavik.network.booking.model.SearchPartialBookingRequestBody
import com.landavik.network.booking.model.TripAddress
import com.landavik.network.booking.model.TripCalculationQuery
import com.landavik.network.booking.model.VehiclesResponseModel
import com.landavik.network.booking.transformer.BookingTransformer
import com.landavik.network.booking.transformer.TripCalculationTransformer
import com.landavik.network.models.BecomeBusinessClientJsonModel
import com.landavik.network.models.ClientConfigResponseModel
import com.landavik.network.models.CredentialModel
import com.landavik.network.models.EmptyUserRequestModel
import com.landavik.network.models.GetTermsAndConditionsResponseModel
import com.landavik.network.models.UserAuthCredentials
import com.landavik.network.timezone.models.GetTimeZoneResponseModel
import com.landavik.network.user.CreateUserRequestModel
import com.landavik.network.user.UserVerificationModel
import com.landavik.payment.AddPaymentRequestBody
import com.landavik.payment.GetPaymentsResponse
import com.landavik.payment.PaymentProviderSettings
import com.landavik.payment.UpdatePaymentRequestBody
import com.landavik.payment.model.PaymentDisplayModel
import com.landavik.pushnotifications.PushProvider
import com.landavik.trips.PartialBookingsResult
import com.landavik.user.UserEntity
import com.landavik.util.LandavikDateTimeFormatter.Formatter.ISOStandardNoTimezone
import com.landavik.util.DateUtil
import com.landavik.vouchers.VoucherCode
import com.landavik.vouchers.model.VoucherModel
import com.landavik.vouchers.model.VoucherResponseModel
import com.google.i18n.phonenumbers.Phonenumber

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

import retrofit2.Response

/**
 * Account creation, authentication and password change go through coreApiClientInterface; every
 * other endpoint here uses apiClientInterface. pushProvider is read only when building a booking
 * query.
 */
class RestClient(
    private val apiClientInterface: ApiClientInterface,
    private val coreApiClientInterface: CoreApiClientInterface,
    private val apiTransformer: ApiTransformer,
    private val bookingTransformer: BookingTransformer,
    private val tripCalculationTransformer: TripCalculationTransformer,
    private val pushProvider: PushProvider,
) : ClientApi {

    // region <Private Functions>
    private fun <T : Any> Single<Response<T>>.apiTransformAndMap(warningTypeAsMessage: Boolean = false, errorTypeAsMessage: Boolean = false): Single<T> {
        // The flags default to false here, unlike the top-level mapOrThrowError. A failed response
        // therefore raises its errorMessage rather than its warning or error type name. For
        // example, a response with warningType set and errorMessage "x" becomes
        // RuntimeException("x").
        return this.compose(apiTransformer::fromResponse)
            .mapOrThrowError(warningTypeAsMessage, errorTypeAsMessage)
    }

    private fun Single<Response<Unit>>.apiTransformAndComplete(): Completable {
        // This relies on completeOrThrowError's defaults, which are true, so a failure here
        // surfaces the warning type name first, then the error type name, and only then
        // errorMessage.
        return this.compose(apiTransformer::fromResponse)
            .completeOrThrowError()
    }
    // endregion

    override fun getClientConfig(): Single<ClientConfigResponseModel> =
        apiClientInterface.getClientConfig().apiTransformAndMap()

    override fun getTermsAndConditions(): Single<GetTermsAndConditionsResponseModel> =
        apiClientInterface.getTermsAndConditions().apiTransformAndMap()

    override fun acceptTermsAndConditions(): Completable =
        apiClientInterface.acceptTermsAndConditions().apiTransformAndComplete()

    /**
     * The request is sent through fromResponse and the result is discarded. The returned
     * Completable completes on success; a failure errors through UpdateUserErrorCheck.
     */
    override fun updateUser(user: UserEntity): Completable =
        apiClientInterface.updateUser(user.id, user.toUpdateUserRequestModel())
            .compose(apiTransformer::fromResponse)
            .map(UpdateUserErrorCheck(user))
            .ignoreElement()

    /**
     * This skips apiTransformer. StreetLocationTransformer.fromCloseToResponse works directly on
     * the raw Response.
     */
    override fun getCloseToLocation(location: Coordinate): Single<StreetLocation> =
        apiClientInterface.getCloseToLocation(location.latitude(), location.longitude())
            .compose(StreetLocationTransformer::fromCloseToResponse)

    override fun getVehiclesCloseBy(coordinate: Coordinate, includeETA: Boolean): Single<VehiclesResponseModel> =
        apiClientInterface.getVehiclesCloseBy(coordinate.latitude(), coordinate.longitude(), includeETA).apiTransformAndMap()

    /**
     * The query is built by createQuery, so the form's current location and time can override the
     * order's own values.
     */
    override fun getTripCalculation(bookingOrder: BookingOrder): Single<TripCalculationEvent> =
        getTripCalculation(createQuery(bookingOrder))

    override fun getTripCalculation(tripCalculationQuery: TripCalculationQuery): Single<TripCalculationEvent> =
        apiClientInterface.getTripCalculation(tripCalculationQuery)
            .compose(apiTransformer::fromResponse)
            .compose(tripCalculationTransformer::fromTripResponse)

    /**
     * deviceData reaches the request only when the order's selected payment needs anti-fraud data;
     * see createBookingQuery.
     */
    override fun createBooking(bookingOrder: BookingOrder, deviceData: String): Single<TripIdModel> =
        apiClientInterface.createBooking(createBookingQuery(bookingOrder, deviceData))
            .compose(apiTransformer::fromResponse)
            .compose(bookingTransformer::fromCreateBookingResponse)

    /**
     * This sends the same query shape as createBooking, keyed by the trip id. Whether the
     * Completable completes or errors is decided by bookingTransformer.fromUpdateBookingResponse.
     */
    override fun updateBooking(orderId: TripId, bookingOrder: BookingOrder, deviceData: String): Completable =
        apiClientInterface.updateBooking(orderId.id, createBookingQuery(bookingOrder, deviceData))
            .compose(apiTransformer::fromResponse)
            .flatMapCompletable(bookingTransformer::fromUpdateBookingResponse)

    override fun getBookings(dt: DateTime): Single<List<Booking>> {
        // Zero milliseconds (the epoch) means no date filter and null is sent. Any other instant
        // is sent as an RFC 822 string of that moment.
        val formatted = if (dt.millis != 0L) DateUtil.getRFC822String(Date(dt.millis)) else null
        return apiClientInterface.getBookings(formatted)
            .compose(apiTransformer::fromResponse)
            .compose(bookingTransformer::fromBookingListResponse)
    }

    override fun getBooking(tripId: TripId): Single<Booking> =
        apiClientInterface.getBooking(tripId.id)
            .compose(apiTransformer::fromResponse)
            .compose(bookingTransformer::fromBookingResponse)

    /**
     * Single.delay holds a successful response for ten seconds before it reaches
     * fromCancelBookingResponse. Callers therefore wait at least that long for a successful
     * result.
     */
    override fun cancelBooking(tripId: TripId): Single<Boolean> =
        apiClientInterface.cancelBooking(tripId.id)
            .compose(apiTransformer::fromResponse)
            .delay(10, TimeUnit.SECONDS)
            .compose(BookingTransformer.Companion::fromCancelBookingResponse)

    /**
     * The all, history and active searches differ only in the prebuilt request body. All four
     * partial-booking searches share the same response transformer.
     */
    override fun getAllBookings(): Single<PartialBookingsResult> =
        apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.allBookings)
            .compose(apiTransformer::fromResponse)
            .compose(bookingTransformer::fromSearchPartialBookingResponse)

    override fun getHistoryBookings(): Single<PartialBookingsResult> =
        apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.historyBookings)
            .compose(apiTransformer::fromResponse)
            .compose(bookingTransformer::fromSearchPartialBookingResponse)

    override fun getActiveBookings(): Single<PartialBookingsResult> =
        apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.activeBookings)
            .compose(apiTransformer::fromResponse)
            .compose(bookingTransformer::fromSearchPartialBookingResponse)

    /**
     * The cursor is passed into the request body so that the history search can continue from an
     * earlier page.
     */
    override fun getHistoryBookingsFor(cursor: String): Single<PartialBookingsResult> =
        apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.getHistoryBookingsFromCursor(cursor))
            .compose(apiTransformer::fromResponse)
            .compose(bookingTransformer::fromSearchPartialBookingResponse)

    override fun getHistoryBookingsForGivenDates(fromDate: DateTime, toDate: DateTime): Single<PartialBookingsResult> {
        val joda = JodaDateTimeFormatter()
        // Both bounds are formatted with the ISO pattern without a timezone, so any zone
        // information on the DateTime values is not sent.
        val formattedFromDate = joda.formatDateTime(ISOStandardNoTimezone, fromDate)
        val formattedToDate = joda.formatDateTime(ISOStandardNoTimezone, toDate)
        return apiClientInterface.searchPartialBooking(SearchPartialBookingRequestBody.getBookingsForGivenDates(formattedFromDate, formattedToDate))
            .compose(apiTransformer::fromResponse)
            .compose(bookingTransformer::fromSearchPartialBookingResponse)
    }

    /**
     * Any error, including transport failures, is replaced by false. The Single reports success as
     * a Boolean and does not error.
     */
    override fun sendBookingConfirmation(tripId: TripId, emailAddress: String): Single<Boolean> =
        apiClientInterface.sendBookingConfirmation(BookingConfirmationQuery(emailAddress, tripId.id))
            .compose(apiTransformer::fromResponse)
            .map { it.isSuccessful }
            .onErrorResumeNext(Single.just(false))

    override fun findAddress(searchTerm: String): Single<List<Address>> =
        apiClientInterface.findAddress(AddressSearchRequestBody.create(searchTerm))
            .compose(apiTransformer::fromResponse)
            .map(AddressTransformer::intoAddressList)

    /**
     * This overload also puts the given coordinate into the search body; results go through the
     * same list conversion.
     */
    override fun findAddress(searchTerm: String, closeToThis: Coordinate): Single<List<Address>> =
        apiClientInterface.findAddress(AddressSearchRequestBody.create(searchTerm, closeToThis))
            .compose(apiTransformer::fromResponse)
            .map(AddressTransformer::intoAddressList)

    /**
     * The Address is converted for the request, and the response is mapped back into a single
     * Address.
     */
    override fun getAddressDetails(address: Address): Single<Address> =
        apiClientInterface.getAddressDetails(TripAddressConverter.from(address))
            .compose(apiTransformer::fromResponse)
            .map(AddressTransformer::intoAddress)

    /**
     * Every outcome is folded into a single RxEvent that a UserVerificationHandler can dispatch.
     * Any upstream error, including transport failures, becomes onUnknownError, so this Single
     * never errors.
     */
    override fun requestUserVerification(phoneNumber: Phonenumber.PhoneNumber): Single<RxEvent<UserVerificationHandler>> {
        // The E.164 conversion is force-unwrapped while the chain is being built. A null there
        // throws to the caller directly and does not become onUnknownError.
        return apiClientInterface
            .requestUserVerification(PhoneNumbersHelper.formatPhoneNumberAsE164(phoneNumber)!!)
            .compose(apiTransformer::fromResponse)
            .map { response ->
                return@map when {
                    // On success the result is force-unwrapped. A successful response with no
                    // result fails the map, and the error handler turns that into onUnknownError.
                    response.isSuccessful -> {
                        val userVerification = response.result!!.intoUserVerificationSmsVerificationSent()
                        RxEvent<UserVerificationHandler> { it.onResult(userVerification) }
                    }
                    // Both quota warnings carry a UserVerificationModel in errorData. It is parsed
                    // and reported as an exceeded quota.
                    response.warningType == ApiError.WarningType.ErrorQuotaExceeded || response.warningType == ApiError.WarningType.ErrorQuotaAndMaxRetriesExceeded -> {
                        val userVerification = apiTransformer
                            .fromJson(response.errorData, UserVerificationModel::class.java)
                            .intoUserVerificationFailedToSendSmsVerification()
                        RxEvent<UserVerificationHandler> { it.onQuotaExceeded(userVerification) }
                    }
                    // A failed SMS send is reported with the same onUnknownError event as any
                    // unrecognised unsuccessful response.
                    response.warningType == ApiError.WarningType.ErrorSendVerificationFailure -> {
                        RxEvent<UserVerificationHandler> { it.onUnknownError() }
                    }
                    else -> {
                        RxEvent<UserVerificationHandler> { it.onUnknownError() }
                    }
                }
            }
            .onErrorResumeNext(Single.just(RxEvent<UserVerificationHandler> {
                it.onUnknownError()
            }))
    }

    /**
     * Unlike requestUserVerification, errors propagate here. Only an unsuccessful but delivered
     * response maps to false.
     */
    override fun verifyPhoneNumber(phoneNumber: Phonenumber.PhoneNumber, code: String): Single<Boolean> =
        apiClientInterface
            .verifyPhoneNumber(PhoneNumbersHelper.formatPhoneNumberAsE164(phoneNumber)!!, code)
            .compose(apiTransformer::fromResponse)
            .map { it.isSuccessful }

    /**
     * Each unpacked JSON model is converted one by one, and toList keeps the server order. An
     * empty favorites list yields an empty list.
     */
    override fun getFavorites(): Single<List<FavoriteAddress>> =
        apiClientInterface.getFavorites()
            .compose(apiTransformer::fromResponse)
            .map(AddressTransformer::unpackListResponse)
            .flatMap { favorites ->
                Observable.fromIterable(favorites)
                    .map(FavoriteAddressJsonModel::convert)
                    .toList()
            }

    override fun addFavorite(address: Address, scope: FavoriteAddress.Scope): Single<FavoriteAddress> =
        apiClientInterface.addFavorite(FavoriteAddressJsonModel(address, "", scope))
            .compose(apiTransformer::fromResponse)
            .map(AddressTransformer::unpackResponse)
            .map(FavoriteAddressJsonModel::convert)

    /**
     * The favorite must already have an id. A null id throws at call time, before any request is
     * built.
     */
    override fun updateFavorite(favorite: FavoriteAddress, scope: FavoriteAddress.Scope): Single<FavoriteAddress> =
        apiClientInterface.updateFavorite(
            favorite.id()!!,
            FavoriteAddressJsonModel(favorite.toAddress(), "", scope)
        )
            .compose(apiTransformer::fromResponse)
            .map(AddressTransformer::unpackResponse)
            .map(FavoriteAddressJsonModel::convert)

    override fun removeFavorite(favoriteId: String): Completable =
        apiClientInterface.removeFavorite(favoriteId).apiTransformAndComplete()

    override fun becomeBusinessClient(
        companyName: String,
        contactPerson: String,
        emailAddress: String
    ): Completable {
        val data = BecomeBusinessClientJsonModel(companyName = companyName, contactPerson = contactPerson, emailAddress = emailAddress)
        return apiClientInterface.becomeBusinessClient(data).apiTransformAndComplete()
    }

    override fun getFleetAttributes(coordinate: Coordinate): Single<FleetResponse> =
        apiClientInterface.getFleetAttributes(coordinate.latitude(), coordinate.longitude()).apiTransformAndMap()

    /**
     * The interface result is returned as is, with no fromResponse step, so an unsuccessful API
     * result is not turned into an error here.
     */
    override fun getPaymentProviderSettings(provider: String): Single<PaymentProviderSettings> =
        apiClientInterface.getPaymentProviderSettings(provider)

    override fun getPayments(): Single<GetPaymentsResponse> =
        apiClientInterface.getPayments().apiTransformAndMap()

    override fun addPayment(
        nonce: String,
        provider: String,
        type: String,
        isDefault: Boolean,
        deviceData: String,
        paymentTypeToReplaceId: String?
    ): Single<PaymentType> {
        // paymentTypeToReplaceId may be null and is passed through unchanged.
        val addPaymentRequestBody = AddPaymentRequestBody(provider, nonce, deviceData, type, isDefault, paymentTypeToReplaceId)
        // AddPaymentCheck runs before mapOrThrowError with its default flags. A failure raises the
        // warning or error type name before falling back to errorMessage.
        return apiClientInterface.addPayment(addPaymentRequestBody)
            .compose(apiTransformer::fromResponse)
            .map(AddPaymentCheck).mapOrThrowError()
    }

    override fun updatePayment(paymentId: Int, name: String?, isDefault: Boolean): Completable {
        // The request body takes its arguments in the order id, default flag, name, which differs
        // from this method's parameter order.
        val updatePaymentRequestBody = UpdatePaymentRequestBody(paymentId, isDefault, name)
        return apiClientInterface.updatePayment(updatePaymentRequestBody).apiTransformAndComplete()
    }

    /**
     * DeletePaymentCheck inspects the response before completeOrThrowError decides between
     * completion and a RuntimeException.
     */
    override fun deletePayment(paymentId: Int): Completable =
        apiClientInterface.deletePayment(paymentId)
            .compose(apiTransformer::fromResponse)
            .map(DeletePaymentCheck).completeOrThrowError()

    override fun activateDiscount(campaignCode: String): Completable {
        // The campaign code is handed to ActivateDiscountCheck. Both message flags are set
        // explicitly, so a failure's message is its warning type name, else its error type name,
        // else errorMessage.
        return apiClientInterface.activateDiscount(DiscountCode(campaignCode)).compose(apiTransformer::fromResponse)
            .map(ActivateDiscountCheck(campaignCode)).completeOrThrowError(warningTypeAsMessage = true, errorTypeAsMessage = true)
    }

    /**
     * Like getPaymentProviderSettings, this returns the interface Single directly without
     * fromResponse.
     */
    override fun getDiscount(): Single<Discount> =
        apiClientInterface.getDiscount()

    override fun getUser(): Single<UserResponseModel> =
        apiClientInterface.getUser().apiTransformAndMap()

    /**
     * The Facebook slot is null and the Google code fills the second slot.
     * GoogleLoginNotConnectedCheck receives the code before mapOrThrowError handles failures.
     */
    override fun loginGoogle(googleAuthorizationCode: String): Single<UserCredentials> =
        apiClientInterface.socialLogin(null, googleAuthorizationCode, UserIDType.GOOGLE.toString())
            .compose(apiTransformer::fromResponse)
            .map(GoogleLoginNotConnectedCheck(googleAuthorizationCode)).mapOrThrowError()
            .map { it }

    /**
     * This mirrors loginGoogle with the token in the first slot and null in the second.
     */
    override fun loginFacebook(facebookToken: String): Single<UserCredentials> =
        apiClientInterface.socialLogin(facebookToken, null, UserIDType.FACEBOOK.toString())
            .compose(apiTransformer::fromResponse)
            .map(FacebookLoginNotConnectedCheck(facebookToken)).mapOrThrowError()
            .map { it }

    override fun createUser(email: String, password: String, firstName: String, lastName: String): Completable {
        val createUserRequestModel = CreateUserRequestModel(email, password, firstName, lastName)
        return apiClientInterface.createUser(createUserRequestModel).apiTransformAndComplete()
    }

    /**
     * This goes through apiTransformAndMap, so a failure carries errorMessage rather than a type
     * name.
     */
    override fun createUserGoogle(googleAuthorizationCode: String): Single<UserCredentials> =
        apiClientInterface.socialCreateNoAuth(null, googleAuthorizationCode, UserIDType.GOOGLE.toString())
            .apiTransformAndMap().map { it }

    override fun createUserFacebook(facebookToken: String): Single<UserCredentials> =
        apiClientInterface.socialCreateNoAuth(facebookToken, null, UserIDType.FACEBOOK.toString())
            .apiTransformAndMap().map { it }

    /**
     * This is one of the calls made on coreApiClientInterface rather than apiClientInterface.
     */
    override fun createEmptyUser(requestModel: EmptyUserRequestModel): Single<CredentialModel> {
        return coreApiClientInterface.createEmptyUser(requestModel).apiTransformAndMap().map { it }
    }

    override fun userExists(userId: String, userIDType: UserIDType): Single<Boolean> {
        // The boolean answer is read from the "Exist" member of the result object.
        return apiClientInterface.userExists(userId, userIDType.toString()).apiTransformAndMap().map { it.get("Exist").asBoolean }
    }

    override fun resetPassword(emailAddress: String): Completable =
        apiClientInterface.resetPassword(emailAddress).apiTransformAndComplete()

    override fun sendFeedback(feedback: Feedback): Completable =
        apiClientInterface.sendFeedback(feedback).apiTransformAndComplete()

    override fun getTimeZone(latitude: Double, longitude: Double): Single<GetTimeZoneResponseModel> =
        apiClientInterface.getTimeZone(latitude, longitude).apiTransformAndMap()

    /**
     * The booking's from, to and via addresses feed the coordinate-based overload below.
     */
    override fun getBookingDirections(travelMode: BookingDirectionsTravelMode, booking: Booking): Single<GetBookingDirectionsResponseModel> =
        getBookingDirections(travelMode, booking.fromAddress(), booking.toAddress(), booking.viaAddress())

    override fun getBookingDirections(
        travelMode: BookingDirectionsTravelMode,
        fromLocation: StreetLocation?,
        toLocation: StreetLocation?,
        viaLocation: StreetLocation?,
    ): Single<GetBookingDirectionsResponseModel> {
        // Each endpoint is sent as a latitude and longitude pair that is either both set or both
        // null. A null or EMPTY location leaves its pair null. For example, a set from, an EMPTY
        // to and a null via send only the from coordinates.
        var fromLatitude: Double? = null
        var fromLongitude: Double? = null
        if (fromLocation != null && fromLocation != StreetLocation.EMPTY) {
            fromLatitude = fromLocation.coordinate.latitude()
            fromLongitude = fromLocation.coordinate.longitude()
        }    
        var toLatitude: Double? = null
        var toLongitude: Double? = null
        if (toLocation != null && toLocation != StreetLocation.EMPTY) {
            toLatitude = toLocation.coordinate.latitude()
            toLongitude = toLocation.coordinate.longitude()
        }    
        var viaLatitude: Double? = null
        var viaLongitude: Double? = null
        if (viaLocation != null && viaLocation != StreetLocation.EMPTY) {
            viaLatitude = viaLocation.coordinate.latitude()
            viaLongitude = viaLocation.coordinate.longitude()
        }
        // The travel mode is sent as its enum constant name.
        return apiClientInterface
            .getBookingDirections(travelMode.name, fromLatitude, fromLongitude, toLatitude, toLongitude, viaLatitude, viaLongitude)
            .apiTransformAndMap()
    }

    override fun getRegionData(coordinate: Coordinate): Single<GetRegionDataResponseModel> =
        apiClientInterface.getRegionData(coordinate.latitude(), coordinate.longitude()).apiTransformAndMap()

    override fun getVouchers(): Single<VoucherResponseModel> =
        apiClientInterface.getVouchers().apiTransformAndMap()

    override fun addVoucherCode(code: String): Single<VoucherModel> =
        apiClientInterface.addVoucher(VoucherCode(code)).apiTransformAndMap()

    override fun resendEmailRequest(): Completable =
        apiClientInterface.requestResendEmail().apiTransformAndComplete()

    override fun sendCancellationReason(orderId: String, reasonId: String): Completable {
        val cancellationReasonRequestModel = CancellationReasonRequestModel(orderId, reasonId)
        // The order id and reason id are wrapped into one request model.
        return apiClientInterface.sendCancellationReason(cancellationReasonRequestModel).apiTransformAndComplete()
    }

    override fun getUserAuthCredentials(userAuthCredentials: UserAuthCredentials): Single<CredentialModel> {
        return coreApiClientInterface.authenticate(userAuthCredentials).apiTransformAndMap()
    }

    /**
     * currentPassword may be null. ChangePasswordCheck runs on the response before mapOrThrowError
     * decides success.
     */
    override fun changePassword(currentPassword: String?, newPassword: String, client: String, clientId: String): Single<CredentialModel> {
        val changePasswordRequestModel = ChangePasswordRequestModel(currentPassword, newPassword, client, clientId)
        return coreApiClientInterface.changePassword(changePasswordRequestModel)
            .compose(apiTransformer::fromResponse).map(ChangePasswordCheck)
            .mapOrThrowError()

    }

    // region <Create Query>
    private fun createBookingQuery(bookingOrder: BookingOrder, deviceData: String): CreateBookingQuery {
        // Flight data is attached only when the order requires it, and only to the from address.
        val flightData = if (bookingOrder.requireFlightData()) bookingOrder.flightData else null
        val bookingTime = bookingOrder.bookingTime
        val time = bookingTime.getTime()
        val joda = JodaDateTimeFormatter()
        var pickupTime: String? = null
        var arrivalTime: String? = null
        // At most one of pickup or arrival time is set. Any other time type leaves both null, so
        // the request carries no time.
        when (bookingTime.getType()) {
            BookingTimeType.Pickup -> pickupTime = joda.formatDateTime(ISOStandardNoTimezone, time)
            BookingTimeType.Arrival -> arrivalTime = joda.formatDateTime(ISOStandardNoTimezone, time)
            else -> {}
        }
        // The empty string is what is sent when the provider throws MissingTokenException, so
        // booking still proceeds without a push token.
        var pushToken = ""
        try {
            pushToken = pushProvider.getPushToken()
        } catch (e: PushProvider.MissingTokenException) {
        }
        val currency: String?
        val amount: Double?
        val priceType: String
        // A fixed price sends amount and currency with priceType "fixed". A metered order sends
        // null for both with "metered".
        if (bookingOrder.isFixedPrice) {
            amount = bookingOrder.bookingPrice.getTotalAmount()
            priceType = "fixed"
            currency = bookingOrder.bookingPrice.getCurrency()
        } else {
            amount = null
            priceType = "metered"
            currency = null
        }
        // When no payment info is required, an empty map is sent rather than null.
        val requiredPaymentInfo: Map<Int, String>?
        if (bookingOrder.requiresPaymentInfo()) {
            requiredPaymentInfo = bookingOrder.requiredPaymentInfo
        } else {
            requiredPaymentInfo = HashMap()
        }
        val paymentMethodId: Int?
        var paymentMethodDeviceData: String?
        if (bookingOrder.hasPaymentMethod()) {
            paymentMethodId = bookingOrder.paymentMethodId
            // Device data is included only when the selected payment's display model asks for
            // anti-fraud data. Otherwise it is null even when deviceData was supplied.
            paymentMethodDeviceData =
                    if (PaymentDisplayModel(bookingOrder.getSelectedPayment()).requiresAntiFraudData())
                        deviceData
                    else
                        null
        } else {
            paymentMethodDeviceData = null
            paymentMethodId = null
        }

        // A voucher id is sent only while the voucher is active. With an active voucher but no
        // selection, it is still null.
        val voucherId = if (bookingOrder.isVoucherActive) bookingOrder.selectedVoucher?.id else null

        val from = tripCalculationTransformer.intoTripAddress(bookingOrder.fromAddress, flightData)
        val to = tripCalculationTransformer.intoTripAddress(bookingOrder.toAddress)
        val via = tripCalculationTransformer.intoTripAddress(bookingOrder.viaAddress)
        val messageToDriver = bookingOrder.messageToDriver
        val firstName = bookingOrder.contactInfo.getFirstName()
        val lastName = bookingOrder.contactInfo.getLastName()
        val phoneNumber = PhoneNumbersHelper.formatPhoneNumberAsE164(bookingOrder.contactInfo.getPhoneNumber())
        val passengerOption = bookingOrder.getPassengerOption()
        val collisionToken = bookingOrder.calculateCollisionToken()
        val selectedOptions = bookingOrder.selectedOrderAttributes

        val paymentVerificationNonce = bookingOrder.paymentVerificationNonce
        // This is null unless the order has both a product and a subproduct; see
        // createProductRequestModel.
        val productRequestModel = createProductRequestModel(bookingOrder)

        return CreateBookingQuery(
            from = from,
            via = via,
            to = to,
            pickupTime = pickupTime,
            destinationTime = arrivalTime,
            comment = messageToDriver,
            firstName = firstName,
            lastName = lastName,
            mobilePhoneNumber = phoneNumber,
            pushToken = pushToken,
            passengersOption = passengerOption,
            orderAttributes = selectedOptions,
            priceType = priceType,
            paymentId = paymentMethodId,
            paymentDeviceData = paymentMethodDeviceData,
            expectedPrice = amount,
            expectedCurrency = currency,
            fieldList = requiredPaymentInfo,
            collisionToken = collisionToken,
            paymentVerificationNonce = paymentVerificationNonce,
            voucherId = voucherId,
            product = productRequestModel
        )
    }

    /**
     * This builds the trip calculation query from the order's addresses and time, letting the
     * current FORM location and time take precedence.
     */
    private fun createQuery(bookingOrder: BookingOrder): TripCalculationQuery {
        val addressMap = mutableMapOf<BookingLocation.Type, TripAddress>()
        // Only addresses present on the order enter the map. The transformer result is
        // force-unwrapped, so a null conversion throws.
        if (bookingOrder.fromAddress != null) {
            addressMap[BookingLocation.Type.FROM] = tripCalculationTransformer.intoTripAddress(bookingOrder.fromAddress)!!
        }
        if (bookingOrder.toAddress != null) {
            addressMap[BookingLocation.Type.TO] = tripCalculationTransformer.intoTripAddress(bookingOrder.toAddress)!!
        }
        if (bookingOrder.viaAddress != null) {
            addressMap[BookingLocation.Type.VIA] = tripCalculationTransformer.intoTripAddress(bookingOrder.viaAddress)!!
        }
        // The location currently being edited in the form replaces the order's address of the same type
        if (FORM.currentBookingLocation != null) {
            addressMap.remove(FORM.currentBookingLocation.type)
            addressMap[FORM.currentBookingLocation.type] = tripCalculationTransformer.intoTripAddress(FORM.currentBookingLocation)!!
        }
        val dateTimeFormatter = JodaDateTimeFormatter()
        // The form's current booking time, when present, replaces the order's own time.
        val bookingTime = if (FORM.currentBookingTime != null) FORM.currentBookingTime else bookingOrder.bookingTime
        var pickupTime: String? = null
        var arrivalTime: String? = null
        when (bookingTime.getType()) {
            BookingTimeType.Pickup -> pickupTime = dateTimeFormatter.formatDateTime(ISOStandardNoTimezone, bookingTime.getTime())
            BookingTimeType.Arrival -> arrivalTime = dateTimeFormatter.formatDateTime(ISOStandardNoTimezone, bookingTime.getTime())
            else -> {}
        }
        val passengerOption = bookingOrder.getPassengerOption()
        // Address types that were never added read back as null and are sent as absent.
        val fromAddress = addressMap[BookingLocation.Type.FROM]
        val toAddress = addressMap[BookingLocation.Type.TO]
        val viaAddress = addressMap[BookingLocation.Type.VIA]

        val productRequestModel = createProductRequestModel(bookingOrder)

        return TripCalculationQuery(pickupTime, arrivalTime, fromAddress, toAddress, viaAddress, passengerOption, productRequestModel)
    }

    /**
     * This returns null as soon as either piece is missing. For example, a set product with a null
     * subProduct gives null and no product in the request.
     */
    private fun createProductRequestModel(bookingOrder: BookingOrder): ProductRequestModel? {
        val product = bookingOrder.product
        if (product == null) return null
        val subProduct = bookingOrder.subProduct
        if (subProduct == null) return null
        val productId = product.id
        val subProductId = subProduct.id
        val privileges = bookingOrder.selectedOptions
        return ProductRequestModel(productId, subProductId, privileges)
    }
    // endregion
}

/**
 * For an unsuccessful response, the exception message is chosen in order: the warning type name if
 * allowed, then the error type name if allowed, then errorMessage. For example, ErrorQuotaExceeded
 * with default flags throws RuntimeException("ErrorQuotaExceeded"). A successful response with a
 * null result throws "Empty result".
 */
fun <T> Single<ApiResponse<T>>.mapOrThrowError(
    warningTypeAsMessage: Boolean = true,
    errorTypeAsMessage: Boolean = true,
): Single<T> {
    return map { response ->
        if (!response.isSuccessful) {
            // takeIf drops the type when its flag is false, so the check falls through to the next
            // source of message.
            response.warningType?.takeIf { warningTypeAsMessage }?.let {
                throw RuntimeException(it.name)
            }
            response.errorType?.takeIf { errorTypeAsMessage }?.let {
                throw RuntimeException(it.name)
            }
            throw RuntimeException(response.errorMessage)
        }

        // The success path requires a non-null result to emit a value.
        response.result ?: throw RuntimeException("Empty result")
    }
}


/**
 * This uses the same message precedence as mapOrThrowError. On success the result is never read,
 * so a successful response completes even without a result.
 */
fun Single<ApiResponse<Unit>>.completeOrThrowError(
    warningTypeAsMessage: Boolean = true,
    errorTypeAsMessage: Boolean = true,
): Completable {
    return map { response ->
        if (!response.isSuccessful) {
            response.warningType?.takeIf { warningTypeAsMessage }?.let {
                throw RuntimeException(it.name)
            }
            response.errorType?.takeIf { errorTypeAsMessage }?.let {
                throw RuntimeException(it.name)
            }
            throw RuntimeException(response.errorMessage)
        }

        // Unit is emitted only so that ignoreElement can turn success into completion.
        Unit
    }.ignoreElement()
}
