/*
 * Declares region data lookup by coordinate, plus a callback pair that reports either the data
 * with its coordinate or an error.
 */
package com.landavik.fleet;

import com.landavik.location.Coordinate;

import io.reactivex.Single;

public interface RegionDataUseCase {

    interface RegionDataRequestDelegate {
        void onRegionDataRequestSuccess(RegionData regionData, Coordinate coordinate);
        void onRegionDataRequestError(Throwable throwable);
    }
    Single<RegionData> getRegionData(Coordinate coordinate);
}
