/*
 * Declares get and set accessors for a cancellation reason's string id and name fields.
 */
package io.realm;

public interface com_landavik_booking_repository_RealmCancellationReasonRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
