/*
 * Checked exception for CCID transfer errors, made from a description or from the underlying
 * cause.
 */
package ru.ralvitor.rtcore.exception;


/**
 * A CCID transfer failed or the reader answered with an error.
 */
public class CcidException extends Exception {
    public CcidException(String message) {
        super(message);
    }

    public CcidException(Throwable cause) {
        super(cause);
    }
}
