/*
 * Static entry points for a user's document operations: uploading, downloading and describing
 * documents, listing operations, and starting online or offline signing or the confirmation of a
 * pending operation. Most public methods first check CKey.getInstance(); if it is null they report
 * an error to the callback and return, otherwise they hand the work to the core's network manager
 * or, for signing and confirmation, pass it through checkPasswordExpired to the core's coordinator
 * after the callback has been saved there. ApproveRequest, assembled by its Builder, serialises a
 * transaction's data to JSON and attaches a Base64 HMAC over the user's ckey id, an optional
 * fingerprint and that JSON, recording failures as fields instead of throwing. The other nested
 * types hold sign parameters, sign results, per-document outcomes and reusable tickets, and most
 * of them can write or read their JSON form.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.cytatix.ckey.sdk.v1.utils.APIVersionsCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentIdNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.GetDocumentBinaryDataCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.OperationsInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;

/**
 * The access point to start document signing process.
 */
public final class OperationsManager extends _CallbackInvoker {
    /**
     * Log tag shared by the outer class and every nested class, since the nested types log through
     * the same constant.
     */
    private final static String TAG = "OperationsManager";

    public OperationsManager() {
    }

    /**
     * Full form of confirmOperation; the overloads further down fill in a null activity and/or
     * withHTML=false and then call this one. When the SDK is not initialised, a non-null callback
     * receives an ApproveRequest built with Error(53) rather than a bare error object.
     */
    public static void confirmOperation(Activity activity, User user, Operation operation, SignMode signMode, boolean withSignature, boolean withDocuments, boolean withHTML, ApproveRequestNetworkCallback callback) {
        _LogSystem.ms(TAG, "confirmOperation() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            if (callback != null) {
                callback.error(ApproveRequest.builder().build(new Error(53)));
            }
            return;
        }
        final _CKeyCore core = CKey.getInstance().core;

        // Saving the callback and showing the operation are deferred into this lambda, which
        // checkPasswordExpired receives together with the same callback.
        checkPasswordExpired(core, user, callback, () -> {
            // The callback is registered with the coordinator before showOperation, so it is
            // already held there when the flow that showOperation starts reports back.
            core.coordinator.saveCallback(callback);

            // Copies the document ids in order into a plain array, e.g. an operation with three
            // documents yields a length-3 array whose index 0 holds the first document's id.
            int numberOfDocuments = operation.getDocuments().length;
            String[] documentNumbers = new String[numberOfDocuments];
            for (int i = 0; i < documentNumbers.length; i++)
                documentNumbers[i] = operation.getDocuments()[i].getId();
            core.coordinator.showOperation(activity, user, operation.transactionId, operation.certificateId, documentNumbers, signMode, withSignature, withDocuments, withHTML);
        });
    }

    /**
     * Get binary data (file content) of a document uploaded by the user earlier.
     *
     * @param user       processed user
     * @param documentId document unique identifier
     * @param callback   operation result callback
     */
    public static void getDocumentBinaryData(User user, String documentId, GetDocumentBinaryDataCallback callback) {
        _LogSystem.ms(TAG, "getDocumentBinaryData() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            // Network-backed methods in this class report the uninitialised SDK as
            // NetworkError(113), while the signing and confirmation paths use Error(53).
            finishWithError(callback, new NetworkError(113));
            return;
        }

        final _CKeyCore ckc = CKey.getInstance().core;

        String operationsUrl = user.serviceUrl;
        ckc.networkManager.apiVersions(operationsUrl, CKey.Endpoint.operations, new APIVersionsCallback() {
            @Override
            public void success(String[] result) {
                // The flag is set only on an exact string match, so ["1.1","1.2"] gives true while
                // ["1.0","1.1"] or ["1.2.0"] give false.
                boolean downloadAllowed = false;
                for (String apiVersion : result) {
                    if (apiVersion.equals("1.2")) {
                        downloadAllowed = true;
                        break;
                    }
                }
                if (downloadAllowed) {
                    _LogSystem.i(TAG, "Allow to continue downloading");
                } else {
                    _LogSystem.i(TAG, "Deny to continue downloading");
                }
                // The content request is made in both cases; only the downloadAllowed argument
                // differs.
                ckc.networkManager.documentContent(user, documentId, downloadAllowed, callback);
            }

            @Override
            public void error(NetworkError error) {
                // If the version lookup fails, the error is forwarded unchanged and
                // documentContent is never called.
                _LogSystem.e(TAG, "Got an error while getting api versions: " + error.getMessage());
                callback.error(error);
            }
        });
    }

    /**
     * Get document properties from the server.
     *
     * @param user       processed user
     * @param documentId document unique identifier
     * @param callback   operation result callback
     */
    public static void getDocumentDescription(User user, String documentId, DocumentNetworkCallback callback) {
        _LogSystem.ms(TAG, "getDocumentDescription() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        final _CKeyCore ckc = CKey.getInstance().core;
        // No local checks beyond initialisation; the user, id and callback go straight to the
        // network manager.
        ckc.networkManager.documentInfo(user, documentId, callback);
    }

    /**
     * Get information about operations from the server.
     *
     * @param user     processed user
     * @param maxItems number of records
     * @param cursor   results pagination marker
     * @param callback operation result callback
     */
    public static void getOperationsInfo(User user, long maxItems, String cursor, OperationsInfoCallback callback) {
        _LogSystem.ms(TAG, "getOperationsInfo() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        final _CKeyCore ckc = CKey.getInstance().core;
        // maxItems and cursor are passed through untouched, so any paging limits are whatever the
        // network manager applies.
        ckc.networkManager.operationsInfo(user, maxItems, cursor, callback);
    }

    /**
     * Get a list of performed and pending operations.
     *
     * @param user       processed user
     * @param topNOperationsForList operations list parameter
     * @param callback   operation result callback
     */
    public static void getOperationsList(User user, String topNOperationsForList, OperationsNetworkCallback callback) {
        _LogSystem.ms(TAG, "getOperationsList() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        final _CKeyCore ckc = CKey.getInstance().core;
        // No operation type is given here; the two optional arguments after the user are null and
        // topNOperationsForList fills the fourth position.
        ckc.networkManager.operations(user, null, null, topNOperationsForList, callback);
    }

    /**
     * Unlike signDocumentsOffline, this entry takes the core directly and skips the
     * initialisation, empty-list and password checks, going straight to the coordinator.
     */
    public static void startOfflineSigning(_CKeyCore ckc, ApproveRequestNetworkCallback callback, Activity activity, User user, ArrayList<String> documentIds, SignParams signParams) {
        signDocumentsOfflineWithCoordinator(ckc, callback, activity, user, documentIds, signParams);
    }

    /**
     * Online counterpart of startOfflineSigning, likewise bypassing the initialisation, empty-list
     * and password checks.
     */
    public static void startSigning(_CKeyCore ckc, SignResultNetworkCallback callback, Activity activity, User user, ArrayList<String> documentIds, SignParams signParams) {
        signDocumentsWithCoordinator(ckc, callback, activity, user, documentIds, signParams);
    }

    private static void signDocumentsWithCoordinator(_CKeyCore ckc, SignResultNetworkCallback callback, Activity activity, User user, ArrayList<String> documentIds, SignParams signParams) {
        // The callback is saved before signDocuments so the coordinator already holds it when the
        // signing flow starts; the final false selects online signing.
        ckc.coordinator.saveCallback(callback);
        ckc.coordinator.signDocuments(activity, user, documentIds, signParams, false);
    }

    private static void signDocumentsOfflineWithCoordinator(_CKeyCore ckc, ApproveRequestNetworkCallback callback, Activity activity, User user, ArrayList<String> documentIds, SignParams signParams) {
        // Same sequence as the online helper, with the final argument true selecting offline
        // signing and an ApproveRequest callback.
        ckc.coordinator.saveCallback(callback);
        ckc.coordinator.signDocuments(activity, user, documentIds, signParams, true);
    }

    /**
     * Sign previously uploaded documents.
     *
     * @param activity     which contains callback
     * @param user         processed user
     * @param documentIds  list of document unique identifiers for signing
     * @param signParams   signature process parameters
     * @param callback     operation result callback
     */
    public static void signDocuments(Activity activity, User user, ArrayList<String> documentIds, SignParams signParams, SignResultNetworkCallback callback) {
        // Rejects the call in this order: an uninitialised SDK gives Error(53), an empty id list
        // gives Error(34); only then is the signing task handed to checkPasswordExpired.
        _LogSystem.ms(TAG, "signDocuments() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }
        // An empty list fails before any password check or coordinator call is made.
        if(documentIds.isEmpty()) {
            finishWithError(callback, new Error(34));
            return;
        }
        final _CKeyCore core = CKey.getInstance().core;

        // SignTask receives the core, callback, activity, user, ids and params plus the value 2;
        // signDocumentsOffline passes 1 in the same position.
        checkPasswordExpired(core, user, callback, new SignTask(core, callback, activity, user, documentIds, signParams, 2));
    }

    /**
     * Sign previously uploaded documents in offline mode.
     *
     * @param activity     which contains callback
     * @param user         processed user
     * @param documentIds  list of document unique identifiers for signing
     * @param signParams   signature process parameters
     * @param callback     operation result callback
     */
    public static void signDocumentsOffline(Activity activity, User user, ArrayList<String> documentIds, SignParams signParams, ApproveRequestNetworkCallback callback) {
        // The checks run in the same order as in signDocuments, but the uninitialised case is
        // reported as an ApproveRequest built with Error(53), matching the callback's result type.
        _LogSystem.ms(TAG, "signDocumentsOffline() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            callback.error(ApproveRequest.builder().build(new Error(53)));
            return;
        }
        if(documentIds.isEmpty()) {
            finishWithError(callback, new Error(34));
            return;
        }
        final _CKeyCore core = CKey.getInstance().core;

        // The offline variant builds its SignTask with 1 where the online one uses 2.
        checkPasswordExpired(core, user, callback, new SignTask(core, callback, activity, user, documentIds, signParams, 1));
    }

    /**
     * Upload a document to the server.
     *
     * @param user         processed user
     * @param filename     file name
     * @param description  file description
     * @param mimeType     type of file
     * @param binaryData   binary file content
     * @param callback     operation result callback
     */
    public static void uploadDocument(User user, String filename, String mimeType, String description, byte[] binaryData, DocumentIdNetworkCallback callback) {
        // Arguments are forwarded in the signature's order (filename, mimeType, description,
        // bytes), which differs from the order of the parameter docs above.
        _LogSystem.ms(TAG, "uploadDocument() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        final _CKeyCore ckc = CKey.getInstance().core;
        ckc.networkManager.documentUpload(user, filename, mimeType, description, binaryData, callback);
    }

    /**
     * Overload of getOperationsList that filters by operation type.
     */
    public static void getOperationsList(User user, OperationType operationType, String topNOperationsForList, OperationsNetworkCallback callback) {
        _LogSystem.ms(TAG, "getOperationsList() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        final _CKeyCore ckc = CKey.getInstance().core;
        // Here the operation type fills the second argument, topNOperationsForList the third, and
        // the fourth is null.
        ckc.networkManager.operations(user, operationType, topNOperationsForList, null, callback);
    }

    /**
     * Non-qualified confirmation of an already built ApproveRequest; no initialisation check is
     * made here before delegating to OperationsManagerNonQual.
     */
    public static void confirmOperation(User user, ApproveRequest request, NetworkCallback callback) {
        _LogSystem.ms(TAG, "confirmOperation() for " + user);
        OperationsManagerNonQual.confirmOperation(user, request, callback);
    }

    public static void confirmOperation(User user, Operation operation, SignMode signMode, boolean withSignature, boolean withDocuments, ApproveRequestNetworkCallback callback) {
        // No activity is passed to the full overload.
        confirmOperation(null, user, operation, signMode, withSignature, withDocuments, false, callback);
    }

    public static void signDocuments(User user, ApproveRequest request, SignResultNetworkCallback callback) {
        _LogSystem.ms(TAG, "signDocuments() for " + user);
        OperationsManagerNonQual.signDocuments(user, request, callback);
    }

    public static void confirmOperation(User user, Operation operation, SignMode signMode, boolean withSignature, boolean withDocuments, boolean withHTML, ApproveRequestNetworkCallback callback) {
        confirmOperation(null, user, operation, signMode, withSignature, withDocuments, withHTML, callback);
    }

    public static void confirmOperation(Activity activity, User user, Operation operation, SignMode signMode, boolean withSignature, boolean withDocuments, ApproveRequestNetworkCallback callback) {
        // Keeps the activity and passes withHTML as false.
        confirmOperation(activity, user, operation, signMode, withSignature, withDocuments, false, callback);
    }

    public static void signDocuments(User user, ArrayList<String> documentIds, SignParams signParams, SignResultNetworkCallback callback) {
        // Goes through the checked signDocuments with a null activity.
        signDocuments(null, user, documentIds, signParams, callback);
    }

    public static void signDocumentsOffline(User user, ArrayList<String> documentIds, SignParams signParams, ApproveRequestNetworkCallback callback) {
        signDocumentsOffline(null, user, documentIds, signParams, callback);
    }

    /**
     * Types of operations
     */
    public enum OperationType {
        SecondaryAuthSignDocs, SignDocument, DecryptDocument, PrivateKeyAccess, SecondaryAuthLogin
    }

    /**
     * Implements of a secure sign/decrypt algorithm by confirming operations via user fingerprint
     */
    public static class ApproveRequest {
        protected String transactionId;
        protected Operation.OperationDataType operationDataType;
        protected SignParams signParams;
        protected List<ConfirmedDocument> confirmedDocuments;
        protected List<DeclinedDocument> declinedDocuments;
        protected long timestamp;
        protected HashMap<String, String> parameters;
        /**
         * Stays null until generateHMAC succeeds, and is never set by the error-carrying build
         * methods.
         */
        protected String confirmationCode;
        /**
         * Set either by a failed HMAC generation or directly through Builder.build(Error).
         */
        protected Error offlineError;
        /**
         * Only Builder.build(NetworkError) sets this.
         */
        protected NetworkError onlineConfirmationResult;

        /**
         * Static bridge to the private generateHMAC, used by Builder.build(User).
         */
        public static void generateHMACFor(ApproveRequest request, User user) {
            request.generateHMAC(user);
        }

        public static Builder builder() {
            return new Builder();
        }

        private ApproveRequest() {
        }

        /**
         * Every failure stores an Error in offlineError and returns early, leaving
         * confirmationCode null. The checks run in a fixed order: user not ready gives 13,
         * uninitialised SDK gives 53, a fingerprint that cannot be decoded gives 11, and a failed
         * HMAC gives 37 with the inner code.
         */
        private void generateHMAC(User user) {
            if (!user.isReadyToSign()) {
                offlineError = new Error(13);
                return;
            }

            if (CKey.getInstance() == null) {
                offlineError = new Error(53);
                return;
            }

            // The JSON is built once and used both for the log line and as the tail of the HMAC
            // input.
            String jsonString = toJSON().toString();
            _LogSystem.i(TAG, "ApproveRequest json: " + jsonString);

            /* Add user ckey id, fingerprint and json string to string builder */
            StringBuilder builder = new StringBuilder(user.cKeyId);
            // The signed text is the ckey id, then the fingerprint when one is set, then the JSON;
            // e.g. with id "abc", no fingerprint and JSON "{...}" the input is "abc{...}".
            if (user.isFingerPrintSet) {
                byte[] fingerPrintStorage = user.encryptedFingerprint;

                if (fingerPrintStorage == null) {
                    /* fingerprint held by the core */
                    builder.append(CKey.getInstance().core.getFingerPrint());
                } else {
                    /* fingerprint stored encrypted with the user */
                    byte[] fingerPrintRaw = _CryptoStoreManager.decode(fingerPrintStorage, user.getIV());

                    // A null result from decoding the stored fingerprint stops generation with
                    // Error(11).
                    if (fingerPrintRaw == null) {
                        offlineError = new Error(11);
                        return;
                    }

                    // The fingerprint bytes are turned into text with the platform default
                    // charset, while the whole input is encoded as UTF-8 below.
                    builder.append(new String(fingerPrintRaw));
                }
            }
            builder.append(jsonString);

            /* Generate HMAC with `confirm` key for string builder */
            int[] errorCodeSdkHolder = new int[1];
            byte[] confirmationCodeRaw = user.generateHMAC(__net_Api.AuthType.KEY_CONF, builder.toString().getBytes(StandardCharsets.UTF_8), errorCodeSdkHolder);

            /* If something went wrong we just return offline error */
            if (errorCodeSdkHolder[0] != 0) {
                // The Error keeps both the outer code 37 and the inner code reported by the HMAC
                // call.
                offlineError = new Error(37, errorCodeSdkHolder[0]);
                return;
            }

            // The raw HMAC bytes become the Base64 text that toRequestJSON sends as "hmac".
            confirmationCode = _ByteConverter.byteToBase64String(confirmationCodeRaw);
        }

        /**
         * Adds each optional key only when its field is non-null, but always writes timeStamp.
         * Because this output is what gets signed, any change to keys, value forms or field choice
         * here changes the resulting HMAC.
         */
        private JSONObject toJSON() {
            JSONObject jsonRequest = new JSONObject();

            try {
                if (transactionId != null) {
                    jsonRequest.put("id", transactionId);
                }

                if (operationDataType != null) {
                    // The enum's ordinal is written, not its name, so reordering the
                    // OperationDataType constants changes both the JSON and the HMAC.
                    jsonRequest.put("operationType", operationDataType.ordinal());
                }

                // Sign params and free-form parameters are merged into one "parameters" object.
                if (signParams != null || parameters != null) {
                    JSONObject jsonParams;
                    if (signParams != null) {
                        jsonParams = signParams.toJSON();
                        if (parameters != null) {
                            // Free-form entries are written over the sign-param keys, so a
                            // parameters map holding certId replaces the certId value from
                            // signParams.
                            for (String key : parameters.keySet())
                                jsonParams.put(key, parameters.get(key));
                        }
                    } else {
                        // With no sign params, the map alone is copied into a new JSONObject.
                        jsonParams = new JSONObject(parameters);
                    }

                    jsonRequest.put("parameters", jsonParams);

                }

                if (confirmedDocuments != null) {
                    JSONArray jsonConfirmedArray = new JSONArray();

                    for (ConfirmedDocument document : confirmedDocuments)
                        jsonConfirmedArray.put(document.toJSON());

                    jsonRequest.put("confirmedDocuments", jsonConfirmedArray);
                }

                if (declinedDocuments != null) {
                    JSONArray jsonDeclinedArray = new JSONArray();

                    for (DeclinedDocument document : declinedDocuments)
                        jsonDeclinedArray.put(document.toJSON());

                    jsonRequest.put("declinedDocuments", jsonDeclinedArray);
                }
                jsonRequest.put("timeStamp", timestamp);
            } catch (Exception e) {
                _LogSystem.e(TAG, "Cannot construct JSON for ApproveRequest", e);
            }

            return jsonRequest;
        }

        /**
         * Null when HMAC generation failed or the request was built with one of the error-carrying
         * build methods.
         */
        public String getConfirmationCode() {
            return confirmationCode;
        }

        public List<ConfirmedDocument> getConfirmedDocuments() {
            return confirmedDocuments;
        }

        public List<DeclinedDocument> getDeclinedDocuments() {
            return declinedDocuments;
        }

        /**
         * Get an error occurred while generating HMAC.
         *
         * @return error object
         */
        public Error getOfflineError() {
            return offlineError;
        }

        /**
         * Get an error occurred while sending HMAC to server.
         *
         * @return error object
         */
        public NetworkError getOnlineConfirmationResult() {
            return onlineConfirmationResult;
        }

        public String getOperationId() {
            return transactionId;
        }

        public Operation.OperationDataType getOperationType() {
            return operationDataType;
        }

        public HashMap<String, String> getParameters() {
            return parameters;
        }

        public SignParams getSignParams() {
            return signParams;
        }

        /**
         * Get transaction timestamp.
         *
         * @return timestamp
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         *  Generate a JSON string containing transaction data and document confirmation result for the server.
         *
         * @param urlEncoded if true the approved operation is embedded as a JSON string instead of a JSON object
         * @return JSON string with transaction data and document confirmation results
         */
        public String toRequestJSON(boolean urlEncoded) {
            JSONObject jsonRequest = new JSONObject();

            try {
                // Built afresh from the current fields with the same toJSON that supplied the HMAC
                // input.
                JSONObject approvedOperation = toJSON();

                jsonRequest.put("approvedOperation", urlEncoded ? approvedOperation.toString() : approvedOperation);
                jsonRequest.put("hmac", confirmationCode);
            } catch (Exception e) {
                _LogSystem.e(TAG, "Caught exception while converting ApproveRequest to json", e);
            }

            return jsonRequest.toString();
        }

        @Override
        public String toString() {
            // Only id, timestamp and code are printed; documents and parameters are left out.
            return "ApproveRequest{" +
                    "transactionId='" + transactionId + '\'' +
                    ", timestamp=" + timestamp +
                    ", confirmationCode='" + confirmationCode + '\'' +
                    '}';
        }

        /**
         * Holds the request fields until one of three build methods is called: build(User)
         * computes the HMAC, while build(Error) and build(NetworkError) record a failure without
         * one.
         */
        public static final class Builder {
            private String transactionId;
            private Operation.OperationDataType operationDataType;
            private SignParams signParams;
            private List<ConfirmedDocument> confirmedDocuments;
            private List<DeclinedDocument> declinedDocuments;
            private long timestamp;
            private HashMap<String, String> parameters;

            public Builder() {
            }

            /**
             * Field references are copied into the new request as they are, so the lists and map
             * given to the builder are the same objects the request holds.
             */
            private ApproveRequest preBuild() {
                ApproveRequest request = new ApproveRequest();
                request.transactionId = transactionId;
                request.operationDataType = operationDataType;
                request.signParams = signParams;
                request.confirmedDocuments = confirmedDocuments;
                request.declinedDocuments = declinedDocuments;
                request.parameters = parameters;

                /* If no timestamp was set, use the core's current time when the SDK is initialized */
                request.timestamp = timestamp == 0 && CKey.getInstance() != null ? CKey.getInstance().core.now() : timestamp;
                return request;
            }

            /**
             * The HMAC covers the fields as they stand at this call.
             */
            public ApproveRequest build(User user) {
                ApproveRequest request = preBuild();
                generateHMACFor(request, user);
                return request;
            }

            /**
             * Only id and hash are taken from each Operation.Document, and the call replaces any
             * list set earlier, including one from preparedConfirmedDocuments.
             */
            public Builder confirmedDocuments(List<Operation.Document> confirmedDocuments) {
                this.confirmedDocuments = new ArrayList<>();
                for (Operation.Document document : confirmedDocuments)
                    this.confirmedDocuments.add(new ConfirmedDocument(document.id, document.documentHash));
                return this;
            }

            /**
             * Each declined document gets the fixed reason set by the DeclinedDocument
             * constructor; unlike the other setters this returns nothing, so it cannot be chained.
             */
            public void declinedDocuments(List<Operation.Document> declinedDocuments) {
                this.declinedDocuments = new ArrayList<>();
                for (Operation.Document document : declinedDocuments)
                    this.declinedDocuments.add(new DeclinedDocument(document.id, document.documentHash));
            }

            public Builder operationId(String operationId) {
                this.transactionId = operationId;
                return this;
            }

            public Builder operationType(Operation.OperationDataType operationType) {
                this.operationDataType = operationType;
                return this;
            }

            public Builder parameters(HashMap<String, String> parameters) {
                this.parameters = parameters;
                return this;
            }

            /**
             * Takes the caller's list as is; whichever of this and confirmedDocuments is called
             * last decides the list.
             */
            public Builder preparedConfirmedDocuments(List<ConfirmedDocument> confirmedDocuments) {
                this.confirmedDocuments = confirmedDocuments;
                return this;
            }

            public Builder signParams(SignParams signParams) {
                this.signParams = signParams;
                return this;
            }

            /**
             * Zero is treated as unset by preBuild, which then fills in the core's time.
             */
            public Builder timestamp(long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            /**
             * Builds a request without an HMAC, carrying a local error.
             */
            public ApproveRequest build(Error offlineError) {
                ApproveRequest request = preBuild();
                request.offlineError = offlineError;
                return request;
            }

            /**
             * Builds a request without an HMAC, carrying the server-side confirmation outcome.
             */
            public ApproveRequest build(NetworkError onlineConfirmationResult) {
                ApproveRequest request = preBuild();
                request.onlineConfirmationResult = onlineConfirmationResult;
                return request;
            }
        }
    }

    /**
     * Signature modes
     */
    public enum SignMode {
        Online, Offline
    }

    /**
     * Process parameters to generate signature
     */
    public static class SignParams implements Serializable {
        private String signTemplateId;
        private String certId;

        public SignParams(String signTemplateId, String certId) {
            this.signTemplateId = signTemplateId;
            this.certId = certId;
        }

        public SignParams() {
        }

        public String getCertId() {
            return this.certId;
        }

        public String getSignTemplateId() {
            return this.signTemplateId;
        }

        /**
         * Writes signTemplateId, certId and a pinCode entry; a null id leaves its key out, since
         * org.json's put drops null values.
         */
        public JSONObject toJSON() {
            JSONObject jsonSignParams = new JSONObject();

            try {
                jsonSignParams.put("signTemplateId", signTemplateId);
                jsonSignParams.put("certId", certId);
                jsonSignParams.put("pinCode", "");
            } catch (Exception e) {
                _LogSystem.e(TAG, "Cannot construct JSON for SignParams", e);
            }
            return jsonSignParams;
        }
    }

    /**
     * Contains advanced signature details
     */
    public static class SignResults extends __net_ApiResult {
        private String refId;
        private String originalRefId;
        private String status;
        private String error;
        private String errorDescription;
        protected Ticket ticket;

        public SignResults() {
        }

        /**
         * Returns sign error code.
         *
         * @return error code if there is error for this document or null
         */
        public String getError() {
            return this.error;
        }

        /**
         * Returns sign error description.
         *
         * @return error description if there is error for this document otherwise it returns null
         */
        public String getErrorDescription() {
            return this.errorDescription;
        }

        public String getOriginalRefId() {
            return this.originalRefId;
        }

        public String getRefId() {
            return this.refId;
        }

        public String getStatus() {
            return this.status;
        }

        /**
         * Returns reusable ticket.
         *
         * @return ticket or null
         */
        public Ticket getTicket() {
            return this.ticket;
        }

        @Override
        public SignResults importFromAPI(String jsonHolder) {
            SignResults result = this;

            try {
                JSONObject json = new JSONObject(jsonHolder);

                result.refId = _JSONUtils.getString(json, "refId");
                result.originalRefId = _JSONUtils.getString(json, "originalRefId");
                result.status = _JSONUtils.getString(json, "status");
                result.error = _JSONUtils.getString(json, "error");
                result.errorDescription = _JSONUtils.getString(json, "errorDescription");

                result.wasImported = true;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import sign results", e);
                result.wasImported = false;
            }

            return result;
        }

        @Override
        public String toString() {
            return "SignResults{" +
                    "refId='" + refId + '\'' +
                    ", originalRefId='" + originalRefId + '\'' +
                    ", status='" + status + '\'' +
                    ", error='" + error + '\'' +
                    ", errorDescription='" + errorDescription + '\'' +
                    '}';
        }
    }

    /**
     * Signed or decrypted document data
     */
    public static class ConfirmedDocument {
        protected String id;
        protected String hash;
        protected String signedHash;
        protected String signedDocId;
        protected String decryptedDocId;
        protected String clientPublicKey;
        protected String operationRandom;
        protected String commS;
        protected Ticket ticket;

        public ConfirmedDocument() {
        }

        public ConfirmedDocument(String id) {
            this.id = id;
        }

        public ConfirmedDocument(String id, String hash) {
            this.id = id;
            this.hash = hash;
        }

        public ConfirmedDocument(String id, String hash, String decryptedDocId) {
            this.id = id;
            this.hash = hash;
            this.decryptedDocId = decryptedDocId;
        }

        public ConfirmedDocument(String id, String hash, String signedHash, String signedDocId) {
            this.id = id;
            this.hash = hash;
            this.signedHash = signedHash;
            this.signedDocId = signedDocId;
        }

        public ConfirmedDocument(String id, String hash, String signedHash, String signedDocId, String clientPublicKey) {
            this.id = id;
            this.hash = hash;
            this.signedHash = signedHash;
            this.signedDocId = signedDocId;
            this.clientPublicKey = clientPublicKey;
        }

        public ConfirmedDocument(String id, String hash, String signedHash, String signedDocId, String clientPublicKey, String operationRandom, String commS) {
            this.id = id;
            this.hash = hash;
            this.signedHash = signedHash;
            this.signedDocId = signedDocId;
            this.clientPublicKey = clientPublicKey;
            this.operationRandom = operationRandom;
            this.commS = commS;
        }

        /**
         * Returns decrypted objects unique id or null if this instance represents signed document.
         *
         * @return objects unique id
         */
        public String getDecryptedDocId() {
            return this.decryptedDocId;
        }

        /**
         * Returns objects hash
         *
         * @return objects hash
         */
        public String getHash() {
            return this.hash;
        }

        /**
         * Returns objects unique id
         *
         * @return objects unique id
         */
        public String getId() {
            return this.id;
        }

        /**
         * Returns signed objects unique id or null if this instance represents decrypted document.
         *
         * @return objects unique id
         */
        public String getSignedDocId() {
            return this.signedDocId;
        }

        /**
         * Returns objects signed hash or null if this instance represents decrypted document.
         *
         * @return object's signed hash
         */
        public String getSignedHash() {
            return this.signedHash;
        }

        /**
         * Returns reusable ticket.
         *
         * @return ticket or null
         */
        public Ticket getTicket() {
            return this.ticket;
        }

        /**
         * id, documentHash, signedDocId and decryptedDocId are always put, with null values left
         * out. The public key is tied to signedHash, not to its own value, so a document without
         * signedHash never sends a key. operationRandom, commS and ticket are not written. An
         * exception yields null.
         */
        public JSONObject toJSON() {
            try {
                JSONObject jsonConfirmedDocument = new JSONObject();
                jsonConfirmedDocument.put("id", id);
                jsonConfirmedDocument.put("documentHash", hash);

                if (signedHash != null)
                    jsonConfirmedDocument.put("signedHash", signedHash);

                jsonConfirmedDocument.put("signedDocId", signedDocId);
                jsonConfirmedDocument.put("decryptedDocId", decryptedDocId);

                if (signedHash != null)
                    jsonConfirmedDocument.put("dskClientPublicKey", clientPublicKey);

                return jsonConfirmedDocument;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to get JSON for document " + this, e);
                return null;
            }
        }
    }

    /**
     * Declined document data
     */
    public static class DeclinedDocument {
        protected String id;
        protected String hash;
        protected String declineReason;

        public DeclinedDocument() {
        }

        public DeclinedDocument(String id, String hash) {
            this.declineReason = "not authorized";
            this.id = id;
            this.hash = hash;
        }

        public String getDeclineReason() {
            return this.declineReason;
        }

        public String getHash() {
            return hash;
        }

        public String getId() {
            return id;
        }

        /**
         * Writes id and documentHash only; the decline reason is not included.
         */
        public JSONObject toJSON() {
            try {
                JSONObject jsonDeclinedDocument = new JSONObject();
                jsonDeclinedDocument.put("id", id);
                jsonDeclinedDocument.put("documentHash", hash);

                return jsonDeclinedDocument;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to get JSON for document " + this, e);
                return null;
            }
        }
    }

    /**
     * Reusable signature ticket.
     */
    public static class Ticket implements Serializable {
        protected final String dskTicket;
        protected final String dskTicketSigningCert;
        protected final long dskTicketTime;

        public Ticket(String dskTicket, String dskTicketSigningCert, long dskTicketTime) {
            this.dskTicket = dskTicket;
            this.dskTicketSigningCert = dskTicketSigningCert;
            this.dskTicketTime = dskTicketTime;
        }

        public String getDskTicket() {
            return dskTicket;
        }

        public String getDskTicketSigningCert() {
            return dskTicketSigningCert;
        }

        public long getDskTicketTime() {
            return dskTicketTime;
        }

        /**
         * On a JSONException the keys added before it are still returned, as a string.
         */
        public String toJsonString() {
            JSONObject res = new JSONObject();
            try {
                res.put("dskTicket", dskTicket);
                res.put("dskTicketSigningCert", dskTicketSigningCert);
                res.put("dskTicketTime", dskTicketTime);
            } catch (JSONException e) {
                _LogSystem.e(TAG, "Failed generate ticket", e);
            }
            return res.toString();
        }

        @Override
        public String toString() {
            // The time is printed quoted, like the string fields.
            return "Ticket{" +
                    "dskTicket='" + dskTicket + '\'' +
                    ", dskTicketSigningCert='" + dskTicketSigningCert + '\'' +
                    ", dskTicketTime='" + dskTicketTime + '\'' +
                    '}';
        }
    }
}
