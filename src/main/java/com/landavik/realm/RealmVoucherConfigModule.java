package com.landavik.realm;

import com.landavik.vouchers.repositoty.RealmVoucher;

import io.realm.annotations.RealmModule;

/**
 * Lists the classes stored in the vouchers realm.
 */
@RealmModule(classes = {RealmVoucher.class})
public class RealmVoucherConfigModule {

}
