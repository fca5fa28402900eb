/*
 * Continuation that, when resumed, stores the result and passes itself back into body.
 */
package unnamed;

public final class SuspendCallback extends ContinuationImpl {
    public final SuspendBody body;
    public int label;
    public Object result;

    public SuspendCallback(SuspendBody body, ContinuationImpl continuation) {
        super(continuation);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit of label and keeps the lower bits, so 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.body.invoke(null, null, null, this);
    }
}
