/*
 * Tagged value holding an object with an int tag, adding no behaviour.
 */
package unnamed;

public final class WrappedValue extends TaggedValue {
    public WrappedValue(Object obj, int i) {
        super(obj, i);
    }
}
