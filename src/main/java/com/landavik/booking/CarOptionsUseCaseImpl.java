/*
 * Keeps two lists of car attribute names: those available, kept sorted, and those currently
 * selected. Every change to the selection is published through a BehaviorSubject.
 * setAttributeValue rebuilds the whole selection from a map keyed by the available names plus the
 * attribute being set. Available attributes should therefore be set before any selections are
 * made.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripAttribute;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class CarOptionsUseCaseImpl implements CarOptionsUseCase {

    private List<String> availableAttributes = new ArrayList<>();
    private List<String> selectedAttributes = new ArrayList<>();
    private final BehaviorSubject<List<String>> carOptionsSubject = BehaviorSubject.create();

    @Nonnull
    @Override
    public Observable<List<String>> selectedCarOptionsStream() {

        // startWith evaluates getSelectedAttributes when this method is called and emits that list
        // first. After that the BehaviorSubject replays its latest value, if any. A subscriber
        // arriving after a change can therefore receive the same selection twice.
        return carOptionsSubject.startWith(getSelectedAttributes());
    }

    @Override
    @Nonnull
    public Map<TripAttribute, Boolean> getCurrentCarOptions() {
        return intoCarOptions(getAvailableAttributes(), getSelectedAttributes());
    }

    @Override
    public void setAttributeValue(@Nonnull TripAttribute tripAttribute, boolean isSelected) {
        // Example: available [X, Y], selected [X], then setAttributeValue(Z, true). The map
        // becomes X=true, Y=false, Z=true, so the selection is [X, Z]. Only names that are in the
        // available list survive the next rebuild.
        Map<TripAttribute, Boolean> carOptions = getCurrentCarOptions();
        carOptions.put(tripAttribute, isSelected);

        List<String> attributeList = new ArrayList<>();

        for (Map.Entry<TripAttribute, Boolean> entry : carOptions.entrySet()) {
            if (entry.getValue()) {
                attributeList.add(entry.getKey().name());
            }
        }

        selectedAttributes = attributeList;
        carOptionsSubject.onNext(attributeList);
    }

    @Override
    public void setAvailableAttributes(@Nonnull List<String> attributes) {
        // Sorts a copy of the caller's list, so the input list is left untouched. The current
        // selection is not cleared or filtered here.
        Collections.sort(this.availableAttributes = new ArrayList<>(attributes), String::compareTo);
    }

    @Override
    @Nonnull
    public List<String> getAvailableAttributes() {
        return this.availableAttributes;
    }

    @Override
    @Nonnull
    public List<String> getSelectedAttributes() {
        return selectedAttributes;
    }

    @Nonnull
    private Map<TripAttribute, Boolean> intoCarOptions(@Nonnull List<String> tripAttributes,
                                                       @Nonnull List<String> selectedAttributes) {
        Map<TripAttribute, Boolean> carOptions = new LinkedHashMap<>();

        for (String attribute : tripAttributes) {
            carOptions.put(TripAttribute.getByName(attribute), selectedAttributes.contains(attribute));
        }

        return carOptions;
    }
}
