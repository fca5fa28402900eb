/*
 * Hands out reusable slots from a growable array, guarded by the pool's monitor, and tracks how
 * many are in use in count. acquire scans round-robin from nextIndex for a slot that accepts the
 * pool, creating missing slots as it goes. release decrements count and resumes the continuations
 * the slot returns. Once getSharedFlow has been called, both acquire and release report each
 * change in count to that flow, outside the lock.
 */
package unnamed;

import java.util.Arrays;

public abstract class SlotPool
{
    public CandidateProvider[] slots;
    public int count;
    public int nextIndex;
    public ScopeHolder sharedFlow;
    
    public final CandidateProvider acquire() {
        ScopeHolder flow;
        CandidateProvider slot;
        synchronized (this) {
            CandidateProvider[] array = this.slots;
            if (array == null) {
                array = this.createSlotArray();
                this.slots = array;
            }
            else {
                final int current = this.count;
                // The array doubles once count reaches its length; for example, 4 slots with 4 in
                // use become 8, and the new half is filled in by the scan below.
                if (current >= array.length) {
                    final CandidateProvider[] grown = Arrays.copyOf(array, array.length * 2);
                    this.slots = grown;
                    array = grown;
                }
            }
            int index = this.nextIndex;
            do {
                slot = array[index];
                if (slot == null) {
                    slot = this.createSlot();
                    array[index] = slot;
                }
                ++index;
                if (index >= array.length) {
                    index = 0;
                }
            } while (!slot.accepts(this));
            // The next scan starts just past the slot taken, wrapping to 0 at the end of the
            // array.
            this.nextIndex = index;
            ++this.count;
            flow = this.sharedFlow;
        }
        if (flow != null) {
            flow.increment(1);
        }
        return slot;
    }
    
    public final void release(final CandidateProvider candidateProvider) {
        ScopeHolder flow;
        Continuation2[] candidates;
        synchronized (this) {
            final int remaining = this.count - 1;
            this.count = remaining;
            flow = this.sharedFlow;
            if (remaining == 0) {
                // When no slots are in use, scanning restarts from the front.
                this.nextIndex = 0;
            }
            candidates = candidateProvider.getCandidates(this);
        }
        // Continuations are resumed after the monitor is released, so resumed code never runs
        // while the pool is locked.
        for (int length = candidates.length, i = 0; i < length; ++i) {
            final Continuation2 continuation = candidates[i];
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        if (flow != null) {
            flow.increment(-1);
        }
    }
    
    public abstract CandidateProvider createSlot();
    
    public abstract CandidateProvider[] createSlotArray();
    
    public final ScopeHolder getSharedFlow() {
        synchronized (this) {
            ScopeHolder scopeHolder;
            if ((scopeHolder = this.sharedFlow) == null) {
                scopeHolder = new ScopeHolder(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
                // The new flow is seeded with the current count, so the later +1 and -1 increments
                // keep it equal to the number in use.
                scopeHolder.emit(this.count);
                this.sharedFlow = scopeHolder;
            }
            return scopeHolder;
        }
    }
}
