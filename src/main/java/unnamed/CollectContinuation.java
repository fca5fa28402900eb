/*
 * Resumption frame for SourceFlow.collect. invokeSuspend stores the resumed value in result, sets
 * the sign bit of label, and calls collect again on the same flow, passing a null collector and
 * this frame.
 */
package unnamed;

public final class CollectContinuation extends ContinuationImpl2 {
    public final SourceFlow this$0;
    public SourceFlow L$0;
    public ValueCollector L$1;
    public int label;
    public Object result;

    public CollectContinuation(SourceFlow flow, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object collect = this.this$0.collect(null, this);
        return collect;
    }
}
