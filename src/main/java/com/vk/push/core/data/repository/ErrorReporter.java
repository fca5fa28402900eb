/*
 * Forwards errors asynchronously: handle rejects null arguments, then launches a
 * MultiSuspendLambda on the reporter's own scope with the level, this reporter and the throwable,
 * and returns at once.
 */
package com.vk.push.core.data.repository;

import com.vk.push.common.Logger;

import unnamed.BuildersKt;
import unnamed.CoroutineScope2;
import unnamed.Defaults2;
import unnamed.Dispatcher;
import unnamed.LazyKt;
import unnamed.LoggerProvider;
import unnamed.MultiSuspendLambda;
import unnamed.ScopeContexts;

public final class ErrorReporter implements ErrorHandler2 {
    public final DeviceRepository source;
    public final CoroutineScope2 scope;
    public final Logger logger;
    public final ReflectiveErrorHandler handler;

    public ErrorReporter(ReflectiveErrorHandler handler, DeviceRepository source) {
        Logger logger = LoggerProvider.logger;
        Dispatcher dispatcher = Defaults2.DEFAULT;
        this.handler = handler;
        this.source = source;
        this.scope = LazyKt.createScope(ScopeContexts.CONTEXT);
        // A child logger tagged "ErrorSender", derived from the shared LoggerProvider logger.
        this.logger = logger.createLogger("ErrorSender");
    }

    @Override
    public final void handle(Throwable th, ErrorLevel level) {
        MultiSuspendLambda willSendError;
        // getClass on null throws NullPointerException, so null arguments fail here on the
        // caller's thread rather than inside the coroutine.
        th.getClass();
        level.getClass();
        willSendError = new MultiSuspendLambda(level, this, th, null, 18);
        BuildersKt.launch(this.scope, null, null, willSendError, 3);
    }
}
