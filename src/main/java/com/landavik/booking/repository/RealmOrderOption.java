/*
 * Stores one ordered product option, an id with its price, as a Realm object; toOption turns it
 * back into an OrderOption for the booking's product.
 */
package com.landavik.booking.repository;

import com.landavik.booking.models.OrderOption;

import io.realm.RealmObject;
import io.realm.com_landavik_booking_repository_RealmOrderOptionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmOrderOption extends RealmObject
        implements com_landavik_booking_repository_RealmOrderOptionRealmProxyInterface {

    public String id;

    /**
     * Primitive double, so a stored option always has a price and defaults to 0.0.
     */
    public double price;

    public RealmOrderOption() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Built by RealmBooking for each option of a trip product; the context is injected before the
     * setters run.
     */
    public RealmOrderOption(String id, double price) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$price(price);
    }


    /**
     * Rebuilds the option from the stored id and price without changing either value.
     */
    OrderOption toOption() {
        return new OrderOption(realmGet$id(), realmGet$price());
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }
}
