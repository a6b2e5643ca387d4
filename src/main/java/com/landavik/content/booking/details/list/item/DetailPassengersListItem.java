/*
 * Holds the chosen passenger option's name, if any, and the tap listener. Instances come only from
 * createWith, since the constructor is private.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailPassengersViewHolder;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nullable;

/**
 * The passenger option row, showing the chosen option's name when one is chosen.
 */
@FactoryKey(DetailPassengersViewHolder.class)
public class DetailPassengersListItem implements DetailListItem {
    @Nullable
    private final String selectedPassengerOption;
    @Nullable
    private OnClickedListener action;

    private DetailPassengersListItem(@Nullable String selectedPassengerOption, @Nullable OnClickedListener action) {
        this.selectedPassengerOption = selectedPassengerOption;
        this.action = action;
    }

    public static DetailPassengersListItem createWith(@Nullable String selectedPassengerOption, @Nullable OnClickedListener action) {
        return new DetailPassengersListItem(selectedPassengerOption, action);
    }

    @Nullable
    public String getSelectedPassengerOption() {
        return selectedPassengerOption;
    }

    @Nullable
    public OnClickedListener getAction() {
        // The listener is returned rather than run, so the caller decides how to invoke it. It is
        // null when no listener was given or after invalidate.
        return action;
    }

    @Override
    public boolean hasAction() {
        return action != null;
    }

    @Override
    public void invalidate() {
        // After this, hasAction is false and getAction returns null for the rest of the item's
        // life.
        action = null;
    }

    @Override
    public void onBind(Binder binder) {
        // Routes to the Binder overload for DetailPassengersListItem.
        binder.onBind(this);
    }
}
