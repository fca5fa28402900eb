/*
 * Suspend lambda that forwards each emitted AlertMessage to the stored AuthEventListener. Both
 * invoke and create build a fresh instance bound to the same listener and store the incoming value
 * in source. invokeSuspend then casts source to AlertMessage and calls handle with the listener.
 */
package ru.evtatia.sdk.auth.select.presentation;

import unnamed.AlertMessage;
import unnamed.AuthEventListener;
import unnamed.Continuation2;
import unnamed.Function2;
import unnamed.KotlinUnit;
import unnamed.ResultKt;
import unnamed.SuspendLambda;

public final class AccountSelectEffect extends SuspendLambda implements Function2 {
    public final AuthEventListener listener;
    /**
     * invoke or create sets this on the new instance before invokeSuspend runs. invokeSuspend
     * casts it to AlertMessage, so a value of any other type fails there.
     */
    public Object source;

    public AccountSelectEffect(AuthEventListener authEventListener, Continuation2 continuation2) {
        super(2, continuation2);
        this.listener = authEventListener;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        AlertMessage message = (AlertMessage) obj;
        Continuation2 completion = (Continuation2) obj2;
        AccountSelectEffect accountSelectEffect = new AccountSelectEffect(this.listener, completion);
        accountSelectEffect.source = message;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        // Runs the body directly with Unit as the resumed value, so the handling finishes before
        // invoke returns Unit.
        accountSelectEffect.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override // unnamed.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 completion) {
        AccountSelectEffect effect = new AccountSelectEffect(this.listener, completion);
        effect.source = obj;
        return effect;
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before any message is handled.
        ResultKt.throwOnFailure(obj);
        // Hand the emitted message to the listener
        ((AlertMessage) this.source).handle(this.listener);
        return KotlinUnit.INSTANCE;
    }
}
