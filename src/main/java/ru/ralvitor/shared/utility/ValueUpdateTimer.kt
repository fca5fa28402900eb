/*
 * A countdown timer that ignores ticks and, once the full time has elapsed, asks its owner to
 * update its value.
 */
package ru.ralvitor.shared.utility

import android.os.CountDownTimer
import unnamed.DelayedObservable

class ValueUpdateTimer(private val owner: DelayedObservable, time: Long, interval: Long) :
        CountDownTimer(time, interval) {

    override fun onTick(millisUntilFinished: Long) {
        // NOP
    }

    override fun onFinish() {
        owner.safeUpdateValue()
    }
}
