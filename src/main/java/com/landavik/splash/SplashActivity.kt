/*
 * Splash screen that acts as the passive view for SplashPresenter. On creation it inflates the
 * layout, fades in the logo overlay and hands the launch intent to the presenter, which then
 * drives the screen by calling the view methods below. Those methods show a loader, a check-mark
 * animation exposed as a Completable, or modal error dialogs whose callbacks are routed to the
 * presenter as each fragment attaches. Navigation methods open the booking, start or campaign
 * flow, a booking from a push action, or the store page, and three of them finish this screen
 * without a transition animation.
 */
package com.landavik.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BaseActivity
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.PresetBookingData
import com.landavik.campaign.CampaignFlowActivity
import com.landavik.content.booking.CheckMarkAnimationScreen
import com.landavik.content.booking.base.SplashLoaderViewHolder
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.content.dialog.GenericErrorModalDialog
import com.landavik.content.dialog.ModalDialogFragment
import com.landavik.databinding.ActivitySplashBinding
import com.landavik.pushnotifications.PushUtil
import com.landavik.start.StartActivity
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.CompletableSubject

class SplashActivity : BaseActivity(), SplashPresenter.View {

    /**
     * Supplied by the mvpPresenters delegate, with this activity passed in as the presenter's
     * view.
     */
    private val presenter: SplashPresenter by mvpPresenters<SplashPresenter, SplashPresenter.View> { this }

    private lateinit var binding: ActivitySplashBinding
    /**
     * Both are assigned in onCreate before presenter.init, so any view callback made from init
     * finds them set.
     */
    private lateinit var splashLoaderViewHolder: SplashLoaderViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        splashLoaderViewHolder = SplashLoaderViewHolder(binding.root)
        startLogoFadeAnimation()
        // The launch intent and the not-task-root flag are the presenter's only inputs for
        // choosing what to show next.
        presenter.init(intent, isLaunchedWithoutBeingTaskRoot())
    }

    /**
     * Every fragment attached here, including the dialogs shown below, gets the presenter hooked
     * up as its callback target.
     */
    override fun onFragmentAttachedToFragmentManager(fragment: Fragment) {
        BaseDialogFragment.attachCallbacks(fragment, presenter)
    }

    /**
     * True for a launcher tap that lands on an existing task: with another screen already at the
     * root, the intent still carries ACTION_MAIN and CATEGORY_LAUNCHER, but isTaskRoot is false.
     */
    private fun isLaunchedWithoutBeingTaskRoot(): Boolean {
        return !isTaskRoot
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == intent.action
    }

    private fun startLogoFadeAnimation() {
        binding.splashOverlay.apply {
            // Resetting alpha to 0 first makes the overlay fade from invisible to opaque, whatever
            // its alpha was in the layout.
            alpha = 0f
            animate().alpha(1f).start()
        }
    }

    override fun showLoader(show: Boolean) {
        if (show) {
            splashLoaderViewHolder.showLoader()
        } else {
            splashLoaderViewHolder.hideLoader()
        }
    }

    override fun showVoucherAddedAnimation(): Completable {

        // CompletableSubject keeps its completed state, so a subscriber that arrives after the
        // animation has ended still receives onComplete.
        val completable = CompletableSubject.create()
        val rootViewGroup = binding.voucherAddedSuccessScreen.root as ViewGroup
        val checkMarkAnimationScreen = CheckMarkAnimationScreen(rootViewGroup)

        // The Boolean passed to the callback is ignored, and any call to it completes the subject.
        checkMarkAnimationScreen.animate(
            getString(R.string.voucher_add_code_success),
            Consumer<Boolean> { completable.onComplete() }
        )
        return completable
    }

    override fun showOutdatedAppVersionDialog() {
        val bundle = ModalDialogFragment.BundleBuilder()
            .addHeader(R.string.error_dialog_outdated_app_version_header)
            .addSubHeader(R.string.error_dialog_outdated_app_version_message)
            .addPrimaryButton(R.string.error_dialog_outdated_app_version_action)
            .addSecondaryButton(BaseDialogFragment.DIALOG_CLOSE)
            .build()
        GenericErrorModalDialog.newInstance(bundle)
            .show(supportFragmentManager, DIALOG_TAG_OUTDATED_VERSION_ERROR)
    }

    override fun showConnectionProblemDialog() {
        val bundle = ModalDialogFragment.BundleBuilder()
            .addHeader(R.string.connection_problem_header)
            .addSubHeader(R.string.error_api_no_connection)
            .addPrimaryButton(R.string.ok)
            .build()
        GenericErrorModalDialog.newInstance(bundle)
            .show(supportFragmentManager, DIALOG_TAG_GENERATE_USER_ERROR)
    }

    override fun showInvalidCredentialsDialog() {
        // The analytics event is tracked before the dialog is built, so it is recorded even if
        // showing the dialog fails.
        AnalyticsManager.track(AnalyticsKey.LOGGED_OUT_SHOW_DIALOG, "from_splash")
        val bundle = ModalDialogFragment.BundleBuilder()
            .addHeader(R.string.user_logged_out_title)
            .addSubHeader(R.string.user_logged_out_message)
            .addPrimaryButton(R.string.ok)
            .build()
        GenericErrorModalDialog.newInstance(bundle)
            .show(supportFragmentManager, DIALOG_TAG_LOGOUT_USER_ERROR)
    }

    override fun showAddVoucherFailedDialog() {
        val bundle = ModalDialogFragment.BundleBuilder()
            .addHeader(R.string.splash_add_voucher_failed_dialog_header)
            .addSubHeader(R.string.splash_add_voucher_failed_dialog_sub_header)
            .addPrimaryButton(R.string.ok)
            .build()
        GenericErrorModalDialog.newInstance(bundle)
            .show(supportFragmentManager, DIALOG_TAG_VOUCHER_FAILED_ERROR)
    }

    override fun startBookingFlow(presetBookingData: PresetBookingData?) {
        val intent = BookingFlowActivity.intentBuilder()
            .setPresetBookingData(presetBookingData)
            .setShowSplashScreen(true)
            .build(this)
        // Only with preset data: CLEAR_TOP with SINGLE_TOP closes the screens above an existing
        // BookingFlowActivity in the task and delivers this intent to that instance.
        presetBookingData?.let {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        startActivity(intent)
        finish()
        // Passing 0 and 0 right after finish removes the transition animation, so the splash hands
        // over without a visible animation.
        overridePendingTransition(0, 0)
    }

    /**
     * Unlike the other navigation methods, this one leaves the splash running underneath.
     */
    override fun openBooking(orderId: String, action: String?) {
        val intent = PushUtil.createIntentForAction(
            applicationContext,
            action,
            orderId
        )
        startActivity(intent)
    }

    override fun startApplicationPlayStorePage() {
        // Removes ".debug" from the package name, so "com.app.debug" opens the listing for
        // "com.app".
        val appId = packageName.replace(".debug", "")
        val marketOption = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appId")
        )
        marketOption.setPackage("com.android.vending")
        startActivity(marketOption)
    }

    override fun startStartFlow(presetBookingData: PresetBookingData?, voucherCode: String?) {
        val intent = StartActivity.intentBuilder()
            .setPresetBookingData(presetBookingData)
            .setVoucherCode(voucherCode)
            .animateCurtain()
            .build(this)
        // CLEAR_TASK with NEW_TASK replaces the whole task, leaving StartActivity as its root, and
        // finishAffinity then closes this activity and the ones below it that share its affinity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finishAffinity()
        overridePendingTransition(0, 0)
    }

    override fun startCampaignFlow(presetBookingData: PresetBookingData?, voucherCode: String?) {
        startActivity(CampaignFlowActivity.createIntent(this, presetBookingData, voucherCode))
        finish()
        overridePendingTransition(0, 0)
    }

    override fun closeApplication() {
        // Finishes the activity and also removes its task from the recent tasks list.
        finishAndRemoveTask()
    }

}
