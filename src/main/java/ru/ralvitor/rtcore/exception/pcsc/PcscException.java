/*
 * Adds only constructors between ApiException and the per-code PC/SC exceptions and declares
 * getErrorCode abstract again, so each concrete subclass must supply its own SCARD_ code.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.exception.ApiException;

/**
 * A PC/SC failure; {@link #getErrorCode()} is the SCARD_ code the network API returns for it.
 */
public abstract class PcscException extends ApiException {
    public PcscException(String message) {
        super(message);
    }

    public PcscException(String message, Throwable cause) {
        super(message, cause);
    }

    public PcscException(Throwable cause) {
        super(cause);
    }

    public abstract int getErrorCode();
}
