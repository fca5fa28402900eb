/*
 * Serves two callback interfaces from one object. execute passes the kind and the value, read as a
 * String, to KeyStoreConfigBase.a. matches reads the value as a SideSheetBehavior, passes the kind
 * to its s method, and returns true. The value must fit the interface in use, or the cast fails.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import ru.ZalteVio.JCP.tools.ActionTools;
import ru.ZalteVio.JCSP.KeyStore.KeyStoreConfigBase;

public final class KeyStoreAction implements ActionTools.Action, ViewPredicate {
    public final int kind;
    public final Object value;

    public KeyStoreAction(final Object controller, final int kind) {
        value = controller; this.kind = kind;
    }

    @Override
    public final Object execute() {
        final int kind = this.kind;
        return KeyStoreConfigBase.a(kind, (String) value);
    }

    @Override
    public final boolean matches(final View v) {
        final int kind = this.kind;
        final SideSheetBehavior controller = (SideSheetBehavior) value;
        final int state = SideSheetBehavior.d0;
        controller.s(kind);
        return true;
    }
}
