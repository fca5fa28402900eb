/*
 * Continuation for SdkAuthCollector.authorize. When resumed, it records the result, sets the sign
 * bit of flags and calls authorize again with a null first argument and itself.
 */
package app.spay;

import unnamed.ContinuationImpl2;

public final class SdkAuthContinuation extends ContinuationImpl2 {

    public SdkAuthContinuation(final SdkAuthCollector collector, final ContinuationImpl2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return collector.authorize(null, this);
    }

    /**
     * Not assigned in this class; the collector passed to the constructor is the one used when
     * resuming.
     */
    public SdkAuthCollector savedCollector;
    public Object result;
    public int flags;
    public final SdkAuthCollector collector;
}
