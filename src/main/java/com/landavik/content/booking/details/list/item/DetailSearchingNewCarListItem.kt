/*
 * Holds the title and subtitle for a row shown while a new car is searched for; it carries no
 * listener, so hasAction is false and invalidate does nothing.
 */
package com.landavik.content.booking.details.list.item

import com.landavik.content.booking.details.list.viewholder.DetailSearchingNewCarViewHolder
import com.landavik.tools.factory.FactoryKey

@FactoryKey(value = DetailSearchingNewCarViewHolder::class)
data class DetailSearchingNewCarListItem(val title: String,
                                         val subtitle: String) : DetailListItem {

    override fun onBind(confirmItem: DetailListItem.Binder) {
        confirmItem.onBind(this)
    }

    override fun invalidate() {
    }

    override fun hasAction(): Boolean {
        return false
    }

}
