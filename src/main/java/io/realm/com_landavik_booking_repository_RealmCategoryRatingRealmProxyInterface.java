/*
 * Declares paired accessors for a category rating record: a string id and name, a primitive
 * driver-rating flag, and a list of integer ratings.
 */
package io.realm;

public interface com_landavik_booking_repository_RealmCategoryRatingRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$affectsDriverRating();
    public void realmSet$affectsDriverRating(boolean value);
    public RealmList<Integer> realmGet$ratings();
    public void realmSet$ratings(RealmList<Integer> value);
}
