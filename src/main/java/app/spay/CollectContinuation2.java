/*
 * Continuation for CollectorWrapper.emit. When resumed, it stores the result, sets the sign bit of
 * flags and calls emit again with a null value and itself.
 */
package app.spay;

import unnamed.Continuation;
import unnamed.ContinuationImpl2;

public final class CollectContinuation2 extends ContinuationImpl2 {

    public CollectContinuation2(final CollectorWrapper collectorWrapper, final Continuation continuation) {
        super(continuation);
        this.collector = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower flag bits
        // unchanged.
        this.flags |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }

    public Object result;
    public int flags;
    public final CollectorWrapper collector;
}
