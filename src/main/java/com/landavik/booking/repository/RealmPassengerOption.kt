/*
 * Realm model of one passenger option: a name and an integer value, both mutable.
 */
package com.landavik.booking.repository

import io.realm.RealmObject

/**
 * Open with defaulted fields so Realm can build instances itself.
 */
open class RealmPassengerOption : RealmObject() {
    var name: String = ""
    var value: Int = 0
}
