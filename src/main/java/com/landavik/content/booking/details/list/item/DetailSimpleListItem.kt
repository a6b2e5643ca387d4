/*
 * Holds just a title and subtitle for a plain text row; as a data class it compares by those two
 * values, and it has no action to clear.
 */
package com.landavik.content.booking.details.list.item

import com.landavik.content.booking.details.list.viewholder.DetailSimpleViewHolder
import com.landavik.tools.factory.FactoryKey

@FactoryKey(value = DetailSimpleViewHolder::class)
data class DetailSimpleListItem(val title: String, val subtitle: String) : DetailListItem {

    override fun onBind(confirmItem: DetailListItem.Binder) {
        confirmItem.onBind(this)
    }

    override fun invalidate() {
    }

    override fun hasAction(): Boolean {
        return false
    }
}
