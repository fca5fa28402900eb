/*
 * Guards a handle against use after close; volatile makes a close on one thread visible to checks
 * on other threads.
 */
package unnamed;

/** Closed state of a handle: once closed, every check fails. */
public final class CloseChecker {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }

    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Handle is closed");
        }
    }
}
