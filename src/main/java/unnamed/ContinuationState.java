/*
 * Carries the values that a suspendable StateCoordinator.execute call needs across suspension
 * points, and re-enters that call when it is resumed.
 */
package unnamed;

public final class ContinuationState extends ContinuationImpl2 {
   // Values kept across suspension points
   public MutableRef firstRef;
   public MutableRef secondRef;
   public MutableRef thirdRef;
   public MutableRef fourthRef;
   public Object result;
   public int label;
   public StateCoordinator spilledOwner;
   public ValueCollector spilledCollector;
   public Object firstValue;
   public Object secondValue;
   public final StateCoordinator owner;

   public ContinuationState(StateCoordinator owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      // The sign bit is set while the lower bits of label are kept. This object is then passed
      // back to execute as its last argument, with every other argument null, so execute gets its
      // state only from here.
      this.label |= 0x80000000;
      return StateCoordinator.execute(this.owner, null, null, null, null, this);
   }
}
