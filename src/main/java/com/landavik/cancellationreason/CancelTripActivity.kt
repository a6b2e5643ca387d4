/*
 * Screen that first confirms a trip cancellation and then collects a reason for it, with a
 * presenter calling back into the view methods below. Extras read in onCreate choose between a
 * confirm button and a call-customer-service path. Confirming asks the presenter to cancel and
 * moves the MotionLayout to its loading state; the presenter then moves it to the error or reasons
 * state. When the reasons state completes, the nested reasons layout animates in, and the list
 * adapter decides whether send is enabled. ResultContract builds the launching intent and turns
 * RESULT_OK into a call-support Output.
 */
package com.landavik.cancellationreason

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContract
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BaseActivity
import com.landavik.databinding.ActivityCancelTripBinding
import com.landavik.di.components.ActivityInjector
import com.landavik.loader.LoaderViewManager
import com.landavik.network.models.CancellationReasonsModel
import com.landavik.util.applyInsets
import com.landavik.util.gone
import com.landavik.util.visible

class CancelTripActivity : BaseActivity(), CancelTripPresenter.View {

    private var binding: ActivityCancelTripBinding? = null

    private var cancelReasonAdapter: CancelTripReasonAdapter? = null

    private var orderId: String? = null

    /**
     * Defaults to true, and readExtras keeps true when the extra or the whole extras bundle is
     * missing.
     */
    private var isCancelable = true

    val presenter = mvpPresenters<CancelTripPresenter, CancelTripPresenter.View> { this }

    override fun onResume() {
        super.onResume()
        // The listener is registered again on every resume. It passes the IME, system bar and
        // navigation bar inset types to applyInsets.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, insets ->
            view.applyInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.navigationBars(),
                insets!!
            )
        }
        presenter.value.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.value.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelTripBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        // Held until startPostponedEnterTransition at the end of onCreate, so the enter animation
        // starts only after views, listeners and presenter init are set up.
        postponeEnterTransition()

        AnalyticsManager.track(AnalyticsKey.CANCEL_TRIP_OPEN)

        // Must run before the isCancelable branch below, or the default true would always pick the
        // confirm layout.
        readExtras()


        // With isCancelable true, the screen shows the confirm button. With false, it shows a
        // subtitle and the call-customer-service button instead.
        if (isCancelable) {
            binding!!.dialogTitle.setText(R.string.booking_cancel_confirmation)
            binding!!.subtitle.gone()
            binding!!.callCustomerServiceButton.gone()
            binding!!.confirmCancelButton.visible()
        } else {
            binding!!.dialogTitle.setText(R.string.booking_underway_cancel_title)
            binding!!.confirmCancelButton.gone()
            binding!!.callCustomerServiceButton.visible()
            binding!!.subtitle.visible()
        }

        binding!!.motionLayout.addTransitionListener(object : TransitionAdapter() {

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Only reaching the reasons state hides the progress animation and drives the
                // nested reasons layout to its end state. The loading and error states do neither.
                if (currentId == R.id.reasons) {
                    binding!!.progressBar.gone()
                    binding!!.reasonsLayout.reasonsLayout.transitionToState(R.id.end)
                }
            }
        })

        binding!!.reasonsLayout.reasonsList.layoutManager = LinearLayoutManager(this)
        binding!!.callCustomerServiceButton.setOnClickListener {
            // The result is set before finishing, so ResultContract.parseResult sees RESULT_OK and
            // returns Output(true).
            setResult(RESULT_OK)
            onBackPressed()
        }

        binding!!.confirmCancelButton.setOnClickListener {
            // orderId may be null when the extra was absent, and it is passed on unchanged.
            presenter.value.cancelTripById(orderId)
            binding!!.motionLayout.transitionToState(R.id.loading)
            binding!!.progressBar.playAnimation()

        }
        binding!!.backButton.setOnClickListener { onBackPressed() }
        binding!!.reasonsLayout.closeButton.setOnClickListener { onBackPressed() }
        binding!!.reasonsLayout.sendButton.setOnClickListener {
            // The id is null when no chip is selected. The adapter's listener toggles the send
            // button's enabled state to match the selection.
            presenter.value.sendCancellationReason(orderId, cancelReasonAdapter?.selectedCancelReason?.id)
        }

        // Called after all click and transition listeners are attached.
        presenter.value.init(this)
        addTransitionListener()
        startPostponedEnterTransition()

    }

    private fun readExtras() {
        orderId = intent.extras?.getString(ARGUMENT_ORDER_ID)
        // getBoolean's default covers a missing key, and the elvis covers null extras. For
        // example, a launch with no extras gives true.
        isCancelable =  intent.extras?.getBoolean(ARGUMENT_CANCELABLE, true) ?: true
    }

    private fun addTransitionListener() {
        window.enterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {
            }

        })
    }

    override fun onInject(activityInjector: ActivityInjector) {
        super.onInject(activityInjector)
        activityInjector.inject(this)
    }

    override fun onBackPressed() {
        // A zero fade duration removes the background fade when leaving the screen.
        window.setTransitionBackgroundFadeDuration(0)
        super.onBackPressed()
    }

    override fun onPause() {
        // Stops the window resizing or panning for the keyboard while the screen is paused.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onPause()
    }

    override fun hideLoader() {
        LoaderViewManager.hideNow()
    }

    override fun hide() {
        onBackPressed()
    }

    override fun showError() {
        binding!!.motionLayout.transitionToState(R.id.error)
    }

    override fun toReasonsState() {
        binding!!.motionLayout.transitionToState(R.id.reasons)
    }

    override fun updateAdapter(reasonList: List<CancellationReasonsModel>) {
        // A new adapter is built on every call, so any earlier selection is dropped. The send
        // button's state only changes on the next chip click.
        cancelReasonAdapter = CancelTripReasonAdapter(reasonList, object : CancelTripReasonAdapter.OnItemClickListener {
            override fun onItemClick(status: Boolean) {
                binding?.reasonsLayout?.sendButton?.isEnabled = status
            }
        })
        binding!!.reasonsLayout.reasonsList.adapter = cancelReasonAdapter
    }

    class ResultContract : ActivityResultContract<ResultContract.Input, ResultContract.Output?>() {
        override fun createIntent(context: Context, input: Input): Intent = Intent(context, CancelTripActivity::class.java).apply {
            putExtra(ARGUMENT_ORDER_ID, input.orderId)
            putExtra(ARGUMENT_CANCELABLE, input.isCancelable)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Output? {
            return when (resultCode) {
                // The back and close buttons never set a result, so their result code maps to
                // null.
                RESULT_OK -> Output(true)
                else      -> null
            }
        }

        class Input(val orderId: String, val isCancelable: Boolean)

        class Output(val callSupport: Boolean)
    }

    companion object {
        private const val ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID"
        private const val ARGUMENT_CANCELABLE = "ARGUMENT_CANCELABLE"
    }


}
