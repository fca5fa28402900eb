/*
 * Joins Decoder and CompositeSource and adds an accessor returning a SourceElement.
 */
package unnamed;

public interface CombinedHolder
    extends Decoder, CompositeSource {
    SourceElement element();
}
