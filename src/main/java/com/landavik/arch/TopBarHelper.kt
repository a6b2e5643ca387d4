/*
 * Drives one activity's top bar view and its fragment container. The helper is built before the
 * activity's onCreate and then follows the activity lifecycle. On create it binds the bar, routes
 * the left button through the back-press dispatcher and registers fragment callbacks. On resume it
 * replays transitions requested while the activity was not resumed, and on destroy it drops its
 * references. Fragment view callbacks move the topBarManager link from the outgoing fragment's
 * delegate to the incoming one, and onTopBarViewStateChanged draws each TopBarViewState.
 * Transitions replace the container fragment and use the class simple name both as the fragment
 * tag and as the back stack entry name.
 */
package com.landavik.arch

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.landavik.R
import com.landavik.databinding.TopBarBinding
import com.landavik.util.CrashUtil
import com.landavik.util.setThrottledOnClickListener
import com.landavik.util.showIf
import kotlin.reflect.KClass

/**
 * Implements TopBarManager. topBarViewState is shown when no fragment exists at create time, and
 * afterwards it holds the last state drawn.
 */
class TopBarHelper(
    activity: AppCompatActivity,
    private val activityInteractor: TopBarActivityInteractor = TopBarActivityInteractor.Empty,
    private val fragmentContainerId: Int,
    private var topBarViewState: TopBarViewState = TopBarViewState(),
) : TopBarManager {

    /**
     * Cleared in onDestroy, after which the non-null accessor below throws on any use.
     */
    private var _activity: AppCompatActivity? = activity
    private val activity: AppCompatActivity
        get() = _activity!!

    /**
     * Set only in ON_CREATE, so any rendering call made before then throws through the accessor.
     */
    private var _topBarBinding: TopBarBinding? = null
    private val topBarBinding: TopBarBinding
        get() = _topBarBinding!!

    /**
     * The fragment whose state was last attached. During a replace it keeps pointing at the
     * outgoing fragment, whose delegate is already detached, until that fragment's view is
     * destroyed.
     */
    private var activeFragment: Fragment? = null

    /**
     * Registered non-recursively, so only fragments held directly by the activity's manager drive
     * the bar. Dialog fragments are skipped in every callback.
     */
    private val fragmentCallbackHandler = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            if (f is DialogFragment) return
            // Removing first keeps the dispatcher from holding this callback twice. The dispatcher
            // asks the most recently added callback first.
            backPressedCallback.remove()

            // Re-add the callback so it is handled before callbacks added earlier
            activity.onBackPressedDispatcher.addCallback(backPressedCallback)
        }

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {

            if (f is DialogFragment) return

            // A new view that arrives while another fragment is active counts as the incoming side
            // of a transition. Its state is drawn now, but the outgoing fragment stays active
            // until its view is destroyed.
            if (activeFragment != null) {
                val incoming = getTopBarDelegate(f)
                onTopBarViewStateChanged(incoming.topBarViewState)
                val outgoing = getTopBarDelegate(activeFragment!!)

                // Parts that differ between the two states are made INVISIBLE while both fragments
                // exist. The later setActiveFragment call redraws the incoming state and brings
                // them back. Example: a title changing from "Settings" to "Profile" stays blank
                // until the old view is gone.
                if (outgoing.topBarViewState.navigationState.isVisible != incoming.topBarViewState.navigationState.isVisible) {
                    topBarBinding.topBarLeft.visibility = View.INVISIBLE
                }

                if (outgoing.topBarViewState.actionState.isVisible != incoming.topBarViewState.actionState.isVisible) {
                    topBarBinding.topBarRight.visibility = View.INVISIBLE
                }

                val context = f.requireContext()
                if (outgoing.topBarViewState.title.resolve(context) != incoming.topBarViewState.title.resolve(context)) {
                    topBarBinding.topBarTitle.visibility = View.INVISIBLE
                }

                if (outgoing.topBarViewState.subtitle.resolve(context) != incoming.topBarViewState.subtitle.resolve(context)) {
                    topBarBinding.topBarSubtitle.visibility = View.INVISIBLE
                }

                // The outgoing delegate no longer reaches this helper through topBarManager.
                outgoing.topBarManager = null

                // Disable input
                topBarBinding.topBarLeft.isEnabled = false
                topBarBinding.topBarRight.isEnabled = false

                // Both sides get onTransitionStarted here, and the matching onTransitionEnded
                // calls come from onFragmentViewDestroyed.
                if (f is TopBarTransitionListener) f.onTransitionStarted()
                if (activeFragment is TopBarTransitionListener) (activeFragment as TopBarTransitionListener).onTransitionStarted()

            } else {
                // With nothing active, as for the first fragment, the incoming fragment is
                // attached at once and nothing is hidden.
                setActiveFragment(f)
            }
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {

            if (f is DialogFragment) return

            // Cleanup old content
            val delegate = getTopBarDelegate(f)
            delegate.topBarManager = null

            // When the active fragment's view goes, the first non-dialog fragment left in the
            // manager becomes active; it may be null if the container is empty.
            if (activeFragment == f) {
                val outgoing = activeFragment
                val incoming = fm.fragments.firstOrNull { it !is DialogFragment }
                setActiveFragment(incoming)
                // The outgoing listener is told its view is gone, and the new active fragment is
                // told it remains.
                if (outgoing is TopBarTransitionListener) outgoing.onTransitionEnded(viewDestroyed = true)
                if (incoming is TopBarTransitionListener) incoming.onTransitionEnded(viewDestroyed = false)
            } else {
                // A view was destroyed while a different fragment is active. Both are notified,
                // then the active fragment is re-attached so its state is redrawn, which undoes
                // the hiding and disabling done in onFragmentViewCreated.
                if (f is TopBarTransitionListener) f.onTransitionEnded(viewDestroyed = true)
                if (activeFragment is TopBarTransitionListener) (activeFragment as TopBarTransitionListener).onTransitionEnded(viewDestroyed = false)
                setActiveFragment(activeFragment)
            }
        }

        // A null fragment only clears the reference and leaves the bar showing the last state
        // drawn.
        private fun setActiveFragment(f: Fragment?) {

            activeFragment = f

            // Setup top bar
            if (f == null) return
            val delegate = getTopBarDelegate(f)
            delegate.topBarManager = this@TopBarHelper
            onTopBarViewStateChanged(delegate.topBarViewState)
        }
    }

    /**
     * Always enabled, so it handles every back press not taken by a callback added later. That
     * includes left-button clicks, which call activity.onBackPressed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // Use the top bar as hint if the left button has an action
            // Also check fragment stack

            val fragment = activity.supportFragmentManager.findFragmentById(fragmentContainerId)
            // A fragment implementing BackPressedHandler is asked first, and returning true ends
            // handling.
            if (fragment is BackPressedHandler && fragment.handleBackPressed()) return

            // True whenever the back stack has any entry.
            val leftEnabled = activity.supportFragmentManager.backStackEntryCount > 0
            // While entries exist, a hidden or disabled left button swallows the press. With an
            // empty stack handling always continues. Example: two entries and a left button
            // disabled mid-transition means nothing happens.
            val hintEnabled = (topBarBinding.topBarLeft.isEnabled && topBarBinding.topBarLeft.isVisible) || !leftEnabled

            if (!hintEnabled) return

            // Trigger activity callback
            if (activityInteractor.handleBackPressedAfterFragment()) return

            // Default implementation
            if (activity.supportFragmentManager.backStackEntryCount == 0) {
                activity.finish()
            } else {
                activity.supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Holds transitions in request order while the activity is below RESUMED. onResume replays
     * them and then empties the list.
     */
    private val fragmentTransitionsInBackground = mutableListOf<FragmentTransition>()
    /**
     * Annotation-based observer added in init.
     */
    private val activityLifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            // R.id.top_bar must already be in the activity's layout when ON_CREATE is dispatched.
            _topBarBinding = TopBarBinding.bind(activity.findViewById(R.id.top_bar))

            topBarBinding.topBarLeft.setThrottledOnClickListener { activity.onBackPressed() }
            activity.supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    // Keeps the left icon matched to the back stack depth, even when no state
                    // change happens.
                    updateTopBarLeftButtonImage()
                }
            })
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbackHandler, false)

            // Uses the first fragment already present, dialog or not, and getTopBarDelegate throws
            // if it is neither a delegate nor a supplier. With no fragments the constructor state
            // is drawn.
            val initialDelegate = activity.supportFragmentManager.fragments.firstOrNull()
            if (initialDelegate != null) {
                onTopBarViewStateChanged(getTopBarDelegate(initialDelegate).topBarViewState)
            } else {
                onTopBarViewStateChanged(topBarViewState)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // All queued transitions but the last run without animation, and the last keeps its
            // own. Example: queued A(Slide), B(Slide) run as A with None, then B with Slide. The
            // state is already RESUMED when ON_RESUME observers run, so these calls are not queued
            // again.
            if (fragmentTransitionsInBackground.isEmpty()) return
            fragmentTransitionsInBackground.dropLast(1).forEach {
                transitionToFragment(it.copy(animation = FragmentTransition.Animation.None))
            }
            transitionToFragment(fragmentTransitionsInBackground.last())
            fragmentTransitionsInBackground.clear()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // References are cleared last because the calls before them go through the activity
            // accessor.
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbackHandler)
            activity.lifecycle.removeObserver(this)
            _topBarBinding = null
            _activity = null
        }
    }

    init {
        // Construction at or after CREATED is only reported through CrashUtil. The observer is
        // still added, and the lifecycle registry brings a late observer up to the current state.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            CrashUtil.reportBadStateOrCrash("TopBarHelper need to be instantiated before activity onCreate has been called")
        }
        activity.lifecycle.addObserver(activityLifecycleObserver)
    }

    /**
     * Returns the fragment itself or its supplier's delegate. Any other fragment throws
     * IllegalStateException, so every non-dialog fragment in the manager must be one of the two.
     */
    private fun getTopBarDelegate(fragment: Fragment): TopBarDelegate =
        when (fragment) {
            is TopBarDelegate -> fragment
            is TopBarDelegateSupplier -> fragment.topBarDelegate
            else -> {
                throw IllegalStateException("Only fragments that implement TopBarContent or TopBarContentSupplier supplied is allowed to be used with TopBarHelper. Fragment: ${fragment.javaClass.simpleName}")
            }
        }

    /**
     * Stores the state so that updateTopBarLeftButtonImage can read navigationType later, when the
     * back stack changes.
     */
    override fun onTopBarViewStateChanged(topBarViewState: TopBarViewState) {
        this.topBarViewState = topBarViewState
        topBarBinding.topBarLeft.visibility = topBarViewState.navigationState.visibility
        // Only Disabled.Static turns a button off, and every other state leaves it enabled.
        topBarBinding.topBarLeft.isEnabled = topBarViewState.navigationState != ViewState.Disabled.Static
        topBarBinding.topBarRight.visibility = topBarViewState.actionState.visibility
        topBarBinding.topBarRight.isEnabled = topBarViewState.actionState != ViewState.Disabled.Static
        // The listener captures this state, so a click runs the action of the state drawn last.
        topBarBinding.topBarRight.setThrottledOnClickListener { topBarViewState.actionClickListener() }

        // A resource id of 0 means no text; getString would throw on it.
        val actionText =
            if (topBarViewState.actionTextRes == 0) ""
            else activity.getString(topBarViewState.actionTextRes)
        topBarBinding.topBarRight.text = actionText

        val topBarTitle = topBarViewState.title.resolve(activity)
        topBarBinding.topBarTitle.text = topBarTitle
        // An empty resolved title is passed to showIf as false, and the subtitle below follows the
        // same rule.
        topBarBinding.topBarTitle.showIf(topBarTitle.isNotEmpty())

        val topBarSubtitle = topBarViewState.subtitle.resolve(activity)
        topBarBinding.topBarSubtitle.text = topBarSubtitle
        topBarBinding.topBarSubtitle.showIf(topBarSubtitle.isNotEmpty())

        updateTopBarStyle(topBarViewState)

        updateTopBarLeftButtonImage()
    }

    /**
     * The arrow shows whenever the stack has entries, whatever the navigationType. With an empty
     * stack, BACK still shows the arrow and any other type shows the close icon.
     */
    private fun updateTopBarLeftButtonImage() {
        val icon = when {
            activity.supportFragmentManager.backStackEntryCount != 0 -> R.drawable.ic_arrow_back_rounded
            topBarViewState.navigationType == TopBarNavigationType.BACK -> R.drawable.ic_arrow_back_rounded
            else -> R.drawable.ic_close_rounded
        }
        topBarBinding.topBarLeft.setImageResource(icon)
    }

    /**
     * The subtitle uses the item colour rather than the title colour. Button backgrounds are
     * drawable resources, not colours.
     */
    private fun updateTopBarStyle(topBarViewState: TopBarViewState) {
        val backgroundColor = topBarViewState.style.backgroundColorResolver.resolve(activity = activity)
        topBarBinding.root.setBackgroundColor(backgroundColor)

        val titleColor = topBarViewState.style.titleColorResolver.resolve(activity = activity)
        topBarBinding.topBarTitle.setTextColor(titleColor)

        val itemColor = topBarViewState.style.itemColorResolver.resolve(activity = activity)
        val itemBackground = topBarViewState.style.itemBackgroundResolver.resolve(activity = activity)
        topBarBinding.topBarLeft.imageTintList = ColorStateList.valueOf(itemColor)
        topBarBinding.topBarLeft.setBackgroundResource(itemBackground)
        topBarBinding.topBarRight.setTextColor(itemColor)
        topBarBinding.topBarRight.setBackgroundResource(itemBackground)
        topBarBinding.topBarSubtitle.setTextColor(itemColor)
    }

    /**
     * Every instance of one class shares this tag.
     */
    private fun getBackStackTag(fragment: Fragment): String? = fragment::class.simpleName

    /**
     * Java callers also get an overload without animation that defaults to Slide.
     */
    @JvmOverloads
    fun transitionToFragment(fragment: Fragment, animation: FragmentTransition.Animation = FragmentTransition.Animation.Slide) {
        transitionToFragment(FragmentTransition(fragment, animation))
    }

    /**
     * Uses Animation.None but is still queued when not resumed and committed asynchronously, like
     * the other transitions.
     */
    fun transitionToFragmentImmediate(fragment: Fragment) = transitionToFragment(FragmentTransition(fragment, FragmentTransition.Animation.None))

    override fun transitionToFragment(fragmentTransition: FragmentTransition) {
        val fragment = fragmentTransition.fragment
        // An unsupported fragment is only reported here, but getTopBarDelegate throws once its
        // view is created.
        if (fragment !is TopBarDelegate && fragment !is TopBarDelegateSupplier) {
            CrashUtil.reportBadStateOrCrash("Only allowed to use fragments that use the TopBarContent or TopContentSupplier delegate. Fragment: ${fragment.javaClass.simpleName}")
        }

        // Below RESUMED, for example while stopped, the request is queued for onResume.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            fragmentTransitionsInBackground.add(fragmentTransition)
            return
        }

        // When requested, an existing instance of the same class is brought back by popping, and
        // no new transaction is made.
        if (fragmentTransition.tryPopTo && tryPopToFragment(fragment)) return

        // Internal logic for animations and backstack
        if (fragmentTransition.clearBackStack) activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        activity.supportFragmentManager.beginTransaction().apply {
            val currentFragment = getCurrentFragment()
            if (currentFragment != null) {
                if (fragmentTransition.animation != FragmentTransition.Animation.None) {
                    setCustomAnimations(
                        fragmentTransition.animation.enter,
                        fragmentTransition.animation.exit,
                        fragmentTransition.animation.popEnter,
                        fragmentTransition.animation.popExit,
                    )
                }
                // The entry is named after the fragment being replaced, so popping it inclusively
                // restores that fragment. Example: with A shown, going to B adds "A" and going to
                // C adds "B". The first fragment in an empty container gets no entry and no
                // animation.
                if (!fragmentTransition.clearBackStack) addToBackStack(getBackStackTag(currentFragment))
            }

            // Lets the manager optimise this replace together with any pops queued above it.
            setReorderingAllowed(true)
            replace(fragmentContainerId, fragment, getBackStackTag(fragment))
            commit()
        }
    }

    /**
     * Matches by tag only, so any instance of the class counts. Example: with entries "A", "B" and
     * C shown, popping "A" inclusively removes both entries, shows A again and returns true.
     */
    override fun tryPopToFragment(fragment: Fragment): Boolean {
        val targetFragment = getBackStackTag(fragment)
        if (activity.supportFragmentManager.findFragmentByTag(targetFragment) != null) {
            activity.supportFragmentManager.popBackStack(targetFragment, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            return true
        }
        return false
    }

    fun getCurrentFragment() = activity.supportFragmentManager.findFragmentById(fragmentContainerId)

    /**
     * Compares the class name with the newest entry's name. Entries made by transitionToFragment
     * are named after the replaced fragment, so true means back would return to that class, not
     * that it is showing. An empty stack gives false.
     */
    fun <T : Fragment> isFragmentTopOfBackStack(clazz: KClass<T>) = when {
        activity.supportFragmentManager.backStackEntryCount == 0 -> false
        else -> clazz.java.simpleName == activity.supportFragmentManager.getBackStackEntryAt(activity.supportFragmentManager.backStackEntryCount - 1).name
    }
}
