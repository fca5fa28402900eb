/*
 * Abstract AtomicInteger that also implements FusedQueue; offer is final and always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NonOfferingCounter extends AtomicInteger implements FusedQueue {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
