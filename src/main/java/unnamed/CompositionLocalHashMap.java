/*
 * An immutable map from androidx.compose.runtime.c keys to ResultMapper values, stored in a hash
 * trie with a cached size. Lookups first check the type of the key or value, and treat a foreign
 * object as absent (or return the default) instead of casting it. putValue returns a new map
 * around the updated trie, or this same map when the trie reports no change. builder and
 * localsBuilder both return a PersistentMapView whose owner is this map.
 */
package unnamed;

import java.util.Map;

public final class CompositionLocalHashMap extends PersistentMapBase implements LocalValueMap {
    /**
     * The shared empty map: the empty trie with size 0.
     */
    public static final CompositionLocalHashMap EMPTY = new CompositionLocalHashMap(TrieNode.EMPTY, 0);

    @Override
    public final PersistentMapBuilder builder() {
        PersistentMapView persistentMapView = new PersistentMapView(this);
        persistentMapView.owner = this;
        return persistentMapView;
    }

    @Override
    public final PersistentMapBuilder localsBuilder() {
        PersistentMapView persistentMapView = new PersistentMapView(this);
        persistentMapView.owner = this;
        return persistentMapView;
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof androidx.compose.runtime.c)) {
            return false;
        }
        return super.containsKey((androidx.compose.runtime.c) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof ResultMapper)) {
            return false;
        }
        return super.containsValue((ResultMapper) value);
    }

    public final CompositionLocalHashMap putValue(androidx.compose.runtime.c local, ResultMapper value) {
        int hashCode = local.hashCode();
        TrieUpdate update = node.putEntry(local, hashCode, 0, value);
        // A null update means the trie was left unchanged. Otherwise the new size is the old size
        // plus the delta the trie reports.
        if (update == null) {
            return this;
        }
        return new CompositionLocalHashMap((TrieNode) update.node, size + update.sizeDelta);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof androidx.compose.runtime.c)) {
            return null;
        }
        return (ResultMapper) super.get((androidx.compose.runtime.c) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof androidx.compose.runtime.c)) {
            return defaultValue;
        }
        return (ResultMapper) super.getOrDefault((androidx.compose.runtime.c) key, (ResultMapper) defaultValue);
    }

    public CompositionLocalHashMap(TrieNode trieNode, int size) {
        super(trieNode, size);
    }
}
