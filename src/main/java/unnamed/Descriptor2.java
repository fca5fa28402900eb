/*
 * A read-only view of a descriptor: its metadata, parameter map, source element and type
 * parameter.
 */
package unnamed;

import java.util.Map;

public interface Descriptor2 {
    TypedPair2 getMetadata();

    Map getParameters();

    SourceElement getSource();

    TypeParameter getType();
}
