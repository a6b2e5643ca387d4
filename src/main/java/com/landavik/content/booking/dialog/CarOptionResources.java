/*
 * Maps each car option to its display-name string resource.
 */
package com.landavik.content.booking.dialog;

import androidx.annotation.StringRes;

import com.landavik.R;
import com.landavik.booking.trip.TripAttribute;

/**
 * Display names of the car options.
 */
final class CarOptionResources {
    private CarOptionResources() {
    }

    /**
     * @return the name's string resource, or 0 for an option without one
     */
    @StringRes
    static int getCarOptionsName(TripAttribute tripAttribute) {
        // tripAttribute must not be null, since switching on a null enum throws
        // NullPointerException. Each current constant has a case, so 0 comes only for a constant
        // added without one.
        switch (tripAttribute) {
            case StationWagon:
                return R.string.booking_caroptions_item_stationwagon;
            case EnvironmentallyFriendlyCar:
                return R.string.booking_caroptions_item_environmentallyfriendlycar;
            case FossilFree:
                return R.string.booking_caroptions_item_fossilfree;
            default:
                return 0;
        }
    }
}
