/*
 * Holds the title and icon resources of an action row and the listener to run, and dispatches
 * itself to a Binder by type.
 */
package com.landavik.content.booking.details.list.item;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.landavik.content.booking.details.list.viewholder.DetailActionViewHolder;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nullable;

/**
 * A row with an icon and a title that runs an action when tapped.
 */
@FactoryKey(DetailActionViewHolder.class)
public class DetailActionListItem implements DetailListItem {
    @StringRes
    private final int title;
    @DrawableRes
    private final int icon;
    @Nullable
    private OnClickedListener action;

    public DetailActionListItem(@StringRes int title, @DrawableRes int icon, @Nullable OnClickedListener action) {
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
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
        // Dropping the listener makes hasAction false from here on, so a row built from this item
        // no longer runs the action.
        action = null;
    }

    @Override
    public void onBind(Binder binder) {
        // Passing this as DetailActionListItem makes Java pick the Binder overload for this class,
        // so each item type reaches its own bind code.
        binder.onBind(this);
    }
}
