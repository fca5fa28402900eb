/*
 * Carries the saved state of a suspending step between resumptions.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl2 {
    public StateHolder scope;
    public ValueCollector collector;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits of label intact; SuspendSteps.run then reads
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return SuspendSteps.run(null, this);
    }

    public SuspendingContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
