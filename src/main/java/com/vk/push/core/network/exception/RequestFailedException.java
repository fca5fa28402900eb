/*
 * Exception with a status code whose message is the given text prefixed by "Request ended with: ",
 * so "bad" becomes "Request ended with: bad".
 */
package com.vk.push.core.network.exception;

public final class RequestFailedException extends Exception {
    public final int statusCode;

    public RequestFailedException(String str, int i) {
        super("Request ended with: ".concat(str));
        this.statusCode = i;
    }
}
