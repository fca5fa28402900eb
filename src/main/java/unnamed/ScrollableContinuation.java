/*
 * Suspended-call state that records the resumed value and sets the top bit of label, keeping its
 * lower bits. It then re-enters the owner, passing itself along with 0 and null.
 */
package unnamed;

public final class ScrollableContinuation extends ContinuationImpl2 {
    public long scrollOffset;
    public Object result;
    public int label;
    public final androidx.compose.foundation.a owner;

    public ScrollableContinuation(androidx.compose.foundation.a owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(0L, null, this);
    }
}
