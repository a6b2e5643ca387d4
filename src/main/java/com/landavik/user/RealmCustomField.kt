/*
 * Realm entity for one field, declared open with defaults so that Realm can subclass it, and keyed
 * by the field id.
 */
package com.landavik.user

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm row of one custom field of the user.
 */
open class RealmCustomField : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var label: String = ""
    var value: String? = null
    var locked: Boolean = false
    var required: Boolean = false
}
