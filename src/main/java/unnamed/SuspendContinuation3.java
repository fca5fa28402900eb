/*
 * Continuation object for a suspend call made through CoroutineOwner.process, holding the owner
 * plus fields for state kept across a suspension.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationImpl2 {
    public final CoroutineOwner owner;
    public CoroutineOwner savedSource;
    public Object savedArg;
    public SuspendState savedOwner;
    public Object result;
    public int resultFlags;

    public SuspendContinuation3(CoroutineOwner suSuspendLambda, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = suSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resultFlags |= Integer.MIN_VALUE;
        return CoroutineOwner.process(this.owner, null, this);
    }
}
