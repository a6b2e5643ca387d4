/*
 * Contract between the address-picking panel and its controller. The controller calls these
 * methods to set the panel's state and texts, and the panel reports taps and height changes back
 * through its Delegate.
 */
package com.landavik.content.booking.pick;

import com.landavik.booking.interfaces.AnimatableBookingComponent;

import javax.annotation.Nullable;

/**
 * The bottom panel for picking an address on the map: the address under the pin and the buttons
 * to take it now or for later.
 */
public interface PickAddressView extends AnimatableBookingComponent {

    void setDelegate(@Nullable Delegate delegate);

    void disableInterface();

    void enableInterface();

    void disableProgressButtons();

    void enableProgressButtons();

    void showPreBookButton();

    void setStreetName(String streetName);

    void setFailedToRetrieveAddress();

    void setUnableToFindFromAddressAtLocation();

    void setUnableToFindToAddressAtLocation();

    void setUnableToFindViaAddressAtLocation();

    void setFetchingAddress();

    void setSearchingForAddress();

    void setTravelFrom();

    void setTravelTo();

    void setTravelVia();

    void setEditTravelFrom();

    void setEditTravelTo();

    void setEditTravelVia();

    int getHeight();

    /**
     * Receives the panel's user actions and height changes. There is one delegate at a time, set
     * through setDelegate.
     */
    interface Delegate {
        void onAddressFieldClicked();

        void onSearchIconClicked();

        void onPickLocationClicked();

        void onPrebookLocationClicked();

        void onPickAddressViewHeightUpdated(int height);
    }
}
