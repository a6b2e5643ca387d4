/*
 * Makes a Single take at least a minimum time before it delivers either its value or its error.
 */
package com.landavik.util

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

fun <T : Any> Single<T>.minDelay(
    time: Long,
    unit: TimeUnit,
    scheduler: Scheduler = Schedulers.computation()
): Single<T> {
    val timeStart = scheduler.now(TimeUnit.MILLISECONDS)
    val delay = TimeUnit.MILLISECONDS.convert(time, unit)
    // zip waits for both the timer and the source, so a value arrives after whichever finishes
    // later. An error would end zip at once, so it is delayed by the remaining time: with a 500 ms
    // minimum and a failure 200 ms after minDelay was called, the error waits another 300 ms.
    return Single.zip(
        Single.timer(time, unit, scheduler),
        this.onErrorResumeNext { t ->
            val processingTime: Long = scheduler.now(TimeUnit.MILLISECONDS) - timeStart
            val timeToWait = delay - processingTime
            if (timeToWait > 0) {
                Single.error<T>(t).delay(
                    timeToWait,
                    TimeUnit.MILLISECONDS,
                    scheduler,
                    true
                )
            } else {
                Single.error(t)
            }
        }
    ) { _: Long, t: T -> t }
}
