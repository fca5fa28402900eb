/*
 * Wraps a mode number, a receiver and one argument into a Runnable, so that a callback delivery
 * can be handed to whatever executes Runnables and carried out later. When run, the mode picks one
 * static method, most of them on _CallbackInvoker. Both stored objects are cast to the types that
 * method takes. The code that builds the runnable and this switch must agree on every mode: a
 * target or value of the wrong type is caught only when run() throws ClassCastException, not at
 * construction.
 */
package ru.cytatix.ckey.sdk.v1;

import androidx.fragment.app.Fragment;

import java.io.File;

import ru.cytatix.ckey.sdk.v1.utils.APIVersionsCallback;
import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificateNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeviceApprovalCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeviceNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DevicesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentIdNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.GetDocumentBinaryDataCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoBackupCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoRestorationCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.OperationsInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PfxNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicyNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicySignServerNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.QRCodeCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserBackupCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

/**
 * A generic runnable for deliverXXX callbacks.
 */
public final class CallbackDispatchRunnable implements Runnable {

    /**
     * Receiver of the call. It is held as Object so that one class can serve every mode, and run()
     * casts it according to mode.
     */
    public final Object target;
    /**
     * The single argument passed on. Its runtime type must match the cast in the chosen case: a
     * String for modes 0, 11 and 16, a File for modes 1, 26 and 27, and arrays for modes 6, 14,
     * 18, 19, 23 and 25. A null value passes every cast unchanged and reaches the target method as
     * null.
     */
    public final Object value;
    /**
     * Fixed at construction. Modes 0 to 27 each have their own case, and any other number,
     * including negatives, falls into default.
     */
    public final int mode; // 0 for deliverKeyInfoBackupSuccess, etc.

    public CallbackDispatchRunnable(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // The cases group into success deliveries, error deliveries (modes 10, 12, 17 and 24),
        // task and result notices (modes 3 and 8), and three actions not on _CallbackInvoker
        // (modes 26 and 27 and the default).
        switch (mode) {
            case 0:
                _CallbackInvoker.deliverKeyInfoBackupSuccess((KeyInfoBackupCallback) target, (String) value);
                break;
            case 1:
                _CallbackInvoker.deliverDocumentBinarySuccess((GetDocumentBinaryDataCallback) target, (File) value);
                break;
            case 2:
                _CallbackInvoker.deliverDeviceSuccess((DeviceNetworkCallback) target, (Device) value);
                break;
            case 3:
                _CallbackInvoker.deliverTaskCreated((AnyCallback) target, (AsyncTask) value);
                break;
            case 4:
                _CallbackInvoker.deliverQRCodeSuccess((QRCodeCallback) target, (QRCodeKinit) value);
                break;
            case 5:
                _CallbackInvoker.deliverPolicySuccess((PolicyNetworkCallback) target, (Params) value);
                break;
            case 6:
                _CallbackInvoker.deliverOperationsSuccess((OperationsNetworkCallback) target, (Operation[]) value);
                break;
            case 7:
                _CallbackInvoker.deliverDeviceApprovalSuccess((DeviceApprovalCallback) target, (DevicesManager.Action) value);
                break;
            case 8:
                _CallbackInvoker.deliverResult((AnyCallback) target, (__net_ApiResult) value);
                break;
            case 9:
                _CallbackInvoker.deliverPolicySignServerSuccess((PolicySignServerNetworkCallback) target, (SignServerParams) value);
                break;
            case 10:
                // Modes 10 and 12 cast the target to _CallbackInvoker itself rather than to a
                // callback interface, so the builder must pass that instance for these two modes.
                _CallbackInvoker.deliverSavedError((_CallbackInvoker) target, (ru.cytatix.ckey.sdk.v1.utils.Error) value);
                break;
            case 11:
                _CallbackInvoker.deliverDocumentIdSuccess((DocumentIdNetworkCallback) target, (String) value);
                break;
            case 12:
                _CallbackInvoker.deliverSavedNetworkError((_CallbackInvoker) target, (NetworkError) value);
                break;
            case 13:
                _CallbackInvoker.deliverCertificateSuccess((CertificateNetworkCallback) target, (Certificate) value);
                break;
            case 14:
                _CallbackInvoker.deliverOperationsInfoSuccess((OperationsInfoCallback) target, (OperationInfo[]) value);
                break;
            case 15:
                _CallbackInvoker.deliverApproveRequestResult((ApproveRequestNetworkCallback) target, (OperationsManager.ApproveRequest) value);
                break;
            case 16:
                _CallbackInvoker.deliverUserBackupSuccess((UserBackupCallback) target, (String) value);
                break;
            case 17:
                // Modes 17 and 24, like modes 3 and 8, take a generic AnyCallback target rather
                // than an operation-specific callback type.
                _CallbackInvoker.deliverError((AnyCallback) target, (ru.cytatix.ckey.sdk.v1.utils.Error) value);
                break;
            case 18:
                _CallbackInvoker.deliverSignResultsSuccess((SignResultNetworkCallback) target, (OperationsManager.SignResults[]) value);
                break;
            case 19:
                _CallbackInvoker.deliverDevicesSuccess((DevicesNetworkCallback) target, (Device[]) value);
                break;
            case 20:
                _CallbackInvoker.deliverKeyInfoRestorationSuccess((KeyInfoRestorationCallback) target, (KeyInfo) value);
                break;
            case 21:
                _CallbackInvoker.deliverUserSuccess((UserCallback) target, (User) value);
                break;
            case 22:
                _CallbackInvoker.deliverPfxSuccess((PfxNetworkCallback) target, (byte[]) value);
                break;
            case 23:
                _CallbackInvoker.deliverCertificatesSuccess((CertificatesNetworkCallback) target, (Certificate[]) value);
                break;
            case 24:
                _CallbackInvoker.deliverNetworkError((AnyCallback) target, (NetworkError) value);
                break;
            case 25:
                _CallbackInvoker.deliverApiVersionsSuccess((APIVersionsCallback) target, (String[]) value);
                break;
            case 26:
                // Modes 26 and 27 both carry a File, but they target two different nested
                // DocumentBinaryDataCallback types. Pairing a target with the wrong mode throws
                // ClassCastException.
                _ProtocolCryptoKeyV1.DocumentBinaryDataCallback.runSuccess((_ProtocolCryptoKeyV1.DocumentBinaryDataCallback) target,
                        (File) value);
                break;
            case 27:
                _ProtocolSdk.DocumentBinaryDataCallback.onFileDownloaded((_ProtocolSdk.DocumentBinaryDataCallback) target,
                        (File) value);
                break;
            // The default branch is not a callback delivery. It passes a Fragment to
            // __ui_activities_NfcActivity.startNfcReading, so any mode outside 0 to 27 starts NFC
            // reading and requires an activity as the target.
            default:
                __ui_activities_NfcActivity.startNfcReading((__ui_activities_NfcActivity) target,
                        (Fragment) value);
                break;
        }
    }
}
