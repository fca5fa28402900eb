/*
 * Calls PasswordCreateLayout.PasswordHints again with the three show flags and the change flags
 * captured at construction, as a lambda that takes a composer and change flags.
 */
package ru.evtatia.sdk.auth.password.create.presentation;

import androidx.compose.runtime.Composer;

import unnamed.ComposeBits;
import unnamed.SuspendFunction2;
import unnamed.Unit;

public final class PasswordFieldsRenderer implements SuspendFunction2 {
    public final boolean showFirstField;

    public final boolean showSecondField;

    public final boolean showHint;

    public final int changed;

    public PasswordFieldsRenderer(int changed, boolean showFirstField, boolean showSecondField, boolean showHint) {
        this.showFirstField = showFirstField;
        this.showSecondField = showSecondField;
        this.showHint = showHint;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedChanged = ComposeBits.updateChangedFlags(this.changed | 1);
        boolean showFirstField = this.showFirstField;
        boolean showSecondField = this.showSecondField;
        boolean showHint = this.showHint;
        PasswordCreateLayout.PasswordHints(showFirstField, showSecondField, showHint, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
