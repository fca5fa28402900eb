/*
 * A two-argument callback over an XML object and an Integer. It passes both, with a fixed short
 * array, to XmlComplexContentImpl: kind 0 calls p and any other kind calls i.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class ShortArrayIntSetter
implements BiConsumer {
    public final short[] values;
    public final int kind;

    @Override
    public final void accept(Object object, Object object2) {
        int n = this.kind;
        XmlObjectBase xmlObjectBase = (XmlObjectBase)object;
        // The second argument must be an Integer, or the cast throws.
        object2 = (Integer)object2;
        switch (n) {
            default: {
                XmlComplexContentImpl.i(this.values, xmlObjectBase, (Integer)object2);
                return;
            }
            case 0: 
        }
        XmlComplexContentImpl.p(this.values, xmlObjectBase, (Integer)object2);
    }

    public ShortArrayIntSetter(short[] sArray, int n) {
        this.kind = n;
        this.values = sArray;
    }
}
