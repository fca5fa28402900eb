/*
 * Shows each collected AlertMessage through the Notice handler given at construction. Every
 * invocation builds a fresh instance holding that message and runs its body at once, and the body
 * contains no suspension point.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import unnamed.AlertMessage;
import unnamed.Continuation2;
import unnamed.Function2;
import unnamed.Notice;
import unnamed.ResultKt;
import unnamed.SuspendLambda;
import unnamed.Unit;

public final class PasswordEnterEffectCollector extends SuspendLambda implements Function2 {
    public Object event;
    public final Notice handler;

    public PasswordEnterEffectCollector(Notice notice, Continuation2 continuation) {
        // Arity 2 matches invoke's two arguments, the message and the continuation.
        super(2, continuation);
        this.handler = notice;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        PasswordEnterEffectCollector collector = new PasswordEnterEffectCollector(this.handler, continuation);
        // The copy shares the handler, and the incoming value becomes its event.
        collector.event = value;
        return collector;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object o, Object obj) {
        AlertMessage alertMessage = (AlertMessage) o;
        Continuation2 continuation = (Continuation2) obj;
        // A new instance per message keeps each event in its own object across repeated calls.
        // invokeSuspend is then run directly with Unit as the resumed result.
        PasswordEnterEffectCollector collector = new PasswordEnterEffectCollector(this.handler, continuation);
        collector.event = alertMessage;
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure, so the message is shown only when
        // resumption succeeded.
        ResultKt.throwOnFailure(result);
        ((AlertMessage) this.event).show(this.handler);
        return Unit.INSTANCE;
    }
}
