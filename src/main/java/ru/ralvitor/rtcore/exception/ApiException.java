/*
 * Checked base for failures that carry a numeric code for the API's reply; the constructors only
 * pass message and cause up, and each subclass supplies the code.
 */
package ru.ralvitor.rtcore.exception;


/**
 * A failure that a network API call reports back to its caller as {@link #getErrorCode()}.
 */
public abstract class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    public abstract int getErrorCode();
}
