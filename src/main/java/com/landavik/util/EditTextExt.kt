/*
 * Kotlin-friendly adapters: one wraps a lambda in an EditTextUtil.TextChangeListener, the other
 * reads AppCompatEditText text, giving "" when the text is null.
 */
package com.landavik.util

import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

inline fun EditText.addAfterTextChangedListener(crossinline listenerFn: (String) -> Unit) {
    EditTextUtil.addAfterTextChangedListener(this, object :
        EditTextUtil.TextChangeListener {
        override fun onTextChanged(text: String) {
            listenerFn(text)
        }
    })
}

fun AppCompatEditText.toStringOrEmpty() = text?.toString() ?: ""
