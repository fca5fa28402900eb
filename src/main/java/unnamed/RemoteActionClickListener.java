/*
 * Menu click listener that fires a remote action's pending intent and reports the click as
 * handled. On API level 34 and later the intent is sent with basic activity options prepared by a
 * helper; earlier versions send it without options.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.view.MenuItem;

import java.util.Objects;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
   public final RemoteAction action;

   public RemoteActionClickListener(RemoteAction action) {
      this.action = action;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      try {
         PendingIntent actionIntent = this.action.getActionIntent();
         if (Build.VERSION.SDK_INT >= 34) {
            try {
               actionIntent.send(ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle());
            } catch (PendingIntent.CanceledException e) {
               // a cancelled intent is ignored
               Objects.toString(actionIntent);
               e.toString();
            }
            return true;
         }
         actionIntent.send();
         return true;
      } catch (Throwable thrown) {
         // Any other failure, including a cancelled intent below API level 34, reaches the caller
         // unchanged and unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
