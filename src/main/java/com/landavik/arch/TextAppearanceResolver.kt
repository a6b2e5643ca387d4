/*
 * Resolves a theme attribute to the style resource id it references, for use as a text appearance;
 * the attribute variant is the only one.
 */
package com.landavik.arch

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

sealed class TextAppearanceResolver {

    abstract fun resolve(context: Context): Int

    class Attr(@AttrRes private val attrRes: Int) : TextAppearanceResolver() {

        @StyleRes
        override fun resolve(context: Context): Int {
            val typedValue = TypedValue()
            // resolveRefs true follows references to the final style; an undefined attribute
            // leaves resourceId at 0.
            context.theme.resolveAttribute(attrRes, typedValue, true)

            return typedValue.resourceId
        }
    }
}
