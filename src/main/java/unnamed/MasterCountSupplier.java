/*
 * Supplier that reads a count from a Visio masters element: type 0 returns the number of master
 * entries, and any other type returns the number of master shortcut entries, boxed as an Integer.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;

import java.util.function.Supplier;

public final class MasterCountSupplier implements Supplier {
    public final int type;
    public final MastersTypeImpl masters;

    public MasterCountSupplier(MastersTypeImpl masters, int type) {
        this.type = type;
        this.masters = masters;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0: return masters.sizeOfMasterArray();
            default: return masters.sizeOfMasterShortcutArray();
        }
    }
}
