/*
 * Callback for changes at one position: a float value update, an insertion or a removal.
 */
package unnamed;

public interface IndexedListener {
   void onChanged(int index, float value);

   void onInserted(int index);

   void onRemoved(int index);
}
