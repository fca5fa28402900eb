/*
 * Turns an integer index into a call on a held XML schema element, with kind choosing which of six
 * getter or insert methods runs.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class XsdElementFunction implements Function {
    final public int kind;
    final public ElementImpl element;

    public XsdElementFunction (ElementImpl element, int kind ) {
        this.kind = kind;
        this.element = element;
    }

    @Override
    public final Object apply( Object input ) {
        int kind = this.kind;
        ElementImpl element = this.element;
        // The input must be an Integer; null fails on unboxing.
        int index = (Integer)input;
        Object result;
        switch ( kind ) {
        case 0:
            result = element.getUniqueArray(index);
            break;
        case 1:
            result = element.getKeyrefArray(index);
            break;
        case 2:
            result = element.insertNewKeyref(index);
            break;
        case 3:
            result = element.insertNewUnique(index);
            break;
        case 4:
            result = element.getKeyArray(index);
            break;
        // Every kind outside 0 to 4, including negatives, inserts a new key.
        default:
            result = element.insertNewKey(index);
            break;
        }

        return result;
    }
}
