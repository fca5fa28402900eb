/*
 * Callback receiving a QRCodeKinit on success; it extends ErrorHandler, not NetworkErrorHandler.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.QRCodeKinit;

public interface QRCodeCallback extends ErrorHandler {
    void success(QRCodeKinit kinit);
}
