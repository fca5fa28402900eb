/*
 * An IllegalStateException subtype that carries only a message; ExceptionMapper maps it to 105.
 */
package com.vk.push.core.base.exception;

public final class PushSessionException extends IllegalStateException {

    public PushSessionException(String s) {
        super(s);
    }
}
