/*
 * A continuation that stores the value it resumes with and re-enters its owner's execute, passing
 * itself.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    public Object result;
    public int stateBits;
    public final SuspendFunction owner;

    public SuspendingContinuation2(SuspendFunction ref, ContinuationBase parent) {
        super(parent);
        this.owner = ref;
    }

    public final Object invokeSuspend(Object param) {
        this.result = param;
        // Each resume sets the sign bit of stateBits and leaves the lower bits unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
