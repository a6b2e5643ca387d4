/*
 * Gives test classes one shared toolkit: launch and start build activities and record their
 * controllers, which the @After method tears down, and waitUntil is the polling loop that follow,
 * await, tap, dialog, returnResult and waitUntilTimed all build on. The server object is kept in
 * JVM-wide system properties, so every test class and sandbox reaches the same instance. Plain
 * waitUntil runs only tasks due now, while frame and waitUntilTimed move the looper's clock on.
 */
package com.landavik

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.StandInServer
import com.landavik.booking.BookingUseCaseContainer
import com.landavik.di.DependencyInjector
import io.reactivex.Single
import org.junit.After
import org.junit.Before
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Runs the app as Android would, from its launcher intent, against the stand-in server (started once
 * per test JVM on the port that the app's URL settings name).
 */
@RunWith(AppTest.Runner::class)
abstract class AppTest {
    /** Loads the stand-in server (and Gson, which its answers hold) outside Robolectric's sandboxes, so that one server serves them all. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        /**
         * Classes from these packages come from the parent class loader. Without this, a sandbox
         * that loaded them itself would fail to cast the server stored in the system properties,
         * because the object's class would come from another loader.
         */
        override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.").doNotAcquirePackage("com.google.gson.").build()
    }

    /** The stand-in server, on the port that the app's API URL setting names. */
    val server: StandInServer
        get() = System.getProperties()["backend.server"] as StandInServer?
            ?: StandInServer.start(Uri.parse(app.getString(R.string.landavik_api_url_production)).port)
                .also { System.getProperties()["backend.server"] = it }

    @Before
    fun startServer() {
        // Reading the property starts the server on first use; later tests in the same JVM find it
        // already stored and reuse it.
        server
    }

    /**
     * The controllers that start built, ended newest first after each test.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * The cast throws if the manifest names another application class.
     */
    val app: LandavikNewApplication get() = RuntimeEnvironment.getApplication() as LandavikNewApplication

    /** Starts the launcher activity with the launcher intent. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher intent names its component, as start requires.
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        // start needs an explicit component: an implicit intent throws here.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        started.add(controller)
        return controller.get()
    }

    /** Idles the main looper until [condition] holds, letting background work (network) finish. */
    fun waitUntil(what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        // The deadline is wall-clock time, not the looper's clock, so a test that stalls fails
        // after about 15 s whatever the app has scheduled.
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // idle() runs only the tasks due now and does not move the clock, so delayed posts
            // wait; waitUntilTimed is the variant that lets them run.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Real time passes between polls, so background threads can post their answers to the
            // main looper.
            Thread.sleep(20)
        }
        // fail throws an AssertionError, ending the test with the awaited thing's name.
        fail("Timed out waiting for $what")
    }

    /** Follows the next activity that the app started from [from], as the system would. */
    fun follow(from: Activity, cls: Class<out Activity>, timeoutMillis: Long = 15_000): Activity {
        var next: Intent? = null
        waitUntil("${cls.simpleName} to start", timeoutMillis) {
            next = shadowOf(app).nextStartedActivity
            // Starts for other classes are taken out of the queue and dropped, so a later follow
            // cannot find them.
            while (next != null && next!!.component?.className != cls.name) next = shadowOf(app).nextStartedActivity
            next != null
        }
        // The activity is started afresh through start, so it is torn down after the test; no
        // result link to from is made.
        return start(next!!)
    }

    /** The phone stands at [lat],[lng] (GPS), with location allowed to the app. */
    fun standAt(lat: Double, lng: Double) {
        // Both location permissions are granted, so code asking for either coarse or fine access
        // gets it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f
            // Time and elapsed realtime are set to now, so code that compares fix timestamps
            // treats the position as current.
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Waits on the main looper for [single]'s value (the app's use cases answer on the main thread). */
    fun <T : Any> await(single: Single<T>): T {
        var value: T? = null
        var error: Throwable? = null
        // The subscription is not disposed; it ends when the Single answers.
        single.subscribe({ value = it }, { error = it })
        // Callbacks arrive on the main looper, which waitUntil idles; no answer within 15 s fails
        // the test.
        waitUntil("an answer") { value != null || error != null }
        // The Single's own error is rethrown, so the test fails with the app's exception and not a
        // timeout.
        error?.let { throw it }
        // Not null here: the wait ended with either a value or an error, and an error was thrown
        // above.
        return value!!
    }

    /** The app's use cases, injected by the app's own graph as the booking screen gets them. */
    fun useCases(): BookingUseCaseContainer {
        // The activity is built but never created; it only serves as the context that the
        // component graph is created for.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        return BookingUseCaseContainer().also { DependencyInjector.createActivityComponent(activity).inject(it) }
    }

    /** Signs a new user up through the app's login use case, which also logs it in; returns the e-mail. */
    fun signedUpUser(password: String = "secret123", domain: String = "example.com"): String {
        // nanoTime makes every address new, so repeated sign-ups against a server that keeps
        // running never collide.
        val email = "user${System.nanoTime()}@$domain"
        // Blocks until the app's use case answers, and throws its error if registration fails.
        await(useCases().loginUseCase.registerUser(email, password, "Test", "Traveller"))
        return email
    }

    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            // Pre-order, skipping hidden subtrees and texts that are blank or only whitespace.
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /**
     * Lets 20 ms pass on the main looper and draws [activity]'s window once, as the display would:
     * views that animate while drawn (MotionLayout) move on only so.
     */
    fun frame(activity: Activity) {
        // Moves the clock on by 20 ms, so delayed posts and animations due in that span run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        val root = activity.window.decorView
        // The bitmap matches the window, and a window with no size yet is not drawn.
        if (root.width > 0 && root.height > 0) root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    /**
     * Taps the shown view whose text is [text] (else the first that starts with it), or its nearest
     * clickable parent as a list row, once it shows, as a user would.
     */
    fun tap(root: View, text: String) {
        var hit: View? = null
        var start: View? = null
        fun walk(v: View) {
            // An exact match stops the walk at once; otherwise the first view whose text starts
            // with the string is kept, and an exact match found later still wins over it.
            if (hit != null || !v.isShown) return
            if (v is TextView && v.text.toString() == text) hit = v
            if (v is TextView && start == null && v.text.startsWith(text)) start = v
            // A RecyclerView with items but no children has not been laid out; measuring with spec
            // 0 (unspecified) and laying it out at 1080×1920 creates rows to match against.
            if (v is RecyclerView && v.childCount == 0 && (v.adapter?.itemCount ?: 0) > 0) {
                v.measure(0, 0); v.layout(0, 0, 1080, 1920)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // The prefix match is cleared before each poll, so a view that has since gone is not kept.
        waitUntil("'$text' to show") { start = null; walk(root); hit != null || start != null }
        var target: View = hit ?: start!!
        // Climbs to the nearest clickable ancestor; if none is clickable, the topmost ancestor is
        // clicked.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** The shown fragment of [cls] in [activity], looked up in nested fragment managers too, or null. */
    fun <T : androidx.fragment.app.Fragment> fragment(activity: Activity, cls: Class<T>): T? {
        fun find(fm: androidx.fragment.app.FragmentManager): T? {
            for (f in fm.fragments) {
                // Depth-first: only fragments that are added are searched, and their child
                // managers too, while fragments being removed are skipped.
                if (cls.isInstance(f) && f.isAdded && !f.isRemoving) return cls.cast(f)
                if (f.isAdded) find(f.childFragmentManager)?.let { return it }
            }
            return null
        }
        return find((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager)
    }

    /** Waits for the dialog fragment of [cls] to show in [activity] and returns it. */
    fun <T : androidx.fragment.app.DialogFragment> dialog(activity: Activity, cls: Class<T>): T {
        // Waits until the fragment's view is shown, not only added, so the dialog is on screen
        // when it is returned.
        waitUntil("${cls.simpleName}") { fragment(activity, cls)?.view?.isShown == true }
        return fragment(activity, cls)!!
    }

    /** The dialog fragment shown under [tag] anywhere in [activity]'s fragments, once it is shown. */
    fun <T : DialogFragment> dialog(activity: Activity, tag: String): T {
        // The tag is looked up in each manager before descending into its fragments' child
        // managers, depth-first.
        fun find(fm: FragmentManager): DialogFragment? = fm.findFragmentByTag(tag) as? DialogFragment
            ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        var found: DialogFragment? = null
        waitUntil("dialog $tag") {
            // Each poll draws a frame, which moves the clock on 20 ms, so the dialog's enter
            // animation can finish.
            frame(activity)
            found = find((activity as AppCompatActivity).supportFragmentManager)?.takeIf { it.view?.isShown == true }
            found != null
        }
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return found as T
    }

    /** Hands [started]'s result, once it has finished, back to [caller] that started it for a result, as the system would. */
    fun returnResult(caller: Activity, started: Activity) {
        waitUntil("${started.javaClass.simpleName} to finish") { started.isFinishing }
        // The result is delivered with the finished activity's own intent, as when the system
        // returns a result to its caller.
        shadowOf(caller).receiveResult(started.intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
    }

    /** As [waitUntil], but the main looper's clock moves on with real time, so that animations and delayed posts run. */
    fun waitUntilTimed(what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        var last = System.currentTimeMillis()
        waitUntil(what, timeoutMillis) {
            val now = System.currentTimeMillis()
            // Moves the looper's clock on by the real time since the last poll, about 20 ms plus
            // the work done, so delayed tasks fall due at their real pace.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last))
            last = now
            condition()
        }
    }

    /**
     * Ends the activities the test started, newest first, as the system would, so that the app's
     * process-wide state (BookingFlow, cleared in BookingFlowActivity.onDestroy) starts afresh in
     * the next test.
     */
    @After
    fun endStartedActivities() {
        // Newest first; activities already destroyed are skipped, and runCatching keeps one
        // failing teardown from stopping the others.
        for (controller in started.reversed()) {
            runCatching { if (!controller.get().isDestroyed) controller.pause().stop().destroy() }
        }
        // Cleared, so the next test starts with an empty record.
        started.clear()
    }
}
