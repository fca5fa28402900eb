/*
 * Immutable pair of an indexed node key and its bound value.
 */
package unnamed;

public final class TypedPair {
   public final AnnotatedBase key;
   public final Object value;
   public TypedPair(AbstractIndexedNode key, BoundValue value) {
      this.key = key;
      this.value = value;
   }
}
