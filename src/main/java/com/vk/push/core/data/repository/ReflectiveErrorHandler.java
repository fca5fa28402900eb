/*
 * Passes each error to a reflected method on a stored object, calling it as method(throwable,
 * level name in lower case).
 */
package com.vk.push.core.data.repository;

import app.core.PolicyParser;

import java.lang.reflect.Method;
import java.util.Locale;

public final class ReflectiveErrorHandler implements ErrorHandler2 {
    public final Method method;
    public final Object handler;
    public ReflectiveErrorHandler(PolicyParser policyParser, Method method, Object handler) {
        this.method = method;
        this.handler = handler;
    }

    @Override
    public final void handle(Throwable originalError, ErrorLevel level) {
        Method method;
        Object handler;
        method = this.method;
        handler = this.handler;
        // Null arguments throw NullPointerException here, before the try, so that exception is not
        // swallowed.
        originalError.getClass();
        level.getClass();
        try {
            Object[] args = new Object[2];
            args[0] = originalError;
            // Locale.ROOT keeps the case mapping independent of the device locale, so a constant
            // named ERROR would become "error".
            args[1] = level.name().toLowerCase(Locale.ROOT);
            method.invoke(handler, args);
        } catch(Throwable th) {
            // ошибки вызова обработчика игнорируются
        }

    }
}
