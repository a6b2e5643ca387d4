package com.landavik.booking

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.landavik.AppTest
import com.landavik.models.address.StreetLocationAddress
import com.landavik.booking.flowstate.BookingFlow
import org.joda.time.DateTime
import org.robolectric.Shadows.shadowOf

/**
 * Books a trip from Västra Storgatan to Elmia for the logged-in user through the app's own use
 * cases, as the booking screen sends it (pay in car, metered); a pickup time makes it pre-booked.
 * Answers the order id.
 */
fun AppTest.bookTrip(pickup: DateTime? = null): String {
    val useCases = useCases()
    await(useCases.landavikClientConfig.fetchClientConfigRemote())
    await(useCases.paymentUseCase.refreshPayments().toSingleDefault(true))
    fun place(term: String) = await(useCases.clientApi.findAddress(term)).first().let { StreetLocationAddress.create(it) }
    val order = ImmutableBookingOrder.builder()
        .setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, place("Västra Storgatan 12")))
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
fun AppTest.standAtPickup() {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 57.78271
        longitude = 14.15862
        accuracy = 5f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}

/** Starts the app for the logged-in user standing at the pickup; answers the booking screen once it shows the map. */
fun AppTest.openBookingScreen(): BookingFlowActivity {
    standAtPickup()
    val map = follow(launch(), BookingFlowActivity::class.java) as BookingFlowActivity
    waitUntil("the map") { BookingFlow.getInstance().state == BookingFlow.State.FROM_MAP }
    return map
}
