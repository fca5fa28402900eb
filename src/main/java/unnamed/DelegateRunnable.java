/*
 * Runs the target's execute method. Kind 0 calls it without a null check, so a null target throws
 * NullPointerException there. Every other kind silently skips a null target.
 */
package unnamed;

public final class DelegateRunnable implements Runnable {
   public final int kind;
   public final RunnableTarget target;

   public DelegateRunnable(RunnableTarget runnable, int kind) {
      this.kind = kind;
      this.target = runnable;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0:
            this.target.execute();
            break;
         case 1:
            if (this.target != null) {
               this.target.execute();
            }
            break;
         default:
            if (this.target != null) {
               this.target.execute();
            }
      }
   }
}
