/*
 * Empty abstract subclass of ByteDeserializerBase that adds no members.
 */
package unnamed;

public abstract class ExtendedFragmentCallbacks extends ByteDeserializerBase {
   public ExtendedFragmentCallbacks() {
   }
}
