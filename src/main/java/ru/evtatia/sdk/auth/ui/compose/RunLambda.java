/*
 * Wraps a no-argument callback so it can be invoked as a Function0 that returns Unit. Every
 * branch, for kinds 0 to 20 and any other value, calls the callback once and discards its result.
 * So kind changes no behaviour.
 */
package ru.evtatia.sdk.auth.ui.compose;

import kotlin.jvm.functions.Function0;

import unnamed.KotlinUnit;

public final class RunLambda implements Function0 {
    /**
     * Only chooses the switch branch; every branch does the same thing.
     */
    public final int kind;
    /**
     * Must be non-null: each branch calls it without a check, so null fails with
     * NullPointerException.
     */
    public final Function0 callback;

    public RunLambda(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // The shared Unit instance is returned rather than the callback's own result.
        KotlinUnit unit = KotlinUnit.INSTANCE;
        Function0 function0 = this.callback;
        switch (i) {
            case 0:
                // The callback runs first, and Unit is returned only after it completes; anything
                // it throws propagates to the caller.
                function0.invoke();
                return unit;
            case 1:
                function0.invoke();
                return unit;
            case 2:
                function0.invoke();
                return unit;
            case 3:
                function0.invoke();
                return unit;
            case 4:
                function0.invoke();
                return unit;
            case 5:
                function0.invoke();
                return unit;
            case 6:
                function0.invoke();
                return unit;
            case 7:
                function0.invoke();
                return unit;
            case 8:
                function0.invoke();
                return unit;
            case 9:
                function0.invoke();
                return unit;
            case 10:
                function0.invoke();
                return unit;
            case 11:
                function0.invoke();
                return unit;
            case 12:
                function0.invoke();
                return unit;
            case 13:
                function0.invoke();
                return unit;
            case 14:
                function0.invoke();
                return unit;
            case 15:
                function0.invoke();
                return unit;
            case 16:
                function0.invoke();
                return unit;
            case 17:
                function0.invoke();
                return unit;
            case 18:
                function0.invoke();
                return unit;
            case 19:
                function0.invoke();
                return unit;
            case 20:
                function0.invoke();
                return unit;
            default:
                // Negative values and values above 20 land here and behave the same as the listed
                // kinds.
                function0.invoke();
                return unit;
        }
    }
}
