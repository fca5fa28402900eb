/*
 * Walks an array from front to back as both Iterator and Iterable. iterator() returns this same
 * object, so each instance supports one pass over the array and refuses removal.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterator implements Iterator, Iterable {
    public final Object[] array;

    public int index;

    public ArrayIterator(Object[] aobj) {
        array = aobj;
        index = 0;
    }

    public final boolean hasNext() {
        return index < array.length;
    }

    public final Iterator iterator() {
        return this;
    }

    public final Object next() {
        int i = index;
        Object aobj[] = array;
        if(i < aobj.length) {
            index = i + 1;
            return aobj[i];
        } else {
            // Past the end, control goes to the helper's throwNoSuchElement, and null is returned
            // only if that call comes back.
            ListenerErrorHelper.DEFAULT.throwNoSuchElement();
            return null;
        }
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
