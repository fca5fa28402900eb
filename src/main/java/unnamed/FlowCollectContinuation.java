/*
 * Continuation frame for a suspended emit on a ForwardingCollector: it saves the resume result and
 * re-enters emit with itself.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationImpl2 {
   public final ForwardingCollector collector;
   public Object savedValue;
   public Object result;
   public FlowCollector savedFlow;
   public int label;

   public FlowCollectContinuation(ForwardingCollector collector, Continuation2 completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the label so that emit treats this call as a resumption rather
      // than a fresh call.
      label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
