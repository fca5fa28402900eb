/*
 * A Supplier that reads one SettingsHolder field, chosen by a fixed index, each time get runs
 * rather than at construction. Indices 0 to 10 and 12 return an entry as stored, and 11 and 13
 * return ValueFormatter.format of baseEntry or extraEntry. Any other index, negative ones
 * included, returns fallbackEntry.
 */
package unnamed;

import java.util.function.Supplier;

public final class IndexedFieldSupplier implements Supplier {
    public final int index;
    public final SettingsHolder source;

    public IndexedFieldSupplier(SettingsHolder source, int i) {
        this.index = i;
        this.source = source;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.index) {
            case 0: return source.baseEntry;
            case 1: return source.firstEntry;
            case 2: return source.secondEntry;
            case 3: return source.thirdEntry;
            case 4: return source.fourthEntry;
            case 5: return source.fifthEntry;
            case 6: return source.sixthEntry;
            case 7: return source.seventhEntry;
            case 8: return source.eighthEntry;
            case 9: return source.ninthEntry;
            case 10: return source.tenthEntry;
            case 11: return ValueFormatter.format(source.baseEntry);
            case 12: return source.extraEntry;
            case 13: return ValueFormatter.format(source.extraEntry);
            default: return source.fallbackEntry;
        }
    }
}
