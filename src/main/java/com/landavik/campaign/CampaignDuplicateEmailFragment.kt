/*
 * Adapts the shared duplicate-email screen for the campaign flow. The add-email action goes back
 * through the activity's back handling, and login starts the start flow with the email. Skip
 * tracks a cancel and goes to the booking flow. newInstance packs the email into the arguments
 * through the base class.
 */
package com.landavik.campaign

import android.os.Bundle
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarViewState
import com.landavik.user.email.BaseAddDuplicateEmailFragment

class CampaignDuplicateEmailFragment : BaseAddDuplicateEmailFragment(),
    TopBarDelegate by TopBarDelegateImpl() {

    private val campaignActivity
        get() = activity as CampaignFlowActivity

    /**
     * This reuses the activity's back handling rather than creating a new add-email screen.
     */
    override fun onAddEmailClicked() {
        requireActivity().onBackPressed()
    }

    override fun onLoginClicked(email: String) {
        campaignActivity.startStartFlow(email)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topBarViewState = TopBarViewState.Builder().skipAction {
            AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_CANCEL)
            campaignActivity.startBookingFlow()
        }.build()
    }

    companion object {
        /**
         * The email is kept in the fragment arguments, so it survives when the fragment is
         * recreated.
         */
        fun newInstance(email: String): CampaignDuplicateEmailFragment {
            return CampaignDuplicateEmailFragment().apply {
                arguments = BaseAddDuplicateEmailFragment.args(email)
            }
        }
    }
}
