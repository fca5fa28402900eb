package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * A {@link List} that supports random access with {@link RandomAccess}.
 */
public interface MutableRandomAccessList<E> extends List<E>, RandomAccess {

  /**
   * Returns a mutable copy of this list with the specified {@code capacity}.
   *
   * @param minimumCapacity the minimum required capacity of the new list
   */
  MutableRandomAccessList<E> mutableCopyWithCapacity(int minimumCapacity);
}
