// Stand-in for the AdES library's checked exception with an error code.
package ru.ZalteVio.AdES.exception;

public class AdESException extends Exception implements IAdESException {
    private final int errorCode;

    public AdESException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public AdESException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }
}
