/*
 * Backs bean-style property access with a BeanAccess store that can hold several string values per
 * name. Scalar properties map to a single value, and array properties map to every indexed value.
 */
package unnamed;

import java.lang.reflect.Array;

import org.ini4j.spi.AbstractBeanInvocationHandler;
import org.ini4j.spi.BeanAccess;

public final class IniBeanInvocationHandler extends AbstractBeanInvocationHandler {
    public final BeanAccess beanAccess;

    public IniBeanInvocationHandler(BeanAccess beanAccess) {
        this.beanAccess = beanAccess;
    }

    @Override
    public final Object getPropertySpi(String str, Class<?> cls) {
        if (cls.isArray()) {
            int propLength = this.beanAccess.propLength(str);
            // A property with no values yields null, not an empty array, and the result is a
            // String[] whatever array type was requested.
            if (propLength != 0) {
                String[] strArr = new String[propLength];
                for (int i = 0; i < propLength; i++) {
                    strArr[i] = this.beanAccess.propGet(str, i);
                }
                return strArr;
            }
        } else {
            return this.beanAccess.propGet(str);
        }
        return null;
    }

    @Override
    public final boolean hasPropertySpi(String str) {
        return this.beanAccess.propLength(str) != 0;
    }

    @Override
    public final void setPropertySpi(String str, Object obj, Class<?> cls) {
        if (cls.isArray()) {
            // Existing values are deleted first, so the array replaces them in order. A null
            // element throws NullPointerException from toString after propDel has already removed
            // the old values.
            this.beanAccess.propDel(str);
            for (int i = 0; i < Array.getLength(obj); i++) {
                this.beanAccess.propAdd(str, Array.get(obj, i).toString());
            }
            return;
        }
        this.beanAccess.propSet(str, obj.toString());
    }
}
