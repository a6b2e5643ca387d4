/*
 * Declares the Realm module that groups the booking, order, product, driver, vehicle, payment and
 * voucher model classes, so a Realm configuration built with this module limits its schema to
 * these types.
 */
package com.landavik.realm;

import com.landavik.booking.repository.BookingPayment;
import com.landavik.booking.repository.RealmAddress;
import com.landavik.booking.repository.RealmBooking;
import com.landavik.booking.repository.RealmCoordinate;
import com.landavik.booking.repository.RealmDeliveryCompanyInfo;
import com.landavik.booking.repository.RealmDriver;
import com.landavik.booking.repository.RealmOrderAttribute;
import com.landavik.booking.repository.RealmOrderOption;
import com.landavik.booking.repository.RealmOrderProduct;
import com.landavik.booking.repository.RealmOrderSubProduct;
import com.landavik.booking.repository.RealmPartialBooking;
import com.landavik.booking.repository.RealmPolylineLookup;
import com.landavik.booking.repository.RealmProduct;
import com.landavik.booking.repository.RealmVehicleInfo;
import com.landavik.vouchers.repositoty.RealmVoucher;

import io.realm.annotations.RealmModule;

/**
 * Fifteen classes are listed; RealmCoordinate is listed in RealmClientConfigModule too.
 */
@RealmModule(classes = {RealmAddress.class, RealmBooking.class,
    RealmDeliveryCompanyInfo.class, RealmOrderAttribute.class, RealmPartialBooking.class,
    BookingPayment.class, RealmVehicleInfo.class, RealmPolylineLookup.class,
    RealmDriver.class, RealmVoucher.class, RealmCoordinate.class,
    RealmProduct.class, RealmOrderProduct.class, RealmOrderSubProduct.class, RealmOrderOption.class })
public class RealmBookingModule {

}
