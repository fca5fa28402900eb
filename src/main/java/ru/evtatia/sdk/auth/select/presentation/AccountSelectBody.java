/*
 * Compose content lambda that draws the account-selection host from the held state and listener,
 * unless Compose reports that nothing changed and the composer can skip.
 */
package ru.evtatia.sdk.auth.select.presentation;

import androidx.compose.runtime.Composer;

import unnamed.AccountSelectHost;
import unnamed.AccountSelectState;
import unnamed.AuthEventListener;
import unnamed.ComposerImpl;
import unnamed.KotlinUnit;
import unnamed.TriFunction;

public final class AccountSelectBody implements TriFunction {
    public final AuthEventListener listener;
    public final AccountSelectState state;

    public AccountSelectBody(AccountSelectState state, AuthEventListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override // unnamed.TriFunction
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int i = ((Number) obj3).intValue();
        // The body runs unless the masked flags equal 16 and the composer is skipping. For
        // example, flags 16 with skipping() true jump to the group end, while flags 17 always
        // render.
        if ((i & 17) != 16 || !((ComposerImpl) composer).skipping()) {
            // The values 70 and 4 are the callee's flag arguments, and null fills its third
            // parameter.
            AccountSelectHost.show(this.state, this.listener, null, composer, 70, 4);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return KotlinUnit.INSTANCE;
    }
}
