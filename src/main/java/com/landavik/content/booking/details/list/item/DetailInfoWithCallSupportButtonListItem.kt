/*
 * Carries the text for a row with a call-support button, plus that button's listener, so hasAction
 * returns true; invalidate leaves the listener in place.
 */
package com.landavik.content.booking.details.list.item

import com.landavik.content.booking.details.list.viewholder.DetailInfoWithCallSupportButtonViewHolder
import com.landavik.tools.factory.FactoryKey

@FactoryKey(value = DetailInfoWithCallSupportButtonViewHolder::class)
class DetailInfoWithCallSupportButtonListItem(
    val title: String,
    val subtitle: String = "",
    val text: String,
    val onCallSupportClickListener: DetailListItem.OnCallSupportClickListener
) : DetailListItem {

    override fun onBind(confirmItem: DetailListItem.Binder) {
        confirmItem.onBind(this)
    }

    override fun hasAction(): Boolean {
        return true
    }

    override fun invalidate() {
    }
}
