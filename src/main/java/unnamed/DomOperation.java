/*
 * Function that applies one DOM operation, chosen by kind, to the node passed in, using the
 * captured name: remove a named attribute, or create a comment, an element or an attribute.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomOperation implements Function {
    public final int kind;
    public final String name;

    public DomOperation(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.name;
        switch (this.kind) {
            case 0:
                return DomImpl.attributes_removeNamedItem((DomImpl.Dom) obj, str);
            case 1:
                return DomImpl.document_createComment((DomImpl.Dom) obj, str);
            case 2:
                return DomImpl.document_createElement((DomImpl.Dom) obj, str);
            // Kind 3 and any other unlisted value create an attribute.
            default:
                return DomImpl.document_createAttribute((DomImpl.Dom) obj, str);
        }
    }
}
