/*
 * Realm-stored cancellation reason that pairs an id with a name, both defaulting to empty.
 */
package com.landavik.booking.repository

import io.realm.RealmObject

open class RealmCancellationReason : RealmObject() {
    var id: String =
        ""
    var name: String =
        ""
}
