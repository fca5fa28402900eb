/*
 * Consumer of an index that removes one entry from a CTClientDataImpl list chosen by mode: 0
 * locked, 1 vertical scroll, 2 recalc-always, 3 script location, 4 default, 5 cancel.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Consumer;

public final class ClientDataSetter2 implements Consumer<Integer> {

    public final int mode;
    public final CTClientDataImpl impl;

    public ClientDataSetter2(CTClientDataImpl impl, int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(Integer integer) {
        switch(mode) {
            case 0:
                impl.removeLocked(integer);
                break;

            case 1:
                impl.removeVScroll(integer);
                break;

            case 2:
                impl.removeRecalcAlways(integer);
                break;

            case 3:
                impl.removeScriptLocation(integer);
                break;

            case 4:
                impl.removeDefault(integer);
                break;

            case 5:
                impl.removeCancel(integer);
                break;

            // Every other mode, including negative ones, removes a DDE entry.
            default:
                impl.removeDDE(integer);
        }
    }
}
