/*
 * Reports how many whole seconds a session has been active, based on readings from the state
 * source. The first reading that finds the active state records a start time and returns 0. Later
 * active readings return the elapsed time. Any other state clears the start time and returns 0.
 */
package app.core;

import java.io.Serializable;

public final class RdpDurationProvider extends TimedValueBase {
    public boolean sessionActive;
    public final SessionStateSource stateSource;
    public long startTime;

    public RdpDurationProvider(SessionStateSource sessionStateSource) {
        super(zone.bi.mobile.fingerprint.api.b.RdpConnectionDuration);
        this.stateSource = sessionStateSource;
    }

    @Override
    public final Serializable readValue() {
        if (this.stateSource.readValue().equals(SessionStateSource.ACTIVE_STATE)) {
            if (this.sessionActive) {
                // Integer division truncates: a start at 1000 ms and a read at 4500 ms give 3500 /
                // 1000 = 3.
                return Long.valueOf((System.currentTimeMillis() - this.startTime) / 1000L).intValue();
            }
            this.sessionActive = true;
            this.startTime = System.currentTimeMillis();
        } else {
            this.sessionActive = false;
            this.startTime = 0L;
        }
        return 0;
    }
}
