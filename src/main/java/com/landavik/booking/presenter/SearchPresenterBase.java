/*
 * Base for the search steps. On activation it picks a coordinate to bias the search toward: the
 * pickup coordinate when the form has one, otherwise the latest device position. It then routes
 * each search result either to onFoundAddressInSearch or to onClosedSearch; subclasses override
 * both, and the base versions only record analytics.
 */
package com.landavik.booking.presenter;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.location.Coordinate;

import javax.annotation.Nullable;

class SearchPresenterBase extends PresenterBase {

    /**
     * Set on every activation and passed by subclasses when they start the search.
     */
    @Nullable Coordinate closeToCoordinate = null;

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        AnalyticsManager.track(AnalyticsKey.OPEN);

        BookingLocation fromLocation = FORM.instance().getFromAddress();

        if (fromLocation != null) {
            closeToCoordinate = fromLocation.getLocation().getCoordinate();
        } else {
            closeToCoordinate = view.getUseCases().getLocationUseCase().getLatestPosition();
        }
    }

    @Override
    public void onSearchResult(@Nullable SearchActivity.ResultContract.Output result) {
        // A null result is handled as if the left button had closed the search.
        if (result == null) {
            onClosedSearch(SearchActivityPresenter.ClosingAction.LEFT_BUTTON_CLICKED);
            return;
        }
        // A result without an address counts as a close, using its closingAction.
        if (result.address != null) {
            onFoundAddressInSearch(result.address);
        } else {
            onClosedSearch(result.closingAction);
        }
    }

    void onFoundAddressInSearch(Address address) {
        AnalyticsManager.track(AnalyticsKey.CONFIRM);
    }

    void onClosedSearch(SearchActivityPresenter.ClosingAction action) {
        AnalyticsManager.track(AnalyticsKey.CANCEL);
    }

}
