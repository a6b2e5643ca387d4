package com.landavik.booking.repository

import io.realm.RealmObject

/**
 * One stored point; both parameters have defaults, so Realm also gets a no-argument constructor.
 */
open class RealmCoordinate(
    var lat: Double = 0.0,
    var lon: Double = 0.0
) : RealmObject()
