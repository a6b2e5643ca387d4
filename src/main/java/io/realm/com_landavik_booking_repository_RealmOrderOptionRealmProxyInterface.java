/*
 * Declares a getter and a setter for each of its two fields: a String id, which may be null, and
 * the price.
 */
package io.realm;

/**
 * Accessors for one order option; the price is a primitive double, so it reads 0.0 when never set.
 */
public interface com_landavik_booking_repository_RealmOrderOptionRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public double realmGet$price();
    public void realmSet$price(double value);
}
