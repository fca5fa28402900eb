/*
 * One index field is shared by all three modes. hasNext and next cast source according to kind on
 * every call, so kind and source type must match. In chunk mode, the entry count comes from data
 * at offset 0 and each entry's length from offset 4, and entries are sliced starting at byte 6.
 * The single-argument constructor fixes kind 1.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over an array (kind 0), the entries of a chunk record (kind 1)
 * or every second item of a record list (any other kind).
 */
public final class ModalIterator implements Iterator {
    public final int kind;

    /**
     * Next position to return; it advances by 1 for kinds 0 and 1 and by 2 in list mode.
     */
    public int index;

    public final Object source;

    public ModalIterator(Object obj, int kind) {
        this.kind = kind;
        index = 0;
        source = obj;
    }


    public final boolean hasNext() {
        int k = kind;

        switch (k) {
            case 0:
                return index < ((Object[]) source).length;
            case 1:
                ChunkRecord record = (ChunkRecord) source;
                // A compact record reports zero entries, so iteration ends at once.
                return index < (record.compact ? 0 : ByteReader.readCount(0, record.data));
            default:
                // Because next steps by two, a list of size 5 yields indexes 0, 2 and 4.
                return index < ((RecordList) source).holder.items.size();
        }
    }

    public final Object next() {
        Object ret = null;
        int k = kind;

        switch (k) {
            case 0:
                int paramPosition = index;
                Object[] p = (Object[]) source;


                // Only equality is checked, because index starts at 0 and grows by one, so it
                // reaches the length before it could pass it.
                if (paramPosition == p.length) {
                    throw new NoSuchElementException("Out of elements: " + index);
                }
                else {

                    ret = p[paramPosition];
                    index = paramPosition + 1;
                    return ret;
                }

            case 1:
                // Reusing hasNext means a compact record and an exhausted count both end at the
                // else branch.
                if (this.hasNext()) {
                    ChunkRecord deviceRec = (ChunkRecord) source;
                    int k1 = this.index;
                    this.index = k1 + 1;
                    short len = 0;
                    if (deviceRec.compact) {
                        len = 0;
                    }
                    else {
                        len = ByteReader.readShort(deviceRec.data, 4);
                    }

                    // A negative stored length is negated and shifted right by 2, so -40 becomes
                    // 10.
                    if (len < 0) {
                        len = (short) ((-len) >> 2);
                    }

                    // Entry k1 starts at k1 * len + 6; with len 10, the third entry (k1 = 2) is
                    // read from offset 26.
                    Object o = ByteArrayUtil.readBytes(k1 * len + 6, deviceRec.data, len, 100000);
                    return o;
                } else {
                    ListenerErrorHelper.DEFAULT.throwNoSuchElement();
                }
                return ret;
            default:
                if (this.hasNext()) {
                    ret = ((RecordList) this.source).get(this.index);
                    // Stepping by two skips the item between each pair.
                    this.index += 2;
                } else {
                    ListenerErrorHelper.DEFAULT.throwNoSuchElement();
                }
                return ret;

        }
    }

    public void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException(
                        "Cannot remove element from an Array.");
            case 1:
                throw new UnsupportedOperationException("not yet implemented");
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Leaves index at its default 0, so this matches the two-argument form with kind 1.
     */
    public ModalIterator(ChunkRecord obj) {
        this.kind = 1;
        this.source = obj;
    }
}
