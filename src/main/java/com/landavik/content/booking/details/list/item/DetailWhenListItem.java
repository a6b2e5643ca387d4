/*
 * Carries the preformatted strings and flags of the when row plus its tap listener. The item
 * formats nothing itself, so the pickup, arrival and duration texts arrive ready to show.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailWhenViewHolder;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nullable;

/**
 * The "when" row: travel now (with the ride duration when known), or the pickup and estimated
 * arrival times.
 */
@FactoryKey(DetailWhenViewHolder.class)
public class DetailWhenListItem implements DetailListItem {
    /**
     * True selects the travel-now form; the pickup and arrival strings are kept either way.
     */
    private final boolean showTravelNow;
    private final String pickupTime;
    private final String arrivalTime;
    private final boolean showIsLocalTimeLabel;
    @Nullable
    private final String rideDuration;
    @Nullable
    private OnClickedListener action;

    /**
     * The pickup and arrival strings are not marked nullable, unlike the ride duration.
     */
    public DetailWhenListItem(boolean showTravelNow, String pickupTime, String arrivalTime, boolean showIsLocalTimeLabel,
                              @Nullable String rideDuration, @Nullable OnClickedListener action) {
        this.showTravelNow = showTravelNow;
        this.pickupTime = pickupTime;
        this.arrivalTime = arrivalTime;
        this.showIsLocalTimeLabel = showIsLocalTimeLabel;
        this.rideDuration = rideDuration;
        this.action = action;
    }

    public boolean isShowTravelNow() {
        return showTravelNow;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public boolean showIsLocalTimeLabel() {
        return showIsLocalTimeLabel;
    }

    @Nullable
    public String getRideDuration() {
        return rideDuration;
    }

    /**
     * Throws when there is no action; check hasAction first.
     */
    public void doAction() {
        action.onClick();
    }

    @Override
    public boolean hasAction() {
        return action != null;
    }

    @Override
    public void invalidate() {
        // Clears the listener so hasAction turns false; the display fields stay unchanged.
        action = null;
    }

    @Override
    public void onBind(Binder binder) {
        // Calls the Binder overload for DetailWhenListItem.
        binder.onBind(this);
    }
}
