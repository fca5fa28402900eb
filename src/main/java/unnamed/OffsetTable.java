package unnamed;

import java.util.ArrayList;

/**
 * Keeps each item's running offset and size, keyed by item key. With sizes 3, 5 and 2, the offsets
 * are 0, 3 and 8.
 */
public final class OffsetTable  {
    public final ArrayList items;

    public final int startIndex;

    public final ArrayList entries;

    public final ByteBuffer2 indexMap;

    public final LazyValue lazyView;

    public int cursor;

    public OffsetTable(ArrayList t, int startIndex) {
        items = t;
        this.startIndex = startIndex;
        // A negative start index is only logged, and construction carries on.
        if (startIndex < 0) {
            Diagnostics.log("Invalid start index");
        }
        this.entries = new ArrayList();

        ByteBuffer2 indexMap = new ByteBuffer2();

        // running offset of the current item
        int offsetCursor = 0;
        int size = items.size();

        for (int i = 0; i < size; i += 1) {
            ItemInfo obj = (ItemInfo) items.get(i);
            int isVal = obj.key;
            int len = obj.size;

            indexMap.put(
                isVal, new OffsetEntry(i, offsetCursor, len)
            );

            offsetCursor += len;
        }

        this.indexMap = indexMap;

        PropertyInitializer initializer = new PropertyInitializer(this, 25);
        lazyView = new LazyValue(initializer);
    }

    /**
     * Sets a new size for the item under the given key and shifts the offsets of the items after it.
     *
     * @param key key of the item
     * @param increase new size of the item
     * @return false if no item has the key
     */
    public final boolean adjustItemSize(int key, int increase) {
        IntKeyTable table = indexMap;
        OffsetEntry entry = (OffsetEntry) table.find(key);
        if (entry == null) {
            return false;
        }

        int start = entry.offset;
        // Growing an item from 5 to 8 gives a delta of 3, so an item at offset 8 moves to 11.
        int delta = increase - entry.size;
        entry.size = increase;

        if (delta == 0) {
            return true;
        }
        else {
            Object[] vals = table.values;

            long[] meta = table.metadata;
            // Walk the control bytes group by group; a byte below 0x80 marks a filled slot.
            for (int i = 0, lastOrDel = meta.length - 2; i <= lastOrDel; i++) {
                long b = meta[i];
                // The group is skipped when every control byte has its high bit set and its low
                // bit clear.
                long m = ~b << 7 & b & 0x8080808080808080L;
                if (m != 0x8080808080808080L) {
                    // j is 8 for every group except the last, where it drops to 7, so only seven
                    // bytes of the final group are visited.
                    int j = 8 - (~(i - lastOrDel) >>> 31);
                    for (int k = 0; k < j; k++) {
                        if ((b & 255) < 128) {
                            int indexTail = (i << 3) + k;
                            OffsetEntry present = (OffsetEntry) vals[indexTail];
                            // shift the items that start at or after the resized one
                            if (present.offset >= start && present != entry) {
                                int ndex = present.offset + delta;
                                // A shift that would make an offset negative is not applied, and
                                // that entry keeps its old offset.
                                if (ndex >= 0) {
                                    present.offset = ndex;
                                }
                            }
                        }
                        b >>= 8;
                    }
                    // j is below 8 only on the last group, so this ends the walk there.
                    if (j != 8) {
                        return true;
                    }
                }
                if (i == lastOrDel) {
                    return true;
                }
            }
        }

        return true;
    }
}
