/*
 * Runs one cancellation action picked by kind. Kind 0 cancels a scheduled future, kind 1 passes
 * the cancellation cause to a function, and any other kind disposes a resource. toString names the
 * matching variant.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandlerImpl implements CancellationCallback {
   public final int kind;
   public final Object handle;

   public CancelHandlerImpl(Object handle, int kind) {
      this.kind = kind;
      this.handle = handle;
   }

   @Override
   public final void onCancellation(Throwable cause) {
      switch(this.kind) {
         case 0:
            ((ScheduledFuture)this.handle).cancel(false);
            break;
         case 1:
            ((OneArgFunction)this.handle).invoke(cause);
            break;
         default:
            ((DisposableResource)this.handle).dispose();
      }
   }

   @Override
   public final String toString() {
      switch(this.kind) {
         case 0:
            return "CancelFutureOnCancel[" + (ScheduledFuture) this.handle + ']';
         case 1:
            // A user-supplied handler is shown by the function's simple class name and the hex
            // address of this handler.
            return "CancelHandler.UserSupplied[" + ((OneArgFunction)this.handle).getClass().getSimpleName() + '@' + DebugStrings.hexAddress(this) + ']';
         default:
            return "DisposeOnCancel[" + (DisposableResource) this.handle + ']';
      }
   }
}
