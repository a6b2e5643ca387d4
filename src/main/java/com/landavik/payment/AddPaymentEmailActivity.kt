/*
 * Hosts the add-payment email flow in a single top-bar activity. Callers build the intent through
 * createIntent or ResultContract and pass one boolean. onCreate reads that boolean back and hands
 * it to AddPaymentEmailFragment, which the top-bar helper shows at once as the first screen. Later
 * screens in the flow are swapped in by the fragments through the same helper.
 */
package com.landavik.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.landavik.arch.BaseActivity
import com.landavik.arch.TopBarHelper
import com.landavik.arch.attachTopBarHelper
import com.landavik.databinding.ActivityTopBarBinding
import com.landavik.di.components.ActivityInjector

class AddPaymentEmailActivity : BaseActivity() {

    // Top bar delegate for the hosted fragments
    private val topBarHelper: TopBarHelper = attachTopBarHelper()

    private lateinit var binding: ActivityTopBarBinding

    override fun onInject(activityInjector: ActivityInjector) {
        super.onInject(activityInjector)
        activityInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTopBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to false, so the fragment uses the default header and
        // description texts.
        val usePayInAppText = intent.getBooleanExtra(EXTRA_USE_PAY_IN_APP_TEXT, false)
        topBarHelper.transitionToFragmentImmediate(
            fragment = AddPaymentEmailFragment.newInstance(
                usePayInAppText = usePayInAppText
            )
        )
    }

    /**
     * Lets callers start this screen through registerForActivityResult with a typed Input. The
     * output is Unit, so callers only learn that the flow ended, not how.
     */
    class ResultContract : ActivityResultContract<ResultContract.Input, Unit>() {
        class Input(
            val usePayInAppText: Boolean
        )

        override fun createIntent(context: Context, input: Input): Intent {
            return AddPaymentEmailActivity.createIntent(context, input.usePayInAppText)
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
            // No result
        }
    }

    companion object {
        /**
         * createIntent writes this key and onCreate reads it, so both sides must use the same
         * constant.
         */
        private const val EXTRA_USE_PAY_IN_APP_TEXT = "EXTRA_USE_PAY_IN_APP_TEXT"

        fun createIntent(context: Context, usePayInAppText: Boolean): Intent {
            val intent = Intent(context, AddPaymentEmailActivity::class.java)
            intent.putExtra(EXTRA_USE_PAY_IN_APP_TEXT, usePayInAppText)
            return intent
        }
    }
}
