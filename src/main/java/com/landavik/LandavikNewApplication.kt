/*
 * Sets up process-wide services once, in onCreate, in a fixed order: the ActivityManager first,
 * then debug logging, AppsFlyer, the analytics clients, the dependency graph, notification
 * channels and a default-network callback. The analytics client list always holds the Firebase and
 * AppsFlyer clients, and build flags decide whether DebugPrintAnalytics and LocalHostAnalytics
 * join it. getActivity and getActivitySingle only hand over to the ActivityManager made at the
 * start.
 */
package com.landavik

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.landavik.analytics.AnalyticsClient
import com.landavik.analytics.AnalyticsManager
import com.landavik.analytics.AndroidAnalyticsClient
import com.landavik.analytics.AppsFlyerAnalytics
import com.landavik.analytics.DebugPrintAnalytics
import com.landavik.analytics.LocalHostAnalytics
import com.landavik.application.ActivityManager
import com.landavik.di.DefaultConfigDependencyInjectionAdapter
import com.landavik.di.DependencyInjector
import com.landavik.pushnotifications.NotificationChannelsHelper
import com.landavik.util.ConnectivityHelper
import io.reactivex.Single
import timber.log.Timber

/**
 * The app's process-wide start: logging, analytics, the dependency graph, notification channels and
 * the connectivity watch, before the first screen.
 */
class LandavikNewApplication : Application() {

    /**
     * lateinit, so reading it before onCreate has run throws UninitializedPropertyAccessException;
     * the private setter lets only this class assign it.
     */
    lateinit var activityManager: ActivityManager
        private set

    override fun onCreate() {
        super.onCreate()
        activityManager = ActivityManager(this)
        if (BuildConfig.DEBUG) Timber.plant(Timber.DebugTree())
        // The null second argument means no conversion-data listener is attached.
        AppsFlyerLib.getInstance().init(AppsFlyerAnalytics.DEVELOPER_KEY, null, this)
        val clients = mutableListOf<AnalyticsClient>(AndroidAnalyticsClient(FirebaseAnalytics.getInstance(this)), AppsFlyerAnalytics(this))
        if (BuildConfig.DEBUG) clients.add(DebugPrintAnalytics())
        if (BuildConfig.LOG_ANALYTICS_LOCALLY) clients.add(LocalHostAnalytics())
        AnalyticsManager.init(clients)
        registerActivityLifecycleCallbacks(AnalyticsManager.ActivityPrefixer)
        DependencyInjector.init(DefaultConfigDependencyInjectionAdapter(), this)
        NotificationChannelsHelper.createNotificationChannels(this)
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(ConnectivityHelper.getInstance())
    }

    fun getActivity(): Activity = activityManager.getTopActivity()

    fun getActivitySingle(): Single<Activity> = activityManager.getTopActivitySingle()
}
