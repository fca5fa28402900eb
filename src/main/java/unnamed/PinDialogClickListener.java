/*
 * Dialog click listener that forwards the click's dialog and button to one of two CSPPin handlers
 * chosen by action.
 */
package unnamed;

import android.content.DialogInterface;

import ru.ZalteVio.JCSP.tools.common.window.CSPPin;

public final class PinDialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final CSPPin pin;
   public PinDialogClickListener(CSPPin pin, int action) {
      this.action = action;
      this.pin = pin;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int action = this.action;
      CSPPin pin = this.pin;
      // Action 0 selects CSPPin.e; every other value selects CSPPin.b.
      switch(action) {
         case 0:
            CSPPin.e(pin, dialog, which);
            break;
         default:
            CSPPin.b(pin, dialog, which);
      }

   }
}
