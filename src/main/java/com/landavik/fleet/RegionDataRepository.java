/*
 * Looks up the fleets and message for a coordinate, delivered asynchronously as a single RxJava
 * value or an error.
 */
package com.landavik.fleet;

import com.landavik.location.Coordinate;

import io.reactivex.Single;

public interface RegionDataRepository {
    Single<RegionData> getRegionData(Coordinate coordinate);
}
