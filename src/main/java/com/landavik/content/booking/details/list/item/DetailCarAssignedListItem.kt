/*
 * Carries the title, car and brand text for a display-only row; hasAction returns false and
 * invalidate does nothing because the row holds no listeners.
 */
package com.landavik.content.booking.details.list.item

import com.landavik.content.booking.details.list.viewholder.DetailCarAssignedViewHolder
import com.landavik.tools.factory.FactoryKey

@FactoryKey(value = DetailCarAssignedViewHolder::class)
class DetailCarAssignedListItem(
    val title: String,
    val carInfo: String,
    val brandInfo: String
) : DetailListItem {

    override fun onBind(confirmItem: DetailListItem.Binder) {
        confirmItem.onBind(this)
    }

    override fun hasAction(): Boolean {
        return false
    }

    override fun invalidate() {
    }
}
