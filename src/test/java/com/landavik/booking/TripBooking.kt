/*
 * Sets up trips and screens for booking tests without going through the booking UI, always for a
 * user AppTest has signed in. bookTrip loads the client config and payments, looks up both ends
 * with the client API and sends the order through the app's own booking use case, answering its id
 * for openTrip. openBookingScreen and openTrip place the device and open the booking screen at the
 * map or on that order. waitUntilAnimated is a wait that also draws frames, and verifyPhone
 * completes SMS verification with the code the test server recorded.
 */
package com.landavik.booking

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.landavik.AppTest
import com.landavik.models.address.StreetLocationAddress
import com.landavik.booking.flowstate.BookingFlow
import com.landavik.fleet.Fleets
import com.landavik.start.freshMobile
import org.joda.time.DateTime

/**
 * Books a trip from Västra Storgatan to Elmia for the logged-in user through the app's own use
 * cases, as the booking screen sends it (pay in car, metered; the region's taxi [subProduct] with
 * [options], when given); a pickup time makes it pre-booked. Answers the order id.
 */
fun AppTest.bookTrip(pickup: DateTime? = null, subProduct: String? = null, options: List<String> = emptyList()): String {
    val useCases = useCases()
    await(useCases.landavikClientConfig.fetchClientConfigRemote())
    await(useCases.paymentUseCase.refreshPayments().toSingleDefault(true))
    fun place(term: String) = await(useCases.clientApi.findAddress(term)).first().let { StreetLocationAddress.create(it) }
    val from = BookingLocation.create(BookingLocation.Type.FROM, place("Västra Storgatan 12"))
    // Without subProduct no region lookup is made and both product fields stay null; with it, the
    // region's fleets at the pickup coordinate are searched for that sub-product under TAXI.
    val product = subProduct?.let { Fleets.create(await(useCases.regionDataUseCase.getRegionData(from.location.coordinate)).fleets).findProductAndSubProduct("TAXI", it) }
    val order = ImmutableBookingOrder.builder()
        .setFromAddress(from)
        .setProduct(product?.first)
        .setSubProduct(product?.second)
        .setSelectedOptions(options)
        .setToAddress(BookingLocation.create(BookingLocation.Type.TO, place("Elmiavägen 11")))
        .setBookingTime(if (pickup == null) BookingTime.NOW else BookingTime.create(BookingTimeType.Pickup, pickup))
        .setPreBooking(pickup != null)
        .setPickupTime(pickup)
        .setFixedPrice(false)
        .setContactInfo(TripContactInfo.create("Test", "Traveller", PhoneNumberUtil.getInstance().parse("+46701234567", "SE")))
        .setSelectedPayment(await(useCases.paymentUseCase.paymentsSingle).first())
        .build()
    return await(useCases.createBookingUseCase.performBooking(order)).id
}


/** The user has allowed the app their location and stands at the trips' pickup (Västra Storgatan 12). */
fun AppTest.standAtPickup() = standAt(57.78271, 14.15862)

/** Starts the app for the logged-in user standing at the pickup; answers the booking screen once it shows the map. */
fun AppTest.openBookingScreen(): BookingFlowActivity {
    standAtPickup()
    val map = follow(launch(), BookingFlowActivity::class.java) as BookingFlowActivity
    // Unlike bookingScreen, only the FROM_MAP state is awaited, not the pickup street or payments.
    waitUntil("the map") { BookingFlow.getInstance().state == BookingFlow.State.FROM_MAP }
    return map
}

/** Opens [orderId] on the booking screen, as the app does for an order it is handed (push tap, Menu → Trips); answers the screen once the trip shows. */
fun AppTest.openTrip(orderId: String): BookingFlowActivity {
    standAtPickup()
    // Started straight from an intent carrying the order id, not through launch(), so no earlier
    // activity is followed.
    val screen = start(BookingFlowActivity.intentBuilder().setOrderId(orderId).build(app)) as BookingFlowActivity
    waitUntil("the booked trip") { BookingFlow.getInstance().state == BookingFlow.State.BOOKED }
    return screen
}

/**
 * As AppTest.waitUntil, but plays [activity]'s animations as a display would: the main looper's
 * clock runs on and the window is drawn each round (MotionLayout transitions advance while drawn).
 */
fun AppTest.waitUntilAnimated(activity: android.app.Activity, what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        // A frame is drawn before every check, so the condition always sees a fresh drawing; the
        // limit runs on wall-clock time, not Joda's clock.
        frame(activity)
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("Timed out waiting for $what")
}

/** The logged-in user verifies a phone number of their own through the app's SMS verification calls, as booking's onboarding asks of them. */
fun AppTest.verifyPhone() {
    val e164 = freshMobile()
    val useCases = useCases()
    val phone = PhoneNumberUtil.getInstance().parse(e164, "SE")
    await(useCases.clientApi.requestUserVerification(phone))
    // The code is read from the test server right after the request, with no polling as the
    // onboarding tests use.
    await(useCases.clientApi.verifyPhoneNumber(phone, server.smsCode(e164)))
    await(useCases.userUseCase.refreshUserSingle())
}
