/*
 * A plain checked Exception rather than an ApiException, so it carries no error code; it takes a
 * message or a cause.
 */
package ru.ralvitor.rtcore.exception;


/**
 * A message, method or call type that the network API does not handle.
 */
public class UnsupportedMessageException extends Exception {
    public UnsupportedMessageException(String message) {
        super(message);
    }

    public UnsupportedMessageException(Throwable cause) {
        super(cause);
    }
}
