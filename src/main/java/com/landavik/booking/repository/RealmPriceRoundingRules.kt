/*
 * Stores one Int per currency code as a Realm-persisted object; every field defaults to zero.
 */
package com.landavik.booking.repository

import io.realm.RealmObject

open class RealmPriceRoundingRules: RealmObject() {

    var SEK: Int = 0

    var NOK: Int = 0

    var GBP: Int = 0

    var EUR: Int = 0

    var USD: Int = 0

    var DKK: Int = 0

}
