/*
 * Drives a TextInputLayout's error icon and helper text from the focus and typing of its inner
 * EditText. The focus helpers capture any existing focus listener and call it after their own work
 * instead of replacing it. Because of this, calling several of them stacks their behaviour.
 */
package com.landavik.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.landavik.R
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.hideErrorIcon() {
    errorIconDrawable = null
}

fun TextInputLayout.showErrorIcon() {
    // Returns without any change if the drawable cannot be loaded; otherwise wraps it so the error
    // colour tint list can be set.
    val drawable = ContextCompat.getDrawable(context, R.drawable.mtrl_ic_error) ?: return
    errorIconDrawable = DrawableCompat.wrap(drawable).apply {
        setTintList(ContextCompat.getColorStateList(context, R.color.mtrl_error))
    }
}

/**
 * Wraps the [View.OnFocusChangeListener] of the internal [EditText] with an automatic [TextInputLayout]
 * error icon switcher to hide and show the error icon on focus changes.
 */
fun TextInputLayout.automaticErrorIconSwitch() {
    // The previous listener is captured before being replaced so it still runs. Gaining focus
    // hides the error icon and losing focus shows it.
    val oldFocusListener = editText?.onFocusChangeListener
    editText?.onFocusChangeListener = View.OnFocusChangeListener { view, focused ->
        if (focused) {
            this@automaticErrorIconSwitch.hideErrorIcon()
        } else {
            this@automaticErrorIconSwitch.showErrorIcon()
        }
        oldFocusListener?.onFocusChange(view, focused)
    }
}

fun TextInputLayout.helperTextOnFocus(@StringRes helperTextRes: Int) {
    val oldFocusListener = editText?.onFocusChangeListener
    editText?.onFocusChangeListener = View.OnFocusChangeListener { view, focused ->
        helperText = if (focused && error == null) {
            context.getText(helperTextRes)
        } else {
            null
        }
        oldFocusListener?.onFocusChange(view, focused)
    }
    editText?.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            // Typing restores the helper text while the field has focus.
            if (editText?.hasFocus() == true) {
                helperText = context.getText(helperTextRes)
            }
        }
    })
}
