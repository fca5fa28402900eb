/*
 * Continuation frame for a suspended emit: on resume it stores the result, sets the sign bit of
 * suspendLabel to flag re-entry, and calls flow.emit again with a null value and itself.
 */
package unnamed;

public final class FlowCollectorContinuation extends ContinuationImpl2 {
    public final EmitTarget flow;
    public Object result;
    public int suspendLabel;

    public FlowCollectorContinuation(EmitTarget emitTarget, Continuation2 continuation2) {
        super(continuation2);
        this.flow = emitTarget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendLabel |= Integer.MIN_VALUE;
        return this.flow.emit((Object) null, this);
    }
}
