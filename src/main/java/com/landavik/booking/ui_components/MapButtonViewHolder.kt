/*
 * Implements MapButton over a single ImageView and maps each call straight onto that view:
 * visibility, enabled state, click listener, icon and tint. None of the methods here use the
 * animated flag, so every change is applied at once.
 */
package com.landavik.booking.ui_components

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.landavik.R
import com.landavik.booking.ui_components.MapButton.Type
import com.landavik.util.showIf

class MapButtonViewHolder(
    private val imageView: ImageView
) : MapButton {
    override fun show(animated: Boolean) {
        imageView.visibility = View.VISIBLE
    }

    override fun hide(animated: Boolean) {
        imageView.visibility = View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        imageView.isEnabled = enabled
    }

    /**
     * If type is null or has no case below, iconResId is 0. Passing 0 to setImageResource leaves
     * the view with no image, and the same 0 drives the showIf check at the end.
     */
    override fun setType(type: MapButton.Type?, animated: Boolean) {
        val iconResId = when (type) {
            Type.MENU -> R.drawable.ic_person_outline
            Type.CLOSE -> R.drawable.ic_close_rounded
            Type.BACK -> R.drawable.ic_arrow_back_rounded
            Type.NOTIFICATION -> R.drawable.ic_notifications
            Type.POSITION -> R.drawable.ic_my_location
            Type.EDIT_ACTIVE_BOOKING -> R.drawable.car_option_environment
            else -> 0
        }
        imageView.setImageResource(iconResId)

        // Only POSITION is tinted azure. Every other type, including null, is tinted black.
        val colorResId = when (type) {
            Type.POSITION -> R.color.azure
            else -> R.color.black
        }
        imageView.setColorFilter(ContextCompat.getColor(imageView.context, colorResId))

        imageView.showIf(iconResId != 0)
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        imageView.setOnClickListener(listener)
    }
}
