package com.landavik.start

import com.landavik.user.UserEntity
import com.landavik.user.verification.BasePhoneVerificationPresenter

/**
 * Verification delegate for the start flow, with no side effects on user update.
 */
class StartVerifyPhoneNumberDelegate : BasePhoneVerificationPresenter.Delegate() {

    override fun onUserUpdated(user: UserEntity) {
        // User updates are ignored in the start flow.
    }
}
