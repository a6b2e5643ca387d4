/*
 * Declares every call a client must supply, grouped into booking, account, discount, fleet,
 * terms-and-conditions, address and payment sections. Each method returns an RxJava Single when it
 * yields a value and a Completable when only success or failure matters. Values move between
 * calls. For example, createBooking emits a TripIdModel, while getBooking, updateBooking,
 * cancelBooking and sendBookingConfirmation take a TripId. The FavoriteAddress objects from
 * getFavorites feed updateFavorite, and their id() strings feed removeFavorite.
 */
package com.landavik.network

import com.landavik.api.entity.Address
import com.landavik.api.entity.Discount
import com.landavik.api.entity.Feedback
import com.landavik.api.entity.FleetResponse
import com.landavik.api.entity.PaymentType
import com.landavik.api.entity.UserResponseModel
import com.landavik.application.UserCredentials
import com.landavik.booking.BookingOrder
import com.landavik.booking.TripCalculationEvent
import com.landavik.booking.models.Booking
import com.landavik.booking.models.TripIdModel
import com.landavik.booking.trip.TripId
import com.landavik.content.booking.BookingDirectionsTravelMode
import com.landavik.event.RxEvent
import com.landavik.location.Coordinate
import com.landavik.login.UserIDType
import com.landavik.models.address.StreetLocation
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel
import com.landavik.network.booking.model.GetRegionDataResponseModel
import com.landavik.network.booking.model.TripCalculationQuery
import com.landavik.network.booking.model.VehiclesResponseModel
import com.landavik.network.models.ClientConfigResponseModel
import com.landavik.network.models.CredentialModel
import com.landavik.network.models.EmptyUserRequestModel
import com.landavik.network.models.GetTermsAndConditionsResponseModel
import com.landavik.network.models.UserAuthCredentials
import com.landavik.network.timezone.models.GetTimeZoneResponseModel
import com.landavik.payment.GetPaymentsResponse
import com.landavik.payment.PaymentProviderSettings
import com.landavik.trips.PartialBookingsResult
import com.landavik.user.UserEntity
import com.landavik.vouchers.model.VoucherModel
import com.landavik.vouchers.model.VoucherResponseModel
import com.google.i18n.phonenumbers.Phonenumber
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime

/**
 * The API to implement in order to construct a valid client
 */
interface ClientApi {

    // Booking related API calls
    fun getTripCalculation(bookingOrder: BookingOrder): Single<TripCalculationEvent>
    /**
     * Overload that prices a trip from a TripCalculationQuery instead of a full BookingOrder; both
     * overloads emit the same TripCalculationEvent type.
     */
    fun getTripCalculation(tripCalculationQuery: TripCalculationQuery): Single<TripCalculationEvent>
    /**
     * deviceData is a string parameter shared with updateBooking and addPayment, so all three need
     * it at hand.
     */
    fun createBooking(bookingOrder: BookingOrder, deviceData: String): Single<TripIdModel>
    /**
     * Completable, so success carries no updated Booking; a caller that needs the new state must
     * call getBooking with the same TripId.
     */
    fun updateBooking(orderId: TripId, bookingOrder: BookingOrder, deviceData: String): Completable
    fun getBooking(tripId: TripId): Single<Booking>
    /**
     * The all, active and history variants all emit PartialBookingsResult, so one consumer type
     * handles every booking list.
     */
    fun getAllBookings(): Single<PartialBookingsResult>
    fun getActiveBookings(): Single<PartialBookingsResult>
    fun getHistoryBookings(): Single<PartialBookingsResult>
    fun getHistoryBookingsFor(cursor: String): Single<PartialBookingsResult>
    /**
     * Both bounds are joda-time DateTime values, and nothing in the signature makes fromDate
     * precede toDate.
     */
    fun getHistoryBookingsForGivenDates(fromDate: DateTime, toDate: DateTime): Single<PartialBookingsResult>
    /**
     * Emits a Boolean instead of completing. sendCancellationReason, by contrast, is addressed by
     * a plain String orderId rather than a TripId.
     */
    fun cancelBooking(tripId: TripId): Single<Boolean>
    fun sendCancellationReason(orderId: String, reasonId: String): Completable
    fun sendBookingConfirmation(tripId: TripId, emailAddress: String): Single<Boolean>
    fun getVehiclesCloseBy(coordinate: Coordinate, includeETA: Boolean): Single<VehiclesResponseModel>
    /**
     * Derives the route from an existing Booking. The overload below takes loose StreetLocation
     * values instead, such as one emitted by getCloseToLocation.
     */
    fun getBookingDirections(travelMode: BookingDirectionsTravelMode, booking: Booking): Single<GetBookingDirectionsResponseModel>
    /**
     * viaLocation is the only optional stop; pass null for a direct route. A null from or to
     * location (e.g. no destination chosen yet) is left out of the request.
     */
    fun getBookingDirections(travelMode: BookingDirectionsTravelMode, fromLocation: StreetLocation?, toLocation: StreetLocation?, viaLocation: StreetLocation?): Single<GetBookingDirectionsResponseModel>
    fun sendFeedback(feedback: Feedback): Completable

    // Booking history/user related API calls
    fun getBookings(dt: DateTime): Single<List<Booking>>
    fun getFavorites(): Single<List<FavoriteAddress>>
    fun updateFavorite(favorite: FavoriteAddress, scope: FavoriteAddress.Scope): Single<FavoriteAddress>
    /**
     * Takes a plain Address, for example one returned by getAddressDetails, and emits a
     * FavoriteAddress; scope is one of HOME, WORK or FAVORITE.
     */
    fun addFavorite(address: Address, scope: FavoriteAddress.Scope): Single<FavoriteAddress>
    fun removeFavorite(favoriteId: String): Completable
    fun getUser(): Single<UserResponseModel>
    fun updateUser(user: UserEntity): Completable
    fun userExists(userId: String, userIDType: UserIDType): Single<Boolean>
    /**
     * Social logins and sign-ups emit UserCredentials, whereas getUserAuthCredentials,
     * createEmptyUser and changePassword emit CredentialModel.
     */
    fun loginFacebook(facebookToken: String): Single<UserCredentials>
    fun loginGoogle(googleAuthorizationCode: String): Single<UserCredentials>
    fun createUserFacebook(facebookToken: String): Single<UserCredentials>
    fun createUserGoogle(googleAuthorizationCode: String): Single<UserCredentials>
    /**
     * Completable, so no credentials come back from email sign-up.
     */
    fun createUser(email: String, password: String, firstName: String, lastName: String): Completable
    fun becomeBusinessClient(companyName: String, contactPerson: String, emailAddress: String): Completable
    /**
     * currentPassword is nullable, so the call can be made without one; it emits the same
     * CredentialModel type as CoreApiClientInterface.changePassword.
     */
    fun changePassword(currentPassword: String?, newPassword: String, client: String, clientId: String): Single<CredentialModel>
    fun resetPassword(emailAddress: String): Completable
    fun resendEmailRequest(): Completable
    /**
     * Emits a UserVerificationHandler wrapped in RxEvent; verifyPhoneNumber takes the same
     * PhoneNumber type together with a code string.
     */
    fun requestUserVerification(phoneNumber: Phonenumber.PhoneNumber): Single<RxEvent<UserVerificationHandler>>
    fun verifyPhoneNumber(phoneNumber: Phonenumber.PhoneNumber, code: String): Single<Boolean>
    fun getVouchers(): Single<VoucherResponseModel>
    fun addVoucherCode(code: String): Single<VoucherModel>
    fun getUserAuthCredentials(userAuthCredentials: UserAuthCredentials): Single<CredentialModel>
    fun createEmptyUser(requestModel: EmptyUserRequestModel): Single<CredentialModel>
    fun getClientConfig(): Single<ClientConfigResponseModel>
    fun getRegionData(coordinate: Coordinate): Single<GetRegionDataResponseModel>
    /**
     * Unlike the Coordinate-based calls such as getRegionData and getVehiclesCloseBy, this takes
     * raw latitude and longitude doubles.
     */
    fun getTimeZone(latitude: Double, longitude: Double): Single<GetTimeZoneResponseModel>

    fun getDiscount(): Single<Discount>
    fun activateDiscount(campaignCode: String): Completable

    // Fleet Endpoints
    fun getFleetAttributes(coordinate: Coordinate): Single<FleetResponse>
    /**
     * Emits a StreetLocation, the type accepted by the getBookingDirections overload with nullable
     * stops.
     */
    fun getCloseToLocation(location: Coordinate): Single<StreetLocation>

    // Terms and Conditions
    fun getTermsAndConditions(): Single<GetTermsAndConditionsResponseModel>
    fun acceptTermsAndConditions(): Completable

    // Address related API
    fun findAddress(searchTerm: String): Single<List<Address>>
    fun findAddress(searchTerm: String, closeToThis: Coordinate): Single<List<Address>>
    /**
     * Emits an Address that FavoriteAddress.fromAddressDetails can turn into a favorite with a
     * chosen scope.
     */
    fun getAddressDetails(address: Address): Single<Address>

    // Payment provider API
    fun addPayment(nonce: String, provider: String, type: String, isDefault: Boolean, deviceData: String, paymentTypeToReplaceId: String?): Single<PaymentType>

    /**
     * Takes the same provider string that addPayment accepts.
     */
    fun getPaymentProviderSettings(provider: String): Single<PaymentProviderSettings>

    /**
     * name is nullable while isDefault is required; paymentId is an Int, unlike the String ids
     * used for favorites.
     */
    fun updatePayment(paymentId: Int, name: String?, isDefault: Boolean): Completable

    fun deletePayment(paymentId: Int): Completable

    /**
     * Returns a Single, unlike updatePayment and deletePayment, which are Completable and emit no
     * updated payment data.
     */
    fun getPayments(): Single<GetPaymentsResponse>
}
