/*
 * Passes region data requests straight to the repository with no caching, filtering or threading
 * of its own, so the returned Single behaves exactly like the repository's.
 */
package com.landavik.fleet;

import com.landavik.location.Coordinate;

import io.reactivex.Single;

import javax.annotation.Nonnull;

public class RegionDataUseCaseImpl implements RegionDataUseCase {

    @Nonnull
    private final RegionDataRepository regionDataRepository;

    public RegionDataUseCaseImpl(@Nonnull RegionDataRepository regionDataRepository) {
        this.regionDataRepository = regionDataRepository;
    }

    @Override
    public Single<RegionData> getRegionData(Coordinate coordinate) {
        return regionDataRepository.getRegionData(coordinate);
    }
}
