/*
 * Builds one of three process events from the route's process type and identifier and dispatches
 * it to the store, with the event chosen by the index fixed at construction. The route's getters
 * are called on every invoke, so each event carries the route's values at call time rather than at
 * construction.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.email.confirm.Confirm;
import ru.evtatia.sdk.auth.email.confirm.Resend;
import ru.evtatia.sdk.auth.email.confirm.Retry;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailConfirm;

import unnamed.ProgressTracker;
import unnamed.Unit;

/**
 * Sends an event built from the route's process data, chosen by the case index, to the store.
 */
final public class SendProcessEvent implements Function0 {
    public final ProgressTracker store;
    public final AuthRoute$EmailConfirm route;
    public final int caseIndex;

    public SendProcessEvent(ProgressTracker store, AuthRoute$EmailConfirm route, int caseIndex) {
        this.store = store;
        this.route = route;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Unit result = Unit.INSTANCE;
        AuthRoute$EmailConfirm route = this.route;
        ProgressTracker store = this.store;
        // Index 0 gives Confirm, 1 gives Retry, and any other value, including a negative one,
        // gives Resend.
        switch (caseIndex) {
            case 0:
                Confirm confirm = new Confirm(route.getProcessType(), route.getProcessId());
                store.actions.dispatch(confirm);
                return result;
            case 1:
                // The Retry constructor throws NullPointerException if the route returns a null
                // type or identifier.
                Retry retry = new Retry(route.getProcessType(), route.getProcessId());
                store.actions.dispatch(retry);
                return result;
            default:
                // Only Resend also needs the expiry, which it reads through
                // getExpireAt().getValue().
                Resend resend = new Resend(route.getProcessType(), route.getProcessId(), route.getExpireAt().getValue());
                store.actions.dispatch(resend);
                return result;
        }
    }
}
