/*
 * Continuation frame that, on resume, stores the result, sets the sign bit of suspendLabel and
 * re-enters gestures.a.c with two null arguments and itself.
 */
package unnamed;

public final class GestureSuspendContinuation extends ContinuationImpl2 {
    public Object result;
    public int suspendLabel;

    public GestureSuspendContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendLabel |= Integer.MIN_VALUE;
        return androidx.compose.foundation.gestures.a.c(null, null, this);
    }
}
