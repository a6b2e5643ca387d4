/*
 * Hosts a menu screen whose root motion layout moves between a start state, a half-open state and
 * a collapsed top-bar state as its fragments change. When the screen finishes, it hands a chosen
 * trip id or preset booking back to the caller. ResultContract builds the launching intent and
 * reads back the extras that finishWithOutput writes. onCreate opens the menu to half once the
 * shared-element enter transition ends, or jumps straight to the matching state after recreation.
 * Animated exits and back steps set motionTransitioning until the motion layout reports its next
 * completed transition, and back presses arriving meanwhile are dropped.
 */
package com.landavik.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Transition
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.landavik.R
import com.landavik.arch.BaseActivity
import com.landavik.arch.FragmentTransition
import com.landavik.arch.TopBarActivityInteractor
import com.landavik.arch.TopBarHelper
import com.landavik.arch.attachTopBarHelper
import com.landavik.booking.PresetBookingData
import com.landavik.databinding.ActivityMenuBinding
import com.landavik.util.TransitionListenerAdapter
import com.landavik.util.onNextTransitionCompleted
import java.io.Serializable

class MenuActivity : BaseActivity(), TopBarActivityInteractor {

    private val topBarHelper: TopBarHelper =
        attachTopBarHelper(this, R.id.menu_fragment_container)
    /**
     * Set to true before each animated back step or exit and cleared in that transition's
     * completion callback; onBackPressed checks it.
     */
    private var motionTransitioning = false
    /**
     * Assigned in onCreate; any access before that throws.
     */
    lateinit var binding: ActivityMenuBinding

    companion object {
        /**
         * Extra keys shared by finishWithOutput, which writes them, and parseResult, which reads
         * them.
         */
        private const val RESULT_OPEN_TRIP_ID = "RESULT_OPEN_TRIP_ID"
        private const val RESULT_BOOK_TRIP = "RESULT_BOOK_TRIP"
    }

    class ResultContract : ActivityResultContract<Unit, ResultContract.Output>() {
        override fun createIntent(context: Context, input: Unit) =
            Intent(context, MenuActivity::class.java)

        /**
         * A trip id wins over a booking; an empty id falls through to the booking extra. A
         * cancelled result, a missing intent or neither extra all give null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Output? =
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val id = intent.getStringExtra(RESULT_OPEN_TRIP_ID)
                if (!id.isNullOrEmpty()) {
                    Output.OpenTrip(id)
                } else {
                    // The safe cast yields null when the extra is absent or of another type.
                    val booking = intent.getSerializableExtra(RESULT_BOOK_TRIP) as? PresetBookingData
                    if (booking != null) Output.BookTrip(booking) else null
                }
            } else {
                null
            }

        sealed class Output {
            class OpenTrip(val id: String) : Output()
            class BookTrip(val presetBookingData: PresetBookingData) : Output()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.sharedElementReturnTransition = ChangeBounds().apply {
            duration = 150L
            interpolator = DecelerateInterpolator()
        }

        // After recreation no shared-element enter transition runs, so the layout goes straight to
        // half-open for the initial fragment, or to the top-bar constraint set otherwise.
        if (savedInstanceState != null) {
            if (topBarHelper.getCurrentFragment() is MenuInitialFragment) {
                binding.root.setTransition(R.id.menu_transition_to_half)
                binding.root.transitionToEnd()
            } else {
                binding.root.setTransition(
                        R.id.menu_constraint_start,
                        R.id.menu_constraint_top_bar
                    )
                binding.root.transitionToEnd()
            }
        } else {
            // On first launch, opening to half waits until the shared-element enter transition
            // ends.
            window.sharedElementEnterTransition.apply {
                duration = 200L
                interpolator = AccelerateInterpolator()
            }

            window.sharedElementEnterTransition.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    // Removing the listener keeps it to a single run.
                    window.sharedElementEnterTransition.removeListener(this)
                    binding.root.setTransition(R.id.menu_transition_to_half)
                    binding.root.transitionToEnd()
                }
            })
        }
    }

    /**
     * Matches only if the top back-stack entry was added under the fragment's simple class name;
     * an empty stack gives false.
     */
    private fun isInitialFragmentTopOfBackStack(): Boolean {
        val count = supportFragmentManager.backStackEntryCount
        if (count == 0) {
            return false
        }
        val entry = supportFragmentManager.getBackStackEntryAt(count - 1)
        return MenuInitialFragment::class.java.simpleName == entry.name
    }

    private fun isInitialFragmentActive(): Boolean {
        return topBarHelper.getCurrentFragment() is MenuInitialFragment
    }

    override fun onBackPressed() {
        if (motionTransitioning) return  // ignore back while a motion transition runs

        super.onBackPressed()
    }

    /**
     * Returns true when back is consumed here. With the initial fragment showing, the half-open
     * transition plays in reverse and then the activity finishes. If that fragment is only on top
     * of the back stack, it is popped and the top-bar transition plays in reverse. Otherwise false
     * is returned.
     */
    override fun handleBackPressedAfterFragment(): Boolean {
        if (isInitialFragmentActive()) {
            motionTransitioning = true

            binding.root.onNextTransitionCompleted {
                motionTransitioning = false

                // Gives the status bar a zero-alpha color before the shared-element return.
                window.statusBarColor = 0x00FFFFFF

                finishAfterTransition()
            }

            binding.root.setTransition(R.id.menu_transition_to_half)
            binding.root.transitionToStart()

            return true
        } else if (isInitialFragmentTopOfBackStack()) {
            motionTransitioning = true

            supportFragmentManager.popBackStack()

            binding.root.onNextTransitionCompleted {
                motionTransitioning = false
            }

            binding.root.setTransition(R.id.menu_transition_to_top_bar)
            binding.root.transitionToStart()

            return true
        }

        return false
    }

    // Fades to the given fragment while collapsing the menu into the top bar
    fun hideCurtainAndNavigateToFragment(fragment: Fragment) {
        topBarHelper.transitionToFragment(fragment, FragmentTransition.Animation.Fade)
        binding.root.setTransition(R.id.menu_transition_to_top_bar)
        binding.root.transitionToEnd()
    }

    /**
     * RESULT_OK is set even for a null output. A null output puts no intent in the result, so
     * parseResult gives null. OpenTrip finishes at once without animation; BookTrip and null first
     * play the top-bar exit transition.
     */
    fun finishWithOutput(output: ResultContract.Output?) {
        val opendTrip: Boolean

        val result: Intent? = when (output) {
            is ResultContract.Output.OpenTrip -> {
                opendTrip = true
                Intent().apply{
                    putExtra(RESULT_OPEN_TRIP_ID, output.id)
                }
            }
            is ResultContract.Output.BookTrip -> {
                opendTrip = false
                Intent().apply {
                    // The cast picks the Serializable putExtra overload, matching the
                    // getSerializableExtra read in parseResult.
                    putExtra(RESULT_BOOK_TRIP, output.presetBookingData as Serializable)
                }
            }
            null -> {
                opendTrip = false
                null
            }
        }

        setResult(RESULT_OK, result)

        if (opendTrip) {
            finish()
        } else {
            motionTransitioning = true

            binding.root.onNextTransitionCompleted {
                motionTransitioning = false

                window.statusBarColor = 0x00FFFFFF

                finishAfterTransition()
            }

            binding.root.setTransition(R.id.menu_transition_top_bar_exit)
            binding.root.transitionToEnd()
        }
    }
}
