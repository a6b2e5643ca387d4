package com.landavik

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInServer
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app as Android would, from its launcher intent, against the stand-in server (started once
 * per test JVM on the port that the app's URL settings name).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: StandInServer by lazy { StandInServer.start(StandInServer.DEFAULT_PORT) }
    }

    init {
        server
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    val app: LandavikNewApplication get() = RuntimeEnvironment.getApplication() as LandavikNewApplication

    /** Starts the launcher activity with the launcher intent. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        started.add(controller)
        return controller.get()
    }

    /** Idles the main looper until [condition] holds, letting background work (network) finish. */
    fun waitUntil(what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    /** Follows the next activity that the app started from [from], as the system would. */
    fun follow(from: Activity, cls: Class<out Activity>, timeoutMillis: Long = 15_000): Activity {
        var next: Intent? = null
        waitUntil("${cls.simpleName} to start", timeoutMillis) {
            next = shadowOf(app).nextStartedActivity
            while (next != null && next!!.component?.className != cls.name) next = shadowOf(app).nextStartedActivity
            next != null
        }
        return start(next!!)
    }

    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
