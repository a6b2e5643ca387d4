/*
 * Defines the lifecycle a provider sign-in must support: start, invalidate when finishing, and an
 * optional hook on destroy.
 */
package com.landavik.login.social

interface SocialLoginManager {
    fun startSocialConnect()
    fun invalidate()
    fun onActivityDestroyed() {}
}
