/*
 * Function from an index to a CTCellWatch in a CTCellWatchesImpl: kind 0 reads the existing watch
 * at that index, and any other kind inserts a new watch there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellWatch;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;

public final class CellWatchMapper implements Function<Integer, CTCellWatch> {
    public final int kind;
    public final CTCellWatchesImpl impl;

    public CellWatchMapper(CTCellWatchesImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final CTCellWatch apply(Integer integer) {
        switch (kind) {
            case 0:
                return impl.getCellWatchArray(integer);
            default:
                return impl.insertNewCellWatch(integer);
        }
    }
}
