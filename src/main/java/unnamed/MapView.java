/*
 * Read-only set view over a persistent trie map: kind 0 presents entries, and any other kind
 * presents keys. Membership, size and iteration all read the shared map directly, so the view
 * reflects that map instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapView extends ReadOnlySetBase implements ImmutableSetView {
   public final int kind;
   public final PersistentMapBase map;

   public MapView(PersistentMapBase map, int kind) {
      super();
      this.kind = kind;
      this.map = map;
   }

   @Override
   public final boolean contains(Object element) {
      int kind = this.kind;
      PersistentMapBase map = this.map;
      switch (kind) {
         case 0: {
            boolean isEntry = element instanceof Map.Entry;
            boolean found = false;
            if (isEntry) {
               Map.Entry entry = (Map.Entry) element;
               Object value = map.get(entry.getKey());
               // A non-null stored value must equal the entry's value.
               if (value != null) {
                  found = value.equals(entry.getValue());
               } else if (entry.getValue() == null && map.containsKey(entry.getKey())) {
                  found = true;
               }
            }
            return found;
         }
         default:
            return map.containsKey(element);
      }
   }

   @Override
   public final int getSize() {
      int count;
      switch (this.kind) {
         case 0:
            // Both modes report the map's entry count, since each entry yields exactly one key.
            count = this.map.entryCount;
            break;
         default:
            count = this.map.entryCount;
      }

      return count;
   }

   @Override
   public final Iterator iterator() {
      switch (this.kind) {
         case 0: {
            TrieNode root = this.map.root;
            // Eight cursors are prepared for the iterator, each set to the mode matching this
            // view: 0 for entries, 1 for keys.
            TrieNodeCursor[] cursors = new TrieNodeCursor[8];
            for (int i = 0; i < 8; i++) {
               cursors[i] = new TrieEntryCursor(0);
            }

            return new TrieMapIterator(root, cursors);
         }
         default: {
            TrieNode root = this.map.root;
            TrieNodeCursor[] cursors = new TrieNodeCursor[8];
            for (int i = 0; i < 8; i++) {
               cursors[i] = new TrieEntryCursor(1);
            }

            return new TrieMapIterator(root, cursors);
         }
      }
   }
}
