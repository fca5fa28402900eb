/*
 * An array-backed list of entries indexed by position, where size counts filled slots, not
 * capacity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class SparseList extends SparseArrayBase {
    public Object[] slots;
    public int size;

    @Override // unnamed.SparseArrayBase
    public final void put(int i, ArrayEntry entry) {
        Object[] objArr = this.slots;
        if (objArr.length <= i) {
            int length = objArr.length;
            do {
                // Doubles the length until the index fits, so length 4 with index 9 grows through
                // 8 to 16. A zero starting length would never grow, so slots must start non-empty.
                length *= 2;
            } while (length <= i);
            this.slots = Arrays.copyOf(this.slots, length);
        }
        Object[] objArr2 = this.slots;
        // size rises only when an empty slot is filled; overwriting a filled slot keeps the count.
        if (objArr2[i] == null) {
            this.size++;
        }
        objArr2[i] = entry;
    }

    @Override // unnamed.SparseArrayBase
    public final Object get(int i) {
        return ArrayUtils2.getOrNull(i, this.slots);
    }

    @Override // unnamed.SparseArrayBase
    public final int getSize() {
        return this.size;
    }

    @Override // unnamed.SparseArrayBase, java.lang.Iterable
    public final Iterator iterator() {
        return new SparseIterator(this);
    }
}
