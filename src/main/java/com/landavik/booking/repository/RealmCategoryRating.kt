/*
 * Realm-stored rating category with a name, a driver-rating flag and an optional list of integer
 * ratings.
 */
package com.landavik.booking.repository

import io.realm.RealmList
import io.realm.RealmObject

open class RealmCategoryRating : RealmObject() {
    var id: String =
        ""
    var name: String =
        ""
    var affectsDriverRating: Boolean =
        false
    /**
     * Null until a list is assigned.
     */
    var ratings: RealmList<Int>? =
        null
}
