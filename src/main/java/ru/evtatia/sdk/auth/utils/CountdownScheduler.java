package ru.evtatia.sdk.auth.utils;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.Duration;
import org.threeten.bp.OffsetDateTime;

/**
 * Countdown timer util.
 */
public final class CountdownScheduler {

    public final Function1 onTick;
    public final Function0<Unit> onFinish;

    /**
     * Create instance of timer.
     *
     * @param onTick   - called about every 1000 ms
     * @param onFinish - called when time runs out
     */
    public CountdownScheduler(final Function1 onTick,
                              final Function0<Unit> onFinish) {
        this.onTick = onTick;
        this.onFinish = onFinish;
    }

    /**
     * Start timer.
     * If endTime is missing or not after now, then onFinish is called
     *
     * @param endTime - time that counter has scheduled to
     */
    public void start(final OffsetDateTime endTime) {
        if (endTime == null || !endTime.isAfter(OffsetDateTime.now())) {
            onFinish.invoke();
            return;
        }

        // Remaining time in milliseconds; an end time 90 seconds ahead gives 90000, so about 90
        // ticks.
        final long timeoutMillis = endTime.isAfter(OffsetDateTime.now())
                ? Duration.between(OffsetDateTime.now(), endTime).toMillis()
                : 0;

        // The timer is not stored, so it cannot be cancelled from here and each start call runs
        // its own countdown.
        CountDownTimer timer = new CountdownTimer(this, timeoutMillis);
        timer.start();
    }

}
