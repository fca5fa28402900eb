/*
 * An IllegalStateException subtype carrying only a message; ExceptionMapper tests it before
 * IllegalStateException, giving 103.
 */
package com.vk.push.core.base.exception;

public final class PushStateException extends IllegalStateException {

    public PushStateException(String s) {
        super(s);
    }
}
