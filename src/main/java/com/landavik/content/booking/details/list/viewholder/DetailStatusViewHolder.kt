/*
 * Binds a booking status row and cross-fades it when the status changes. onBind compares the new
 * item with the one stored last. A different item fades the container out over 400 ms, writes the
 * new content in the end callback, then fades back in over 600 ms. An equal item is written at
 * once with no animation.
 */
package com.landavik.content.booking.details.list.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.landavik.R
import com.landavik.content.booking.details.list.DetailViewHolderLayout
import com.landavik.content.booking.details.list.item.DetailStatusListItem
import com.landavik.databinding.BookingDetailStatusItemBinding

@DetailViewHolderLayout(R.layout.booking_detail_status_item)
class DetailStatusViewHolder(view: View?): DetailItemViewHolder(view) {

    private val binding = BookingDetailStatusItemBinding.bind(view!!)

    /**
     * Null until the first bind, so the first bind always animates.
     */
    private var currentItem: DetailStatusListItem? = null

    override fun onBind(item: DetailStatusListItem) {
        if (item != currentItem) {
            // Fade out, swap the content, then fade back in
            binding.container.animate()
                .alpha(0f)
                .setDuration(400)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        updateView(item)
                        binding.container.animate()
                            .alpha(1f)
                            .setDuration(600)
                            .setListener(null)
                            .start()
                    }
                })
                .start()
            // Stored before the fade-out ends, so a rebind with this same item during the fade
            // skips the animation and writes directly.
            currentItem = item
        } else {
            currentItem = item
            updateView(item)
        }
    }

    private fun updateView(item: DetailStatusListItem) {
        binding.bookingDetailItemTitle.text = item.title
        binding.bookingConfirmItemSubtitle.text = item.subtitle
        // Visibility is decided from the text just set, so a blank subtitle is hidden.
        binding.bookingConfirmItemSubtitle.visibility = if (binding.bookingConfirmItemSubtitle.text.isNotBlank()) VISIBLE else GONE
        // Exactly one of the two progress bars is visible, chosen by invertedProgressBar.
        binding.bookingStatusProgressBar.visibility = if (!item.invertedProgressBar()) VISIBLE else GONE
        binding.bookingStatusProgressBar2.visibility = if (item.invertedProgressBar()) VISIBLE else GONE
    }

}
