/*
 * Android CountDownTimer that fires every 1000 ms, passing each tick's remaining milliseconds to
 * the owning CountdownScheduler's onTick and the end of the countdown to its onFinish.
 */
package ru.evtatia.sdk.auth.utils;

import android.os.CountDownTimer;

public final class CountdownTimer extends CountDownTimer {

    public final CountdownScheduler owner;

    public CountdownTimer(final CountdownScheduler owner, final long timeoutMillis) {
        super(timeoutMillis, 1000);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.onTick.invoke(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        owner.onFinish.invoke();
    }
}
