/*
 * Changing a field's name, type or nullability here changes the Realm schema, which then needs a
 * matching migration step.
 */
package com.landavik.user

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm row of the signed-in user; open, with defaults, as Realm requires. The fields match the
 * schema UserRealmMigration builds up to version 8.
 */
open class RealmUser : RealmObject() {
    /**
     * The primary key, so there is one row per user id.
     */
    @PrimaryKey
    var id: Int = 0
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var password: String? = null
    var loginToken: String? = null
    // Phone numbers in E.164 form.
    var phoneNumber: String? = null
    var unverifiedPhoneNumber: String? = null
    var pushNotificationsEnabled: Boolean = false
    var smsNotificationsEnabled: Boolean = false
    var phoneNumberVerified: Boolean = false
    var needsPhoneVerification: Boolean = false
    var discountLevel: Int = 0
    var canEditEmail: Boolean = false
    var hasAcceptedTerms: Boolean = false
    /**
     * A nullable list that Realm stores as links to RealmCustomField rows.
     */
    var customFields: RealmList<RealmCustomField>? = null
}
