/*
 * Suspension state for NestedFlingHandler.onPreFling_QWom1Mo: resuming stores the incoming result,
 * marks label and re-enters that method with a zero argument and this object, so it continues from
 * its saved label.
 */
package unnamed;

public final class FlingContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public final NestedFlingHandler flingBehavior;

    public FlingContinuation2(NestedFlingHandler handler, ContinuationBase completion) {
        super(completion);
        flingBehavior = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return flingBehavior.onPreFling_QWom1Mo(0L, this);
    }
}
