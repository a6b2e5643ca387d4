/*
 * Being a fun interface, it can be implemented by a lambda.
 */
package com.landavik.realm

import io.realm.Realm

/**
 * Opens a Realm; RealmSupplier calls it once for each subscription.
 */
fun interface RealmFactory {
    fun get(): Realm
}
