/*
 * Handles each emitted value by casting the held ValueHolder to ValueSetter, calling setValue, and
 * returning KotlinUnit.INSTANCE. Both kind branches do the same.
 */
package unnamed;

public final class ValueSetterEmitter implements ValueCollector {
    public final int kind;

    public final ValueHolder target;

    public ValueSetterEmitter(ValueHolder holder, int kind) {
        this.kind = kind;
        target = holder;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation2) {
        switch (kind) {
            // A holder that is not a ValueSetter throws ClassCastException here on the first emit.
            default:
                ((ValueSetter) target).setValue(obj);
                return KotlinUnit.INSTANCE;
            case 0:
                ((ValueSetter) target).setValue(obj);
                return KotlinUnit.INSTANCE;
        }
    }
}
