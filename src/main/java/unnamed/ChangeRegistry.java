/*
 * Stores registered items in a map keyed by the item's key paired with its descriptor type, so
 * adding a second item with the same key and type replaces the first.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ChangeRegistry {

    public final Map entries;

    public ChangeRegistry(int ignored) {
        entries = Collections.EMPTY_MAP;
    }

    public final void addEntry(RegisteredItem item) {
        EntryKey key = new EntryKey(item.key, item.descriptor.type);
        this.entries.put(key, item);
    }

    public ChangeRegistry() {
        entries = new HashMap<>();
    }

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        new ChangeRegistry(0);
    }
}
