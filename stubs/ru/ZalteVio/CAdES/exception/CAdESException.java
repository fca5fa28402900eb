// Stand-in for the CAdES library's exception.
package ru.ZalteVio.CAdES.exception;

import ru.ZalteVio.AdES.exception.AdESException;

public class CAdESException extends AdESException {
    public CAdESException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }
}
