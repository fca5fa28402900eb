/*
 * Gives a live view of one slot in a BackingMap that keeps keys and values in parallel arrays at
 * the same index. Each entry records the map's modCount when it is created, and every read and
 * write checks it first, throwing ConcurrentModificationException once the map has changed.
 * setValue writes through to the map's values array and creates that array on the first write.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntry implements Map.Entry, MutableEntryMarker {

    public final BackingMap map;

    public final int index;

    public final int expectedModCount;

    public MapEntry(BackingMap backingMap, int n) {
        // A null map throws NullPointerException here, before any field is set.
        backingMap.getClass();
        this.map = backingMap;
        this.index = n;
        // checkForComodification compares against this value, so any later change to modCount
        // invalidates the entry.
        this.expectedModCount = backingMap.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    public final boolean equals(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            // Follows the Map.Entry contract: entries are equal when keys and values match,
            // whatever their implementation class.
            return Objects2.areEqual(entry.getKey(), this.getKey()) && Objects2.areEqual(entry.getValue(), this.getValue());
        }
        return false;
    }

    public final Object getKey() {
        this.checkForComodification();
        return this.map.keysArray[this.index];
    }

    public final Object getValue() {
        this.checkForComodification();
        Object[] objectArray = this.map.valuesArray;
        // valuesArray stays null until setValue first allocates it; reading before that throws
        // NullPointerException here.
        objectArray.getClass();
        return objectArray[this.index];
    }

    public final int hashCode() {
        int n;
        Object object = this.getKey();
        int n2 = n = 0;
        if (object != null) {
            n2 = object.hashCode();
        }
        object = this.getValue();
        if (object != null) {
            n = object.hashCode();
        }
        // XOR of the key and value hashes, with null counting as 0, as Map.Entry specifies.
        return n2 ^ n;
    }

    public final Object setValue(Object object) {
        this.checkForComodification();
        BackingMap map = this.map;
        // Rejects the write when the map is not mutable, before any array is touched.
        map.checkIsMutable();
        Object[] values = map.valuesArray;
        // The values array is allocated lazily with the same length as keysArray, so the indexes
        // line up.
        if (values == null) {
            int length = map.keysArray.length;
            if (length < 0) {
                ErrorReporter.INSTANCE.fail("capacity must be non-negative.");
                return null;
            }
            values = new Object[length];
            map.valuesArray = values;
        }
        int index = this.index;
        // Returns the old value, or null when the array was just allocated.
        Object previous = values[index];
        values[index] = object;
        return previous;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.getKey());
        stringBuilder.append('=');
        stringBuilder.append(this.getValue());
        return stringBuilder.toString();
    }
}
