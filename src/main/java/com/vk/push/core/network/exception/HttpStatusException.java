/*
 * Exception carrying an HTTP status code; getMessage returns the stored message, the same string
 * passed to the superclass.
 */
package com.vk.push.core.network.exception;

public final class HttpStatusException extends Exception {
    public final String message;
    public final int statusCode;

    public HttpStatusException(String str, int i) {
        super(str);
        this.message = str;
        this.statusCode = i;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
