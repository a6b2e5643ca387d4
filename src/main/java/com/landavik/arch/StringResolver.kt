/*
 * Defers text until a Context is available: a string resource is looked up by id, while a String
 * or CharSequence is returned as is, so any spans in the latter survive.
 */
package com.landavik.arch

import android.content.Context
import androidx.annotation.StringRes

sealed class StringResolver {

    abstract fun resolve(context: Context): kotlin.CharSequence

    class Res(@StringRes private val stringRes: Int) : StringResolver() {

        override fun resolve(context: Context): kotlin.CharSequence = context.getString(stringRes)
    }

    class Text(private val text: String) : StringResolver() {

        override fun resolve(context: Context): kotlin.CharSequence = text
    }

    /**
     * This nested name shadows kotlin.CharSequence, so the sealed class writes the standard type
     * fully qualified throughout.
     */
    class CharSequence(private val charSequence: kotlin.CharSequence) : StringResolver() {

        override fun resolve(context: Context): kotlin.CharSequence = charSequence
    }
}
