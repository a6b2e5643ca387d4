/*
 * Holds an option row's icon and title resources, its optional chosen value and the tap listener.
 * The holder reads these through the getters after onBind routes the item to it.
 */
package com.landavik.content.booking.details.list.item;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.landavik.content.booking.details.list.viewholder.DetailIconOptionViewHolder;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nullable;

/**
 * An option row: its chosen value (the body) when there is one, otherwise its title as a prompt.
 */
@FactoryKey(DetailIconOptionViewHolder.class)
public class DetailIconOptionListItem implements DetailListItem {
    @DrawableRes
    private final int optionIcon;
    @StringRes
    private final int optionTitle;
    @Nullable
    private final String optionBody;
    @Nullable
    private OnClickedListener action;

    public DetailIconOptionListItem(@DrawableRes int optionIcon, @StringRes int optionTitle, @Nullable String optionBody, @Nullable OnClickedListener action) {
        this.optionIcon = optionIcon;
        this.optionTitle = optionTitle;
        this.optionBody = optionBody;
        // The listener may be null from the start, giving a row without an action before
        // invalidate is ever called.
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
        // Dropping the listener makes hasAction false for good; the item has no way to set it
        // again.
        action = null;
    }

    @Override
    public void onBind(Binder binder) {
        // The Binder overload is chosen by the static type of this.
        binder.onBind(this);
    }
}
