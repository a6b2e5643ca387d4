/*
 * Turns one of three color sources into a packed color int against an activity: a color resource
 * read through ContextCompat, a theme attribute read from the activity's theme, or a literal color
 * passed straight through.
 */
package com.landavik.arch

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

sealed class ColorResolver {

    abstract fun resolve(activity: AppCompatActivity): Int

    class ColorRes(@androidx.annotation.ColorRes private val colorRes: Int) : ColorResolver() {

        override fun resolve(activity: AppCompatActivity): Int = ContextCompat.getColor(activity, colorRes)
    }

    class Attr(@AttrRes private val attrRes: Int) : ColorResolver() {

        @ColorInt
        override fun resolve(activity: AppCompatActivity): Int {
            val typedValue = TypedValue()
            // resolveRefs true follows attribute references, so data holds the final color; if the
            // attribute is not defined, the fresh TypedValue's data stays 0.
            activity.theme.resolveAttribute(attrRes, typedValue, true)
            return typedValue.data
        }
    }

    class Color(@ColorInt private val color: Int) : ColorResolver() {

        override fun resolve(activity: AppCompatActivity): Int = color
    }
}
