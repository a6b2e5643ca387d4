/*
 * Adapts the shared add-email screen for the campaign flow. It supplies the campaign logo, header
 * and description, and routes the presenter's save outcomes through the delegate. A successful
 * save goes to the booking flow, and so does the skip action. A duplicate email moves to the
 * duplicate-email screen, and a refused edit shows a snackbar. Each onCreate records when the
 * campaign screen was shown. Back presses go to the presenter first, and a cancel is tracked only
 * if the presenter does not handle the press.
 */
package com.landavik.campaign

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.application.AppRepository
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarViewState
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.user.email.AddEmailPresenter
import com.landavik.user.email.BaseAddEmailFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import org.joda.time.DateTime

class CampaignAddEmailFragment : BaseAddEmailFragment(),
    TopBarDelegate by TopBarDelegateImpl(),
    BackPressedHandler,
    InjectableFragment {

    /**
     * This field is filled in accept, which runs super.accept before inject(this). It has to be
     * set before onCreate reads it below.
     */
    @Inject
    lateinit var appRepository: AppRepository

    /**
     * This cast throws if the fragment is detached or hosted by an activity other than
     * CampaignFlowActivity.
     */
    private val campaignActivity
        get() = activity as CampaignFlowActivity

    override val logoRes: Int = R.drawable.circle_check
    override val headerRes = R.string.campaign_add_email_header

    override fun setDescription() {
        setDescriptionFromResource(R.string.campaign_add_email_description)
    }

    /**
     * The presenter calls these callbacks around a save. beforeSave tracks analytics, and the
     * other three choose where the user goes next.
     */
    override val delegate = object : AddEmailPresenter.Delegate {
        override fun beforeSave() {
            AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_SAVE)
        }

        override fun onSaveSuccessful() {
            campaignActivity.startBookingFlow()
        }

        override fun onSaveErrorDuplicateEmail(email: String) {
            transitionToFragment(
                CampaignDuplicateEmailFragment.newInstance(email)
            )
        }

        override fun onSaveErrorEditEmailNotAllowed() {
            Snackbar.make(
                requireView(), R.string.logout_add_email_not_allowed_toast, Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun accept(fragmentInjector: FragmentInjector) {
        super.accept(fragmentInjector)
        fragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation is hidden, so skip is the top-bar exit. It tracks a cancel and then leaves
        // for the booking flow, the same path as a successful save.
        topBarViewState =
            TopBarViewState.Builder()
                .hideNavigation()
                .skipAction {
                    AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_CANCEL)
                    campaignActivity.startBookingFlow()
                }.build()
        // This runs on every onCreate, including recreation after a configuration change, so the
        // stored time moves forward each time.
        appRepository.setLastAddEmailCampaignShown(DateTime.now())
    }

    /**
     * Returning false lets the host's default back handling go ahead after the cancel has been
     * tracked.
     */
    override fun handleBackPressed(): Boolean {
        if (presenter.handleBackPressed())
            return true
        AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_CANCEL)
        return false
    }

    companion object {
        fun newInstance(): CampaignAddEmailFragment {
            return CampaignAddEmailFragment()
        }
    }
}
