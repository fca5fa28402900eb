/*
 * BiConsumer that calls one of two static XML-content helpers with the captured value array, an
 * XML object and an Integer: kind 0 uses o, and every other kind uses s.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class XmlArrayStorer implements BiConsumer
{
    public final int kind;
    public final SimpleValue[] values;
    
    @Override
    public final void accept(final Object o, final Object o2) {
        if (this.kind != 0) {
            XmlComplexContentImpl.s(this.values, (XmlObjectBase)o, (Integer)o2);
            return;
        }
        XmlComplexContentImpl.o(this.values, (XmlObjectBase)o, (Integer)o2);
    }
    
    public XmlArrayStorer(final SimpleValue[] values, final int kind) {
        this.kind = kind;
        this.values = values;
    }
}
