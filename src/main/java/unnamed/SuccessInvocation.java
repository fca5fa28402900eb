/*
 * Wraps a success callback and a value in a Function0 that passes the value to onSuccess and
 * returns KotlinUnit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SuccessInvocation extends LambdaBase implements Function0 {
    public final int index;
    public final SuccessCallback onSuccess;
    public final Object value;

    @Override
    public final Object invoke() {
        KotlinUnit unit = KotlinUnit.INSTANCE;
        // Both branches make the same call, so the index does not change what happens.
        switch (this.index) {
            case 0: {
                this.onSuccess.onSuccess(this.value);
                return unit;
            }
            default: {
                this.onSuccess.onSuccess(this.value);
                return unit;
            }
        }
    }

    public SuccessInvocation(SuccessCallback onSuccess, Object value, int i) {
        super(0);
        this.index = i;
        this.onSuccess = onSuccess;
        this.value = value;
    }
}
