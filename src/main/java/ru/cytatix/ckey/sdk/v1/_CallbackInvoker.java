/*
 * Moves results and errors from SDK background work onto the Android main thread and into
 * whichever client callback interface fits them. Each public finishWith method wraps a delivery in
 * runOnUiThread, which runs it at once when the caller is already on the main looper and otherwise
 * posts it to one shared main-thread Handler. Each deliver method forwards to a private dispatch
 * method that null-checks or type-checks the callback and logs a warning instead of throwing when
 * the callback cannot be called. Static variants take the callback as an argument, while instance
 * variants use the one callback stored by saveCallback and clear it after delivering, so a saved
 * callback gets at most one error through those paths. checkPasswordExpired sits apart from this
 * and gates an action on the decrypted time of the user's last password change.
 */
package ru.cytatix.ckey.sdk.v1;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import ru.cytatix.ckey.sdk.v1.utils.APIVersionsCallback;
import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificateNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeletePfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeviceApprovalCallback;
import ru.cytatix.ckey.sdk.v1.utils.DeviceNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DevicesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentDataReceiver;
import ru.cytatix.ckey.sdk.v1.utils.DocumentIdNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.ErrorHandler;
import ru.cytatix.ckey.sdk.v1.utils.ErrorsHandler;
import ru.cytatix.ckey.sdk.v1.utils.ExportPfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.GetDocumentBinaryDataCallback;
import ru.cytatix.ckey.sdk.v1.utils.ImportPfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoBackupCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoRestorationCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.NetworkErrorHandler;
import ru.cytatix.ckey.sdk.v1.utils.OperationsHistoryCallback;
import ru.cytatix.ckey.sdk.v1.utils.OperationsInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PDFNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PfxNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicyNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicySignServerNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.QRCodeCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserBackupCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

abstract class _CallbackInvoker {
    /**
     * Log tag passed to every _LogSystem call in this class, so all of these messages can be
     * filtered together.
     */
    private static final String TAG = "CallbackInvoker";

    /**
     * Created once, when the class loads, and bound to the main looper. Every delivery that has to
     * hop threads is posted through this one handler, so deliveries posted from the same thread
     * run in the order they were posted.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one saved callback of an instance. saveCallback sets it, and extractCallback or any
     * dispatchSaved method clears it, the latter after delivering or logging.
     */
    private AnyCallback callback;

    /**
     * Выполнить действие в UI потоке
     */
    public static void runOnUiThread(Runnable action) {
        // Compares against the main looper rather than the handler, so a caller already on the
        // main thread gets its callback before runOnUiThread returns. A caller on any other thread
        // returns at once and the action runs later.
        final Looper mainLooper = Looper.getMainLooper();

        if (mainLooper.isCurrentThread()) {
            _LogSystem.d(TAG, "Already on UI thread");
            action.run();
        } else {
            _LogSystem.v(TAG, "Switching to UI thread for running callback");
            // post only queues the action; any exception it throws surfaces on the main thread,
            // not in the caller.
            handler.post(action);
        }
    }

    // Если пароль устарел, вместо действия в callback передаётся ошибка
    public static void checkPasswordExpired(_CKeyCore core, User user, AnyCallback callback, Runnable runnable) {
        // The last password change is kept encrypted on the user. It is decoded with the user's
        // own IV and read as a long, and the comparison below treats it as a millisecond
        // timestamp.
        long lastPasswordChange = _ByteConverter.byteArrayToLong(
                _CryptoStoreManager.decode(user.encryptedLastPasswordChange, user.getIV()));
        // Time comes from core.totpClock, not the system clock. Example: with a last change at T
        // and the six-month constant D, a clock reading of T+D still runs the action, while T+D+1
        // reports the error.
        if (core.totpClock.currentTimeMillis() > lastPasswordChange + _Password.SIX_MOUNTH_IN_MILISECONDS) {
            // Code 58 is passed in place of running the action; the check runs on the caller's
            // thread, not through runOnUiThread.
            Error error = new Error(58);
            // The first interface the callback implements wins. ApproveRequest callbacks get the
            // error wrapped in a freshly built ApproveRequest, and sign-certificate callbacks get
            // it with a null key source.
            if (callback instanceof ErrorHandler) {
                ((ErrorHandler) callback).error(error);
            } else if (callback instanceof ErrorsHandler) {
                ((ErrorsHandler) callback).error(error);
            } else if (callback instanceof ApproveRequestNetworkCallback) {
                ((ApproveRequestNetworkCallback) callback).error(OperationsManager.ApproveRequest.builder().build(error));
            } else if (callback instanceof SignCertificateRequestCallback) {
                ((SignCertificateRequestCallback) callback).error(error, null);
            } else {
                // A callback of none of these types, null included, only causes a log line, and
                // the action is still skipped.
                _LogSystem.w(TAG, "Invalid callback " + callback);
            }
            // Returning here is what keeps the runnable from running once the password has
            // expired.
            return;
        }
        // The action runs synchronously on the calling thread, not on the main thread.
        runnable.run();
    }

    /**
     * Public entry point kept separate from dispatchResult; finishWithResult calls this from
     * inside the main-thread lambda.
     */
    public static void deliverResult(AnyCallback callback, __net_ApiResult result) {
        dispatchResult(callback, result);
    }

    /**
     * Chooses the callback interface from the runtime type of the result, so the caller does not
     * have to know which success method applies.
     */
    private static void dispatchResult(AnyCallback callback, __net_ApiResult result) {
        // A null callback is logged and the result is dropped without any error reaching the
        // client.
        if (callback == null) {
            _LogSystem.w(TAG, "AnyCallback is null");
            return;
        }

        // Each branch casts the callback to the interface paired with the result type. A
        // mismatched callback raises ClassCastException, which is caught below and only logged, so
        // the client is never told.
        try {
            // The first matching instanceof wins, so the order of these tests decides where a
            // result that matches more than one type goes.
            if (result instanceof Device) {
                DeviceNetworkCallback callback1 = (DeviceNetworkCallback) callback;
                callback1.success((Device) result);
            } else if (result instanceof Certificate) {
                CertificateNetworkCallback callback1 = (CertificateNetworkCallback) callback;
                callback1.success((Certificate) result);
            } else if (result instanceof User) {
                UserCallback callback1 = (UserCallback) callback;
                callback1.success((User) result);
            } else if (result instanceof Params) {
                PolicyNetworkCallback callback1 = (PolicyNetworkCallback) callback;
                callback1.success((Params) result);
            } else if (result instanceof SignServerParams) {
                PolicySignServerNetworkCallback callback1 = (PolicySignServerNetworkCallback) callback;
                callback1.success((SignServerParams) result);
            } else if (result instanceof OperationsHistory) {
                OperationsHistoryCallback callback1 = (OperationsHistoryCallback) callback;
                callback1.success((OperationsHistory) result);
            } else if (result instanceof Operation.Document) {
                DocumentNetworkCallback callback1 = (DocumentNetworkCallback) callback;
                callback1.success((Operation.Document) result);
            } else if (result instanceof Operation) {
                OperationsNetworkCallback callback1 = (OperationsNetworkCallback) callback;
                // The operations callback takes an array, so a single Operation is wrapped in a
                // one-element array.
                callback1.success(new Operation[]{(Operation) result});
            } else if (result instanceof _ProtocolCryptoKey.SskResponse) {
                _ProtocolCryptoKey.SSKResponseCallback callback1 = (_ProtocolCryptoKey.SSKResponseCallback) callback;
                callback1.success((_ProtocolCryptoKey.SskResponse) result);
            } else if (result instanceof _ProtocolCryptoKey.GenKeyResponse) {
                _ProtocolCryptoKey.DskGenKeyCallback callback1 = (_ProtocolCryptoKey.DskGenKeyCallback) callback;
                callback1.success((_ProtocolCryptoKey.GenKeyResponse) result);
            } else if (result instanceof _ProtocolCryptoKey.PreSignRequestResponse) {
                _ProtocolCryptoKey.PreSignRequestCallback callback1 = (_ProtocolCryptoKey.PreSignRequestCallback) callback;
                callback1.success((_ProtocolCryptoKey.PreSignRequestResponse) result);
            } else if (result instanceof _ProtocolCryptoKey.DskSignCommitmentOutputResponse) {
                _ProtocolCryptoKey.DskSignCommitmentOutputCallback callback1 = (_ProtocolCryptoKey.DskSignCommitmentOutputCallback) callback;
                callback1.success((_ProtocolCryptoKey.DskSignCommitmentOutputResponse) result);
            } else if (result instanceof _ProtocolCryptoKey.DskSignCommitmentOutputResponse2) {
                _ProtocolCryptoKey.DskSignCommitmentOutputCallback2 callback1 = (_ProtocolCryptoKey.DskSignCommitmentOutputCallback2) callback;
                callback1.success((_ProtocolCryptoKey.DskSignCommitmentOutputResponse2) result);
            } else if (result instanceof _ProtocolCryptoKey.DskGetTicketOutput) {
                _ProtocolCryptoKey.DskGetTicketOutputCallback callback1 = (_ProtocolCryptoKey.DskGetTicketOutputCallback) callback;
                callback1.success((_ProtocolCryptoKey.DskGetTicketOutput) result);
            } else if (result instanceof _ProtocolCryptoKeyV1.MidSignRequestResponse) {
                _ProtocolCryptoKeyV1.MidSignRequestCallback callback1 = (_ProtocolCryptoKeyV1.MidSignRequestCallback) callback;
                callback1.success((_ProtocolCryptoKeyV1.MidSignRequestResponse) result);
            } else if (result instanceof _ProtocolCryptoKeyV1.PostSign2RequestResponse) {
                _ProtocolCryptoKeyV1.PostSign2RequestCallback callback1 = (_ProtocolCryptoKeyV1.PostSign2RequestCallback) callback;
                callback1.success((_ProtocolCryptoKeyV1.PostSign2RequestResponse) result);
            } else if (result instanceof _Random) {
                __net_NetworkManager.RandomNetworkCallback callback1 = (__net_NetworkManager.RandomNetworkCallback) callback;
                callback1.success((_Random) result);
            } else {
                // Result types not listed above are logged and no callback method is called.
                _LogSystem.w(TAG, "Unknown result type " + result.getClass().getSimpleName());
            }
        } catch (ClassCastException e) {
            // Catches only cast failures; an exception thrown inside a client's success method is
            // not caught here.
            _LogSystem.w(TAG, "Invalid callback", e);
        }
    }

    /**
     * NetworkErrorHandler is tested before ErrorsHandler, so a callback that implements both gets
     * the specific handler. A null callback fails both tests and is only logged.
     */
    private static void dispatchNetworkError(AnyCallback callback, NetworkError error) {
        if (callback instanceof NetworkErrorHandler) {
            ((NetworkErrorHandler) callback).error(error);
        } else if (callback instanceof ErrorsHandler) {
            ((ErrorsHandler) callback).error(error);
        } else {
            _LogSystem.w(TAG, "Invalid callback " + callback);
        }
    }

    /**
     * Static path: the callback comes from the argument and is not cleared afterwards.
     */
    public static void deliverNetworkError(AnyCallback callback, NetworkError error) {
        dispatchNetworkError(callback, error);
    }

    /**
     * Plain success with no payload. A null callback is logged at warning level and otherwise
     * ignored, as in every dispatch method below.
     */
    private static void dispatchNetworkSuccess(NetworkCallback callback) {
        if (callback != null) {
            callback.success();
        } else {
            _LogSystem.w(TAG, "NetworkCallback is null");
        }
    }

    public static void deliverNetworkSuccess(NetworkCallback callback) {
        dispatchNetworkSuccess(callback);
    }

    /**
     * Same shape as dispatchNetworkSuccess, but for configuration callbacks, which are a separate
     * interface.
     */
    private static void dispatchConfigurateSuccess(Configuration.ConfigurateCallback callback) {
        if (callback != null) {
            callback.success();
        } else {
            _LogSystem.w(TAG, "ConfigurateCallback is null");
        }
    }

    public static void deliverConfigurateSuccess(Configuration.ConfigurateCallback callback) {
        dispatchConfigurateSuccess(callback);
    }

    /**
     * The certificate is passed through without checks, so a null certificate reaches the client
     * as null.
     */
    private static void dispatchCertificateSuccess(CertificateNetworkCallback callback, Certificate certificate) {
        if (callback != null) {
            callback.success(certificate);
        } else {
            _LogSystem.w(TAG, "CertificateNetworkCallback is null");
        }
    }

    public static void deliverCertificateSuccess(CertificateNetworkCallback callback, Certificate certificate) {
        dispatchCertificateSuccess(callback, certificate);
    }

    /**
     * Takes the invoker because the receiver is that instance's saved callback, which gets the
     * error and key source and is then cleared.
     */
    public static void deliverSavedSignCertificateNetworkError(_CallbackInvoker invoker, NetworkError error, KeysSource source) {
        invoker.dispatchSavedSignCertificateError(error, source);
    }

    /**
     * Static counterpart of the saved variant: the callback is passed in explicitly and nothing is
     * cleared.
     */
    private static void dispatchSignCertificateNetworkError(SignCertificateRequestCallback callback, NetworkError error, KeysSource source) {
        if (callback != null) {
            callback.error(error, source);
        } else {
            _LogSystem.w(TAG, "Invalid callback is null");
        }
    }

    public static void deliverSignCertificateNetworkError(SignCertificateRequestCallback callback, NetworkError error, KeysSource source) {
        dispatchSignCertificateNetworkError(callback, error, source);
    }

    /**
     * Uses the Error overload of the callback's error method, where the method above uses the
     * NetworkError overload.
     */
    private static void dispatchSignCertificateError(SignCertificateRequestCallback callback, Error error, KeysSource source) {
        if (callback != null) {
            callback.error(error, source);
        } else {
            _LogSystem.w(TAG, "Invalid callback is null");
        }
    }

    public static void deliverSignCertificateError(SignCertificateRequestCallback callback, Error error, KeysSource source) {
        dispatchSignCertificateError(callback, error, source);
    }

    /**
     * User, certificate and key source reach the client together in a single call.
     */
    private static void dispatchSignCertificateSuccess(SignCertificateRequestCallback callback, User user, Certificate certificate, KeysSource source) {
        if (callback != null) {
            callback.success(user, certificate, source);
        } else {
            _LogSystem.w(TAG, "SignCertificateRequestCallback is null");
        }
    }

    public static void deliverSignCertificateSuccess(SignCertificateRequestCallback callback, User user, Certificate certificate, KeysSource source) {
        dispatchSignCertificateSuccess(callback, user, certificate, source);
    }

    /**
     * The certificate array is handed over as is, so an empty array reaches the client as empty.
     */
    private static void dispatchCertificatesSuccess(CertificatesNetworkCallback callback, Certificate[] certificates) {
        if (callback != null) {
            callback.success(certificates);
        } else {
            _LogSystem.w(TAG, "CertificatesNetworkCallback is null");
        }
    }

    public static void deliverCertificatesSuccess(CertificatesNetworkCallback callback, Certificate[] certificates) {
        dispatchCertificatesSuccess(callback, certificates);
    }

    /**
     * Success with no payload after a PFX export.
     */
    private static void dispatchExportPfxSuccess(ExportPfxCallback callback) {
        if (callback != null) {
            callback.success();
        } else {
            _LogSystem.w(TAG, "CertificateArchiveCallback is null");
        }
    }

    public static void deliverExportPfxSuccess(ExportPfxCallback callback) {
        dispatchExportPfxSuccess(callback);
    }

    /**
     * Success with no payload after a PFX import.
     */
    private static void dispatchImportPfxSuccess(ImportPfxCallback callback) {
        if (callback != null) {
            callback.success();
        } else {
            _LogSystem.w(TAG, "ImportPfxCallback is null");
        }
    }

    public static void deliverImportPfxSuccess(ImportPfxCallback callback) {
        dispatchImportPfxSuccess(callback);
    }

    /**
     * The PFX bytes are passed by reference, not copied, so later changes to the array by the
     * caller are visible to the client.
     */
    private static void dispatchPfxSuccess(PfxNetworkCallback callback, byte[] pfx) {
        if (callback != null) {
            callback.success(pfx);
        } else {
            _LogSystem.w(TAG, "PfxNetworkCallback is null");
        }
    }

    public static void deliverPfxSuccess(PfxNetworkCallback callback, byte[] pfx) {
        dispatchPfxSuccess(callback, pfx);
    }

    /**
     * Success with no payload after a PFX delete.
     */
    private static void dispatchDeletePfxSuccess(DeletePfxCallback callback) {
        if (callback != null) {
            callback.success();
        } else {
            _LogSystem.w(TAG, "DeletePfxCallback is null");
        }
    }

    public static void deliverDeletePfxSuccess(DeletePfxCallback callback) {
        dispatchDeletePfxSuccess(callback);
    }

    /**
     * Public wrapper; its dispatch method sits just below it, unlike the other pairs in this
     * class.
     */
    public static void deliverDocumentIdNetworkSuccess(DocumentIdNetworkCallback callback, String documentId) {
        dispatchDocumentIdSuccess(callback, documentId);
    }

    private static void dispatchDocumentIdSuccess(DocumentIdNetworkCallback callback, String documentId) {
        if (callback != null) {
            callback.success(documentId);
        } else {
            _LogSystem.w(TAG, "DocumentIdNetworkCallback is null");
        }
    }

    /**
     * Passes the File object only; nothing here checks that the file exists.
     */
    private static void dispatchDocumentBinarySuccess(GetDocumentBinaryDataCallback callback, File file) {
        if (callback != null) {
            callback.success(file);
        } else {
            _LogSystem.w(TAG, "DocumentBinaryDataCallback is null");
        }
    }

    public static void deliverDocumentBinarySuccess(GetDocumentBinaryDataCallback callback, File file) {
        dispatchDocumentBinarySuccess(callback, file);
    }

    /**
     * Used by the UserCallback overload of finishWithSuccess; dispatchResult reaches the same
     * interface separately, by casting.
     */
    private static void dispatchUserSuccess(UserCallback callback, User user) {
        if (callback != null) {
            callback.success(user);
        } else {
            _LogSystem.w(TAG, "UserCallback is null");
        }
    }

    public static void deliverUserSuccess(UserCallback callback, User user) {
        dispatchUserSuccess(callback, user);
    }

    private static void dispatchDeviceSuccess(DeviceNetworkCallback callback, Device device) {
        if (callback != null) {
            callback.success(device);
        } else {
            _LogSystem.w(TAG, "DeviceNetworkCallback is null");
        }
    }

    public static void deliverDeviceSuccess(DeviceNetworkCallback callback, Device device) {
        dispatchDeviceSuccess(callback, device);
    }

    /**
     * Array counterpart of dispatchDeviceSuccess, with a separate interface.
     */
    private static void dispatchDevicesSuccess(DevicesNetworkCallback callback, Device[] devices) {
        if (callback != null) {
            callback.success(devices);
        } else {
            _LogSystem.w(TAG, "DevicesNetworkCallback is null");
        }
    }

    public static void deliverDevicesSuccess(DevicesNetworkCallback callback, Device[] devices) {
        dispatchDevicesSuccess(callback, devices);
    }

    /**
     * Called with a full array here, whereas dispatchResult wraps a single Operation itself.
     */
    private static void dispatchOperationsSuccess(OperationsNetworkCallback callback, Operation[] operations) {
        if (callback != null) {
            callback.success(operations);
        } else {
            _LogSystem.w(TAG, "OperationsNetworkCallback is null");
        }
    }

    public static void deliverOperationsSuccess(OperationsNetworkCallback callback, Operation[] operations) {
        dispatchOperationsSuccess(callback, operations);
    }

    private static void dispatchOperationsInfoSuccess(OperationsInfoCallback callback, OperationInfo[] info) {
        if (callback != null) {
            callback.success(info);
        } else {
            _LogSystem.w(TAG, "OperationsInfoCallback is null");
        }
    }

    public static void deliverOperationsInfoSuccess(OperationsInfoCallback callback, OperationInfo[] info) {
        dispatchOperationsInfoSuccess(callback, info);
    }

    /**
     * Sign results arrive as an array, one entry for each result the caller collected.
     */
    private static void dispatchSignResultsSuccess(SignResultNetworkCallback callback, OperationsManager.SignResults[] results) {
        if (callback != null) {
            callback.success(results);
        } else {
            _LogSystem.w(TAG, "SignResultNetworkCallback is null");
        }
    }

    public static void deliverSignResultsSuccess(SignResultNetworkCallback callback, OperationsManager.SignResults[] results) {
        dispatchSignResultsSuccess(callback, results);
    }

    private static void dispatchPolicySuccess(PolicyNetworkCallback callback, Params params) {
        if (callback != null) {
            callback.success(params);
        } else {
            _LogSystem.w(TAG, "PolicyNetworkCallback is null");
        }
    }

    public static void deliverPolicySuccess(PolicyNetworkCallback callback, Params params) {
        dispatchPolicySuccess(callback, params);
    }

    private static void dispatchPolicySignServerSuccess(PolicySignServerNetworkCallback callback, SignServerParams params) {
        if (callback != null) {
            callback.success(params);
        } else {
            _LogSystem.w(TAG, "PolicySignServerNetworkCallback is null");
        }
    }

    public static void deliverPolicySignServerSuccess(PolicySignServerNetworkCallback callback, SignServerParams params) {
        dispatchPolicySignServerSuccess(callback, params);
    }

    /**
     * Hands over a QRCodeKinit object as received.
     */
    private static void dispatchQRCodeSuccess(QRCodeCallback callback, QRCodeKinit qrcode) {
        if (callback != null) {
            callback.success(qrcode);
        } else {
            _LogSystem.w(TAG, "QRCodeCallback is null");
        }
    }

    public static void deliverQRCodeSuccess(QRCodeCallback callback, QRCodeKinit qrcode) {
        dispatchQRCodeSuccess(callback, qrcode);
    }

    /**
     * Passes the DevicesManager.Action chosen by the caller.
     */
    private static void dispatchDeviceApprovalSuccess(DeviceApprovalCallback callback, DevicesManager.Action action) {
        if (callback != null) {
            callback.success(action);
        } else {
            _LogSystem.w(TAG, "DeviceApprovalCallback is null");
        }
    }

    public static void deliverDeviceApprovalSuccess(DeviceApprovalCallback callback, DevicesManager.Action action) {
        dispatchDeviceApprovalSuccess(callback, action);
    }

    /**
     * Key info and its user are delivered together.
     */
    private static void dispatchKeyInfoSuccess(KeyInfoCallback callback, User user, KeyInfo keyInfo) {
        if (callback != null) {
            callback.success(user, keyInfo);
        } else {
            _LogSystem.w(TAG, "KeyInfoCallback is null");
        }
    }

    public static void deliverKeyInfoSuccess(KeyInfoCallback callback, User user, KeyInfo keyInfo) {
        dispatchKeyInfoSuccess(callback, user, keyInfo);
    }

    /**
     * The user backup is a String, passed as received.
     */
    private static void dispatchUserBackupSuccess(UserBackupCallback callback, String backup) {
        if (callback != null) {
            callback.success(backup);
        } else {
            _LogSystem.w(TAG, "UserBackupCallback is null");
        }
    }

    public static void deliverUserBackupSuccess(UserBackupCallback callback, String backup) {
        dispatchUserBackupSuccess(callback, backup);
    }

    private static void dispatchKeyInfoBackupSuccess(KeyInfoBackupCallback callback, String backup) {
        if (callback != null) {
            callback.success(backup);
        } else {
            _LogSystem.w(TAG, "KeyInfoBackupCallback is null");
        }
    }

    public static void deliverKeyInfoBackupSuccess(KeyInfoBackupCallback callback, String backup) {
        dispatchKeyInfoBackupSuccess(callback, backup);
    }

    /**
     * Delivers the KeyInfo produced by a restore.
     */
    private static void dispatchKeyInfoRestorationSuccess(KeyInfoRestorationCallback callback, KeyInfo keyInfo) {
        if (callback != null) {
            callback.success(keyInfo);
        } else {
            _LogSystem.w(TAG, "KeyInfoRestorationCallback is null");
        }
    }

    public static void deliverKeyInfoRestorationSuccess(KeyInfoRestorationCallback callback, KeyInfo keyInfo) {
        dispatchKeyInfoRestorationSuccess(callback, keyInfo);
    }

    /**
     * The API versions arrive as a String array, passed as received.
     */
    private static void dispatchAPIVersionsSuccess(APIVersionsCallback callback, String[] versions) {
        if (callback != null) {
            callback.success(versions);
        } else {
            _LogSystem.w(TAG, "APIVersionsCallback is null");
        }
    }

    public static void deliverAPIVersionsSuccess(APIVersionsCallback callback, String[] versions) {
        dispatchAPIVersionsSuccess(callback, versions);
    }

    /**
     * The outcome is chosen from the result itself rather than from the caller. Success is
     * reported only when both offlineError and onlineConfirmationResult are null; for example,
     * offlineError null with onlineConfirmationResult set goes to error. Both branches pass the
     * same object.
     */
    private static void dispatchApproveRequestResult(ApproveRequestNetworkCallback callback, OperationsManager.ApproveRequest result) {
        if (callback != null) {
            if (result.offlineError == null && result.onlineConfirmationResult == null) {
                callback.success(result);
            } else {
                callback.error(result);
            }
        } else {
            _LogSystem.w(TAG, "ApproveRequestCallback is null");
        }
    }

    public static void deliverApproveRequestResult(ApproveRequestNetworkCallback callback, OperationsManager.ApproveRequest result) {
        dispatchApproveRequestResult(callback, result);
    }

    /**
     * ErrorHandler is tested before ErrorsHandler. Callbacks of neither type, null included, are
     * only logged.
     */
    private static void dispatchError(AnyCallback callback, Error error) {
        if (callback instanceof ErrorHandler) {
            ((ErrorHandler) callback).error(error);
        } else if (callback instanceof ErrorsHandler) {
            ((ErrorsHandler) callback).error(error);
        } else {
            _LogSystem.w(TAG, "Invalid callback " + callback);
        }
    }

    public static void deliverError(AnyCallback callback, Error error) {
        dispatchError(callback, error);
    }

    // onTaskCreated
    private static void dispatchTaskCreated(AnyCallback callback, AsyncTask task) {
        _LogSystem.d(TAG, "Notifying that task has been created");

        if (callback != null) {
            callback.onTaskCreated(task);
        } else {
            _LogSystem.d(TAG, "AnyCallback is null");
        }
    }

    public static void deliverTaskCreated(AnyCallback callback, AsyncTask task) {
        dispatchTaskCreated(callback, task);
    }

    /**
     * The task-created notice always reaches the client on the main thread, inline if the caller
     * is already there.
     */
    public static void notifyTaskCreated(AnyCallback callback, AsyncTask task) {
        runOnUiThread(() -> deliverTaskCreated(callback, task));
    }

    /**
     * Progress values pass through unchanged. The null check runs inside the posted action, so it
     * sees the receiver captured when this method was called.
     */
    public static void notifyAboutChange(DocumentDataReceiver documentDataReceiver, int bytesReady, int fileSize) {
        runOnUiThread(() -> {
            if (documentDataReceiver != null) {
                documentDataReceiver.onSomeBytesDownloaded(bytesReady, fileSize);
            } else {
                _LogSystem.w(TAG, "PDFNetworkCallback is null");
            }
        });
    }

    /**
     * Static bridge used by the lambda in the instance finishWithError, so that the saved callback
     * is read only when the posted action runs.
     */
    public static void deliverSavedError(_CallbackInvoker invoker, Error error) {
        invoker.dispatchSavedError(error);
    }

    /**
     * Network-error counterpart of the bridge above.
     */
    public static void deliverSavedNetworkError(_CallbackInvoker invoker, NetworkError error) {
        invoker.dispatchSavedNetworkError(error);
    }

    /**
     * Overload that also carries a key source, which only sign-certificate callbacks can receive.
     */
    public static void deliverSavedError(_CallbackInvoker invoker, Error error, KeysSource source) {
        invoker.dispatchSavedError(error, source);
    }

    /**
     * Routes the error to the saved callback, using the same interface order as
     * dispatchNetworkError.
     */
    private void dispatchSavedNetworkError(NetworkError error) {
        if (callback instanceof NetworkErrorHandler) {
            ((NetworkErrorHandler) callback).error(error);
        } else if (callback instanceof ErrorsHandler) {
            ((ErrorsHandler) callback).error(error);
        } else {
            _LogSystem.w(TAG, "Invalid callback " + callback);
        }

        // The callback is cleared whichever branch ran, so a second saved error finds null and is
        // only logged.
        callback = null;
    }

    /**
     * Besides the two error-handler interfaces, a saved sign-certificate callback is accepted here
     * and gets a null key source.
     */
    private void dispatchSavedError(Error error) {
        if (callback instanceof ErrorHandler) {
            ((ErrorHandler) callback).error(error);
        } else if (callback instanceof ErrorsHandler) {
            ((ErrorsHandler) callback).error(error);
        } else if (callback instanceof SignCertificateRequestCallback) {
            ((SignCertificateRequestCallback) callback).error(error, null);
        } else {
            _LogSystem.w(TAG, "Invalid callback " + callback);
        }

        callback = null;
    }

    /**
     * Only a sign-certificate callback can take the source; any other saved callback is logged,
     * and it is still cleared.
     */
    private void dispatchSavedError(Error error, KeysSource source) {
        if (callback instanceof SignCertificateRequestCallback) {
            ((SignCertificateRequestCallback) callback).error(error, source);
        } else {
            _LogSystem.w(TAG, "Invalid callback " + callback);
        }

        callback = null;
    }

    /**
     * NetworkError counterpart of the method above, with the same clearing rule.
     */
    private void dispatchSavedSignCertificateError(NetworkError error, KeysSource source) {
        if (callback instanceof SignCertificateRequestCallback) {
            ((SignCertificateRequestCallback) callback).error(error, source);
        } else {
            _LogSystem.w(TAG, "Invalid callback " + callback);
        }

        callback = null;
    }

    /**
     * Take-and-clear under the instance lock, so among callers that hold the lock at most one gets
     * a given callback. When nothing is saved it returns null without changing anything.
     */
    public synchronized AnyCallback extractCallback() {
        if (this.callback == null) {
            _LogSystem.d(TAG, "Callback is null, returning null");
            return null;
        }
        _LogSystem.d(TAG, "Extracting callback of type " + callback.getClass().getSimpleName());
        // The local variable shadows the field, so the field can be nulled while the value taken
        // from it is still returned.
        AnyCallback callback = this.callback;
        this.callback = null;
        return callback;
    }

    /**
     * Reads the field without clearing it and without taking the lock.
     */
    public AnyCallback getSavedCallback() {
        return callback;
    }
    // мьютекс на сохранени
    public synchronized void saveCallback(AnyCallback task) {
        _LogSystem.d(TAG, "Saving callback " + (task == null ? "null" : task.getClass().getSimpleName()));
        _LogSystem.d(TAG, "Previous callback was " + (callback == null ? "null" : callback.getClass().getSimpleName()));
        this.callback = task;
    }

    /**
     * Routes through dispatchResult on the main thread, where the result's runtime type picks the
     * callback method.
     */
    public static void finishWithResult(AnyCallback callback, __net_ApiResult result) {
        runOnUiThread(() -> deliverResult(callback, result));
    }

    /**
     * Logs on the caller's thread and delivers on the main thread.
     */
    public static void finishWithError(AnyCallback callback, NetworkError error) {
        _LogSystem.d(TAG, "Finishing with error " + error);
        runOnUiThread(() -> deliverNetworkError(callback, error));
    }

    /**
     * The overload is chosen at compile time from the argument's static type; if that type
     * implements two of these callback interfaces, the call is ambiguous and needs a cast.
     */
    public static void finishWithSuccess(NetworkCallback callback) {
        runOnUiThread(() -> deliverNetworkSuccess(callback));
    }

    public static void finishWithSuccess(Configuration.ConfigurateCallback callback) {
        runOnUiThread(() -> deliverConfigurateSuccess(callback));
    }

    public static void finishWithSuccess(CertificateNetworkCallback callback, Certificate certificate) {
        runOnUiThread(() -> deliverCertificateSuccess(callback, certificate));
    }

    /**
     * The saved callback is read when the posted action runs, not when this is called, so a
     * saveCallback in between changes who receives the error.
     */
    public void finishWithError(NetworkError error) {
        _LogSystem.d(TAG, "Finishing with error " + error);
        runOnUiThread(() -> deliverSavedNetworkError(this, error));
    }

    /**
     * Same timing as above; the key source travels with the error to a saved sign-certificate
     * callback.
     */
    public void finishWithError(NetworkError error, KeysSource source) {
        _LogSystem.d(TAG, "Finishing with error " + error);
        runOnUiThread(() -> deliverSavedSignCertificateNetworkError(this, error, source));
    }

    /**
     * Static variant: the callback is captured now, so later saveCallback calls do not affect it.
     */
    public static void finishWithError(SignCertificateRequestCallback callback, NetworkError error, KeysSource source) {
        _LogSystem.d(TAG, "Finishing with error " + error);
        runOnUiThread(() -> deliverSignCertificateNetworkError(callback, error, source));
    }

    public static void finishWithSuccess(SignCertificateRequestCallback callback, User user, Certificate certificate, KeysSource source) {
        runOnUiThread(() -> deliverSignCertificateSuccess(callback, user, certificate, source));
    }

    public static void finishWithSuccess(CertificatesNetworkCallback callback, Certificate[] certificates) {
        runOnUiThread(() -> deliverCertificatesSuccess(callback, certificates));
    }

    public static void finishWithSuccess(ExportPfxCallback callback) {
        runOnUiThread(() -> deliverExportPfxSuccess(callback));
    }

    public static void finishWithSuccess(ImportPfxCallback callback) {
        runOnUiThread(() -> deliverImportPfxSuccess(callback));
    }

    public static void finishWithSuccess(PfxNetworkCallback callback, byte[] pfx) {
        runOnUiThread(() -> deliverPfxSuccess(callback, pfx));
    }

    public static void finishWithSuccess(DeletePfxCallback callback) {
        runOnUiThread(() -> deliverDeletePfxSuccess(callback));
    }

    /**
     * Handled inline, with no deliver or dispatch pair. The file and the page count are passed
     * unchanged, and the null check runs on the main thread.
     */
    public static void finishWithSuccess(PDFNetworkCallback callback, File file, int pagesAmount) {
        runOnUiThread(() -> {
            if (callback != null) {
                callback.success(file, pagesAmount);
            } else {
                _LogSystem.w(TAG, "PDFNetworkCallback is null");
            }
        });
    }

    public static void finishWithSuccess(DocumentIdNetworkCallback callback, String documentId) {
        runOnUiThread(() -> deliverDocumentIdNetworkSuccess(callback, documentId));
    }

    /**
     * Hands over the File to the client on the main thread.
     */
    public static void finishWithSuccess(GetDocumentBinaryDataCallback callback, File file) {
        runOnUiThread(() -> deliverDocumentBinarySuccess(callback, file));
    }

    public static void finishWithSuccess(UserCallback callback, User user) {
        runOnUiThread(() -> deliverUserSuccess(callback, user));
    }

    public static void finishWithSuccess(DeviceNetworkCallback callback, Device device) {
        runOnUiThread(() -> deliverDeviceSuccess(callback, device));
    }

    public static void finishWithSuccess(DevicesNetworkCallback callback, Device[] devices) {
        runOnUiThread(() -> deliverDevicesSuccess(callback, devices));
    }

    /**
     * Array variant; a single Operation coming through finishWithResult is wrapped by
     * dispatchResult instead.
     */
    public static void finishWithSuccess(OperationsNetworkCallback callback, Operation[] operations) {
        runOnUiThread(() -> deliverOperationsSuccess(callback, operations));
    }

    public static void finishWithSuccess(OperationsInfoCallback callback, OperationInfo[] info) {
        runOnUiThread(() -> deliverOperationsInfoSuccess(callback, info));
    }

    public static void finishWithSuccess(SignResultNetworkCallback callback, OperationsManager.SignResults[] results) {
        runOnUiThread(() -> deliverSignResultsSuccess(callback, results));
    }

    public static void finishWithSuccess(PolicyNetworkCallback callback, Params params) {
        runOnUiThread(() -> deliverPolicySuccess(callback, params));
    }

    public static void finishWithSuccess(PolicySignServerNetworkCallback callback, SignServerParams params) {
        runOnUiThread(() -> deliverPolicySignServerSuccess(callback, params));
    }

    public static void finishWithSuccess(QRCodeCallback callback, QRCodeKinit qrcode) {
        runOnUiThread(() -> deliverQRCodeSuccess(callback, qrcode));
    }

    public static void finishWithSuccess(DeviceApprovalCallback callback, DevicesManager.Action action) {
        runOnUiThread(() -> deliverDeviceApprovalSuccess(callback, action));
    }

    public static void finishWithSuccess(KeyInfoCallback callback, User user, KeyInfo info) {
        runOnUiThread(() -> deliverKeyInfoSuccess(callback, user, info));
    }

    public static void finishWithSuccess(UserBackupCallback callback, String backup) {
        runOnUiThread(() -> deliverUserBackupSuccess(callback, backup));
    }

    public static void finishWithSuccess(KeyInfoBackupCallback callback, String backup) {
        runOnUiThread(() -> deliverKeyInfoBackupSuccess(callback, backup));
    }

    public static void finishWithSuccess(KeyInfoRestorationCallback callback, KeyInfo keyInfo) {
        runOnUiThread(() -> deliverKeyInfoRestorationSuccess(callback, keyInfo));
    }

    /**
     * Delivers the version list on the main thread.
     */
    public static void finishWithSuccess(APIVersionsCallback callback, String[] versions) {
        runOnUiThread(() -> deliverAPIVersionsSuccess(callback, versions));
    }

    /**
     * Error counterpart of the NetworkError instance method. Through dispatchSavedError it also
     * reaches a saved sign-certificate callback, with a null source.
     */
    public void finishWithError(Error error) {
        _LogSystem.d(TAG, "Finishing with error " + error);
        runOnUiThread(() -> deliverSavedError(this, error));
    }

    /**
     * The source-aware error reaches only a saved sign-certificate callback; the slot is cleared
     * either way.
     */
    public void finishWithError(Error error, KeysSource source) {
        _LogSystem.d(TAG, "Finishing with error " + error);
        runOnUiThread(() -> deliverSavedError(this, error, source));
    }

    /**
     * Static sign-certificate error; the callback is passed in and not cleared.
     */
    public static void finishWithError(SignCertificateRequestCallback callback, Error error, KeysSource source) {
        _LogSystem.d(TAG, "Finishing with error " + error);
        runOnUiThread(() -> deliverSignCertificateError(callback, error, source));
    }

    /**
     * Generic static error path. Only ErrorHandler and ErrorsHandler callbacks receive it;
     * anything else is logged on the main thread.
     */
    public static void finishWithError(AnyCallback callback, Error error) {
        _LogSystem.d(TAG, "Finishing with error " + error);
        runOnUiThread(() -> deliverError(callback, error));
    }

    /**
     * Whether the client's success or error method runs is decided on the main thread, from the
     * fields of the result.
     */
    public static void finishWithResult(ApproveRequestNetworkCallback callback, OperationsManager.ApproveRequest result) {
        runOnUiThread(() -> deliverApproveRequestResult(callback, result));
    }
}
