/*
 * Holds one composable call's arguments and, when invoked with a Composer, calls one of two
 * screens with them. kind 0 picks PhoneCountriesScreen and every other value picks
 * VkIdSocialAccountScreen. The Integer second argument is cast and discarded. In its place go the
 * stored flags, with bit 0 set and passed through updateChangedFlags.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import unnamed.Function1;
import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.LazyKt;
import unnamed.ProgressTracker;

public final class EsiaComposeLambda implements unnamed.Function2 {
    /**
     * Selects the target screen; only 0 is tested, so every other value, negative ones included,
     * falls to the default branch.
     */
    public final int kind;
    public final ProgressTracker content;
    public final Function1 callback;
    public final Function0 onRetry;
    public final int flags;

    public EsiaComposeLambda(ProgressTracker progressTracker, Function1 callback, Function0 onRetry, int flags, int kind) {
        this.kind = kind;
        this.content = progressTracker;
        this.callback = callback;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Both branches pass the same content, callback and retry function, so only the
                // chosen screen differs between kinds.
                ru.evtatia.sdk.kassa.payments.api.AuthScreens.PhoneCountriesScreen(this.content, this.callback, this.onRetry, composer, LazyKt.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
            default:
                com.vk.push.core.remote.config.omicron.segment.AuthScreens.VkIdSocialAccountScreen(this.content, this.callback, this.onRetry, composer, LazyKt.updateChangedFlags(this.flags | 1));
                return KotlinUnit.INSTANCE;
        }
    }
}
