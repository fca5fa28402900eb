/*
 * Supplies the StateStore given at construction; get returns that same reference on every call.
 */
package app.core;

public final class ValueSupplier2 implements ValueSupplier {
    public final StateStore source;

    public ValueSupplier2(StateStore sourceVal) {
        this.source = sourceVal;
    }

    @Override
    public final Object get() {
        return this.source;
    }
}
