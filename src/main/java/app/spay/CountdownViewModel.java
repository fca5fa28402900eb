/*
 * Runs a countdown for a screen, driven by timer events. START_TIMER builds a timer from the
 * remaining time and the tick interval, RESUME_TIMER calls start on it, and CANCEL_TIMER calls
 * cancel. Ticks and completion go to callback objects bound to this view model, and timer state is
 * exposed through a read-only flow that starts as null. RESUME_TIMER or CANCEL_TIMER sent before
 * any START_TIMER do nothing, because the timer field is still null.
 */
package app.spay;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.CollectionUtils;
import unnamed.MutableStateFlow;
import unnamed.StateFlow;

public final class CountdownViewModel extends BaseViewModel {

    @NonNull public final ActionEvent host;
    @NonNull public final MutableStateFlow timerState;
    @NonNull public final StateFlow timerFlow;
    @NonNull public final TickCallback tickCallback;
    @NonNull public final FinishCallback finishCallback;
    public final long tickIntervalMillis;

    public long remainingMillis;

    @Nullable public TickingTimer timer;

    public CountdownViewModel(@NonNull final ConfigStore configStore, @NonNull final PaymentRepository paymentRepository, @NonNull final ActionEvent host, @NonNull final NetworkProvider networkProvider) {
        super(configStore, paymentRepository, networkProvider);
        paymentRepository.getClass();
        networkProvider.getClass();
        this.host = host;
        this.timerState = CollectionUtils.createStateFlow(null);
        this.timerFlow = new StateFlow(timerState);
        // With these defaults the countdown lasts 4000 ms and ticks every 1000 ms, so it spans
        // four tick intervals.
        this.remainingMillis = 4000L;
        this.tickIntervalMillis = 1000L;
        // The callback fields are built with discriminators 0 and 1, while START_TIMER builds
        // fresh instances with the opposite values.
        final TickCallback tickCallback = new TickCallback(this, 0);
        this.tickCallback = tickCallback;
        final FinishCallback finishCallback = new FinishCallback(this, 1);
        this.finishCallback = finishCallback;
    }

    @Override
    public final void handleEvent(@NonNull final ViewEvent event) {
        // The base class handles every event first, and only then are the timer events matched.
        super.handleEvent(event);
        if (event.equals(TimerEvents.START_TIMER)) {
            final long millis = this.remainingMillis;
            final TickCallback tick = new TickCallback(this, 1);
            final FinishCallback finish = new FinishCallback(this, 0);
            final long tickInterval = this.tickIntervalMillis;
            // A repeated START_TIMER replaces the stored reference. The previous timer is not
            // cancelled by this branch.
            this.timer = new TickingTimer(millis, tickInterval, tick, finish);
            return;
        }
        if (event.equals(TimerEvents.RESUME_TIMER)) {
            // The timer is used through the Android CountDownTimer type here, so start and cancel
            // follow that class's behaviour.
            CountDownTimer timer = this.timer;
            if (timer != null) {
                timer.start();
                return;
            }
        } else {
            if (event.equals(TimerEvents.CANCEL_TIMER)) {
                CountDownTimer timer = this.timer;
                if (timer != null) {
                    timer.cancel();
                    return;
                }
            }
        }
    }
}
