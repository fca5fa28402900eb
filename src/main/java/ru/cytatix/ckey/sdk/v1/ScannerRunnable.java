/*
 * Carries an untyped target and a serializable payload and casts both according to kind. Kind 0
 * treats them as a scanner view model and QR text and calls runQrAnalysis. Any other kind treats
 * them as an operation view model and a network error.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;

import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

public final class ScannerRunnable implements java.lang.Runnable {

    public final int kind;

    public final Object target;

    public final Serializable payload;

    public ScannerRunnable(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Casts are checked only when run, so a mismatched target or payload throws
            // ClassCastException here, not at construction.
            case 0: __ui_viewmodels_ViewModelWithScanner.runQrAnalysis((__ui_viewmodels_ViewModelWithScanner) target, (String) payload); break;
            default: __ui_viewmodels_OperationViewModel$8.callCloseLocalDocumentError((__ui_viewmodels_OperationViewModel$8) target, (NetworkError) payload); break;
        }
    }

}
