/*
 * Decides at launch whether to show an add-email campaign screen or to send the user straight to
 * the booking flow, passing on any preset booking data and voucher code the caller supplied.
 * Callers build the launching intent with createIntent, and can check haveCampaigns first.
 * onCreate picks the fragment from the current user and the time the campaign was last shown. The
 * public startBookingFlow and startStartFlow then hand off to the next flow, reading the same
 * intent extras.
 */
package com.landavik.campaign

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.landavik.application.AppRepository
import com.landavik.arch.BaseActivity
import com.landavik.arch.TopBarActivityInteractor
import com.landavik.arch.attachTopBarHelper
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.PresetBookingData
import com.landavik.databinding.ActivityTopBarBinding
import com.landavik.di.components.ActivityInjector
import com.landavik.start.StartActivity
import com.landavik.user.UserEntity
import com.landavik.user.UserUseCase
import com.landavik.util.CrashUtil
import javax.inject.Inject

class CampaignFlowActivity : BaseActivity(), TopBarActivityInteractor {

    @Inject lateinit var userUseCase: UserUseCase
    @Inject lateinit var appRepository: AppRepository

    /**
     * Only a RESULT_OK from the start flow closes this activity. Any other result, such as backing
     * out, leaves the campaign screen showing.
     */
    private val startFlowLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            finish()
        }

    private val topBarHelper = attachTopBarHelper(this)
    private lateinit var binding: ActivityTopBarBinding

    /**
     * This is read from the intent on every access, so a missing extra, or one of another type,
     * yields null rather than throwing.
     */
    private val presetBookingData: PresetBookingData?
        get() = intent.getSerializableExtra(INTENT_EXTRA_PRESET_BOOKING_DATA) as? PresetBookingData

    private val voucherCode: String?
        get() = intent.getStringExtra(INTENT_EXTRA_VOUCHER_CODE)

    override fun onInject(activityInjector: ActivityInjector) {
        super.onInject(activityInjector)
        activityInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return

        val fragment = getCampaignFragment()
        if (fragment == null) {
            // This branch means the caller skipped the haveCampaigns check. Instead of showing an
            // empty screen, the user is sent on to booking.
            CrashUtil.reportBadStateOrCrash("Campaign flow should never be started if there is nothing to show")
            startBookingFlow()
        } else {
            topBarHelper.transitionToFragmentImmediate(fragment)
        }
    }

    private fun getCampaignFragment(): Fragment? {
        val user = userUseCase.getUser()

        return if (user?.let { hasAddEmailCampaign(it, appRepository) } == true) {
            CampaignAddEmailFragment()
        } else {
            null
        }
    }

    fun startBookingFlow() {
        val intent = BookingFlowActivity.intentBuilder()
            .setPresetBookingData(presetBookingData)
            .setVoucherCode(voucherCode)
            .build(this)
        startActivity(intent)
        // Finishing after the hand-off keeps back navigation from the booking flow from returning
        // to the campaign screen.
        finish()
    }

    fun startStartFlow(email: String) {
        val intent = StartActivity.intentBuilder()
            .loginScreen(email)
            .setPresetBookingData(presetBookingData)
            .setVoucherCode(voucherCode)
            .build(this)
        startFlowLauncher.launch(intent)
    }

    override fun handleBackPressedAfterFragment(): Boolean {
        // When no fragment back stack is left, back acts like skipping the campaign and continues
        // to booking rather than just closing.
        if (supportFragmentManager.backStackEntryCount == 0) {
            startBookingFlow()
            return true
        }
        return false
    }

    companion object {

        private const val ADD_EMAIL_CAMPAIGN_INTERVAL_WEEKS = 4

        private const val INTENT_EXTRA_PRESET_BOOKING_DATA = "INTENT_EXTRA_PRESET_BOOKING_DATA"
        private const val INTENT_EXTRA_VOUCHER_CODE = "INTENT_EXTRA_VOUCHER_CODE"

        // Only for real users without an e-mail address, and at most once per interval.
        private fun hasAddEmailCampaign(userEntity: UserEntity, appRepository: AppRepository): Boolean {
            if (userEntity.isEmptyUser()) {
                return false
            }

            val emailAddress = userEntity.emailAddress
            if (!emailAddress.isNullOrEmpty()) {
                return false
            }

            // A null value means the campaign was never shown, so the elvis yields true. For
            // example, if it was last shown 3 weeks ago, adding 4 weeks lands in the future, which
            // gives false. At 5 weeks ago, the result is true.
            val lastAddEmailCampaignShown = appRepository.lastAddEmailCampaignShown
            return lastAddEmailCampaignShown?.plusWeeks(ADD_EMAIL_CAMPAIGN_INTERVAL_WEEKS)?.isBeforeNow
                ?: true
        }

        /**
         * For the same user and repository state, this returns true exactly when onCreate would
         * find a fragment to show.
         */
        fun haveCampaigns(userEntity: UserEntity, appRepository: AppRepository): Boolean {
            return hasAddEmailCampaign(userEntity, appRepository)
        }

        fun createIntent(
            context: Context,
            presetBookingData: PresetBookingData?,
            voucherCode: String?,
        ): Intent {
            return Intent(context, CampaignFlowActivity::class.java).apply {
                presetBookingData?.let { putExtra(INTENT_EXTRA_PRESET_BOOKING_DATA, it) }
                // An empty voucher code is dropped just like null, so the receiving side then sees
                // no voucher extra.
                voucherCode?.takeIf { it.isNotEmpty() }?.let { putExtra(INTENT_EXTRA_VOUCHER_CODE, it) }
            }
        }
    }
}
