/*
 * Extension steps on AppTest that the account tests share: waiting for a start-screen view,
 * tapping it and typing into it. These are chained into sign-up, login and anonymous-user flows.
 * Every tap first waits for its view to be shown and enabled, drawing frames meanwhile, and spaces
 * repeated taps on one view in real time. runForResult plays the system's part for activities
 * started for a result. freshMobile gives numbers unlikely to repeat, for SMS verification.
 */
package com.landavik.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.landavik.AppTest
import com.landavik.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps of the start screens that several account tests take. */

/** The view [id] of [activity] once it is shown; frames are drawn while waiting, so animations end. */
fun <T : View> AppTest.shown(activity: Activity, id: Int): T {
    waitUntil("view ${activity.resources.getResourceEntryName(id)}") {
        frame(activity)
        activity.findViewById<View>(id)?.isShown == true
    }
    return activity.findViewById(id)
}

/**
 * Holds the real-time instant of the last tap for each view; weak keys let the views of finished
 * activities be collected.
 */
private val lastTaps = java.util.WeakHashMap<View, Long>()

fun AppTest.tap(activity: Activity, id: Int) {
    val view = shown<View>(activity, id)
    waitUntil("${activity.resources.getResourceEntryName(id)} enabled") {
        frame(activity)
        view.isEnabled
    }
    // a user's pause between two taps on one button: buttons drop taps within 600 ms (real time) of the last
    lastTaps[view]?.let { Thread.sleep(maxOf(0L, 650L - (System.nanoTime() - it) / 1_000_000)) }
    lastTaps[view] = System.nanoTime()
    view.performClick()
}

fun AppTest.type(activity: Activity, id: Int, text: String) {
    shown<TextView>(activity, id).text = text
}

/** Goes from the start screen's "sign in here" to the e-mail step of the e-mail login. */
fun AppTest.openEmailLogin(start: Activity) {
    val signIn = shown<TextView>(start, R.id.start_initial_login)
    // The sign-in link is a clickable span inside the text rather than a view of its own, so its
    // single ClickableSpan is invoked directly.
    val span = (signIn.text as android.text.Spanned).getSpans(0, signIn.text.length, android.text.style.ClickableSpan::class.java)
    span.single().onClick(signIn)
    tap(start, R.id.start_login_email_area)
}

/** On the start screen, the e-mail sign-up's first step: types [email] and taps Next (a new, valid one leads to the register form). */
fun AppTest.enterSignUpEmail(start: Activity, email: String) {
    tap(start, R.id.start_initial_email_area)
    type(start, R.id.start_create_account_email_text, email)
    tap(start, R.id.start_create_account_next_button)
}

/** Fills the register form with [name], the password "secret123" and [phone]. */
fun AppTest.fillRegisterForm(start: Activity, name: String, phone: String) {
    type(start, R.id.start_register_user_name_text, name)
    type(start, R.id.start_register_user_password_text, "secret123")
    type(start, R.id.phone_number_text, phone)
}

/** Logs in through the e-mail login's two steps; with [password] null it stays on the password step. */
fun AppTest.signInWithEmail(start: Activity, email: String, password: String?) {
    openEmailLogin(start)
    type(start, R.id.start_email_login_email_text, email)
    tap(start, R.id.start_email_login_action_button)
    // Waiting for the password field proves the e-mail step was accepted before a password is
    // typed.
    shown<View>(start, R.id.start_email_login_password_text)
    if (password != null) {
        type(start, R.id.start_email_login_password_text, password)
        tap(start, R.id.start_email_login_action_button)
    }
}

/**
 * Runs the [cls] activity that [from] started for a result until it finishes, and hands its result
 * back to [from], as the system would; [meanwhile] runs on it while it is open. Returns it.
 */
fun AppTest.runForResult(from: Activity, cls: Class<out Activity>, meanwhile: (Activity) -> Unit = {}): Activity {
    var request: android.content.Intent? = null
    waitUntil("${cls.simpleName} to start for a result") {
        // Idles the main looper 50 ms per check so that posted work, such as the start-for-result
        // call, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        request = shadowOf(from).nextStartedActivityForResult?.intent
        // Drains requests for other activities until one for cls appears; the skipped ones are
        // dropped.
        while (request != null && request!!.component?.className != cls.name) request = shadowOf(from).nextStartedActivityForResult?.intent
        request != null
    }
    // Builds the requested activity from the very request intent and takes it through its
    // lifecycle to resumed.
    val started = org.robolectric.Robolectric.buildActivity(cls, request).setup().get()
    meanwhile(started)
    waitUntil("${cls.simpleName} to finish") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        started.isFinishing
    }
    // Hands the finished activity's result code and data back to the starter together with the
    // request it was started with.
    shadowOf(from).receiveResult(request, shadowOf(started).resultCode, shadowOf(started).resultIntent)
    return started
}

/** A new anonymous user, made as the user does it: Skip on the start screen, then the pickup tutorial, to the map. */
fun AppTest.anonymousUser() {
    val start = follow(launch(), StartActivity::class.java)
    tap(start, R.id.top_bar_right)
    tap(start, R.id.start_pickup_tutorial_button)
    follow(start, com.landavik.booking.BookingFlowActivity::class.java)
}

/** A Swedish mobile number (E.164) no other test has used, so the server's wait before another SMS to it never applies. */
fun freshMobile(): String = "+4670" + (1_000_000 + java.util.concurrent.ThreadLocalRandom.current().nextInt(9_000_000))
