package com.landavik.realm;

import com.landavik.booking.repository.RealmPayment;

import io.realm.annotations.RealmModule;

/**
 * Lists the classes stored in the payments realm.
 */
@RealmModule(classes = {RealmPayment.class})
public class RealmPaymentsModule {

}
