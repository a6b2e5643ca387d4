/*
 * Sets out how car options are tracked. The available attributes are given as a list of strings.
 * Single attributes are switched on or off by TripAttribute. The selection can be read as a list,
 * as a map of every attribute to its state, or watched as a stream of selected names.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripAttribute;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * The car options (trip attributes) a trip can offer and the ones the user has chosen.
 */
public interface CarOptionsUseCase {

    @Nonnull
    Observable<List<String>> selectedCarOptionsStream();

    /**
     * Each available attribute mapped to whether it is selected.
     */
    @Nonnull
    Map<TripAttribute, Boolean> getCurrentCarOptions();

    void setAttributeValue(@Nonnull TripAttribute tripAttribute, boolean isSelected);

    void setAvailableAttributes(@Nonnull List<String> attributes);

    @Nonnull
    List<String> getAvailableAttributes();

    @Nonnull
    List<String> getSelectedAttributes();
}
