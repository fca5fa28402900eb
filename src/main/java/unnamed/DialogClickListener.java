/*
 * Forwards each dialog click, with the dialog and the button index, to a static AppUtils helper.
 */
package unnamed;

import android.content.DialogInterface;

import ru.cprocsp.ACSP.tools.common.AppUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        AppUtils.a(dialogInterface, n);
    }
}
