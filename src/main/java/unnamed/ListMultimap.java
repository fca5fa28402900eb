/*
 * Keeps each key's values in a list inside an insertion-ordered map while presenting a Map-style
 * interface. put creates the list when needed and overwrites the last value rather than appending.
 * remove drops the whole list and returns its first value. size, keySet and entrySet work per key,
 * while values and containsValue look through every list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public abstract class ListMultimap implements MultiMap, Serializable {
    private static final long serialVersionUID = 4716749660560043989L;
    /**
     * Maps each key to an ArrayList, iterated in key insertion order.
     */
    public final LinkedHashMap backingMap = new LinkedHashMap();

    /**
     * Returns null for a missing key unless create is true. In that case an empty list is stored
     * first, so put always receives a list.
     */
    public final List getOrCreateList(Object key, boolean create) {
        List list = (List) backingMap.get(key);
        if (list == null && create) {
            list = new ArrayList();
            backingMap.put(key, list);
        }
        return list;
    }

    @Override
    public void clear() {
        backingMap.clear();
    }

    @Override
    public final boolean containsKey(Object o) {
        return backingMap.containsKey(o);
    }

    /**
     * Scans every list in turn, so the cost grows with the total number of values.
     */
    @Override
    public final boolean containsValue(Object o) {
        Collection lists = backingMap.values();
        Iterator iterator = lists.iterator();
        while (iterator.hasNext()) {
            List list = (List) iterator.next();
            if (list.contains(o))
                return true;
        }
        return false;
    }

    @Override
    public final Set entrySet() {
        // Builds a new HashSet holding one SwitchableMapEntry per key, not per value.
        Set result = new HashSet();
        Set keySet = backingMap.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            SwitchableMapEntry entry = new SwitchableMapEntry(this, next);
            result.add(entry);
        }
        return result;
    }

    @Override
    public final Object get(Object o) {
        // A missing key returns null without creating a list, because create is false.
        List list = getOrCreateList(o, false);
        if (list == null)
            return null;
        Object element = MessageFormatter.getElement(1, list);
        return element;
    }

    @Override
    public final boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override
    public final Set keySet() {
        return backingMap.keySet();
    }

    @Override
    public final Object put(Object o, Object v) {
        List list = getOrCreateList(o, true);
        // An empty list gets the value appended and null returned. Otherwise the last element is
        // overwritten and returned, so put never lengthens a non-empty list; e.g. put(k,a) then
        // put(k,b) leaves [b] and returns a.
        if (list.isEmpty()) {
            list.add(v);
            return null;
        }
        int size = list.size();
        Object old = list.set(size - 1, v);
        return old;
    }

    @Override
    public void putAll(Map m) {
        // A MultiMap argument is cast to ListMultimap. Each of its lists is copied into a new
        // ArrayList that replaces, rather than merges with, this map's list for that key.
        if (m instanceof MultiMap) {
            MultiMap multimap = (MultiMap) m;
            Iterator iterator = multimap.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                List list = (List) ((ListMultimap) multimap).backingMap.get(key);
                List list2 = (List) backingMap.get(key);
                backingMap.put(key, new ArrayList(list));
            }
            return;
        }

        // Entries from a plain Map go through put, so each value replaces the last value already
        // held for its key.
        Iterator iterator = m.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Object value = m.get(key);
            this.put(key, value);
        }
    }

    @Override
    public Object remove(Object o) {
        // Removes the key and all its values, returning the first of them.
        List values = (List) backingMap.remove(o);
        if (values == null)
            return null;
        int zero = 0x0;
        Object first = values.get(zero);
        return first;
    }

    @Override
    public final int size() {
        // Counts keys, not values.
        return backingMap.size();
    }

    @Override
    public final String toString() {
        return backingMap.toString();
    }

    @Override
    public final Collection values() {
        // Flattens every list in key order, keeping duplicates. The initial capacity is only the
        // key count.
        int size = backingMap.size();
        List result = new ArrayList(size);
        Iterator iterator = backingMap.values().iterator();
        while (iterator.hasNext()) {
            List value = (List) iterator.next();
            result.addAll(value);
        }
        return result;
    }
}
