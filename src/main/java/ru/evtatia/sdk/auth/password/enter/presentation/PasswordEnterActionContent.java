/*
 * Draws a top bar with an empty title and passes it the stored click callback, unless the composer
 * may skip this pass.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import unnamed.ComposerImpl;
import unnamed.Function2;
import unnamed.TopBars;
import unnamed.Unit;

public final class PasswordEnterActionContent implements Function2 {
    public final Function0 onClick;

    public PasswordEnterActionContent(Function0 onClick) {
        this.onClick = onClick;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object o, Object obj) {
        Composer composer = (Composer) o;
        // Skips only when the low two flag bits equal 2 and the composer reports skipping. For
        // example, flags 2 give 2 & 3 = 2 and may skip, while flags 3 give 3 and always redraw.
        if ((((Number) obj).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        TopBars.TopBar("", null, null, this.onClick, null, 0L, 0L, composer, 6, 494);
        return Unit.INSTANCE;
    }
}
