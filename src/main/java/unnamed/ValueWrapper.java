/*
 * Abstract ValueBase subclass whose only constructor passes its value straight to ValueBase.
 */
package unnamed;

public abstract class ValueWrapper extends ValueBase {
    public ValueWrapper(Object obj) {
        super(obj);
    }
}
