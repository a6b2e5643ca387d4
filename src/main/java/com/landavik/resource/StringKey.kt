/*
 * Each factory fills exactly one of resId, key or value and keeps the vararg arguments as the
 * array. Only toString(Translate) translates. The parameterless toString is still Object's, and
 * equality is by identity.
 */
package com.landavik.resource

import androidx.annotation.StringRes
import com.landavik.util.Translate

/**
 * Text that is translated only when shown: a string resource id, a resource key or a plain value,
 * with format arguments. Arguments that are StringKeys themselves are translated first.
 */
class StringKey private constructor(
    @StringRes val resId: Int?,
    val key: String?,
    val value: String?,
    val args: Array<out Any?>
) {

    /**
     * The text in the translator's locale. Throws IllegalArgumentException where the translator
     * rejects the key or the arguments.
     */
    fun toString(translate: Translate): String {
        // Nested keys are resolved first with the same translator. For example, fromId(R.string.x,
        // fromKey("name")) passes the translated name text as the argument.
        val translatedArgs = args.map { if (it is StringKey) it.toString(translate) else it }.toTypedArray()
        // Precedence is resource id, then key, then value. Each factory sets at most one of them,
        // so only one branch can apply.
        return when {
            resId != null -> translate.fromId(resId, *translatedArgs)
            key != null -> translate.fromKey(key, *translatedArgs)
            else -> translate.fromValue(value, *translatedArgs)
        }
    }

    companion object {
        @JvmStatic
        fun fromId(@StringRes stringId: Int, vararg args: Any?): StringKey = StringKey(stringId, null, null, args)

        @JvmStatic
        fun fromKey(key: String, vararg args: Any?): StringKey = StringKey(null, key, null, args)

        @JvmStatic
        fun fromValue(value: String?, vararg args: Any?): StringKey = StringKey(null, null, value, args)
    }
}
