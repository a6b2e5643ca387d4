/*
 * Describes one input field's display state and applies it through decorate to a Material
 * TextInputLayout or a PhoneNumberInputField. Each call derives visibility, enabled flag and error
 * text from this one state, so an Error field stays shown and enabled.
 */
package com.landavik.arch

import com.landavik.R
import com.landavik.customviews.PhoneNumberInputField
import com.landavik.util.showIf
import com.google.android.material.textfield.TextInputLayout

sealed class TextInputState {

    fun decorate(textInputLayout: TextInputLayout) {
        textInputLayout.showIf(this != Gone)
        textInputLayout.isEnabled = this != Disabled

        // Only Error and its subtypes, such as ErrorRequired, give a message; every other state
        // yields null, which clears any earlier error.
        textInputLayout.error = (this as? Error)?.errorRes?.let { textInputLayout.context?.getString(it) }

        if (this is Default.Text) {
            textInputLayout.editText?.setText(text)
            textInputLayout.editText?.setSelection(text.length)
        }
    }

    fun decorate(
        phoneNumberInputField: PhoneNumberInputField
    ) {
        phoneNumberInputField.showIf(this != Gone)
        phoneNumberInputField.isEnabled = this != Disabled

        val errorMessage = (this as? Error)?.errorRes?.let { phoneNumberInputField.context?.getString(it) }
        phoneNumberInputField.showError(errorMessage)
    }

    sealed class Default : TextInputState() {

        object Static : Default()

        class Text(val text: String) : Default()
    }

    object ErrorRequired : Error(R.string.required)

    object Disabled : TextInputState()

    object Gone : TextInputState()

    open class Error(val errorRes: Int) : TextInputState()
}
