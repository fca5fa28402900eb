/*
 * Supplies one of the two password values from PasswordCreateState, chosen by the kind given at
 * construction.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import kotlin.jvm.functions.Function0;

public final class PasswordStateSupplier implements Function0 {
    public final int kind;

    public final PasswordCreateState state;

    public PasswordStateSupplier(PasswordCreateState passwordCreateState, int kind) {
        this.kind = kind;
        this.state = passwordCreateState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PasswordCreateState passwordCreateState = this.state;
        // A kind of 0 selects firstPassword; any other value, negatives included, selects
        // secondPassword.
        switch (kind) {
            case 0:
                return androidx.compose.runtime.b.j(passwordCreateState.firstPassword);
            default:
                return androidx.compose.runtime.b.j(passwordCreateState.secondPassword);
        }
    }
}
