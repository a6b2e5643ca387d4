/*
 * Turns a route received as CoordinateModel objects into a Realm row holding one RealmCoordinate
 * per point, in the list's order, under the booking's order id. The create method fills both
 * fields. The public no-argument constructor leaves them null, as Realm needs for rows it loads
 * itself. The two getters read the fields back.
 */
package com.landavik.booking.repository;

import com.landavik.network.CoordinateModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Realm row for the route of one booking, keyed by its order id so that saving a route again
 * replaces the stored one.
 */
public class RealmPolylineLookup extends RealmObject {

    @PrimaryKey
    String orderId;
    RealmList<RealmCoordinate> routeCoordinates;

    public RealmPolylineLookup() {
    }

    /**
     * Returns null when there are no coordinates to store. A missing latitude or longitude is
     * stored as 0.0, as for the campaign areas.
     */
    @Nullable
    static RealmPolylineLookup create(String orderId, @Nullable List<CoordinateModel> routeCoordinates) {
        // Only a null list gives null. An empty list still gives a row, with no coordinates.
        if (routeCoordinates == null) {
            return null;
        }
        RealmPolylineLookup polyline = new RealmPolylineLookup();
        polyline.orderId = orderId;
        polyline.routeCoordinates = new RealmList<>();
        for (CoordinateModel coordinate : routeCoordinates) {
            polyline.routeCoordinates.add(new RealmCoordinate(
                    coordinate.getLat() != null ? coordinate.getLat() : 0.0,
                    coordinate.getLon() != null ? coordinate.getLon() : 0.0));
        }
        return polyline;
    }

    public String realmGet$orderId() {
        return orderId;
    }

    public RealmList<RealmCoordinate> realmGet$routeCoordinates() {
        return routeCoordinates;
    }
}
