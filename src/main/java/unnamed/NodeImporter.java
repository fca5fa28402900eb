/*
 * Adapts a DOM import into a Function. Each object passed to apply is cast to DomImpl.Dom and
 * imported with the stored node and boolean.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.store.DomImpl;
import org.w3c.dom.Node;

public final class NodeImporter implements Function {
    public final Node isDeep;
    public final boolean isRequestRelayable;

    public NodeImporter(Node node, boolean z) {
        this.isDeep = node;
        this.isRequestRelayable = z;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-Dom argument throws ClassCastException at this cast.
        return DomImpl.document_importNode((DomImpl.Dom) obj, this.isDeep, this.isRequestRelayable);
    }
}
