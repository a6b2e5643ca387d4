package com.landavik.menu.logout

import com.landavik.arch.MVPView
import com.landavik.arch.TextInputState
import com.landavik.arch.ViewState

/**
 * Calls the add-password presenter makes on its screen: field text and state, Save button state,
 * toasts, and navigation.
 */
interface LogoutAddPasswordView : MVPView {
    fun navigateToNextStep()
    fun setPasswordState(textInputState: TextInputState)
    fun setButtonState(viewState: ViewState)
    fun setPassword(password: String)
    fun showToast(stringRes: Int)
}
