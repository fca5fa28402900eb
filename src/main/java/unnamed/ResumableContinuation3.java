/*
 * A continuation that stores the value it is resumed with, flags its label and then passes itself
 * to its owner's resume method.
 */
package unnamed;

public final class ResumableContinuation3 extends ContinuationBase {
    public final ContinuationMachine owner;
    public int label;
    public Object result;

    public ResumableContinuation3(final ContinuationMachine owner, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only bit 31 and keeps the low bits, so a label of 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
