/*
 * Declares the client API calls as Retrofit methods, each returning an RxJava Single that emits
 * once. Relative paths resolve against the Retrofit base URL, and each request then passes through
 * the interceptor that sets host, key and headers. Most calls wrap the body in Response, so an
 * HTTP error still emits a value and callers must check isSuccessful. Unit bodies mean only the
 * status matters.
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
import com.landavik.application.TokenCredentials
import com.landavik.booking.models.TripIdModel
import com.landavik.network.address.model.CloseToModel
import com.landavik.network.booking.model.BookingConfirmationQuery
import com.landavik.network.booking.model.BookingModel
import com.landavik.network.booking.model.CreateBookingQuery
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel
import com.landavik.network.booking.model.GetRegionDataResponseModel
import com.landavik.network.booking.model.SearchPartialBookingRequestBody
import com.landavik.network.booking.model.SearchPartialBookings
import com.landavik.network.booking.model.TripAddress
import com.landavik.network.booking.model.TripCalculationQuery
import com.landavik.network.booking.model.TripModel
import com.landavik.network.booking.model.VehiclesResponseModel
import com.landavik.network.models.BecomeBusinessClientJsonModel
import com.landavik.network.models.ClientConfigResponseModel
import com.landavik.network.models.GetTermsAndConditionsResponseModel
import com.landavik.network.timezone.models.GetTimeZoneResponseModel
import com.landavik.network.user.CreateUserRequestModel
import com.landavik.network.user.UpdateUserRequestModel
import com.landavik.network.user.UserVerificationModel
import com.landavik.payment.AddPaymentRequestBody
import com.landavik.payment.GetPaymentsResponse
import com.landavik.payment.PaymentProviderSettings
import com.landavik.payment.UpdatePaymentRequestBody
import com.landavik.vouchers.VoucherCode
import com.landavik.vouchers.model.VoucherModel
import com.landavik.vouchers.model.VoucherResponseModel
import com.google.gson.JsonObject
import io.reactivex.Single
import javax.annotation.Nonnull
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Contains Retrofit interfaces for the client REST API
 */
interface ApiClientInterface {

    /**
     * This returns the bare body type, so a non-2xx status fails the Single with an HttpException
     * instead of emitting a Response.
     */
    @GET("discount")
    fun getDiscount(): Single<Discount>

    @GET("verifydevice")
    fun requestResendEmail(): Single<Response<Unit>>

    /**
     * The phone number travels as a query parameter, and the POST has no body.
     */
    @POST("userverification")
    fun requestUserVerification(@Query("phonenumber") phonenumber: String): Single<Response<UserVerificationModel>>

    /**
     * Phone number and code are both query parameters on a bodyless POST, and success is read from
     * the status alone.
     */
    @POST("smsverification/verifyphonenumber")
    fun verifyPhoneNumber(@Query("phonenumber") phonenumber: String, @Query("code") code: String): Single<Response<Unit>>

    @GET("clientconfig")
    fun getClientConfig(): Single<Response<ClientConfigResponseModel>>

    /**
     * The result is an untyped Gson JsonObject, so callers read its fields by name.
     */
    @GET("exist/user")
    fun userExists(@Nonnull @Query("UserId") userId: String, @Nonnull @Query("UserIdType") userIdType: String): Single<Response<JsonObject>>

    @POST("socialcreate")
    fun socialCreate(@Header("AccessToken") facebookAccessToken: String?, @Header("AuthorizationCode") googleAuthorizationCode: String?, @Header("ConnectionType") loginProvider: String): Single<Response<TokenCredentials>>

    @POST("socialcreatenoauth")
    fun socialCreateNoAuth(@Header("AccessToken") facebookAccessToken: String?, @Header("AuthorizationCode") googleAuthorizationCode: String?, @Header("ConnectionType") loginProvider: String): Single<Response<TokenCredentials>>

    @POST("sociallogin")
    fun socialLogin(@Header("AccessToken") facebookAccessToken: String?, @Header("AuthorizationCode") googleAuthorizationCode: String?, @Header("ConnectionType") loginProvider: String): Single<Response<TokenCredentials>>

    @GET("user")
    fun getUser(): Single<Response<UserResponseModel>>

    @POST("user")
    fun createUser(@Body requestModel: CreateUserRequestModel): Single<Response<Unit>>

    /**
     * userId is an Int path segment, unlike the String ids used for bookings and favorites.
     */
    @PUT("user/{userId}")
    fun updateUser(@Path("userId") userId: Int, @Body userModel: UpdateUserRequestModel): Single<Response<Unit>>

    @POST("ForgotPassword")
    fun resetPassword(@Query("Email") emailAddress: String): Single<Response<Unit>>

    /**
     * A null date sends no If-Modified-Since header. A 304 answer arrives as a Response whose
     * isSuccessful is false and whose body is null.
     */
    @GET("booking")
    fun getBookings(@Header("If-Modified-Since") rfc822DateString: String?): Single<Response<List<BookingModel>>>

    @GET("booking/{bookingOrderId}")
    fun getBooking(@Path("bookingOrderId") bookingOrderId: String): Single<Response<BookingModel>>

    @POST("booking")
    fun createBooking(@Body createBookingModel: CreateBookingQuery): Single<Response<TripIdModel>>

    /**
     * Update sends the same CreateBookingQuery shape used for create, keyed by the order id in the
     * path.
     */
    @PUT("booking/{bookingOrderId}")
    fun updateBooking(@Path("bookingOrderId") bookingOrderId: String, @Body createBookingModel: CreateBookingQuery): Single<Response<Unit>>

    /**
     * Cancelling is a DELETE on the booking resource.
     */
    @DELETE("booking/{bookingOrderId}")
    fun cancelBooking(@Path("bookingOrderId") bookingOrderId: String): Single<Response<Unit>>

    // Booking Controller
    @POST("bookingconfirmation")
    fun sendBookingConfirmation(@Body bookingConfirmationQuery: BookingConfirmationQuery): Single<Response<Unit>>

    @POST("tripcalculation")
    fun getTripCalculation(@Body tripCalculationQuery: TripCalculationQuery): Single<Response<TripModel>>

    /**
     * Like getDiscount, this has no Response wrapper, so an HTTP error surfaces as a failed
     * Single.
     */
    @GET("paymentclienttoken")
    fun getPaymentProviderSettings(@Query("ExternalProvider") provider: String): Single<PaymentProviderSettings>

    @POST("paymentmethod")
    fun addPayment(@Body body: AddPaymentRequestBody): Single<Response<PaymentType>>

    @DELETE("paymentmethod/{PAYMENT_ID}")
    fun deletePayment(@Path("PAYMENT_ID") paymentId: Int): Single<Response<Unit>>

    /**
     * Unlike delete, no id appears in the path.
     */
    @PUT("paymentmethod")
    fun updatePayment(@Body model: UpdatePaymentRequestBody): Single<Response<Unit>>

    @GET("paymentmethod")
    fun getPayments(): Single<Response<GetPaymentsResponse>>

    @POST("cancellationreason")
    fun sendCancellationReason(@Body cancellationReason: CancellationReasonRequestModel): Single<Response<Unit>>

    @POST("searchpartialbookings")
    fun searchPartialBooking(@Body body: SearchPartialBookingRequestBody): Single<Response<SearchPartialBookings>>

    /**
     * Same endpoint and body type as searchPartialBooking; the two differ only in name.
     */
    @POST("searchpartialbookings")
    fun searchPartialBookingForDates(@Body body: SearchPartialBookingRequestBody): Single<Response<SearchPartialBookings>>

    /**
     * Coordinates go as Lat and Lon query parameters, written with Double's toString.
     */
    @GET("attributes")
    fun getFleetAttributes(@Query("Lat") latitude: Double, @Query("Lon") longitude: Double): Single<Response<FleetResponse>>

    @GET("closeto")
    fun getCloseToLocation(@Query("Lat") latitude: Double, @Query("Lon") longitude: Double): Single<Response<CloseToModel>>

    // Address Controller
    @POST("addresses")
    fun findAddress(@Body searchRequestBody: AddressSearchRequestBody): Single<Response<List<Address>>>

    /**
     * This posts to the same addresses endpoint as findAddress, but with a TripAddress body, and
     * expects a single Address rather than a list.
     */
    @POST("addresses")
    fun getAddressDetails(@Body address: TripAddress): Single<Response<Address>>

    // Favorite Addresses

    @GET("favorite")
    fun getFavorites(): Single<Response<List<FavoriteAddressJsonModel>>>

    @POST("favorite")
    fun addFavorite(@Body addressToAdd: FavoriteAddressJsonModel): Single<Response<FavoriteAddressJsonModel>>

    /**
     * Updating a favorite is a POST to its id path, not a PUT, and it returns the stored favorite.
     */
    @POST("favorite/{favoriteId}")
    fun updateFavorite(@Path("favoriteId") favoriteId: String, @Body addressToAdd: FavoriteAddressJsonModel): Single<Response<FavoriteAddressJsonModel>>

    @DELETE("favorite/{favoriteId}")
    fun removeFavorite(@Path("favoriteId") favoriteId: String): Single<Response<Unit>>

    @GET("vouchers")
    fun getVouchers(): Single<Response<VoucherResponseModel>>

    @POST("vouchers")
    fun addVoucher(@Body code: VoucherCode): Single<Response<VoucherModel>>

    /**
     * PUT activates a discount code, while the GET on the same path reads the current discount.
     */
    @PUT("discount")
    fun activateDiscount(@Body model: DiscountCode): Single<Response<Unit>>

    @GET("timezone")
    fun getTimeZone(@Query("Lat") latitude: Double,
                    @Query("Lon") longitude: Double): Single<Response<GetTimeZoneResponseModel>>

    /**
     * Uses Latitude and Longitude as parameter names rather than Lat and Lon, and sends includeETA
     * as true or false.
     */
    @GET("vehicles")
    fun getVehiclesCloseBy(@Query("Latitude") latitude: Double,
                           @Query("Longitude") longitude: Double,
                           @Query("IncludeEta") includeETA: Boolean): Single<Response<VehiclesResponseModel>>

    @GET("directions")
    fun getBookingDirections(@Query("TravelMode") travelMode: String?,
                             @Query("FromLat") fromLat: Double?,
                             @Query("FromLon") fromLon: Double?,
                             @Query("ToLat") toLat: Double?,
                             @Query("ToLon") toLon: Double?,
                             @Query("ViaLat") viaLat: Double?,
                             @Query("ViaLon") viaLon: Double?): Single<Response<GetBookingDirectionsResponseModel>>

    @POST("feedback/v2")
    fun sendFeedback(@Body feedback: Feedback): Single<Response<Unit>>

    @GET("terms")
    fun getTermsAndConditions(): Single<Response<GetTermsAndConditionsResponseModel>>

    /**
     * Accepting the terms is a POST with no body or parameters.
     */
    @POST("terms/accept")
    fun acceptTermsAndConditions(): Single<Response<Unit>>

    @POST("recruitmentTip")
    fun becomeBusinessClient(@Body businessClientJsonModel: BecomeBusinessClientJsonModel):Single<Response<Unit>>

    /**
     * Region data is looked up by point, using the short Lat and Lon names.
     */
    @GET("regiondata")
    fun getRegionData(@Query("Lat") lat: Double,
                      @Query("Lon") lon: Double): Single<Response<GetRegionDataResponseModel>>
}
