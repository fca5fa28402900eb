/*
 * Read-only iterator state over an ItemCollection. It keeps the collection, an offset, a cursor
 * and the collection's modCount taken once at construction, and it refuses removal with an
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator, ReadOnlyMarker {
    public final ItemCollection collection;

    public final int offset;

    public final ComposeNodeSetter cursor;


    public final int expectedSize;

    public int position;

    public ReadOnlyIterator(ItemCollection a, int i, OwnerRef owner, ComposeNodeSetter b) {
       collection = a;
       offset = i;
       cursor = b;
       expectedSize = a.modCount;
    }
    public final boolean hasNext() {
        throw null;
    }

    public final Object next() {
        throw null;
    }
    public final void remove(){
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
