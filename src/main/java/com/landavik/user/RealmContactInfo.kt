/*
 * Realm entity, declared open with default values so that Realm can subclass and create it.
 */
package com.landavik.user

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm row of the trip contact info; RealmUserRepository keeps a single row with id 0.
 */
open class RealmContactInfo : RealmObject() {
    /**
     * The primary key, so each id is unique among rows.
     */
    @PrimaryKey
    var id: Int = 0
    var firstName: String? = null
    var lastName: String? = null
    // E.164 form.
    var mobilePhoneNumber: String? = null
}
