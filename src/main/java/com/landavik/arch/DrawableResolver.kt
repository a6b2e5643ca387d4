/*
 * Produces a drawable resource id rather than a drawable, so callers load it themselves: either
 * the id given directly or the id a theme attribute points to.
 */
package com.landavik.arch

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity

sealed class DrawableResolver {

    abstract fun resolve(activity: AppCompatActivity): Int

    class Drawable(@DrawableRes private val drawableRes: Int) : DrawableResolver() {
        override fun resolve(activity: AppCompatActivity): Int = drawableRes
    }

    class Attr(@AttrRes private val attrRes: Int) : DrawableResolver() {
        override fun resolve(activity: AppCompatActivity): Int {
            val typedValue = TypedValue()
            // resolveRefs true makes resourceId the finally referenced drawable; an undefined
            // attribute leaves it 0.
            activity.theme.resolveAttribute(attrRes, typedValue, true)
            return typedValue.resourceId
        }
    }
}
