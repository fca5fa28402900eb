/*
 * Continuation state for a suspend call: on resumption it stores the result, sets label's sign bit
 * and re-enters SuspendOperations.execute with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, keeping the lower label bits intact.
        this.label |= Integer.MIN_VALUE;
        return SuspendOperations.execute(null, null, this);
    }

    public SuspendContinuation2(Continuation2 completion) {
        super(completion);
    }
}
