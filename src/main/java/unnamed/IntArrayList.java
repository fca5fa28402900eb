/*
 * Read-only list view backed directly by the int array passed in. The array is stored without
 * copying, so later writes to it show through the list. get boxes each element into an Integer,
 * and the search methods match only Integer arguments. For example, contains(5L) is false even
 * when the array holds 5.
 */
package unnamed;

import java.util.RandomAccess;

public final class IntArrayList extends ImmutableListBase implements RandomAccess {
   public final int[] values;

   public IntArrayList(int[] values) {
      super(0);
      this.values = values;
   }

   /**
    * A linear scan that uses -1 as the "not found" marker. It returns true as soon as a matching
    * value is reached.
    */
   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof Integer)) {
         return false;
      }
      int value = ((Number)element).intValue();
      int[] values = this.values;
      int length = values.length;
      int index = 0;
      while (true) {
         if (index >= length) {
            index = -1;
            break;
         }
         if (value == values[index]) {
            break;
         }
         index++;
      }
      return index >= 0;
   }

   @Override
   public final Object get(int index) {
      return this.values[index];
   }

   @Override
   public final int getSize() {
      return this.values.length;
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof Integer)) {
         return -1;
      }
      int value = ((Number)element).intValue();
      int[] values = this.values;
      int length = values.length;
      for (int index = 0; index < length; index++) {
         if (value == values[index]) {
            return index;
         }
      }
      return -1;
   }

   @Override
   public final boolean isEmpty() {
      int length = this.values.length;
      boolean empty = true;
      if (length != 0) {
         empty = false;
      }

      return empty;
   }

   /**
    * Scans backward from the last slot and returns the first match it meets. An empty array skips
    * the loop and returns -1.
    */
   @Override
   public final int lastIndexOf(Object element) {
      if (element instanceof Integer) {
         int value = ((Number)element).intValue();
         int[] values = this.values;
         int index = values.length - 1;
         if (index >= 0) {
            while (true) {
               int next = index - 1;
               if (value == values[index]) {
                  return index;
               }
               if (next < 0) {
                  return -1;
               }
               index = next;
            }
         }
      }
      return -1;
   }
}
