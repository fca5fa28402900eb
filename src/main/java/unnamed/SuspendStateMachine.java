/*
 * Holds a suspending body's state across suspensions: the resumed result, a label for the step
 * reached, several string slots and a stateHolder. On resumption it stores the result and calls
 * body.run again with itself.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final SuspendingSource body;
   public String valueX;
   public String valueY;
   public String valueZ;
   public String firstText;
   public String secondText;
   public String thirdText;
   public String fourthText;
   public String fifthText;
   public String sixthText;
   public SuspendingSource stateHolder;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the sign bit of label and keeps its lower bits, so label 2 becomes Integer.MIN_VALUE
      // | 2.
      label |= Integer.MIN_VALUE;
      return this.body.run( (SuspendStateMachine)this);
   }

   public SuspendStateMachine(SuspendingSource owner, ContinuationImpl2 $completion) {
      super($completion);
      this.body = owner;
   }
}
