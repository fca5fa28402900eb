/*
 * Checked exception whose integer code and message are all AidlResult writes to a Parcel and reads
 * back.
 */
package com.vk.push.core.base;

/**
 * Error carried by an {@link AidlResult} across the push service's AIDL boundary: a code (see
 * {@link ExceptionMapper}) and the original message.
 */
public final class AidlException extends Exception {
    /**
     * Public as well as returned by getCode; AidlResult reads the field directly when parceling.
     */
    public final int code;

    public AidlException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
