/*
 * Suspend lambda that, given an ItemSelectorHolder receiver, updates that holder's selector with
 * the stored id. create binds a receiver to a fresh copy, and invoke runs that copy at once and
 * returns Unit.
 */
package unnamed;

public final class SelectItemContinuation extends SuspendLambda implements
   Function2 {
   public Object receiver;
   public final long id;

   public SelectItemContinuation(long id, Continuation2 completion) {
      super(2, completion);
      this.id = id;
   }

   @Override
   public final Continuation2 create(Object value,
                                     Continuation2 completion) {
      var continuation = new SelectItemContinuation(this.id, completion);
      continuation.receiver = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object lhs, Object rhs) {
      var continuation = (SelectItemContinuation) this
            .create((ItemSelectorHolder) lhs, (Continuation2) rhs);
      Unit unit = Unit.INSTANCE;
      // The selector update is done by the time this returns; its result is not used.
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      var selector = ((ItemSelectorHolder) receiver).selector;
      // Passes the current selection back together with id and 1.
      selector.update(selector.selection, this.id, 1);
      return Unit.INSTANCE;
   }
}
