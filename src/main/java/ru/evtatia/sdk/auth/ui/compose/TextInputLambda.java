/*
 * Replays a ClickableSettingsRow call with the captured modifier, text, hint, enabled flag, colour
 * and click callback when invoked with a Composer.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.LazyKt;

public final class TextInputLambda implements unnamed.Function2 {
    public final Modifier modifier;
    public final String text;
    public final String hint;
    public final boolean enabled;
    public final long color;
    public final Function0 onClick;
    /**
     * Gets bit 0 and updateChangedFlags before each call; the stored value itself never changes.
     */
    public final int changedBits;
    /**
     * Forwarded to the row unchanged, unlike changedBits.
     */
    public final int defaultBits;

    public TextInputLambda(Modifier modifier, String text, String hint, boolean enabled, long color, Function0 onClick, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.text = text;
        this.hint = hint;
        this.enabled = enabled;
        this.color = color;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; it is cast, null-checked and then
        // ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.changedBits;
        int updatedBits = LazyKt.updateChangedFlags(i | 1);
        // The same captured values go in on every invocation, since all fields are final.
        com.vk.push.core.remote.config.omicron.segment.AuthScreens.ClickableSettingsRow(this.modifier, this.text, this.hint, this.enabled, this.color, this.onClick, composer, updatedBits, this.defaultBits);
        return KotlinUnit.INSTANCE;
    }
}
