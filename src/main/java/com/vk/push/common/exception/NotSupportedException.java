/*
 * Unchecked exception that carries only a message; it needs no declaring where thrown.
 */
package com.vk.push.common.exception;

/** The push host does not support the requested call; {@link com.vk.push.core.base.ExceptionMapper} maps it to 104. */
public final class NotSupportedException extends RuntimeException {
    public NotSupportedException(String message) {
        super(message);
    }
}
