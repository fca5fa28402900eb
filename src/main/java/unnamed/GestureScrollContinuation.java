/*
 * Resumption frame for GestureTransform.awaitScroll. invokeSuspend saves the resumed value in
 * input, sets the sign bit of state, and re-enters awaitScroll with null, 0L and this frame.
 */
package unnamed;

public final class GestureScrollContinuation extends ContinuationImpl2 {
    public GestureFlow flow;
    public Object input;
    public int state;
    public FloatHolder stateMachine;

    public GestureScrollContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        Object result = androidx.compose.foundation.gestures.GestureTransform.awaitScroll(null, 0L, this);
        return result;
    }
}
