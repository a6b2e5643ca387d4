package com.landavik.network.booking.model

/**
 * An address as sent to the server in a trip calculation, a booking or an address lookup. Each
 * kind (road, area, institution, gps, place) carries its own fields and its "Type"; Gson writes
 * them through TripCalculationAddressSerializer.
 */
interface TripAddress
