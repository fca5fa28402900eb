/*
 * Two layer kinds, PRIMARY and VECTOR, with Kotlin EnumEntries built from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayerType {
    PRIMARY,
    VECTOR;

    private static final EnumEntries<LayerType> entries = EnumEntriesKt.enumEntries(values());

    LayerType() {
    }
}
