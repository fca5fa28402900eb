/*
 * Carries the suspend state of a pre-fling call on a FlingConnection. invokeSuspend stores the
 * resumed result, sets the label's sign bit and re-enters onPreFling_QWom1Mo with this
 * continuation.
 */
package unnamed;

public final class FlingContinuation extends ContinuationImpl2 {
    public long lastValue;
    public Object result;
    public int stateLabel;
    public final FlingConnection connection;

    public FlingContinuation(FlingConnection flingConnection, ContinuationImpl2 continuation) {
        super(continuation);
        this.connection = flingConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.connection.onPreFling_QWom1Mo(0L, this);
    }
}
