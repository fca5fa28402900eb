/*
 * Callback receiving a PDF File together with its page count; it extends DocumentDataReceiver.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import java.io.File;

public interface PDFNetworkCallback extends DocumentDataReceiver {
    void success(File pdf, int pagesCount);
}
