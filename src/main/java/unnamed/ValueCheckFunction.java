package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 reports whether the value is still changing; every other kind returns derivedValue.
 */
public final class ValueCheckFunction implements Function0 {
    public final int kind;
    public final ValueCheckOwner owner;

    public ValueCheckFunction(final ValueCheckOwner owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ValueCheckOwner owner = this.owner;
        switch (kind) {
            case 0:
                // Still changing while the target differs from the current value, a time is set or seeking is on.
                return !Objects2.areEqual(owner.targetValue.getValue(), owner.valueSource.currentValue())
                        || owner.playTimeNanos.getLongValue() != Long.MIN_VALUE
                        || (Boolean) owner.seeking.getValue();
            // Every kind other than 0 lands here, including negative values.
            default:
                return owner.derivedValue();
        }
    }
}
