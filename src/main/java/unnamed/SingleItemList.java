/*
 * Holds exactly one entry at one fixed index in a read-only sparse array. get returns the entry
 * only for that index and null for any other, getSize is always 1, and set always throws
 * IllegalStateException.
 */
package unnamed;

import java.util.Iterator;

public final class SingleItemList extends SparseArrayBase {
	public final ArrayEntry item;
	public final int index;

	public SingleItemList(int index, ArrayEntry item) {
		this.item = item;
		this.index = index;
	}

	@Override
	public final void set(int index, ArrayEntry element) {
		throw new IllegalStateException();
	}

	@Override
	public final Object get(int index) {
		if (index == this.index)
			return item;
		return null;
	}

	@Override
	public final int getSize() {
		return 1;
	}

	@Override
	public final Iterator iterator() {
		return new IndexedIterator(this, 2);
	}
}
