/*
 * Counts with one main-looper Handler. start resets count and posts tick. Each tick runs step,
 * which passes count to every subscriber and then either stops and calls the finishers at end, or
 * moves one step toward end and reposts tick after period in milliseconds.
 */
package org.strongswan.android

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * Counts from start to end, one step each period, on the main thread. Subscribers get every
 * value, finishers the last one; a cancelled interval never finishes.
 */
class Interval(private val end: Long, private val period: Long, private val unit: TimeUnit, private val start: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = ArrayList<(Long) -> Unit>()
    private val finishers = ArrayList<(Long) -> Unit>()
    private var count = start
    private var running = false

    private val tick: Runnable = Runnable { step() }

    private fun step() {
        if (!running) return
        subscribers.forEach { it(count) }
        if (count == end) {
            running = false
            finishers.forEach { it(count) }
            return
        }
        // The direction comes from comparing end with start. From 5 to 3 the values are 5, 4, 3,
        // and the interval finishes on 3. When start equals end, the single value goes to
        // subscribers and finishers on the same tick.
        count += if (end < start) -1 else 1
        handler.postDelayed(tick, unit.toMillis(period))
    }

    fun subscribe(block: (Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    fun finish(block: (Long) -> Unit): Interval {
        finishers.add(block)
        return this
    }

    /** Cancels the interval when the owner reaches the event. */
    fun life(owner: LifecycleOwner, event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval {
        owner.lifecycle.addObserver(`Interval$life$1$1$1`(event) { cancel() })
        return this
    }

    fun start(): Interval {
        // Cancelling first keeps a second start from leaving two tick chains running; the first
        // value reaches subscribers on a later looper turn, not inside start.
        cancel()
        count = start
        running = true
        handler.post(tick)
        return this
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
