/*
 * Keeps a list of live activities in creation order by hooking the application's lifecycle
 * callbacks, and treats the last entry as the top activity. Creating an activity appends it and
 * pushes it into a BehaviorSubject. Destroying one removes it and, only if it was the subject's
 * current value, pushes the newest remaining activity (or an empty wrapper). Synchronous lookups
 * read the list, while getTopActivitySingle reads the subject.
 */
package com.landavik.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.landavik.util.CrashUtil
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class ActivityManager(
    application: Application
) {
    private var topActivitySubject: BehaviorSubject<OptionalActivity> =
        BehaviorSubject.createDefault(OptionalActivity(null))

    /**
     * Example: after A and then B are created the list is [A, B]; destroying B leaves [A], so the
     * subject emits A; destroying A then emits an empty wrapper.
     */
    var createdActivities = mutableListOf<Activity>()

    fun getTopActivity(): Activity = topActivityOrNull() ?: throw RuntimeException("No activity available")

    fun topActivityOrNull(): Activity? = createdActivities.lastOrNull()

    /**
     * Answers at once if an activity is current; otherwise it waits for the first non-empty
     * emission, such as the next created activity.
     */
    fun getTopActivitySingle(): Single<Activity> {
        val current = topActivitySubject.value
        if (current?.activity != null)
            return Single.just(current.activity)
        return topActivitySubject
            .filter { it.activity != null }
            .map { it.activity!! }
            .take(1)
            .singleOrError()
    }

    fun <T : Activity> isActivityCreated(c: Class<T>): Boolean {
        // Matches the exact runtime class, so an instance of a subclass of c does not count.
        return createdActivities.any { it.javaClass == c }
    }

    data class OptionalActivity(val activity: Activity?)

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                createdActivities.add(activity)
                topActivitySubject.onNext(OptionalActivity(activity))
            }

            override fun onActivityDestroyed(activity: Activity) {
                // remove returns false for an activity that was never recorded as created, and
                // that case is reported through CrashUtil.
                if (!createdActivities.remove(activity)) {
                    CrashUtil.reportBadStateOrCrash("Unexpected activity on destroy. Got " + activity.javaClass.simpleName)
                }

                val currentTop = topActivitySubject.value?.activity
                if (currentTop == activity) {
                    topActivitySubject.onNext(OptionalActivity(createdActivities.lastOrNull()))
                }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        })
    }
}
