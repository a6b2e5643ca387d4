/*
 * Forwards analytics events to every registered AnalyticsClient and tags each one with a short
 * prefix for the part of the app the user is in. The prefix comes from flags that ActivityPrefixer
 * sets as tracked activities start and stop, and falls back to the BookingFlow singleton's state.
 * A client must be supplied through init or add before any track call.
 */
package com.landavik.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.landavik.booking.BookingOrder
import com.landavik.booking.flowstate.BookingFlow
import com.landavik.booking.onboarding.BookingOnboardingActivity
import com.landavik.campaign.CampaignFlowActivity
import com.landavik.menu.MenuActivity
import com.landavik.start.StartActivity
import com.landavik.util.CrashUtil

object AnalyticsManager {

  /**
   * Clients receive events in the order they were supplied; duplicates are kept, so a client added
   * twice receives each event twice.
   */
  private val clients = mutableListOf<AnalyticsClient>()

  // Flag for parts of the app
  private var startFlowActive = false
  private var menuFlowActive = false
  private var bookingOnboardingFlowActive = false
  private var campaignFlowActive = false

  @JvmStatic
  fun init(clients: List<AnalyticsClient>) {
    // Clearing first makes init replace the list, dropping clients that were added earlier through
    // add.
    this.clients.clear()
    this.clients.addAll(clients)
  }

  @JvmStatic
  fun add(client: AnalyticsClient) {
    clients.add(client)
  }

  @JvmStatic
  fun track(key: AnalyticsKey, value: String) {
    // An empty list means no client has been supplied yet, so the event fails with
    // IllegalStateException instead of being dropped silently.
    if (clients.isEmpty()) throw IllegalStateException("Analytics instance must be initialized before being used!")

    val prefix = getPrefix(key)
    clients.forEach {
      it.track(prefix, key, value)

    }
  }

  @JvmStatic
  fun track(key: AnalyticsKey) {
    if (clients.isEmpty()) throw IllegalStateException("Analytics instance must be initialized before being used!")

    val prefix = getPrefix(key)
    clients.forEach {
      it.track(prefix, key)
    }
  }

  @JvmStatic
  fun trackPurchase(bookingOrder: BookingOrder) {
    if (clients.isEmpty()) throw IllegalStateException("Analytics instance must be initialized before being used!")

    clients.forEach {
      it.trackPurchase(bookingOrder)
    }
  }

  /**
   * The key skip list wins first and gives an empty prefix, then the flags are checked in the
   * order start, menu, bob, campaign, and only when none is set does BookingFlow decide. For
   * example, with the menu and campaign flags both set the prefix is "menu".
   */
  private fun getPrefix(key: AnalyticsKey): String {
    if (shouldSkipPrefix(key)) return ""
    if (startFlowActive) return "start"
    if (menuFlowActive) return "menu"
    if (bookingOnboardingFlowActive) return "bob"
    if (campaignFlowActive) return "campaign"

    return when (BookingFlow.getInstance().state) {
      BookingFlow.State.FROM_MAP -> "fm"
      BookingFlow.State.TO_MAP -> "tm"
      BookingFlow.State.FROM_SEARCH -> "fs"
      BookingFlow.State.TO_SEARCH -> "ts"
      BookingFlow.State.EDIT_FROM_SEARCH -> "efs"
      BookingFlow.State.EDIT_TO_SEARCH -> "ets"
      BookingFlow.State.EDIT_FROM_MAP -> "efm"
      BookingFlow.State.EDIT_TO_MAP -> "etm"
      // Confirm and perform share a prefix that depends only on isEditingActiveBooking: "eb" when
      // editing an existing booking, "cb" otherwise; states not listed fall to the empty prefix.
      BookingFlow.State.CONFIRM_BOOKING, BookingFlow.State.PERFORM_BOOKING -> if (BookingFlow.getInstance().isEditingActiveBooking) "eb" else "cb"
      BookingFlow.State.BOOKED -> "bo"
      BookingFlow.State.VIA_SEARCH -> "vs"
      BookingFlow.State.VIA_MAP -> "vm"
      BookingFlow.State.EDIT_VIA_SEARCH -> "evs"
      BookingFlow.State.EDIT_VIA_MAP -> "evm"
      BookingFlow.State.TRIP_CALCULATION -> "tc"
      else -> ""
    }
  }

  private fun shouldSkipPrefix(key: AnalyticsKey): Boolean {
    return AnalyticsKey.prefixSkipAnalytics.contains(key)
  }

  /**
   * The flow flags change only through these callbacks, so they stay false unless this object is
   * registered for activity lifecycle events.
   */
  object ActivityPrefixer : Application.ActivityLifecycleCallbacks {

    /**
     * Counts started MenuActivity instances so the menu flag stays set while any of them is still
     * visible; two starts and one stop leave 1 and the flag true.
     */
    private var menuActivityActiveCounter = 0

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
      when (activity) {
        is StartActivity -> {
          // A second start without a stop is passed to CrashUtil, and the flag is set either way.
          if (startFlowActive) CrashUtil.reportBadStateOrCrash("Start flow already reported as active")
          startFlowActive = true
        }
        is MenuActivity -> {
          menuActivityActiveCounter++
          menuFlowActive = true
        }
        is BookingOnboardingActivity -> {
          if (bookingOnboardingFlowActive) CrashUtil.reportBadStateOrCrash("Booking onboarding flow already reported as active")
          bookingOnboardingFlowActive = true
        }
        is CampaignFlowActivity -> {
          if (campaignFlowActive) CrashUtil.reportBadStateOrCrash("Campaign flow already reported as active")
          campaignFlowActive = true
        }
      }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
      when (activity) {
        is StartActivity -> {
          if (!startFlowActive) CrashUtil.reportBadStateOrCrash("Start flow already reported as inactive")
          startFlowActive = false
        }
        is MenuActivity -> {
          menuActivityActiveCounter--
          menuFlowActive = menuActivityActiveCounter > 0
        }
        is BookingOnboardingActivity -> {
          if (!bookingOnboardingFlowActive) CrashUtil.reportBadStateOrCrash("Booking onboarding flow already reported as inactive")
          bookingOnboardingFlowActive = false
        }
        is CampaignFlowActivity -> {
          if (!campaignFlowActive) CrashUtil.reportBadStateOrCrash("Campaign flow already reported as inactive")
          campaignFlowActive = false
        }
      }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

  }
}
