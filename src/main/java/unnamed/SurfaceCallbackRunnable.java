/*
 * Delivers one surface event to a consumer when run. kind 0 sends event code 2, kind 1 sends 3 and
 * any other kind sends 4, each carrying the surface.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceCallbackRunnable implements Runnable {
    public final EventConsumer consumer;
    public final Surface surface;
    public final int kind;

    public SurfaceCallbackRunnable(EventConsumer consumer, Surface surface, int n) {
        this.kind = n;
        this.consumer = consumer;
        this.surface = surface;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Surface surface = this.surface;
        EventConsumer consumer = this.consumer;
        switch (n) {
            case 0: {
                consumer.accept(new SurfaceEvent(2, surface));
                return;
            }
            default: {
                consumer.accept(new SurfaceEvent(4, surface));
                return;
            }
            // Case 1 has no body, so it leaves the switch and reaches the code-3 event below.
            case 1:
        }
        consumer.accept(new SurfaceEvent(3, surface));
    }
}
