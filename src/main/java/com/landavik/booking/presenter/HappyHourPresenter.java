/*
 * Shows a campaign region on the map and then a dialog about it. On activation it reads
 * FORM.happyHourCampaignRegion. With no region it returns straight to FROM_MAP. Otherwise it
 * records the campaign id and the current time in the app repository and calls
 * showHappyHourDialog. That method converts the region's LatLng outline into Coordinates, waits
 * for the map holder, and zooms to the area with extra bottom padding. It opens the dialog once
 * the zoom ends, whether the zoom completes or fails. Dismissing the dialog returns to FROM_MAP.
 */
package com.landavik.booking.presenter;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.dialog.HappyHourDialog;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.user.CampaignRegion;
import com.landavik.user.ClientConfigEntity;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class HappyHourPresenter extends MapPresenterBase {

    /**
     * Value handed to setShowAreaMapBottomPaddingDpi before the area zoom.
     */
    private static final int CAMPAIGN_AREA_MAP_PADDING = 250;

    /**
     * Set in showHappyHourDialog and read later inside the terminate callback for the amount and
     * currency.
     */
    private CampaignRegion campaignRegion;

    public HappyHourPresenter() {
        super();
        topRightButtonType = MapButton.Type.NONE;
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        CampaignRegion happyHourCampaignRegion = FORM.happyHourCampaignRegion;
        if (happyHourCampaignRegion == null) {
            BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
            return;
        }
        view.getUseCases().getAppRepository().setLastShownCampaignId(happyHourCampaignRegion.getId());
        view.getUseCases().getAppRepository().setLastShownCampaignDate(DateTime.now());
        showHappyHourDialog();
    }


    private void showHappyHourDialog() {
        // Reached only after presenterDidBecomeActive has found the region non-null, so getArea is
        // called on a present region.
        campaignRegion = FORM.happyHourCampaignRegion;

        List<LatLng> campaignRegionLatLngList = campaignRegion.getArea();
        List<Coordinate> campaignRegionCoordinateList = new ArrayList<>();
        for (LatLng latLng : campaignRegionLatLngList) {
            campaignRegionCoordinateList.add(Coordinate.create(latLng.latitude, latLng.longitude));
        }

        whenMapViewHolderReady(mapViewHolder -> {
            mapViewHolder.setShowAreaMapBottomPaddingDpi(CAMPAIGN_AREA_MAP_PADDING);
            Disposable disposable = mapViewHolder
                    .zoomCameraToAreaCompletable(campaignRegionCoordinateList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> {
                        ClientConfigEntity clientConfig = view.getUseCases().getClientConfigUseCase().requireClientConfig();
                        HappyHourDialog happyHourDialog = HappyHourDialog.newInstance(
                                campaignRegion.getAmount(),
                                campaignRegion.getCurrency(),
                                clientConfig.getDefaultCurrency()
                        );
                        view.showDialog(happyHourDialog);
                        AnalyticsManager.track(AnalyticsKey.HH__OPEN);
                    })
                    .subscribe(
                            Inform::noOp,
                            Inform::ignoreError
                    );
            // Kept in disposables so that this stream is disposed together with the presenter's
            // other subscriptions.
            disposables.add(disposable);
        });
    }

    @Override
    public void onHappyHourDialogDismiss() {
        super.onHappyHourDialogDismiss();
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
    }
}
