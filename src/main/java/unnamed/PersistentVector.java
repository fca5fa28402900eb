/*
 * Immutable list kept in one flat array, where each change returns a new list (or this list when
 * removeAll matches nothing) and leaves the original untouched. Reads index straight into the
 * array after a bounds check, and every write copies the array. When a change would take the size
 * past 32, append and addAt hand off to LargePersistentVector, using the full 32-element array
 * plus a new 32-slot tail, and appendAll hands off to a VectorBuilder. Removals that empty the
 * list return the shared EMPTY instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class PersistentVector extends BasePersistentList {
   /**
    * Never written after construction; the array length is the list size, so there are no spare
    * slots.
    */
   public final Object[] elements;
   public static final PersistentVector EMPTY;

   public PersistentVector(Object[] elements) {
      super();
      this.elements = elements;
   }

   @Override
   public final int getSize() {
      // Size is the array length, so EMPTY with its zero-length array has size 0.
      return this.elements.length;
   }

   @Override
   public final Object get(int index) {
      // IndexChecks rejects an out-of-range index before the array is touched.
      IndexChecks.checkElementIndex(index, size());
      return this.elements[index];
   }

   @Override
   public final int indexOf(Object element) {
      return ArrayUtils2.indexOf(this.elements, element);
   }

   /**
    * Scans from the last slot down to 0, using == for a null element and equals otherwise, so null
    * entries can be found. Returns -1 when nothing matches or the array is empty.
    */
   @Override
   public final int lastIndexOf(Object element) {
      Object[] elements = this.elements;
      if (element == null) {
         int index = elements.length - 1;
         if (index >= 0) {
            while (true) {
               // next is taken before the test so the loop can stop right after checking slot 0
               // instead of reading index -1.
               int next = index - 1;
               if (elements[index] == null) {
                  return index;
               }

               if (next < 0) {
                  return -1;
               }

               index = next;
            }
         }
      } else {
         int index = elements.length - 1;
         if (index >= 0) {
            while (true) {
               int next = index - 1;
               if (element.equals(elements[index])) {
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

   @Override
   public final ListIterator listIterator(int index) {
      // index may equal size, which starts the iterator after the last element.
      IndexChecks.checkPositionIndex(index, size());
      Object[] elements = this.elements;
      int size = size();
      return new ArrayListIterator(index, size, elements);
   }

   @Override
   public final ImmutableListOps append(Object element) {
      int size = size();
      Object[] elements = this.elements;
      // Up to 32 elements stay in a flat array; beyond that the trie-based vector takes over
      if (size < 32) {
         // Copies one slot longer and puts the element in the new last slot, for example size 3
         // gives a 4-slot array with the element at index 3.
         Object[] copy = Arrays.copyOf(elements, size() + 1);
         copy[size()] = element;
         return new PersistentVector(copy);
      }
      // At exactly 32 elements, the current array becomes the first full leaf and the new element
      // starts a fresh 32-slot tail, with a total size of 33.
      Object[] tail = new Object[32];
      tail[0] = element;
      return new LargePersistentVector(elements, tail, size() + 1, 0);
   }

   @Override
   public final ImmutableListOps addAt(int index, Object element) {
      IndexChecks.checkPositionIndex(index, size());
      // Inserting at the end is an append, which also covers the hand-off at 32 elements.
      if (index == size()) {
         return append(element);
      }
      int size = size();
      Object[] elements = this.elements;
      if (size < 32) {
         Object[] target = new Object[size() + 1];
         ArrayUtils2.copyIntoDefault(elements, 0, target, index, 6);
         ArrayUtils2.copyInto(elements, index + 1, target, index, size());
         target[index] = element;
         return new PersistentVector(target);
      }
      // At size 32 the 33 elements cannot fit one array. For index 5, elements 5 to 30 move to
      // slots 6 to 31, the new element goes to 5, and the old slot 31 is read from the original
      // array to start the tail.
      Object[] target = Arrays.copyOf(elements, elements.length);
      ArrayUtils2.copyInto(elements, index + 1, target, index, size() - 1);
      target[index] = element;
      Object overflow = elements[31];
      Object[] tail = new Object[32];
      tail[0] = overflow;
      return new LargePersistentVector(target, tail, size() + 1, 0);
   }

   @Override
   public final ImmutableListOps removeAt(int index) {
      IndexChecks.checkElementIndex(index, size());
      // Removing the only element returns the shared EMPTY instead of allocating an empty array.
      if (size() == 1) {
         return EMPTY;
      }
      int newSize = size() - 1;
      Object[] elements = this.elements;
      // Keeps the first size-1 elements, then shifts everything after index one slot left. For
      // example, removing index 1 from [a,b,c,d] first gives [a,b,c], then [a,c,d].
      Object[] copy = Arrays.copyOf(elements, newSize);
      ArrayUtils2.copyInto(elements, index, copy, index + 1, size());
      return new PersistentVector(copy);
   }

   /**
    * Single pass that clones the array only at the first match. After that, newSize is the write
    * position, and each kept element is compacted toward the front. Removing b from [a,b,c,d]
    * clones at i=1 with newSize 1, writes c to slot 1 and d to slot 2, and ends with newSize 3.
    */
   @Override
   public final ImmutableListOps removeAll(ElementPredicate predicate) {
      int newSize = size();
      int size = size();
      Object[] elements = this.elements;
      Object[] result = elements;
      int modified = 0;
      for (int i = 0; i < size; i++) {
         Object element = elements[i];
         if ((Boolean) predicate.invoke(element)) {
            if (modified == 0) {
               result = Arrays.copyOf(elements, elements.length);
               modified = 1;
               newSize = i;
            }
         } else if (modified != 0) {
            result[newSize] = element;
            newSize++;
         }
      }

      // With no match, newSize never left size, so the same instance is returned.
      if (newSize == size()) {
         return this;
      }
      if (newSize == 0) {
         return EMPTY;
      }
      // Trims to the kept prefix, because slots past newSize in the clone still hold leftover
      // values.
      return new PersistentVector(ArrayUtils2.copyOfRange(0, newSize, result));
   }

   @Override
   public final ImmutableListOps setAt(int index, Object element) {
      IndexChecks.checkElementIndex(index, size());
      Object[] elements = this.elements;
      // Copies the whole array even for a one-slot change, so the original list never changes.
      Object[] copy = Arrays.copyOf(elements, elements.length);
      copy[index] = element;
      return new PersistentVector(copy);
   }

   @Override
   public final ImmutableListOps appendAll(Collection collection) {
      int size = size();
      // Stays flat when the combined size fits in 32: 30 + 2 builds one array, while 30 + 3 goes
      // through the builder.
      if (collection.size() + size <= 32) {
         int currentSize = size();
         int newSize = collection.size() + currentSize;
         Object[] copy = Arrays.copyOf(this.elements, newSize);
         int position = size();
         Iterator iterator = collection.iterator();
         // New elements follow the existing ones in the collection's iteration order.
         while (iterator.hasNext()) {
            copy[position] = iterator.next();
            position++;
         }

         return new PersistentVector(copy);
      }
      VectorBuilder builder = builder();
      builder.addAll(collection);
      return builder.build();
   }

   @Override
   public final VectorBuilder builder() {
      // The builder receives this list and its backing array as its starting contents.
      return new VectorBuilder(this, null, this.elements, 0);
   }

   static {
      // Shared zero-length instance, returned whenever a removal empties a list.
      Object[] noElements = new Object[0];
      EMPTY = new PersistentVector(noElements);
   }
}
