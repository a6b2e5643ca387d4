package com.landavik.realm

import android.os.HandlerThread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

internal class RealmSchedulerContainer {
    private var handlerThread: HandlerThread? = null
    private var _scheduler: Scheduler? = null

    // Starts a new handler thread when none exists yet or the previous one has died.
    val scheduler: Scheduler
        get() {
            val handlerThread = this.handlerThread

            // A thread that has quit is replaced, so callers never get a scheduler with a dead
            // looper.
            if (handlerThread == null || !handlerThread.isAlive) {
                this.handlerThread = HandlerThread("REALM_SCHEDULER").also { thread ->
                    thread.start()
                    _scheduler = AndroidSchedulers.from(thread.looper)
                }
            }

            // Always set in the branch above whenever the thread is replaced.
            return _scheduler!!
        }
}
