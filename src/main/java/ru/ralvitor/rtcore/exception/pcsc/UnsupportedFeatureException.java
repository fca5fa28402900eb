/*
 * Reports SCARD_E_UNSUPPORTED_FEATURE from PcscErrorCodes for every instance; the message
 * constructor is its only one.
 */
package ru.ralvitor.rtcore.exception.pcsc;

import ru.ralvitor.rtcore.pcsc.PcscErrorCodes;

/**
 * This smart card does not support the requested feature.
 */
public class UnsupportedFeatureException extends PcscException {
    public UnsupportedFeatureException(String message) {
        super(message);
    }

    @Override
    public int getErrorCode() {
        return PcscErrorCodes.SCARD_E_UNSUPPORTED_FEATURE.getValue();
    }
}
