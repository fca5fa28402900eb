// Stand-in for the AdES library's error codes (the CSP's signature library is not served).
package ru.ZalteVio.AdES.exception;

public interface IAdESException {
    int ecInternal = 1;

    int getErrorCode();
}
