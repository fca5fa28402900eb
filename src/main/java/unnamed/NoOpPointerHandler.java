/*
 * Pointer input handler that does nothing: invoke returns Unit at once for every scope, and the
 * two shared instances differ only in kind.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class NoOpPointerHandler
      implements
      PointerInputEventHandler {
   public static final NoOpPointerHandler NO_OP_FIRST = new NoOpPointerHandler(0);
   public static final NoOpPointerHandler NO_OP_SECOND = new NoOpPointerHandler(1);
   public final int kind;

   public NoOpPointerHandler(int ___kind) {
      this.kind = ___kind;
   }

   @Override
   public final Object invoke(PointerInputContext scope, Continuation2 continuation) {
      int kind = this.kind;
      return Unit.INSTANCE;
   }
}
