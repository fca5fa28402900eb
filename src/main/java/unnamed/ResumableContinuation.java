/*
 * Saved frame for a suspending call; resuming it reruns SuspendOperations.execute.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationImpl2
{
    public int label;
    public SharedStateHolder callingStateHolder;
    public Object result;

    public ResumableContinuation(Continuation2 completion)
    {
        super(completion);
    }


    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // -Integer.MIN_VALUE overflows back to Integer.MIN_VALUE, so this sets only the sign bit
        // of label and keeps its other bits.
        this.label |= -Integer.MIN_VALUE;

        return SuspendOperations.execute(null, this);
    }
}
