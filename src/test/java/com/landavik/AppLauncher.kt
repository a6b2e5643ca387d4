package com.landavik

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: Robolectric plays the phone. It starts the stand-in server, starts the app from
 * its launcher intent, starts every activity the app starts (as the system would), and after each
 * step prints the visible texts of the screen and writes a screenshot to target/screens/.
 * Steps come from -Dsteps (separated by ';') or -DstepsFile: `tap:<view id or visible text>`,
 * `type:<view id>=<text>`, `wait:<seconds>`, `back`. -DsignedUp=true first signs a new user up on
 * the stand-in server (logged in on this phone); -Dlocation=lat,lng is the phone's position. Not run by `mvn test` (its name isn't a test's).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppTest() {
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val top: Activity get() = stack.last().get()
    private val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    @Test
    fun run() {
        if (System.getProperty("signedUp") == "true") println("Signed up: " + signedUpUser() + " / secret123")
        // The phone's position (GPS), allowed to the app: -Dlocation=lat,lng, by default central Jönköping.
        val (lat, lng) = System.getProperty("location", "57.7826,14.1618").split(',').map { it.trim().toDouble() }
        standAt(lat, lng)
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val steps = System.getProperty("stepsFile")?.let { File(it).readText() } ?: System.getProperty("steps", "")
        show("start")
        steps.split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            perform(step)
            show(step)
        }
    }

    private fun open(intent: Intent) {
        stack.lastOrNull()?.pause()?.stop()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Lets the app run for [millis] of its clock, starting what it starts and returning to what it finishes. */
    private fun settle(millis: Long = 3000) {
        repeat((millis / 20).toInt()) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            roots().forEach { it.draw(frame) } // a frame, as the screen would draw it: MotionLayout animates in draw
            val next = shadowOf(app).nextStartedActivity
            if (next?.component?.packageName == app.packageName) open(next)
            while (stack.size > 1 && top.isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.last().restart().resume()
            }
            Thread.sleep(20)
        }
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> (find(arg) ?: error("Nothing to tap: $arg")).let { v ->
                val text = (v as? TextView)?.text as? Spanned
                val span = text?.getSpans(0, text.length, ClickableSpan::class.java)
                    ?.firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).contains(arg, ignoreCase = true) }
                if (span != null) span.onClick(v)
                else generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: v.performClick()
            }
            "type" -> (find(arg.substringBefore('=')) as? TextView ?: error("No text field: $arg")).text = arg.substringAfter('=')
            "back" -> top.onBackPressed()
            "wait" -> settle((arg.toDouble() * 1000).toLong())
            else -> error("Unknown step: $step")
        }
        settle()
    }

    private fun roots(): List<View> {
        val dialogs = mutableListOf<View>()
        fun collect(fm: FragmentManager) = fm.fragments.forEach { f ->
            if (f is DialogFragment) f.dialog?.takeIf { it.isShowing }?.window?.decorView?.let(dialogs::add)
        }
        (top as? FragmentActivity)?.supportFragmentManager?.let { fm ->
            collect(fm)
            fm.fragments.forEach { collect(it.childFragmentManager) }
        }
        return listOf(top.window.decorView) + dialogs
    }

    private fun find(key: String): View? {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        for (root in roots().reversed()) {
            if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            fun byText(v: View): View? {
                if (!v.isShown) return null
                if (v is TextView && v.text.toString().let { it.equals(key, true) || it.contains(key, true) && v.text is Spanned }) return v
                if (v is ViewGroup) for (i in 0 until v.childCount) byText(v.getChildAt(i))?.let { return it }
                return null
            }
            byText(root)?.let { return it }
        }
        return null
    }

    private var shots = 0

    private fun show(step: String) {
        settle()
        println("== $step -> ${top.javaClass.simpleName}" + roots().drop(1).joinToString("") { " + dialog" })
        roots().forEach { root -> texts(root).forEach { println("   $it") } }
        val root = roots().last()
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            try {
                root.draw(Canvas(bitmap))
            } catch (e: RuntimeException) {
                return println("   no screenshot: $e")
            }
            val file = File("target/screens/%02d.png".format(shots++)).apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
    }
}
