/*
 * Keeps a count per index and reports when any count crosses zero. incrementAll and decrementAll
 * both run under lock and change every listed index by one. Each sets hasChanges when a count goes
 * from 0 to 1 or from 1 to 0. Both return true if such a crossing happened on this call, or if
 * hasChanges or closed was already set.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class RefCountTracker {
    public final ReentrantLock lock = new ReentrantLock();
    public final long[] counts;
    public final boolean[] states;
    public final ReentrantLock stateLock;
    public volatile boolean closed;
    public volatile boolean hasChanges;

    public RefCountTracker(int i) {
        this.counts = new long[i];
        this.states = new boolean[i];
        this.stateLock = new ReentrantLock();
    }

    /**
     * Every entry in iArr is applied, so a repeated index counts twice. For example, counts [0, 2]
     * with {0, 1} become [1, 3] and the call returns true. A null array throws at getClass, and an
     * index outside 0 to size - 1 throws.
     */
    public final boolean incrementAll(int[] iArr) {
        iArr.getClass();
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            boolean z = false;
            for (int i : iArr) {
                long[] jArr = this.counts;
                long j = jArr[i];
                jArr[i] = 1 + j;
                if (j == 0) {
                    z = true;
                    this.hasChanges = true;
                }
            }
            boolean z2 = true;
            if (!z) {
                z2 = this.hasChanges || this.closed;
            }
            return z2;
        } finally {
            reentrantLock.unlock();
        }
    }

    public final boolean decrementAll(int[] iArr) {
        iArr.getClass();
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            boolean z = false;
            for (int i : iArr) {
                long[] jArr = this.counts;
                long j = jArr[i];
                jArr[i] = j - 1;
                if (j == 1) {
                    z = true;
                    this.hasChanges = true;
                }
            }
            boolean z2 = true;
            if (!z) {
                z2 = this.hasChanges || this.closed;
            }
            return z2;
        } finally {
            reentrantLock.unlock();
        }
    }
}
