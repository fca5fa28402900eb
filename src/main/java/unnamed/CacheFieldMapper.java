/*
 * Adapts a cache-field XML object to a Function from an Integer index: mode 0 reads the mapping
 * entry at that index, and any other mode inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldImpl;

public final class CacheFieldMapper implements Function {
    public final int mode;
    public final CTCacheFieldImpl target;

    public CacheFieldMapper(CTCacheFieldImpl cTCacheFieldImpl, int i) {
        this.mode = i;
        this.target = cTCacheFieldImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                return this.target.getMpMapArray(intValue);
            default:
                return this.target.insertNewMpMap(intValue);
        }
    }
}
