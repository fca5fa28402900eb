/*
 * Source node that exposes conversion, a target, child nodes, key-based lookup and
 * predicate-filtered collection, plus a comparison with another source.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface DocumentSource extends SourceNode {

    Object convert(ConversionKey item);

    SourceTarget getTarget();

    Collection collect(TypedPair2 key, UnaryFunction predicate);

    LookupResult lookup(TypedPair2 key);

    List getChildren();

    boolean isSameAs(DocumentSource other);
}
