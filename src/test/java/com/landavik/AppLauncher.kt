/*
 * Drives one scripted session: run reads the system properties, places the phone, opens the first
 * activity, and then calls perform and show for each step. The list of Entry objects is the state
 * every part shares: open pushes or reuses entries, endFinished removes finished ones and delivers
 * their results, and settle polls the top activity on every 20 ms tick for new starts, finished
 * activities and messages. find, roots, dialogs and shown locate views for the steps, always
 * searching the topmost window first.
 */
package com.landavik

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.app.Service
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.transition.Transition
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.landavik.customviews.PincodeView
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start command: Robolectric plays the phone. It starts the stand-in server, starts the app from
 * its launcher intent (or, with -Dlink=<url>, from that link as a VIEW intent), and does the system's
 * part: starts every activity the app starts as its launch mode and the intent's flags say, hands
 * results back, ends a new window's enter transitions, shows toasts and snackbars, the intents the
 * app hands outside itself and the pages its web views load. After each step it prints the visible
 * texts of the screen and writes a screenshot to target/screens/.
 * Steps come from -Dsteps (separated by ';') or -DstepsFile: `tap:<view id or visible text>`
 * (`tap:<id>#<n>` taps its n-th child), `type:<view id>=<text>` (`{sms:<E.164 number>}` is the
 * code last sent there), `drag:<view id>=<dx>,<dy>`, `push:<key>=<value>,…`, `link:<url>`,
 * `wait:<seconds>`, `back`; `tap` and `type` also take a field's label (its hint). -DsignedUp=true
 * first signs a new user up on the stand-in server (logged in on this phone); -Dlocation=lat,lng is
 * the phone's position. Not run by `mvn test` (its name isn't a test's).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppTest() {
    /** An activity on the back stack, with the intent and request code it was started with and who started it. */
    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int, val caller: Activity?) {
        /**
         * controller.get() returns the same activity instance for the whole life of the entry, so
         * entries can be compared by identity.
         */
        val activity: Activity get() = controller.get()
    }

    /**
     * Oldest first; the last entry is the visible activity. A finished activity stays here until
     * endFinished removes it, so every search for a live activity must skip those whose
     * isFinishing is true.
     */
    private val stack = mutableListOf<Entry>()
    /**
     * Throws if the stack is empty; endFinished never removes the last remaining entry, so once
     * run has opened the first activity there is always a top.
     */
    private val top: Activity get() = stack.last().activity
    /**
     * A 1×1 canvas: drawing into it runs each view's draw code, which advances draw-driven
     * animations, without keeping full-size pixels.
     */
    private val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    /**
     * Snackbar text views already printed; View keeps identity equality, so each new snackbar
     * prints once, however often it stays on screen.
     */
    private val messagesShown = mutableSetOf<View>()
    /**
     * How many toasts have already been printed, compared each tick with ShadowToast's running
     * count.
     */
    private var toastsShown = 0
    /**
     * The last URL printed for each web view, so a page prints once, while a different URL loaded
     * into the same view prints again.
     */
    private val pagesShown = mutableMapOf<WebView, String>()

    @Test
    fun run() {
        // The sign-up runs before the app starts, so the app opens already holding the new
        // session; the printed pair is the e-mail and signedUpUser's default password.
        if (System.getProperty("signedUp") == "true") println("Signed up: " + signedUpUser() + " / secret123")
        // The phone's position (GPS), allowed to the app: -Dlocation=lat,lng, by default central Jönköping.
        val (lat, lng) = System.getProperty("location", "57.7826,14.1618").split(',').map { it.trim().toDouble() }
        standAt(lat, lng)
        // Request code -1 marks the first activity as started without a result, so endFinished
        // never hands its result back to anyone; the launcher intent's !! throws if the package
        // has no launcher activity.
        open(System.getProperty("link")?.let(::linkIntent) ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        // stepsFile wins over steps; with neither given, the session only shows the start screen.
        val steps = System.getProperty("stepsFile")?.let { File(it).readText() } ?: System.getProperty("steps", "")
        // show settles first, so the start screen is printed only after the first activity has had
        // three seconds to load.
        show("start")
        // Splitting on both ';' and newline lets a file hold one step per line, and blank pieces
        // are dropped: "tap:ok; back" gives "tap:ok" and "back". A step's own text therefore
        // cannot contain ';'.
        steps.split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            perform(step)
            show(step)
        }
    }

    /** A tapped link: a VIEW intent to this app. */
    private fun linkIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)

    /** Starts [intent] as the system would: an existing single-task/-top (or CLEAR_TOP) target gets it as a new intent, CLEAR_TASK ends the others. */
    private fun open(intent: Intent, requestCode: Int) {
        // An implicit intent is resolved the way the system would do it, and setClassName writes
        // the result back into the intent, so the controller and later comparisons see an explicit
        // component; !! throws when no activity matches.
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.let { intent.setClassName(it.packageName, it.name).component!! }
        val launchMode = app.packageManager.getActivityInfo(component, 0).launchMode
        // The finished activities stay on the stack for now; the search below skips them, so
        // CLEAR_TASK always leads to a fresh instance, and endFinished removes them after it is
        // added.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.activity.finish() }
        // Searches from the newest entry and compares class names, so the instance that is reused
        // is the one nearest the top.
        val existing = stack.indexOfLast { it.activity.javaClass.name == component.className && !it.activity.isFinishing }
        // singleTask or CLEAR_TOP reuses an instance anywhere in the stack; singleTop, from the
        // manifest or the flag, reuses it only when it is on top. With stack [Main, Details],
        // starting Main with CLEAR_TOP gives existing = 0: Details finishes and Main receives the
        // intent.
        if (existing >= 0 && (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
                existing == stack.lastIndex && (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0))) {
            val target = stack[existing].controller
            stack.drop(existing + 1).forEach { it.activity.finish() }
            // A target already on top is paused before it gets the new intent. Otherwise
            // endFinished removes the activities above it and restarts it without resuming, so
            // that the single resume happens after newIntent.
            if (existing == stack.lastIndex) target.pause() else endFinished(resume = false)
            // The new intent arrives before the resume, so the activity sees the new intent when
            // it resumes.
            target.newIntent(intent).resume()
            return
        }
        // The previous top is paused and stopped before the new activity is built, and it is kept
        // as the caller that will receive any result.
        val caller = stack.lastOrNull()
        caller?.controller?.pause()?.stop()
        val cls = Class.forName(component.className).asSubclass(Activity::class.java)
        // setup takes the new activity through create, start, resume and visible in one call.
        stack.add(Entry(Robolectric.buildActivity(cls, intent).setup(), requestCode, caller?.activity))
        // Removes the entries that CLEAR_TASK finished above, or the new activity itself if it
        // finished during setup; in that case the activity below it comes back.
        endFinished()
        // The window opens: its shared-element and window enter transitions end.
        listOfNotNull(top.window.sharedElementEnterTransition, top.window.enterTransition).distinct().forEach { transition ->
            @Suppress("UNCHECKED_CAST")
            (Transition::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(transition) as List<Transition.TransitionListener>?)
                ?.toList()?.forEach { it.onTransitionEnd(transition) }
        }
    }

    /**
     * Ends the activities that have finished, newest first, handing each result to its caller, as
     * the system does; an activity that comes back on top restarts (and resumes, unless [resume] is false).
     */
    private fun endFinished(resume: Boolean = true) {
        // Remembered so that, when only covered activities were removed, the visible one is left
        // untouched.
        val wasTop = stack.last()
        var restarted = false
        // Iterates over a filtered copy, so removing entries from the stack inside the loop is
        // allowed; newest first, as the system unwinds.
        for (entry in stack.reversed().filter { it.activity.isFinishing }) {
            // The last remaining activity is never removed, even when it has finished, so top
            // always has an activity to return.
            if (stack.size == 1) break
            // Only the visible activity still needs a pause and stop; open already stopped the
            // ones beneath it.
            if (entry === stack.last()) entry.controller.pause().stop()
            stack.remove(entry)
            entry.controller.destroy()
            // A result goes back only for a start with a request code of 0 or more, and only while
            // the caller is still on the stack; otherwise the entry is just destroyed.
            val caller = entry.caller?.takeIf { c -> entry.requestCode >= 0 && stack.any { it.activity === c } } ?: continue
            // When the caller is now on top, it is restarted once, before its result arrives, so
            // the result lands between restart and resume, as on a device. The flag stops a second
            // restart for a later result.
            if (caller === top && !restarted) restarted = true.also { stack.last().controller.restart() }
            shadowOf(caller).receiveResult(entry.controller.intent, shadowOf(entry.activity).resultCode, shadowOf(entry.activity).resultIntent)
        }
        // Nothing visible changed, so there is no restart and no resume.
        if (stack.last() === wasTop) return
        if (!restarted) stack.last().controller.restart()
        if (resume) stack.last().controller.resume()
    }

    /** Lets the app run for [millis] of its clock, starting what it starts and returning to what it finishes. */
    private fun settle(millis: Long = 3000) {
        // Works in 20 ms ticks: settle(3000) runs 150 ticks, and anything under 20 ms runs none.
        repeat((millis / 20).toInt()) {
            // Moves the main looper's clock on by 20 ms, running every task that falls due,
            // including delayed posts.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            roots().forEach { it.draw(frame) } // a frame, as the screen would draw it: MotionLayout animates in draw
            while (true) {
                // Each read takes the start out of the top activity's queue, so the loop ends when
                // every start made in this tick has been handled.
                val next = shadowOf(top).nextStartedActivityForResult ?: break
                // In the app means an explicit component in this package, or an implicit intent
                // that resolves to one of the app's activities.
                val inApp = next.intent.component?.packageName == app.packageName ||
                    next.intent.component == null && app.packageManager.resolveActivity(next.intent, 0)?.activityInfo?.packageName == app.packageName
                // The request code is kept, so when the new activity finishes its result reaches
                // the activity that started it. Anything else is only printed: a chooser is
                // unwrapped to the intent it carries, and newlines are flattened so it fits on one
                // line.
                if (inApp) open(next.intent, next.requestCode)
                else (next.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: next.intent).let { println("   intent: ${it.action} ${it.data ?: ""} ${it.extras?.keySet()?.associateWith { k -> it.extras!!.get(k) } ?: ""}".replace('\n', ' ')) }
            }
            // Finished activities are removed within the same tick, so the next tick polls the
            // activity that came back on top.
            if (stack.any { it.activity.isFinishing }) endFinished()
            // Only the latest toast's text is available: if the count rises from 2 to 4 within one
            // tick, only the fourth toast is printed.
            if (ShadowToast.shownToastCount() > toastsShown) println("   toast: " + ShadowToast.getTextOfLatestToast()).also { toastsShown = ShadowToast.shownToastCount() }
            // isShown is checked before add, so a snackbar still sliding in is not recorded until
            // it shows, and add returns false for one already printed.
            roots().mapNotNull { it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
                .filter { it.isShown && messagesShown.add(it) }.forEach { println("   snackbar: ${it.text}") }
            // Real time also passes, so background threads such as network calls can answer during
            // the settle.
            Thread.sleep(20)
        }
        // Pages are checked once per settle, after all ticks have run, so only the URL each web
        // view ends on is printed.
        roots().flatMap { shown(it) }.filterIsInstance<WebView>().forEach { web ->
            shadowOf(web).lastLoadedUrl?.takeIf { pagesShown.put(web, it) != it }?.let { println("   page: $it") }
        }
    }

    private fun perform(step: String) {
        // The verb is the text before the first ':' and the argument is everything after it, or
        // empty when there is no ':': "type:note=a:b" gives "type" and "note=a:b", and "back"
        // gives an empty argument.
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> (find(arg.substringBefore('#')) ?: error("Nothing to tap: $arg")).let { found ->
                val v = arg.substringAfter('#', "").toIntOrNull()?.let { (found as ViewGroup).getChildAt(it - 1) } ?: found
                // When the tapped text holds a ClickableSpan whose covered words contain the
                // argument, that span's onClick runs instead of a click on the view, so a link
                // inside a sentence can be tapped.
                val text = (v as? TextView)?.text as? Spanned
                val span = text?.getSpans(0, text.length, ClickableSpan::class.java)
                    ?.firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).contains(arg, ignoreCase = true) }
                // Climbs to the nearest clickable ancestor, so tapping a row's label clicks the
                // row; if nothing is clickable the view itself is clicked.
                val target = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v
                // A disabled view, or a disabled clickable parent, is reported and not tapped.
                if (!v.isEnabled || !target.isEnabled) println("   disabled: $arg")
                else if (span != null) span.onClick(v)
                else target.performClick()
            }
            "type" -> {
                // Each {sms:N} is replaced by the code the server last sent to N, and the step
                // fails when no SMS went there.
                val text = Regex("\\{sms:(.+?)\\}").replace(arg.substringAfter('=')) { server.smsCode(it.groupValues[1]) ?: error("No SMS to ${it.groupValues[1]}") }
                // The field is found by the text before '='; when nothing is found, the null falls
                // to the else branch and the step fails.
                when (val v = find(arg.substringBefore('='))) {
                    is PincodeView -> v.setNumber(text)
                    is NumberPicker -> {
                        // The value the wheel shows as [text]; as a finger turning it there, the change listener hears it.
                        fun hidden(name: String, vararg types: Class<*>) = NumberPicker::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }
                        // Looks for the value whose label equals the text: displayedValues is
                        // indexed from minValue, otherwise the picker's own formatter makes the
                        // label, so with min 5 and no labels, "7" selects 7. first throws when no
                        // label matches. Both private methods are reached through reflection.
                        val value = (v.minValue..v.maxValue).first { (v.displayedValues?.get(it - v.minValue) ?: hidden("formatNumber", Int::class.java).invoke(v, it)) == text }
                        hidden("setValueInternal", Int::class.java, Boolean::class.java).invoke(v, value, true)
                    }
                    is TextView -> v.text = text
                    else -> error("No text field: $arg")
                }
            }
            "drag" -> (find(arg.substringBefore('=')) ?: error("Nothing to drag: $arg")).let { v ->
                val (dx, dy) = arg.substringAfter('=').split(',').map { it.trim().toFloat() }
                // Window coordinates of the view's top-left corner; the gesture starts at its
                // centre: a 300×100 view at (100, 200) gives (250, 250).
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                val (x, y) = at[0] + v.width / 2f to at[1] + v.height / 2f
                val root = v.rootView
                val start = SystemClock.uptimeMillis()
                // The event at fraction f is offset by dx·f and dy·f and is timed f·200 ms after
                // the down, so the whole drag lasts 200 ms. Events go to the root view, so parents
                // can intercept them as they would a finger.
                fun touch(action: Int, f: Float) = MotionEvent.obtain(start, start + (f * 200).toLong(), action, x + dx * f, y + dy * f, 0)
                    .also { root.dispatchTouchEvent(it); it.recycle() }
                // One down, ten moves at fractions 0.1 to 1.0, then an up: with dx = 100, each
                // move goes 10 px further.
                touch(MotionEvent.ACTION_DOWN, 0f)
                (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it / 10f) }
                touch(MotionEvent.ACTION_UP, 1f)
            }
            "push" -> {
                val message = RemoteMessage.Builder("app@fcm").apply {
                    // Each comma-separated key=value pair becomes one data entry, so a value
                    // cannot itself contain a comma.
                    arg.split(',').forEach { addData(it.substringBefore('=').trim(), it.substringAfter('=').trim()) }
                }.build()
                val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
                // A snapshot of the notifications before the push, so the one the push posts can
                // be told apart.
                val before = notifications.allNotifications.toSet()
                // single() requires exactly one messaging service in the app's package; a new
                // service instance is created for every push.
                val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single().serviceInfo
                (Robolectric.buildService(Class.forName(service.name).asSubclass(Service::class.java)).create().get() as FirebaseMessagingService)
                    .onMessageReceived(message)
                // Gives the service's posted work half a second to run before the notifications
                // are read.
                settle(500)
                // The notification this push posted, new or in place of one with the same id.
                val posted = notifications.allNotifications.lastOrNull { it !in before } ?: return println("   no notification")
                // The standard title and text extras; a missing one prints as empty.
                println("   notification: ${posted.extras.getCharSequence("android.title") ?: ""} ${posted.extras.getCharSequence("android.text") ?: ""}")
                // Sending the content intent acts as tapping the notification; the settle at the
                // end of the step then opens whatever activity it starts.
                posted.contentIntent.send()
            }
            "back" -> dialogs().lastOrNull()?.let { d ->
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { d.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            } ?: top.onBackPressed()
            "link" -> open(linkIntent(arg), -1)
            "wait" -> settle((arg.toDouble() * 1000).toLong())
            else -> error("Unknown step: $step")
        }
        // Every step ends with three seconds of settling, so the app has reacted before show
        // settles again and prints.
        settle()
    }

    /** The top activity's dialogs that show, in the order they opened (the last is topmost), dialogs of dialogs too. */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { d ->
        d.isShowing && (d.ownerActivity ?: generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }) === top
    }

    /**
     * The top activity's window comes first and its dialogs follow in the order they opened, so
     * the last root is the topmost window.
     */
    private fun roots(): List<View> = listOf(top.window.decorView) + dialogs().mapNotNull { it.window?.decorView }

    private fun find(key: String): View? {
        // getIdentifier returns 0 when the key is not an id name, and then only text and label
        // matches are tried.
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        // Roots are searched topmost first, so a dialog's view wins over a view with the same id
        // or text behind it.
        for (root in roots().reversed()) {
            if (id != 0) {
                // Of the shown views with this id, the topmost: the last drawn.
                fun byId(v: View): View? {
                    // A hidden view's whole subtree is skipped, and children are tried last to
                    // first, so of two visible siblings with the id, the one drawn later wins.
                    if (!v.isShown) return null
                    if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) byId(v.getChildAt(i))?.let { return it }
                    return v.takeIf { it.id == id }
                }
                byId(root)?.let { return it }
            }
            // Text must equal the key, ignoring case; a partial match counts only when the text is
            // Spanned, which lets a link phrase inside a sentence match.
            shown(root).firstOrNull { v ->
                v is TextView && v.text.toString().let { it.equals(key, true) || it.contains(key, true) && v.text is Spanned }
            }?.let { return it }
        }
        // A field by the label it shows: its hint, or that of the text-input layout around it.
        for (root in roots().reversed()) shown(root).firstOrNull { v ->
            (if (v is TextInputLayout) v.hint else (v as? TextView)?.hint)?.toString().equals(key, true)
        }?.let { return (it as? TextInputLayout)?.editText ?: it }
        // Labels are tried only after id and text have failed on every root; a TextInputLayout
        // yields the field inside it.
        return null
    }

    /** [root] and the views under it that show, parents first. */
    private fun shown(root: View): Sequence<View> = if (!root.isShown) emptySequence()
        else sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { shown(g.getChildAt(it)) } } ?: emptySequence())

    /**
     * Numbers the screenshots for the whole session: 00.png, 01.png and so on, with 100.png after
     * 99.png.
     */
    private var shots = 0

    private fun show(step: String) {
        // Settles first, so what is printed and drawn is the screen after the app has reacted.
        settle()
        // One "+ dialog" is added for each dialog above the activity.
        println("== $step -> ${top.javaClass.simpleName}" + roots().drop(1).joinToString("") { " + dialog" })
        roots().forEach { root -> texts(root).forEach { println("   $it") } }
        // Only the topmost window is drawn, so with a dialog open the screenshot shows the
        // dialog's window alone.
        val root = roots().last()
        // A window not yet laid out has no size, and no screenshot is written.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            try {
                root.draw(Canvas(bitmap))
            } catch (e: RuntimeException) {
                // A failure while drawing is printed and the session goes on; the screenshot
                // counter is not advanced.
                return println("   no screenshot: $e")
            }
            // The path is relative to the working directory, and missing folders are created.
            val file = File("target/screens/%02d.png".format(shots++)).apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
    }
}
