/*
 * Composable lambda that shows a content surface with an empty title string and the stored content
 * callback.
 */
package ru.evtatia.sdk.auth.select.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import unnamed.ComposerImpl;
import unnamed.ContentSurface;
import unnamed.Function2;
import unnamed.KotlinUnit;

public final class ContentWrapper implements Function2 {
    public final Function0 content;

    public ContentWrapper(Function0 function0) {
        this.content = function0;
    }

    @Override // unnamed.Function2
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the low two flag bits equal 2 and the composer is skipping. For example,
        // flags 3 or 0 always render.
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).skipping()) {
            // The values 6 and 494 are the callee's flag arguments.
            ContentSurface.show("", null, null, this.content, null, 0L, 0L, composer, 6, 494);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return KotlinUnit.INSTANCE;
    }
}
