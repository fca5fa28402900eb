/*
 * Replays a PaddedSpacer call with three captured floats when invoked with a Composer.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.runtime.Composer;

import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.LazyKt;

public final class SizedLambda implements unnamed.Function2 {
    public final float horizontal;
    public final float vertical;
    public final float spacing;
    public final int changed;
    public final int defaultFlags;

    public SizedLambda(float horizontal, float vertical, float spacing, int changed, int defaultFlags) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.spacing = spacing;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only null-checked and then ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = 1;
        // Only the changed bits get bit 0 and updateChangedFlags; for example, changed 0 becomes 1
        // before the update. defaultFlags passes through untouched.
        int updatedChanged = LazyKt.updateChangedFlags(changed | i);
        ru.evtatia.sdk.kassa.payments.api.AuthScreens.PaddedSpacer(horizontal, vertical, spacing, composer, updatedChanged, defaultFlags);
        return KotlinUnit.INSTANCE;
    }
}
