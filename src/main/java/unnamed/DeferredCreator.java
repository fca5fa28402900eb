/*
 * A Function0 over a LazyDelegateHolder. Variant 0 returns a new LazyFunctionWrapper around the
 * holder, and any other variant returns createValue(); nothing is cached here, so every invoke
 * repeats the call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredCreator implements Function0 {
    public final int variant;
    public final LazyDelegateHolder factory;

    public DeferredCreator(LazyDelegateHolder holder, int i) {
        this.variant = i;
        this.factory = holder;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return new LazyFunctionWrapper(this.factory);
            default:
                return this.factory.createValue();
        }
    }
}
