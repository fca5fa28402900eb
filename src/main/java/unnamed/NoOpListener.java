/*
 * A TimedListener whose onEvent ignores both the time value and the callback and does nothing.
 */
package unnamed;

public final class NoOpListener implements TimedListener {

    @Override
    public void onEvent(long j, EventCallback callback) {}
}
