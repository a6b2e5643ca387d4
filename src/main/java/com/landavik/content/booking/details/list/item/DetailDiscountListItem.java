/*
 * Carries the campaign row's title resource, optional code text and tap listener, and dispatches
 * itself to the matching Binder overload.
 */
package com.landavik.content.booking.details.list.item;

import androidx.annotation.StringRes;

import com.landavik.content.booking.details.list.viewholder.DetailDiscountViewHolder;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nullable;

/**
 * The campaign code row: the code when one is active, otherwise the layout's own title.
 */
@FactoryKey(DetailDiscountViewHolder.class)
public class DetailDiscountListItem implements DetailListItem {
    @StringRes
    private final int optionTitle;
    @Nullable
    private final String optionBody;
    @Nullable
    private OnClickedListener action;

    public DetailDiscountListItem(@StringRes int optionTitle, @Nullable String optionBody, @Nullable OnClickedListener action) {
        this.optionTitle = optionTitle;
        this.optionBody = optionBody;
        this.action = action;
    }

    @Nullable
    public String getOptionBody() {
        return optionBody;
    }

    @Nullable
    public OnClickedListener getAction() {
        // The listener is handed out rather than run here, so the caller runs it itself. It is
        // null once invalidate has run.
        return action;
    }

    @Override
    public boolean hasAction() {
        // True exactly when getAction is non-null.
        return action != null;
    }

    @Override
    public void invalidate() {
        // After this, hasAction and getAction both report no action.
        action = null;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}
