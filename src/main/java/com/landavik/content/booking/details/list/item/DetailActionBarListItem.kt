/*
 * Represents one details-list row that carries four listeners at once, for the details, cancel,
 * edit and options buttons, and reports itself as having an action.
 */
package com.landavik.content.booking.details.list.item

import com.landavik.content.booking.details.list.viewholder.DetailActionBarViewHolder
import com.landavik.tools.factory.FactoryKey

@FactoryKey(value = DetailActionBarViewHolder::class)
class DetailActionBarListItem(
    var detailsAction: DetailListItem.OnClickedListener?,
    var cancelAction: DetailListItem.OnClickedListener?,
    var editAction: DetailListItem.OnClickedListener?,
    var optionAction: DetailListItem.OnClickedListener?

) : DetailListItem {

    override fun onBind(itemViewHolder: DetailListItem.Binder) {
        itemViewHolder.onBind(this)
    }

    override fun hasAction(): Boolean {
        return true
    }

    /**
     * Clears all four listener references, so anything reading them afterwards sees null.
     */
    override fun invalidate() {
        detailsAction = null
        cancelAction = null
        editAction = null
        optionAction = null
    }
}
