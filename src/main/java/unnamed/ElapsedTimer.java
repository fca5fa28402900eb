/*
 * Elapsed nanoseconds are clock's current time minus startNanos, plus accumulated; clock must be a
 * ComponentContext.
 */
package unnamed;

public final class ElapsedTimer {
    public long accumulated;
    public Object clock;
    public long startNanos;

    public long getElapsed() {
        return (((ComponentContext) this.clock).nanoTime() - this.startNanos) + this.accumulated;
    }
}
