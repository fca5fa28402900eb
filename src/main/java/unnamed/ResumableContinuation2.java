package unnamed;

/**
 * Continuation that records the resumed result and re-enters owner.execute, passing itself as the
 * third argument.
 */
public final class ResumableContinuation2 extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final SuspendOwner owner;

   public ResumableContinuation2(SuspendOwner owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label before the re-entry.
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.owner.execute(null, null, this);
      return outcome;
   }
}
