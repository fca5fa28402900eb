/*
 * Short-array list in which size counts the slots in use, and toArray copies only those slots.
 */
package unnamed;

import java.util.Arrays;

public final class ShortList extends ListBase {

  public short[] data;
  public int size;

  @Override
  public Object toArray() {
    return Arrays.copyOf(data, this.size);
  }

  @Override
  public void ensureCapacity(int capacity) {
    // The array grows to the larger of double its length and the requested capacity. A length of
    // 10 becomes 20 for a request of 15, and 30 for a request of 30.
    if (this.data.length < capacity) {
      int newCapacity = this.data.length * 2;
      this.data = Arrays.copyOf(this.data, capacity < newCapacity ? newCapacity : capacity);
    }

  }

  @Override
  public int size() {
    return this.size;
  }
}
