/*
 * Stores one object and a mode, and performs a no-argument action on that object when run. Modes 0
 * to 4 report success through _CallbackInvoker to an SDK callback. Modes 5 and 6 and the default
 * act on UI objects instead. The object is typed Object, so the builder must pass the type that
 * the mode's case casts to; otherwise run() throws ClassCastException.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.DeletePfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.ExportPfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.ImportPfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;

public final class PfxCallbackRunnable implements Runnable {

    public final Object callback;
    /**
     * Mode 0 reports network success, 1 import, 2 export, 3 configuration and 4 deletion. Values
     * above 6 or below 0 reach default.
     */
    public final int mode; // selects the action run() performs on callback

    public PfxCallbackRunnable(Object callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // These successes carry no result value, which is why, unlike
                // CallbackDispatchRunnable, only the callback is stored.
                _CallbackInvoker.deliverNetworkSuccess((NetworkCallback) callback);
                break;
            case 1:
                _CallbackInvoker.deliverImportPfxSuccess((ImportPfxCallback) callback);
                break;
            case 2:
                _CallbackInvoker.deliverExportPfxSuccess((ExportPfxCallback) callback);
                break;
            case 3:
                _CallbackInvoker.deliverConfigurateSuccess((Configuration.ConfigurateCallback) callback);
                break;
            case 4:
                _CallbackInvoker.deliverDeletePfxSuccess((DeletePfxCallback) callback);
                break;
            case 5:
                __ui_fragments_CreatePasswordFragment$3.resetPasswordInput((__ui_fragments_CreatePasswordFragment$3) callback);
                break;
            case 6:
                ((__ui_viewmodels_NfcModel) callback).actionAfterDetectedTag();
                break;
            default:
                __ui_viewmodels_OperationViewModel$8.callRetryLocalDocumentView((__ui_viewmodels_OperationViewModel$8) callback);
                break;
        }
    }
}
