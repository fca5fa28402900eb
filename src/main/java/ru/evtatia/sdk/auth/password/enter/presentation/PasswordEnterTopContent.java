/*
 * Draws a notice bar from the NoticeHost and Notice fixed at construction; the host argument
 * passed in is only null-checked and is not drawn.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import androidx.compose.runtime.Composer;

import unnamed.ComposerImpl;
import unnamed.Notice;
import unnamed.NoticeHost;
import unnamed.NoticeViews;
import unnamed.TriFunction;
import unnamed.Unit;

public final class PasswordEnterTopContent implements TriFunction {
    public final Notice body;
    public final NoticeHost topBar;

    public PasswordEnterTopContent(NoticeHost topBar, Notice body) {
        this.topBar = topBar;
        this.body = body;
    }

    @Override // unnamed.TriFunction
    public final Object invoke(Object o, Object obj, Object obj2) {
        NoticeHost host = (NoticeHost) o;
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // A null host throws NullPointerException here, before any skip check.
        host.getClass();
        // Skips only when bit 16 is set, bit 1 is clear and the composer is skipping. For example,
        // flags 16 give 16 & 17 = 16 and may skip, while flags 17 always redraw.
        if ((changedFlags & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        NoticeViews.NoticeBar(this.topBar, this.body, null, composer, 70, 4);
        return Unit.INSTANCE;
    }
}
