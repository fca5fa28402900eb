/*
 * Continuation that resumes SuspendedOwner.perform: it stores the result, sets the top bit of
 * label and calls perform again with itself and null or zero arguments.
 */
package unnamed;

public final class SuspendedCall2 extends ContinuationImpl2
{
    public final SuspendedOwner owner;
    public Object result;
    public int label;
    
    public SuspendedCall2(final SuspendedOwner owner, final ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendedOwner.perform(this.owner, null, 0.0f, 0.0f, null, this);
    }
}
