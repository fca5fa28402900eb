/*
 * Routes a user's operation through approval, decryption, key agreement or signing of its
 * documents. It either hands the work straight to core.networkManager or runs local cryptography
 * with the user's stored key. Public entry points first check that CKey has an instance. Most then
 * forward to the network manager or to processOperation. processOperation validates the user and
 * the document lists, finds the KeyInfo whose certificateId matches the operation and resolves a
 * PIN from the KeysSource. It then dispatches to decryptDocumentsWithLocalKeys, createVKO or
 * signDocumentsWithLocalSignature, which do their work on new threads and report through
 * callbacks. Failures reach approve-request callbacks as an ApproveRequest built around an error,
 * and reach other callbacks as the error itself.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PDFNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;

/**
 * Holds only static methods and one constant; the superclass supplies the finishWithResult and
 * finishWithError helpers used to report every outcome here.
 */
final public class OperationsManagerNonQual extends _CallbackInvoker {
    /**
     * Tag passed to each _LogSystem call in this class.
     */
    private static final String TAG = "OperationsManagerNonQual";

    /**
     * Sends an ApproveRequest prepared earlier, for example by createVKO in Offline mode or by
     * signDocumentsOffline, but first replays any error stored on it. An onlineConfirmationResult
     * is passed on unchanged, an offlineError of type 13 becomes NetworkError(5) and any other
     * offlineError becomes NetworkError(3). Only a request carrying neither error reaches
     * operationsConfirm.
     */
    public static void confirmOperation(final User user,
                                        final OperationsManager.ApproveRequest approveRequest,
                                        final NetworkCallback cb) {
        _LogSystem.ms(TAG, "confirmOperation() for " + user);

        // Without the singleton there is no core to send through, so cb gets NetworkError(113)
        // straight away.
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(cb, new NetworkError(113));
            return;
        }

        final _CKeyCore core = CKey.getInstance().core;

        // Checked before offlineError, so a request that already failed online confirmation is
        // reported with that stored network error even if it also carries an offline error.
        if (approveRequest.onlineConfirmationResult != null) {
            finishWithError(cb, approveRequest.onlineConfirmationResult);
            return;
        }

        final ru.cytatix.ckey.sdk.v1.utils.Error offlineError = approveRequest.offlineError;
        if (offlineError != null) {
            // Offline errors of type 13 are reported as NetworkError(5); all other types are
            // logged and collapse to NetworkError(3).
            if (offlineError.getType() == 13) {
                finishWithError(cb, new NetworkError(5));
            } else {
                _LogSystem.e(TAG, "Approve request is already with error: " + approveRequest.offlineError.getMessage());
                finishWithError(cb, new NetworkError(3));
            }
            return;
        }

        // The NetworkCallback is handed to the network manager unchanged, so the outcome from here
        // on is reported by it.
        core.networkManager.operationsConfirm(user, approveRequest, cb);
    }

    /**
     * Derives an agreement key in the target container from the first confirmed document's
     * agreeKeyPublicKey and agreeKeyUkm. It then packs the key as hex into the ApproveRequest
     * parameter AgreeKeyAgreeKey. In Offline mode the request is returned to cb unsent. Otherwise
     * it is confirmed online and returned either way, with a network failure stored in
     * onlineConfirmationResult instead of being reported as an error. Only index 0 of
     * confirmedDocuments is read, though the whole list is attached to the request.
     */
    private static void createVKO(final _CKeyCore core,
                                  final User user,
                                  final KeyInfo targetKeyInfo,
                                  final String pin,
                                  final Operation operation,
                                  final List<Operation.Document> confirmedDocuments,
                                  final OperationsManager.SignMode signMode,
                                  final ApproveRequestNetworkCallback cb) {
        _LogSystem.i(TAG, "Operation requires creating agree key");

        // Users for which isCryptokey() is true are refused with Error(52) before any native call
        // is made.
        if (user.isCryptokey()) {
            finishWithResult(cb,
                    OperationsManager.ApproveRequest.builder().build(new ru.cytatix.ckey.sdk.v1.utils.Error(52)));
            return;
        }

        // Precondition: the list is non-empty; processOperation only dispatches here when
        // confirmedDocuments has at least one entry.
        final Operation.Document confirmedDocument = confirmedDocuments.get(0);
        // Both arrays must be present because their lengths are passed to the native call; if
        // either is missing the request fails with NetworkError(111) before the thread starts.
        if (confirmedDocument.agreeKeyUkm == null || confirmedDocument.agreeKeyPublicKey == null) {
            _LogSystem.e(TAG, "No documents listed in an operation");
            finishWithResult(cb, OperationsManager.ApproveRequest.builder().build(
                    new NetworkError(111)));
            return;
        }

        // The native call and everything after it run on a new thread, so this method returns
        // before cb hears anything.
        new Thread(() -> {
            // Single-slot out-parameter: the native code writes its status here, and it is
            // reported inside Error(37, status[0]) when no key comes back.
            final int[] status = new int[]{0};

            final byte[] agreeKey = NativeLibraryWrapper.createVKO(targetKeyInfo.provName,
                    targetKeyInfo.provType,
                    targetKeyInfo.containerName,
                    pin,
                    confirmedDocument.agreeKeyPublicKey,
                    confirmedDocument.agreeKeyPublicKey.length,
                    confirmedDocument.agreeKeyUkm,
                    confirmedDocument.agreeKeyUkm.length,
                    confirmedDocument.agreeKeyVkoAlgId,
                    status);

            // A null key is the native failure signal; the status code is the only detail passed
            // on.
            if (agreeKey == null) {
                _LogSystem.e(TAG, "Agree key not created due to error: " + status[0]);
                finishWithResult(cb, OperationsManager.ApproveRequest.builder().build(
                        new ru.cytatix.ckey.sdk.v1.utils.Error(37, status[0])));
                return;
            }
            _LogSystem.i(TAG, "Created agree key with length of " + agreeKey.length + " bytes");

            final OperationsManager.ApproveRequest.Builder builder = OperationsManager.ApproveRequest.builder();
            builder.operationId(operation.transactionId);
            builder.confirmedDocuments(confirmedDocuments);

            HashMap<String, String> parameters = new HashMap<>();
            // The raw agreement key is sent as hex text under the parameter name AgreeKeyAgreeKey.
            parameters.put("AgreeKeyAgreeKey", _ByteConverter.byteToHex(agreeKey));

            // Auto-sign approval is flagged only for the Aware and Enabled states; any other state
            // leaves the parameter out rather than sending false.
            if (operation.autoSignState == Operation.AutoSignState.Aware || operation.autoSignState == Operation.AutoSignState.Enabled) {
                parameters.put("AutoSignApproved", Boolean.TRUE.toString());
            }

            final OperationsManager.ApproveRequest approveRequest = builder.parameters(parameters).build(user);

            // In Offline mode the unsent request is returned, and the caller can later submit it
            // through confirmOperation(User, ApproveRequest, NetworkCallback).
            if (signMode == OperationsManager.SignMode.Offline) {
                finishWithResult(cb, approveRequest);
            } else {
                core.networkManager.operationsConfirm(user, approveRequest, new NetworkCallback() {
                    @Override
                    public void success() {
                        finishWithResult(cb, approveRequest);
                    }
                    @Override
                    public void error(NetworkError error) {
                        // The failure is attached to the request, which is still delivered through
                        // finishWithResult; if it is resubmitted, the first confirmOperation
                        // overload reports this stored error.
                        approveRequest.onlineConfirmationResult = error;
                        finishWithResult(cb, approveRequest);
                    }
                });
            }
        }).start();
    }

    /**
     * Decrypts each confirmed document with the user's local container and then confirms the
     * operation online with the decrypted results. It refuses isCryptokey users and Offline mode
     * and requires an encryptionType of XML or CMS in the operation parameters. It then opens the
     * container once and downloads each document or reuses a cached copy. It waits on a latch
     * until each document has reported and closes the container. It confirms only if every
     * document was decrypted.
     */
    private static void decryptDocumentsWithLocalKeys(final _CKeyCore core,
                                                      final User user,
                                                      final KeyInfo targetKeyInfo,
                                                      final String pin,
                                                      final Operation operation,
                                                      final List<Operation.Document> confirmedDocuments,
                                                      final List<Operation.Document> declinedDocuments,
                                                      final OperationsManager.SignMode signMode,
                                                      final ApproveRequestNetworkCallback approveRequestNetworkCallback) {
        _LogSystem.i(TAG, "Operation requires decrypting document");
        if (user.isCryptokey()) {
            finishWithResult(approveRequestNetworkCallback,
                    OperationsManager.ApproveRequest.builder().build(new ru.cytatix.ckey.sdk.v1.utils.Error(52)));
            return;
        }

        // Offline mode is rejected with Error(34) before any thread, file or container work
        // starts.
        if (signMode == OperationsManager.SignMode.Offline) {
            _LogSystem.e(TAG, "Full document is required to be decrypted, but it cannot be done in offline mode");
            finishWithResult(approveRequestNetworkCallback,
                    OperationsManager.ApproveRequest.builder().build(new ru.cytatix.ckey.sdk.v1.utils.Error(34)));
            return;
        }

        Operation.EncryptionType encryptionType = null;

        // Matching against the enum names ignores case, so "xml" or "Cms" are accepted; a missing
        // key or any other value leaves encryptionType null and fails with Error(34).
        if (operation.getParameters().containsKey("encryptionType")) {
            final String encryptionTypeString = operation.getParameters().get("encryptionType");
            if (Operation.EncryptionType.XML.name().equalsIgnoreCase(encryptionTypeString)) {
                encryptionType = Operation.EncryptionType.XML;
            } else if (Operation.EncryptionType.CMS.name().equalsIgnoreCase(encryptionTypeString)) {
                encryptionType = Operation.EncryptionType.CMS;
            }
        }

        if (encryptionType == null) {
            _LogSystem.e(TAG, "Encryption type is undefined");
            finishWithResult(approveRequestNetworkCallback,
                    OperationsManager.ApproveRequest.builder().build(new ru.cytatix.ckey.sdk.v1.utils.Error(34)));
            return;
        }

        final boolean isXmlEncryption = encryptionType == Operation.EncryptionType.XML;
        // useFssScenario can only be true for XML encryption, and only when the parameter equals
        // "true" ignoring case; for CMS it stays false whatever the parameter says.
        boolean useFssScenario = isXmlEncryption
                && operation.getParameters().containsKey("useFssScenario")
                && "true".equalsIgnoreCase(operation.getParameters().get("useFssScenario"));

        // Runs on a new thread because it blocks on a latch until each document callback has
        // fired.
        new Thread(() -> {
            final OperationsManager.ApproveRequest.Builder builder = OperationsManager.ApproveRequest.builder();
            builder.operationId(operation.transactionId);

            // Declined documents are optional and travel in the same request as the decrypted
            // ones.
            if (declinedDocuments != null) {
                builder.declinedDocuments(declinedDocuments);
            }

            // Filled by the document success callbacks; after the latch its size is compared with
            // confirmedDocuments to tell whether every document made it.
            final List<OperationsManager.ConfirmedDocument> docsPrepared = new ArrayList<>();

            final Context context = core.context;
            // The context is needed for the cache directory; without it the operation fails with
            // NetworkError(3) before the container is opened.
            if (context == null) {
                finishWithResult(approveRequestNetworkCallback,
                        OperationsManager.ApproveRequest.builder().build(new NetworkError(3)));
                return;
            }
            // Downloaded documents are cached here under names built from the document id and the
            // operation's expiresAt, so a rerun of the same operation can reuse earlier downloads.
            final File rootDir = new File(context.getCacheDir(), "my-downloaded-docs");

            /* Сообщить ядру КриптоКей об использовании контейнера */
            final long[] containerHandles = new long[2];
            _LogSystem.i(TAG, "--openContainer");
            // The native call fills containerHandles with two handles that must later be passed to
            // closeContainer; a non-zero return means the container was not opened and no document
            // is processed.
            int nativeErrorCode = NativeLibraryWrapper.openContainer(targetKeyInfo.provName, targetKeyInfo.provType, targetKeyInfo.containerName, pin, containerHandles);

            // Single-slot holder that lets the listener callbacks record a card error for the
            // waiting thread to read after the latch; a later error overwrites an earlier one.
            final ru.cytatix.ckey.sdk.v1.utils.Error[] lastCardError = new ru.cytatix.ckey.sdk.v1.utils.Error[1];
            if (nativeErrorCode == 0) {

                // One count per confirmed document; the success method and both error methods each
                // count down once, so the latch reaches zero after every document has reported
                // success or failure.
                final CountDownLatch decryptionLatch = new CountDownLatch(confirmedDocuments.size());
                for (final Operation.Document initialDocument : confirmedDocuments) {
                    // XML-encrypted documents are fetched by documentPreDataId and CMS ones by id;
                    // the resulting ConfirmedDocument always uses the original id.
                    final String docId = isXmlEncryption ? initialDocument.documentPreDataId : initialDocument.id;
                    // For example, a docId of "abc" and an expiresAt of 999 give the cache file
                    // abc_999.dbd.
                    File targetFile = new File(rootDir, docId + "_" + operation.expiresAt + ".dbd");

                    // The listener adds a ConfirmedDocument with the id, hash and the string it
                    // receives on success. Both error overloads only log and count down, so a
                    // failed document just goes missing from docsPrepared.
                    _ProtocolSdk.DocumentBinaryDataCallback readyCallback = new _ProtocolSdk.DecryptDocumentBinaryDataCallback(core, containerHandles, user, targetFile, initialDocument.xmlEncryptedKey, useFssScenario,
                            new _ProtocolSdk.DocumentProcessingListener() {
                                @Override
                                public void success(String f) {
                                    docsPrepared.add(
                                            new OperationsManager.ConfirmedDocument(initialDocument.id, initialDocument.documentHash, f));
                                    decryptionLatch.countDown();
                                }
                                @Override
                                public void error(NetworkError error) {
                                    _LogSystem.e(TAG, "Failed to decrypt " + initialDocument.id + ": " + error.getMessage());
                                    decryptionLatch.countDown();
                                }
                                @Override
                                public void error(ru.cytatix.ckey.sdk.v1.utils.Error error) {
                                    _LogSystem.e(TAG, "Failed to decrypt " + initialDocument.id + ": " + error.getMessage());
                                    // Only this native code is kept as a card error; it is later
                                    // reported as Error(37, code) instead of the generic
                                    // NetworkError(110).
                                    if (error.getNativeErrorCode() == -2146434967) {
                                        lastCardError[0] = new ru.cytatix.ckey.sdk.v1.utils.Error(37, error.getNativeErrorCode());
                                    }
                                    decryptionLatch.countDown();
                                }
                                @Override
                                public void onTaskCreated(AsyncTask task) {
                                    // Forwards tasks started for each document to the caller's
                                    // callback as they are created.
                                    _CallbackInvoker.notifyTaskCreated(approveRequestNetworkCallback, task);
                                }
                            });

                    // A cached file from an earlier run is handed straight to the decrypt
                    // callback, skipping the download.
                    if (targetFile.exists()) {
                        _LogSystem.i(TAG, "File exists, skip downloading");
                        readyCallback.success(targetFile);
                    } else {
                        // Otherwise the document is downloaded by docId, and the same callback
                        // decrypts it when the data arrives.
                        OperationsManager.getDocumentBinaryData(user, docId, readyCallback);
                    }
                }

                try {
                    // Blocks this worker thread until every document has counted down.
                    decryptionLatch.await();
                } catch (InterruptedException e) {
                    /* Освободить ядро КриптоКей от контейнера */
                    _LogSystem.i(TAG, "--closeContainer");
                    // The container is also closed on the interrupt path, so its handles are
                    // released before NetworkError(109) is returned.
                    NativeLibraryWrapper.closeContainer(containerHandles[0], containerHandles[1]);

                    _LogSystem.e(TAG,"Caught exception while processing documents", e);
                    finishWithResult(approveRequestNetworkCallback,
                            OperationsManager.ApproveRequest.builder().build(new NetworkError(109)));
                    return;
                }
                /* Освободить ядро КриптоКей от контейнера */
                _LogSystem.i(TAG, "--closeContainer");
                // Closed only after the latch, because each decrypt callback was given
                // containerHandles.
                NativeLibraryWrapper.closeContainer(containerHandles[0], containerHandles[1]);

                _LogSystem.i(TAG, docsPrepared.size() + " of " + confirmedDocuments.size() + " docs decrypted");

                // requires exact match of documents
                if (docsPrepared.size() != confirmedDocuments.size()) {
                    // Partial success fails the whole request: for example, with 3 confirmed
                    // documents and 2 decrypted, a recorded card error is reported if there is
                    // one, otherwise NetworkError(110).
                    if (lastCardError[0] == null) {
                        finishWithResult(approveRequestNetworkCallback,
                                OperationsManager.ApproveRequest.builder().build(
                                        new NetworkError(110)));
                    } else {
                        finishWithResult(approveRequestNetworkCallback,
                                OperationsManager.ApproveRequest.builder().build(lastCardError[0]));
                    }
                    return;
                }

                // Only the decrypted documents go into the request; the original
                // confirmedDocuments list is not attached here.
                builder.preparedConfirmedDocuments(docsPrepared);

                // Same auto-sign rule as in createVKO: only the Aware and Enabled states add
                // AutoSignApproved.
                if (operation.autoSignState == Operation.AutoSignState.Aware || operation.autoSignState == Operation.AutoSignState.Enabled) {
                    HashMap<String, String> parameters = new HashMap<>();
                    parameters.put("AutoSignApproved", Boolean.TRUE.toString());
                    builder.parameters(parameters);
                }

                final OperationsManager.ApproveRequest approveRequest = builder.build(user);
                // As in createVKO, a network failure does not drop the request: the error is
                // stored in onlineConfirmationResult and the request is still delivered.
                core.networkManager.operationsConfirm(user, approveRequest, new NetworkCallback() {
                    @Override
                    public void onTaskCreated(AsyncTask task) {
                        _CallbackInvoker.notifyTaskCreated(approveRequestNetworkCallback, task);
                    }
                    @Override
                    public void error(NetworkError error) {
                        approveRequest.onlineConfirmationResult = error;
                        finishWithResult(approveRequestNetworkCallback, approveRequest);
                    }
                    @Override
                    public void success() {
                        finishWithResult(approveRequestNetworkCallback, approveRequest);
                    }
                });
            } else {
                // Integer.toHexString prints the two's-complement form, so a negative code such as
                // -1 is logged as 0xffffffff.
                _LogSystem.i(TAG, "Failed open container with code: 0x" + Integer.toHexString(nativeErrorCode));
                ru.cytatix.ckey.sdk.v1.utils.Error error;
                // This one native code becomes Error(5); any other open failure carries the native
                // code inside Error(37).
                if (nativeErrorCode == -2146434965) {
                    error = new ru.cytatix.ckey.sdk.v1.utils.Error(5);
                } else {
                    error = new ru.cytatix.ckey.sdk.v1.utils.Error(37, nativeErrorCode);
                }
                finishWithResult(approveRequestNetworkCallback, OperationsManager.ApproveRequest.builder().build(error));
            }
        }).start();
    }

    /**
     * Fetches a document preview through the network manager; when the SDK has no instance, cb
     * gets Error(53) rather than the NetworkError(113) used by the first confirmOperation.
     */
    public static void getDocumentPreview(final User user,
                                          final String documentId,
                                          final PDFNetworkCallback cb) {
        _LogSystem.ms(TAG, "getDocumentPreview() for " + user + ", document " + documentId);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(cb, new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return;
        }

        CKey.getInstance().core.networkManager.documentPreview(user, documentId, cb);
    }

    /**
     * Requests pagesCount pages starting at firstPage; the network manager takes pagesCount before
     * firstPage, the reverse of this method's parameter order.
     */
    public static void getDocumentRawPDF(final User user,
                                         final String documentId,
                                         final int firstPage,
                                         final int pagesCount,
                                         final PDFNetworkCallback cb) {
        _LogSystem.ms(TAG, "getDocumentRawPDF() for " + user + "; " + pagesCount + " pages from " + firstPage + ", document " + documentId);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(cb, new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return;
        }

        CKey.getInstance().core.networkManager.documentRawPDF(user, documentId, pagesCount, firstPage, cb);
    }

    /**
     * Public shortcut to signDocumentsWithLocalSignature with no declined documents; signDocuments
     * calls it with the operation the server returned and its SignResultNetworkCallback as the
     * AnyCallback.
     */
    public static void signDocumentsLocally(final _CKeyCore core,
                                            final User user,
                                            final KeyInfo targetKeyInfo,
                                            final String pinCode,
                                            final Operation operation,
                                            final List<Operation.Document> confirmedDocuments,
                                            final OperationsManager.SignMode signMode,
                                            final AnyCallback callback) {
        signDocumentsWithLocalSignature(core,
                user,
                targetKeyInfo,
                pinCode,
                operation,
                confirmedDocuments,
                null,
                signMode,
                callback);
    }

    /**
     * Validates an operation and chooses where it is processed. Client-side SignDocument,
     * PrivateKeyAccess or DecryptDocument operations with at least one confirmed document get a
     * local key lookup, a PIN and local cryptography. Everything else is confirmed directly
     * through the network manager.
     */
    public static void processOperation(final _CKeyCore core,
                                        final User user,
                                        final Operation operation,
                                        final List<Operation.Document> confirmedDocuments,
                                        final List<Operation.Document> declinedDocuments,
                                        final OperationsManager.SignMode signMode,
                                        final KeysSource source,
                                        final ApproveRequestNetworkCallback callback) {
        _LogSystem.i(TAG, "    Docs to confirm: " + (confirmedDocuments == null ? "no" : confirmedDocuments.size()));
        _LogSystem.i(TAG, "    Docs to decline: " + (declinedDocuments == null ? "no" : declinedDocuments.size()));
        _LogSystem.i(TAG, "    Signing mode: " + signMode);

        String pinCode = null;

        ru.cytatix.ckey.sdk.v1.utils.Error userError = null;
        // The checks run in order and the server-side check below can overwrite this error: a user
        // who is not ready, with a typed operation that is not client-side and not
        // SecondaryAuthLogin, ends up with Error(56) rather than Error(13).
        if (!user.isReadyToSign()) {
            userError = new ru.cytatix.ckey.sdk.v1.utils.Error(13);
        } else if ((confirmedDocuments == null && declinedDocuments == null) ||
                ((confirmedDocuments != null && confirmedDocuments.isEmpty() && declinedDocuments != null && declinedDocuments.isEmpty()))) {
            // Error(34) covers both lists being null or both being empty; one null list with the
            // other empty passes, for example confirmed null with declined empty.
            userError = new ru.cytatix.ckey.sdk.v1.utils.Error(34);
        }

        // A missing description leaves the type null, which skips both type checks below and sends
        // the operation down the server-confirm path.
        String operationType = operation.description == null ? null : operation.description.getType();

        _LogSystem.i(TAG, "    Operation type = " + operationType);
        // Operations that are not client-side are only accepted when they have no type or are
        // SecondaryAuthLogin, compared ignoring case.
        if (!operation.isClientSide && operationType != null &&
                !(operationType.equalsIgnoreCase(OperationsManager.OperationType.SecondaryAuthLogin.name()))) {
            userError = new ru.cytatix.ckey.sdk.v1.utils.Error(56);
        }

        if (userError != null) {
            finishWithResult(callback, OperationsManager.ApproveRequest.builder().build(userError));
            return;
        }

        if (operationType != null &&
                (operationType.equalsIgnoreCase(OperationsManager.OperationType.SignDocument.name()) ||
                operationType.equalsIgnoreCase(OperationsManager.OperationType.PrivateKeyAccess.name()) ||
                operationType.equalsIgnoreCase(OperationsManager.OperationType.DecryptDocument.name())) &&
                operation.isClientSide && confirmedDocuments != null && !confirmedDocuments.isEmpty()) {
            // find the user's key pair for the operation's certificate
            KeyInfo targetKeyInfo = null;
            final List<KeyInfo> userKeys = core.storageManager.findKeysInfoForUser(user);
            // The first key whose certificateId equals the operation's certificateId wins; keys
            // without a certificateId are skipped.
            for (final KeyInfo keyInfo : userKeys) {
                _LogSystem.d(TAG, "Found key info with certificate " + keyInfo.certificateId);
                if (keyInfo.certificateId != null && keyInfo.certificateId.equals(operation.certificateId)) {
                    targetKeyInfo = keyInfo;
                    break;
                }
            }

            // No local key for the operation's certificate fails with Error(35) before any PIN
            // lookup.
            if (targetKeyInfo == null) {
                _LogSystem.w(TAG, "Key pair not found");
                finishWithResult(callback, OperationsManager.ApproveRequest.builder().build(
                        new ru.cytatix.ckey.sdk.v1.utils.Error(35)));
                return;
            }
            final boolean isTargetKeyInCard = user.isCryptokey();
            _LogSystem.d(TAG, ((isTargetKeyInCard) ? "Detect distribute key source" : "Detect legacy key source"));

            // KeysSourceLocalGeneric reads the PIN stored for user.userId, KeysSourcePinAccessible
            // supplies one directly, and any other source leaves pinCode null.
            if (source instanceof KeysSourceLocalGeneric) {
                pinCode = KeyInfo.getPin(user.userId);
            } else if (source instanceof KeysSourcePinAccessible) {
                pinCode = ((KeysSourcePinAccessible) source).getPin();
            }

            // Only users that are not isCryptokey need a PIN; for isCryptokey users a null or
            // empty PIN is passed on unchanged. Otherwise a missing PIN fails with Error(4).
            if (!isTargetKeyInCard &&
                    (pinCode == null || pinCode.isEmpty())) {
                _LogSystem.w(TAG, "Error password is empty");
                finishWithResult(callback, OperationsManager.ApproveRequest.builder().build(
                        new ru.cytatix.ckey.sdk.v1.utils.Error(4)));
                return;
            }
            // The type is known to be one of three here, so the final branch handles SignDocument.
            if (operationType.equalsIgnoreCase(OperationsManager.OperationType.DecryptDocument.name())) {
                decryptDocumentsWithLocalKeys(core, user, targetKeyInfo, pinCode, operation, confirmedDocuments, declinedDocuments, signMode, callback);
            } else if (operationType.equalsIgnoreCase(OperationsManager.OperationType.PrivateKeyAccess.name())) {
                createVKO(core, user, targetKeyInfo, pinCode, operation, confirmedDocuments, signMode, callback);
            } else {
                signDocumentsWithLocalSignature(core, user, targetKeyInfo, pinCode, operation, confirmedDocuments, declinedDocuments, signMode, callback);
            }
        } else {
            _LogSystem.i(TAG, "No need to generate local signature");

            // The operation and both lists are handed to the network manager as they are, and it
            // reports to callback.
            core.networkManager.operationsConfirm(user, operation, confirmedDocuments, declinedDocuments, signMode, callback);
        }
    }

    /**
     * Reads signatureType and isDetached from the operation parameters and applies the
     * Offline-mode limits. It then hands signing to user.protocol on a new thread, with a builder
     * preloaded with the operation id and any declined documents. The callback may be an
     * ApproveRequestNetworkCallback or a SignResultNetworkCallback, and parameter errors are
     * delivered in the form each of these expects.
     */
    private static void signDocumentsWithLocalSignature(final _CKeyCore core,
                                                        final User user,
                                                        final KeyInfo targetKeyInfo,
                                                        final String pinCode,
                                                        final Operation operation,
                                                        final List<Operation.Document> confirmedDocuments,
                                                        final List<Operation.Document> declinedDocuments,
                                                        final OperationsManager.SignMode signMode,
                                                        final AnyCallback callback) {
        _LogSystem.i(TAG, "Operation requires local signature");
        _LogSystem.d(TAG, ((user.isCryptokey()) ? "Detect distribute key source" : "Detect legacy key source"));

        final Operation.SignatureType signatureType;
        try {
            // Enum valueOf is case-sensitive and throws for an unknown or null name, which the
            // catch below reports as Error(1); a missing key is reported as NetworkError(111).
            if (operation.getParameters().containsKey("signatureType")) {
                signatureType = Operation.SignatureType.valueOf(operation.getParameters().get("signatureType"));
            } else {
                final NetworkError e = new NetworkError(111);
                _LogSystem.e(TAG, "No 'signatureType' specified in operation parameters");
                // Approve-request callbacks receive an ApproveRequest wrapping the error, while
                // sign-result callbacks receive the error directly.
                if (callback instanceof ApproveRequestNetworkCallback) {
                    finishWithResult((ApproveRequestNetworkCallback)callback,
                            OperationsManager.ApproveRequest.builder().build(e));
                } else if (callback instanceof SignResultNetworkCallback) {
                    finishWithError(callback, e);
                }
                return;
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception trying to define signature type", e);
            final ru.cytatix.ckey.sdk.v1.utils.Error error = new ru.cytatix.ckey.sdk.v1.utils.Error(1);
            if (callback instanceof ApproveRequestNetworkCallback) {
                finishWithResult((ApproveRequestNetworkCallback)callback, OperationsManager.ApproveRequest.builder().build(error));
            } else if (callback instanceof SignResultNetworkCallback) {
                finishWithError(callback, error);
            }
            return;
        }

        // Offline mode rejects operations that need the full document and CMS or CAdES signatures,
        // each with Error(34), before any thread is started.
        if (signMode == OperationsManager.SignMode.Offline) {
            if (operation.isFullDocRequired) {
                _LogSystem.e(TAG, "Full document is required to be signed, but it cannot be done in offline mode");
                finishWithResult((ApproveRequestNetworkCallback)callback,
                        OperationsManager.ApproveRequest.builder().build(new ru.cytatix.ckey.sdk.v1.utils.Error(34)));
                return;
            }

            if (signatureType == Operation.SignatureType.CMS || signatureType == Operation.SignatureType.CAdES) {
                _LogSystem.e(TAG, "Neither CMS nor CAdES signatures can be used in offline mode");
                finishWithResult((ApproveRequestNetworkCallback)callback,
                        OperationsManager.ApproveRequest.builder().build(new ru.cytatix.ckey.sdk.v1.utils.Error(34)));
                return;
            }
        }

        final boolean isDetached;
        try {
            // Boolean.parseBoolean yields true only for "true" ignoring case: "TRUE" gives true,
            // while "yes" or a missing parameter (null) give false.
            isDetached = Boolean.parseBoolean(operation.getParameters().get("isDetached"));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot parse 'isDetached' flag from operation params", e);
            final NetworkError error = new NetworkError(111);
            if (callback instanceof ApproveRequestNetworkCallback) {
                finishWithResult((ApproveRequestNetworkCallback)callback,
                        OperationsManager.ApproveRequest.builder().build(error));
            } else if (callback instanceof SignResultNetworkCallback) {
                finishWithError(callback, error);
            }
            return;
        }

        // callback is passed on to user.protocol, so any result after this point comes from there.
        new Thread(() -> {
            final OperationsManager.ApproveRequest.Builder builder = OperationsManager.ApproveRequest.builder();
            builder.operationId(operation.transactionId);

            if (declinedDocuments != null) {
                builder.declinedDocuments(declinedDocuments);
            }

            user.protocol.signDocumentsWithLocalSignature(core,
                    user,
                    builder,
                    operation,
                    signatureType,
                    isDetached,
                    targetKeyInfo,
                    pinCode,
                    confirmedDocuments,
                    callback);
        }).start();
    }

    /**
     * Checks for the SDK instance, reporting Error(53) wrapped in an ApproveRequest, then hands
     * everything to processOperation with the singleton's core.
     */
    public static void confirmOperation(final User user,
                                        final Operation operation,
                                        final List<Operation.Document> confirmedDocuments,
                                        final List<Operation.Document> declinedDocuments,
                                        final OperationsManager.SignMode signMode,
                                        final KeysSource source,
                                        final ApproveRequestNetworkCallback callback) {
        _LogSystem.ms(TAG, "confirmOperation() for " + user + "; on client side: " + operation.isClientSide);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithResult(callback, OperationsManager.ApproveRequest.builder().
                    build(new ru.cytatix.ckey.sdk.v1.utils.Error(53)));
            return;
        }

        final _CKeyCore core = CKey.getInstance().core;

        processOperation(core, user, operation, confirmedDocuments, declinedDocuments, signMode, source, callback);
    }

    /**
     * Builds an ApproveRequest from the documents and sign params without any key or network work
     * and returns it for later submission; isCryptokey users are refused with Error(56). The SDK
     * check and the refusal call callback.error directly and skip it when callback is null, while
     * the success path goes through finishWithResult.
     */
    public static void signDocumentsOffline(User user,
                                            List<Operation.Document> confirmedDocuments,
                                            OperationsManager.SignParams signParams,
                                            final ApproveRequestNetworkCallback callback) {
        _LogSystem.ms(TAG, "signDocumentsOffline() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            if (callback != null) {
                callback.error(OperationsManager.ApproveRequest.builder().
                        build(new ru.cytatix.ckey.sdk.v1.utils.Error(53)));
            }
            return;
        }

        if (!user.isCryptokey()) {
            finishWithResult(callback,
                    OperationsManager.ApproveRequest.builder().confirmedDocuments(confirmedDocuments).signParams(signParams).build(user));
        } else {
            _LogSystem.e(TAG, "Cryptokey unsupported");
            if (callback != null) {
                callback.error(OperationsManager.ApproveRequest.builder().
                        build(new ru.cytatix.ckey.sdk.v1.utils.Error(56)));
            }
        }
    }

    /**
     * Signs documents for a certificate named in signParams. With no local key for that
     * certificate, the request goes to the server through operationsSign. With a matching key, the
     * server first creates an operation through operationsSignEx, and the first returned operation
     * is signed locally in Online mode. Any offlineError set while building the request is
     * reported before a network call is made.
     */
    public static void signDocuments(final User user,
                                     final List<Operation.Document> confirmedDocuments,
                                     final OperationsManager.SignParams signParams,
                                     final KeysSource source,
                                     final SignResultNetworkCallback callback) {
        _LogSystem.ms(TAG, "signDocuments() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return;
        }

        if (!user.isReadyToSign()) {
            finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(13));
            return;
        }

        final _CKeyCore core = CKey.getInstance().core;

        // A Cryptokey user signing through a Ralvitor source is refused.
        if (user.isCryptokey() && source.getIdentifier().isRalvitor()) {
                finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(56));
                return;
        }

        KeyInfo targetKeyInfo = null;

        final List<KeyInfo> possibleKeys = core.storageManager.findKeysInfoForUser(user);
        // The first key whose certificateId equals signParams.getCertId() decides between
        // server-side and local signing.
        for (final KeyInfo possibleKey : possibleKeys) {
            if (possibleKey.certificateId != null && possibleKey.certificateId.equals(signParams.getCertId())) {
                _LogSystem.i(TAG, "Found local key pair for certificate " + signParams.getCertId());
                targetKeyInfo = possibleKey;
                break;
            }
        }

        if (targetKeyInfo == null) {
            final OperationsManager.ApproveRequest approveRequest =
                    new OperationsManager.ApproveRequest.Builder().confirmedDocuments(confirmedDocuments).signParams(signParams).build(user);
            final ru.cytatix.ckey.sdk.v1.utils.Error offlineError = approveRequest.offlineError;
            if (offlineError != null) {
                finishWithError(callback, offlineError);
                return;
            }
            core.networkManager.operationsSign(user, approveRequest, callback);
        } else {
            // Only document ids are copied into ConfirmedDocument entries for operationsSignEx;
            // the documents actually signed are those the server returns in operations[0].
            List<OperationsManager.ConfirmedDocument> confirmedDocuments1 = new ArrayList<>();
            for (final Operation.Document document : confirmedDocuments) {
                confirmedDocuments1.add(new OperationsManager.ConfirmedDocument(document.id));
            }
            final OperationsManager.ApproveRequest approveRequest = new OperationsManager.ApproveRequest.Builder().preparedConfirmedDocuments(confirmedDocuments1).signParams(signParams).build(user);
            final ru.cytatix.ckey.sdk.v1.utils.Error offlineError = approveRequest.offlineError;
            if (offlineError != null) {
                finishWithError(callback, offlineError);
            } else {
                final boolean isTargetKeyInCard = user.isCryptokey();
                _LogSystem.d(TAG, ((isTargetKeyInCard) ? "Detect distribute key source" : "Detect legacy key source"));

                String pin = null;
                if (source instanceof KeysSourceLocalGeneric) {
                    pin = KeyInfo.getPin(user.userId);
                } else if (source instanceof KeysSourcePinAccessible) {
                    pin = ((KeysSourcePinAccessible) source).getPin();
                }
                // Same PIN rule as processOperation: a key that is not isCryptokey needs a
                // non-empty PIN, otherwise Error(4).
                if (!isTargetKeyInCard &&
                        (pin == null || pin.isEmpty())) {
                    finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(4));
                    return;
                }

                // Copies are needed because targetKeyInfo and pin are reassigned above, and the
                // anonymous callback can only capture effectively final locals.
                final KeyInfo finalTargetKeyInfo = targetKeyInfo;
                final String finalPin = pin;
                core.networkManager.operationsSignEx(user, approveRequest, new OperationsNetworkCallback() {
                    @Override
                    public void success(Operation[] operations) {
                        // Only the first returned operation is used, and its own documents replace
                        // the caller's list for signing.
                        _LogSystem.i(TAG, "Got operation: " + operations[0].transactionId);
                        signDocumentsLocally(core, user, finalTargetKeyInfo, finalPin, operations[0], Arrays.asList(operations[0].getDocuments()), OperationsManager.SignMode.Online, callback);
                    }
                    @Override
                    public void error(NetworkError error) {
                        finishWithError(callback, error);
                    }
                });
            }
        }
    }

    /**
     * Forwards a prebuilt request to the server with operationsSign; unlike the other overload it
     * checks neither isReadyToSign nor approveRequest.offlineError.
     */
    public static void signDocuments(final User user,
                                     final OperationsManager.ApproveRequest approveRequest,
                                     final SignResultNetworkCallback callback) {
        _LogSystem.ms(TAG, "signDocuments() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return;
        }

        CKey.getInstance().core.networkManager.operationsSign(user, approveRequest, callback);
    }
}
