/*
 * Holds a voucher row's icon and title resources, its optional body and subtitle strings and its
 * tap listener, and routes itself to its Binder overload. Every field but the listener is fixed at
 * construction.
 */
package com.landavik.content.booking.details.list.item;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.landavik.content.booking.details.list.viewholder.DetailVoucherViewHolder;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nullable;

/**
 * The voucher row: the selected voucher's value and validity, or its title as a prompt when none is
 * selected.
 */
@FactoryKey(DetailVoucherViewHolder.class)
public class DetailVoucherOptionListItem implements DetailListItem {
    @DrawableRes
    private final int optionIcon;
    @StringRes
    private final int optionTitle;
    @Nullable
    private final String optionBody;
    @Nullable
    private final String optionSubtitle;
    @Nullable
    private OnClickedListener action;

    public DetailVoucherOptionListItem(@DrawableRes int optionIcon, @StringRes int optionTitle, @Nullable String optionBody,
                                       @Nullable String optionSubtitle, @Nullable OnClickedListener action) {
        this.optionIcon = optionIcon;
        this.optionTitle = optionTitle;
        // Body and subtitle may each be null on their own: the constructor accepts one without the
        // other and keeps both as given.
        this.optionBody = optionBody;
        this.optionSubtitle = optionSubtitle;
        this.action = action;
    }

    @DrawableRes
    public int getOptionIcon() {
        return optionIcon;
    }

    @StringRes
    public int getOptionTitle() {
        return optionTitle;
    }

    @Nullable
    public String getOptionBody() {
        return optionBody;
    }

    @Nullable
    public String getOptionSubtitle() {
        return optionSubtitle;
    }

    /**
     * Throws when there is no action; check hasAction first.
     */
    public void doAction() {
        // Runs the listener on the caller's thread, once per call.
        action.onClick();
    }

    @Override
    public boolean hasAction() {
        return action != null;
    }

    @Override
    public void invalidate() {
        // Once the listener is dropped, hasAction stays false, so doAction must no longer be
        // called.
        action = null;
    }

    @Override
    public void onBind(Binder binder) {
        // Passing this typed as DetailVoucherOptionListItem selects the Binder method for this
        // class.
        binder.onBind(this);
    }
}
