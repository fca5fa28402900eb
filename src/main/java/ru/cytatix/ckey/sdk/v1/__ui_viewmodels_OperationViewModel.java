/*
 * Drives one approve-or-sign screen. initialize reads intent extras and picks operation mode when
 * an operation id is present, or document-signing mode when only document ids are given;
 * resolveNextState then loads the operation or the document descriptions and publishes numeric UI
 * states. Confirming, declining or signing runs through checkKey, then a key source lookup, then
 * either immediate processing with a generic local key source or a PIN request that provideKeysPin
 * and, for NFC sources, actionAfterDetectedTag continue. Results leave through the finish methods,
 * which first delete cached page files, or through closeWithError. Viewing is a separate cycle:
 * openDocument sets currentDocument, downloadDocumentForView or downloadPage fill a per-document
 * file list keyed by document id, renderPage produces a Bitmap, and closeDocument cancels
 * downloads and clears that state; the page getters dereference currentDocument.id, so a document
 * must be open first.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.GetDocumentBinaryDataCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeysSourceIdentifierCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.OperationsNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PDFNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicyNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;

import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Holds two flows in one view model: approving or declining a server operation, and signing a list
 * of documents. The boolean isShowingOperation, fixed in initialize, chooses between them in
 * nearly every method.
 */
public class __ui_viewmodels_OperationViewModel extends __ui_viewmodels_NfcModel {
    private static final String TAG = "OperationViewModel";
    /**
     * Name of the subfolder under the application's cache directory where downloadDocForSharing
     * writes its copy of the original document.
     */
    static final String DOWNLOAD_ORIGINAL_DOC_FOLDER = "ckey_downloaded_docs";
    /**
     * Extensions are compared after lowercasing in downloadDocumentForView; these are shown as
     * plain text decoded from the file bytes.
     */
    private static final String[] supportTextFormats = {"txt", "xml", "json", "csv"};
    /**
     * The order matters: readDocFile treats element 0 ("docx") as the XML-based Word format and
     * every other extension as the older binary format.
     */
    private static final String[] supportDocFormats = {"docx", "doc"};
    private static final String[] supportImageFormats = {"png", "jpeg", "jpg", "bmp"};
    /**
     * Set when a lone document is opened directly in resolveNextState; closeDocument posts its
     * value through isConfirmIfReadChange so the UI learns whether the document was shown before
     * confirmation.
     */
    public boolean isConfirmIfRead = false;
    public MutableLiveData<Boolean> isConfirmIfReadChange = new MutableLiveData<>();
    /**
     * The plain numbers passed to setState elsewhere (1, 2, 3, 4 and 6) equal these constants, so
     * changing a value here also requires changing those literals.
     */
    protected static final int READY_TO_SHOW_OPERATION = 1;
    protected static final int READY_TO_SHOW_SINGLE_DOCUMENT = 2;
    protected static final int READY_TO_SHOW_SEPARATE_DOCUMENT = 3;
    protected static final int READY_TO_CLOSE_DOCUMENT = 4;
    protected static final int READY_TO_SHOW_CORRUPTED_DOCUMENT_LABEL = 6;
    /**
     * True when the intent carried an operation id; chooses between processOperation and
     * signDocuments in the PIN, NFC and retry paths.
     */
    private boolean isShowingOperation;
    /**
     * Decides which slot of processOperation receives the selected documents: the confirm slot
     * when true, the decline slot when false. retryAction reads it to repeat the same choice.
     */
    private boolean isOperationToBeConfirmed;
    private Operation operation;
    /**
     * Document ids in the order the caller wants; reloadOperation reorders the server's documents
     * to match this array.
     */
    private String[] operationDocumentIds;
    /**
     * Ids from the intent in document-signing mode; downloadDocumentsDescription fetches one
     * description per id into documents.
     */
    private ArrayList<String> documentIds;
    /**
     * Null until resolveNextState starts the description download, which makes that download run
     * only once.
     */
    private List<Operation.Document> documents;
    private OperationsManager.SignParams signParams;
    private String certificateId;
    private OperationsManager.SignMode signMode;
    private boolean isSelectionEnabled;
    private boolean isSkippingSnippet;
    /**
     * Cached certificate list; null until loadCertificates succeeds, and isProblemCertificate
     * reads it directly.
     */
    private Certificate[] certificates;
    private boolean isSigningOffline;
    private MutableLiveData<Boolean> readyToShareDocument;
    private File downloadedFile;
    private String textFile;
    private String operationId;
    /**
     * A HashSet, so selecting the same document twice keeps one entry and the counter does not
     * grow.
     */
    private Set<Operation.Document> selectedDocuments;
    private MutableLiveData<Integer> selectedDocumentsCounter;
    private List<Operation.Caption> captionList;
    private Operation.Document currentDocument;
    private boolean isCurrentDocumentInRawView;
    /**
     * Maps a document id to its local files. In raw view each file holds one page; in preview and
     * local view the list holds one file covering the whole document.
     */
    private Map<String, List<File>> pdfPages;
    /**
     * Total pages per document id; a stored 0 means the total is not known yet, which downloadPage
     * treats as "keep downloading".
     */
    private HashMap<String, Integer> totalPageCounts;
    /**
     * Per-document LiveData counting the pages available locally, which the page list observes.
     */
    private HashMap<String, MutableLiveData<Integer>> downloadedPagesCount;
    /**
     * Tasks started for the open document, so closeDocument can cancel them; it must be non-null
     * while pages download, because onTaskCreated adds to it.
     */
    private ArrayList<AsyncTask> downloadingTasks;
    /**
     * Renderer shared by all pages when the document is one local PDF file; raw-view pages open
     * their own renderer in renderPage instead.
     */
    private PdfRenderer renderer;
    /**
     * OLD means pages come from the server as PDFs; downloadDocumentForView switches to PDF, TEXT
     * or IMAGE from the file extension in local document view.
     */
    private LocalDocRenderingMode localDocRenderingMode = LocalDocRenderingMode.OLD;
    private boolean localDocumentView;
    /**
     * Byte budget for one rendered bitmap: 104857600 is 100 × 1024 × 1024, and renderPage compares
     * against the same value written as a float.
     */
    private static final int MAX_BITMAP_SIZE = 104857600;
    private boolean isCheckCertificate;
    /**
     * Repeats the last user decision after a processing error: confirm or decline in operation
     * mode, otherwise document signing.
     */
    private final Runnable retryAction = new Runnable() {
        @Override
        public void run() {
            if (__ui_viewmodels_OperationViewModel.this.isShowingOperation()) {
                if (__ui_viewmodels_OperationViewModel.this.isOperationToBeConfirmed) {
                    __ui_viewmodels_OperationViewModel.this.confirmOperation();
                    return;
                }
                __ui_viewmodels_OperationViewModel.this.declineOperation();
                return;
            }
            __ui_viewmodels_OperationViewModel.this.signDocuments();
        }
    };

    /**
     * Local rendering strategy chosen per opened document; renderPage checks only for IMAGE, while
     * PDF and OLD both render through PdfRenderer.
     */
    public enum LocalDocRenderingMode {
        OLD,
        PDF,
        TEXT,
        IMAGE
    }

    /**
     * Receives the bitmap from renderPage on the calling thread; the bitmap may be null when no
     * size could be rendered.
     */
    public interface PageRenderingListener {
        void onPageRendered(Bitmap bitmap);
    }

    public __ui_viewmodels_OperationViewModel(Application application) {
        super(application);
    }

    /**
     * Deletes cached pages and sets state -1 before delivering. Without an SDK instance it reports
     * Error 53 through finishWithError, which deletes and resets the state again; that repeat is
     * harmless.
     */
    public void finishWithSuccess(OperationsManager.ApproveRequest approveRequestResult) {
        deleteDocuments();
        setState(-1);
        if (CKey.getInstance() == null) {
            finishWithError(OperationsManager.ApproveRequest.builder().build(new Error(53)));
        } else {
            CKey.getInstance().core.coordinator.deliverSuccessfulApproveRequest(approveRequestResult);
        }
    }

    /**
     * Delivery needs the SDK instance; without it the error is only logged and no result reaches
     * the coordinator.
     */
    public void finishWithError(OperationsManager.ApproveRequest approveRequest) {
        deleteDocuments();
        setState(-1);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey instance is null, cannot deliver error");
        } else {
            CKey.getInstance().core.coordinator.deliverApproveRequestWithError(approveRequest);
        }
    }

    /**
     * Used by online document signing, which returns per-document sign results rather than an
     * approve request.
     */
    public void finishWithSuccess(OperationsManager.SignResults[] signResults) {
        deleteDocuments();
        setState(-1);
        if (CKey.getInstance() == null) {
            finishWithError(OperationsManager.ApproveRequest.builder().build(new Error(53)));
        } else {
            CKey.getInstance().core.coordinator.deliverSignResults(signResults);
        }
    }

    /**
     * Deletes every cached page file for every document but leaves the map entries in place; each
     * deletion result is logged.
     */
    private void deleteDocuments() {
        for (String docId : getPdfPages().keySet()) {
            _LogSystem.d(TAG, "Removing files for: " + docId);
            List<File> files = getPdfPages().get(docId);
            if (files != null) {
                for (File reference : files) {
                    _LogSystem.d(TAG, reference.getAbsolutePath() + " deleted: " + reference.delete());
                }
            }
        }
    }

    /**
     * Runs the base initialization first and returns its error unchanged if its type is not 0. An
     * operation id wins when both an operation id and document ids are present. Any exception
     * while reading extras, for example SignMode.valueOf on a missing or unknown mode name, is
     * caught and returned as Error 1.
     */
    @Override
    public Error initialize(Intent intent) {
        Error baseError = super.initialize(intent);
        if (baseError.getType() != 0) {
            return baseError;
        }
        try {
            this.operationId = intent.getStringExtra("ckey_extra_operation_id");
            this.certificateId = intent.getStringExtra("ckey_extra_certificate_id");
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("ckey_extra_document_ids");
            this.documentIds = stringArrayListExtra;
            // With neither extra there is nothing to show or sign, so the flow fails with Error
            // 34.
            if (this.operationId == null && stringArrayListExtra == null) {
                _LogSystem.e(TAG, "Suddenly, both operation id and document ids are null");
                return new Error(34);
            } else if (this.operationId != null) {
                this.operationDocumentIds = intent.getStringArrayExtra("ckey_extra_operation_document_ids");
                this.isShowingOperation = true;
                // valueOf throws on null or an unknown name; the catch below turns that into Error
                // 1.
                this.signMode = OperationsManager.SignMode.valueOf(intent.getStringExtra("ckey_extra_sign_mode"));
                this.isSelectionEnabled = intent.getBooleanExtra("ckey_extra_is_selection_enabled", false);
                this.isSkippingSnippet = intent.getBooleanExtra("ckey_extra_is_skipping_snippet", false);
                this.isCheckCertificate = intent.getBooleanExtra("ckey_extra_check_certificate", false);
                return new Error(0);
            } else {
                this.isShowingOperation = false;
                this.signParams = (OperationsManager.SignParams) intent.getSerializableExtra("ckey_extra_sign_params");
                this.isSigningOffline = intent.getBooleanExtra("ckey_extra_is_signing_offline", false);
                return new Error(0);
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to parse given intent", e);
            return new Error(1);
        }
    }

    /**
     * Operation mode and offline signing both return an approve request; online document signing
     * returns sign results, so the coordinator must know which kind to expect.
     */
    @Override
    public boolean isResultDeliveredAsApproveRequest() {
        return this.isShowingOperation || this.isSigningOffline;
    }

    /**
     * Called when the flow is interrupted; only cached page files are deleted, and no result is
     * delivered here.
     */
    @Override
    public void onWorkInterrupted() {
        deleteDocuments();
    }

    @Override
    public boolean needIsReadyToSignWithNfc() {
        return true;
    }

    /**
     * Continues after an NFC card is detected, using the key source that provideKeysPin stored. In
     * operation mode the selected documents are copied into a list and passed either as documents
     * to confirm or as documents to decline. In signing mode the documents are signed with
     * signParams. A successful card PIN may have to be saved for biometrics before the result is
     * delivered.
     */
    @Override
    public void actionAfterDetectedTag() {
        _LogSystem.i(TAG, "Action after detected tag");
        if (isShowingOperation()) {
            ArrayList<Operation.Document> docs = new ArrayList<>(this.selectedDocuments);
            if (CKey.getInstance() == null) {
                finishWithError(new OperationsManager.ApproveRequest.Builder().build(new Error(53)));
                return;
            }
            _CKeyCore _ckeycore = CKey.getInstance().core;
            User user = this.user;
            Operation operation = this.operation;
            // Exactly one of the two document arguments is non-null, according to
            // isOperationToBeConfirmed.
            OperationsManagerNonQual.processOperation(_ckeycore, user, operation, this.isOperationToBeConfirmed ? docs : null, !this.isOperationToBeConfirmed ? docs : null, this.signMode, this.selectedKeysSource, new ApproveRequestNetworkCallback() {
                @Override
                public void error(OperationsManager.ApproveRequest result) {
                    // Card-side failures go through the wrong-PIN check, which may ask for the PIN
                    // again; online failures show a dialog with retry.
                    if (result.offlineError != null) {
                        __ui_viewmodels_OperationViewModel.this.interceptWrongCardPin(result.offlineError, __ui_viewmodels_OperationViewModel.this.operation.certificateId);
                        return;
                    }
                    __ui_viewmodels_OperationViewModel.this.notifyAboutProcessError(result.onlineConfirmationResult.getMessage());
                }

                @Override
                public void onTaskCreated(AsyncTask task) {
                    __ui_viewmodels_OperationViewModel.this.addTask(task);
                }

                @Override
                public void success(OperationsManager.ApproveRequest result) {
                    // The PIN just worked, so it is stored under the key's serial number for later
                    // biometric unlocking.
                    if (__ui_viewmodels_OperationViewModel.this.newFingerprintIsRequired) {
                        _LogSystem.i(TAG, "New fingerprint was required");
                        __ui_viewmodels_OperationViewModel.this.savePinProtection(__ui_viewmodels_OperationViewModel.this.operation.certificateId);
                    }
                    __ui_viewmodels_OperationViewModel.this.finishWithSuccess(result);
                }
            });
            return;
        }
        OperationsManagerNonQual.signDocuments(this.user, this.documents, this.signParams, this.selectedKeysSource, new SignResultNetworkCallback() {
            @Override
            public void error(Error error) {
                // Sign failures reported as Error also pass the wrong-PIN check, keyed by the
                // certificate in signParams.
                __ui_viewmodels_OperationViewModel.this.interceptWrongCardPin(error, __ui_viewmodels_OperationViewModel.this.signParams.getCertId());
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                __ui_viewmodels_OperationViewModel.this.addTask(task);
            }

            @Override
            public void success(OperationsManager.SignResults[] result) {
                if (__ui_viewmodels_OperationViewModel.this.newFingerprintIsRequired) {
                    _LogSystem.i(TAG, "New fingerprint is required");
                    __ui_viewmodels_OperationViewModel.this.savePinProtection(__ui_viewmodels_OperationViewModel.this.signParams.getCertId());
                }
                __ui_viewmodels_OperationViewModel.this.finishWithSuccess(result);
            }

            @Override
            public void error(NetworkError networkError) {
                __ui_viewmodels_OperationViewModel.this.notifyAboutProcessError(networkError.getMessage());
            }
        });
    }

    /**
     * Builds the key source from the entered PIN. A local key source is used immediately for
     * processing or signing. For the NFC sources the source is only stored, and the flow moves to
     * state -30 or -26 to wait for the card, where actionAfterDetectedTag resumes it.
     */
    @Override
    public void provideKeysPin(String pin) {
        if (this.selectedKeysSourceIdentifier.equals(KeysSourceIdentifier.local)) {
            // State -2 is published before the asynchronous call, so the UI changes before any
            // callback arrives.
            setState(-2);
            this.selectedKeysSource = new KeysSourceLocal(pin);
            if (isShowingOperation()) {
                ArrayList<Operation.Document> docs = new ArrayList<>(this.selectedDocuments);
                if (CKey.getInstance() == null) {
                    finishWithError(new OperationsManager.ApproveRequest.Builder().build(new Error(53)));
                    return;
                }
                _CKeyCore _ckeycore = CKey.getInstance().core;
                User user = this.user;
                Operation operation = this.operation;
                OperationsManagerNonQual.processOperation(_ckeycore, user, operation, this.isOperationToBeConfirmed ? docs : null, !this.isOperationToBeConfirmed ? docs : null, this.signMode, this.selectedKeysSource, new ApproveRequestNetworkCallback() {
                    @Override
                    public void error(OperationsManager.ApproveRequest result) {
                        if (result.offlineError != null) {
                            // Unlike the NFC path, a local offline failure finishes the flow at
                            // once, without a PIN retry.
                            __ui_viewmodels_OperationViewModel.this.finishWithError(result);
                            return;
                        }
                        __ui_viewmodels_OperationViewModel.this.notifyAboutProcessError(result.onlineConfirmationResult.getMessage());
                    }

                    @Override
                    public void onTaskCreated(AsyncTask task) {
                        __ui_viewmodels_OperationViewModel.this.addTask(task);
                    }

                    @Override
                    public void success(OperationsManager.ApproveRequest result) {
                        __ui_viewmodels_OperationViewModel.this.finishWithSuccess(result);
                    }
                });
                return;
            }
            OperationsManagerNonQual.signDocuments(this.user, this.documents, this.signParams, this.selectedKeysSource, new SignResultNetworkCallback() {
                @Override
                public void error(NetworkError networkError) {
                    __ui_viewmodels_OperationViewModel.this.notifyAboutProcessError(networkError.getMessage());
                }

                @Override
                public void onTaskCreated(AsyncTask task) {
                    __ui_viewmodels_OperationViewModel.this.addTask(task);
                }

                @Override
                public void success(OperationsManager.SignResults[] result) {
                    __ui_viewmodels_OperationViewModel.this.finishWithSuccess(result);
                }

                @Override
                public void error(Error error) {
                    __ui_viewmodels_OperationViewModel.this.closeWithError(error);
                }
            });
            return;
        } else if (this.selectedKeysSourceIdentifier.equals(KeysSourceIdentifier.ralvitorNFC)) {
            this.selectedKeysSource = new KeysSourceRalvitorNFC(pin);
        } else {
            this.selectedKeysSource = new KeysSourceRalvitorPKCS11NFC(pin);
        }
        // The compound OR keeps the flag true once set. Example: flag false and no stored
        // biometric protection gives true, so with biometry available state -30 follows, and
        // without it state -26.
        if (this.newFingerprintIsRequired |= !isFingerprintForPin()) {
            if (_BiometryUtils.getInstance().isBiometryAvailable()) {
                setState(-30);
            } else {
                setState(-26);
            }
        } else {
            setState(-26);
        }
    }

    /**
     * True only when biometry is available and a protection item exists under the serial number of
     * the key container for the current certificate. The certificate comes from the operation in
     * operation mode and from signParams otherwise. Without the SDK instance it finishes with
     * Error 53 and returns false.
     */
    @Override
    public boolean isFingerprintForPin() {
        if (CKey.getInstance() == null) {
            finishWithError(OperationsManager.ApproveRequest.builder().build(new Error(53)));
            return false;
        }
        _StorageManager storageManager = CKey.getInstance().core.storageManager;
        KeyInfo keyInfo = isShowingOperation() ? findKeyInfo(this.operation.certificateId) : findKeyInfo(this.signParams.getCertId());
        if (keyInfo != null) {
            return _BiometryUtils.getInstance().isBiometryAvailable() && storageManager.findProtectionItem(getSerialNumber(keyInfo.containerName)) != null;
        }
        _LogSystem.w(TAG, "Key pair does not exist");
        return false;
    }

    @Override
    public void checkRecognizedQR(QRCode code) {
    }

    /**
     * Only state -25 is handled here: it resolves stored PIN protection for the current
     * certificate's key and closes with Error 35 when that key is not found. Every other state
     * defers to the base class.
     */
    @Override
    public boolean canAccessKeyForPasswordDecryption() {
        _LogSystem.i(TAG, "canAccessKeyForPasswordDecryption() getStateValue = " + getStateValue());
        if (getStateValue() == -25) {
            KeyInfo keyInfo = findKeyInfo(this.isShowingOperation ? this.operation.certificateId : this.signParams.getCertId());
            if (keyInfo == null) {
                closeWithError(new Error(35));
                return false;
            }
            return resolvePinProtection(keyInfo);
        }
        return super.canAccessKeyForPasswordDecryption();
    }

    /**
     * A wrong PIN is recoverable only when the stored protection for the key can be removed. Then
     * the flag forces the next correct PIN to be saved again, and an OK dialog asks for the PIN. A
     * missing key, a failed removal or any other error falls through to closeWithError.
     */
    private void interceptWrongCardPin(Error error, String certId) {
        _LogSystem.i(TAG, "Key pair does not exist");
        // Only a Ralvitor NFC error of type 5 is treated as a wrong card PIN. Any other error
        // closes the flow.
        if (this.selectedKeysSource instanceof KeysSourceRalvitorNFC && error.getType() == 5) {
            _LogSystem.i(TAG, "Password for card incorrect");
            KeyInfo keyInfo = findKeyInfo(certId);
            if (keyInfo != null) {
                if (CKey.getInstance() == null) {
                    closeWithError(new Error(53));
                    return;
                }
                if (CKey.getInstance().core.storageManager.removeProtectionItem(getSerialNumber(keyInfo.containerName))) {
                    this.newFingerprintIsRequired = true;
                    setMessage(new __ui_Message().setTitle(R.string.ckey_dialog_internal_error_password_incorrect).setAction(getString(R.string.ckey_action_ok), new Runnable() {
                        @Override
                        public void run() {
                            __ui_viewmodels_OperationViewModel.this.requestWrongCardPin();
                        }
                    }));
                    return;
                }
            } else {
                _LogSystem.w(TAG, "Key pair does not exist");
            }
        }
        closeWithError(error);
    }

    /**
     * Does nothing without a pending pinProtection. Otherwise the protection is renamed to the key
     * container's serial number and stored, so findProtectionItem in isFingerprintForPin can find
     * it later. A missing key or serial number is only logged.
     */
    private void savePinProtection(String certId) {
        if (this.pinProtection != null) {
            KeyInfo keyInfo = findKeyInfo(certId);
            if (keyInfo == null) {
                _LogSystem.w(TAG, "Key pair does not exist");
                return;
            }
            String serialNumber = getSerialNumber(keyInfo.containerName);
            if (serialNumber != null) {
                this.pinProtection.changeName(serialNumber);
                if (CKey.getInstance() == null) {
                    finishWithError(OperationsManager.ApproveRequest.builder().build(new Error(53)));
                    return;
                }
                CKey.getInstance().core.storageManager.addProtectionItem(this.pinProtection);
                return;
            }
            _LogSystem.w(TAG, "Failed to get serial number for " + keyInfo.containerName);
        }
    }

    /**
     * Moves the flow forward from whatever has been loaded. Operation mode first reloads the
     * operation when it is absent; reloadOperation calls back here once it has set it. Document
     * mode starts the description download only while documents is still null.
     */
    @Override
    public void resolveNextState() {
        _LogSystem.i(TAG, "Resolving state, current state: " + getStateValue());
        if (this.isShowingOperation) {
            if (this.operation == null) {
                reloadOperation();
                return;
            }
            this.localDocumentView = this.operation.localDocumentView;
            _LogSystem.i(TAG, "LocalDocumentView flag is " + this.localDocumentView);
            // Example: one document, skipping enabled and a raw view available, so the list is
            // bypassed and the document opens at once in state 2. With two documents, or no
            // viewable form, state 1 shows the list.
            if (this.operation.getDocuments().length == 1 && isSkippingSnippet() && (this.operation.getDocuments()[0].isRawViewAvailable || this.localDocumentView || this.operation.getDocuments()[0].isPrintableViewAvailable)) {
                this.currentDocument = this.operation.getDocuments()[0];
                this.isConfirmIfRead = true;
                // Raw per-page view is used when the server offers it or local view is on;
                // otherwise the printable preview is used.
                this.isCurrentDocumentInRawView = this.operation.getDocuments()[0].isRawViewAvailable || this.localDocumentView;
                // openDocument is bypassed on this path, so the task list that downloadPage's
                // callbacks append to is created here.
                this.downloadingTasks = new ArrayList<>();
                setState(2);
                return;
            }
            setState(1);
        } else if (this.documentIds != null && this.documents == null) {
            setState(-2);
            // An empty list is assigned before the asynchronous policy call, so a second
            // resolveNextState call does not start another download.
            this.documents = new ArrayList();
            PolicyManager.getParams(this.user, new PolicyNetworkCallback() {
                @Override
                public void success(Params result) {
                    // The policy decides whether documents in signing mode are rendered locally
                    // from the original file.
                    __ui_viewmodels_OperationViewModel.this.localDocumentView = result.localDocumentView;
                    __ui_viewmodels_OperationViewModel.this.downloadDocumentsDescription();
                }

                @Override
                public void error(NetworkError networkError) {
                    __ui_viewmodels_OperationViewModel.this.closeWithError(networkError);
                }
            });
        }
    }

    /**
     * checkKey runs first and processStep runs only through its callback; confirmOperation and the
     * decline dialog both come here.
     */
    public void process() {
        checkKey(new Runnable() {
            @Override
            public final void run() {
                __ui_viewmodels_OperationViewModel.this.processStep();
            }
        });
    }

    /**
     * Same key check as process, then signDocumentsStep; retryAction also calls this in signing
     * mode.
     */
    public void signDocuments() {
        checkKey(new Runnable() {
            @Override
            public final void run() {
                __ui_viewmodels_OperationViewModel.this.signDocumentsStep();
            }
        });
    }

    private void requestWrongCardPin() {
        requestPinForKeys(__ui_viewmodels_ViewModelWithUser.CredentialsType.REQUIRED_PIN_FOR_KEYS);
    }

    /**
     * Runs from the Close button of the processing error dialog. From state -2 it moves to state
     * -3; from any other state it finishes with Error 16.
     */
    private void processErrorRetry() {
        if (getStateValue() == -2) {
            setState(-3);
        } else {
            finishWithError(OperationsManager.ApproveRequest.builder().build(new Error(16)));
        }
    }

    /**
     * Fetches the operation list filtered by operationId, takes the entry whose transactionId
     * matches, and reorders its documents to follow operationDocumentIds. Example: ids [b, a] and
     * server order [a, b] give [b, a]; ids [a] against two server documents give a count mismatch
     * and Error 34. Without a match the flow closes with NetworkError 41.
     */
    private void reloadOperation() {
        setState(-2);
        OperationsManager.getOperationsList(this.user, null, this.operationId, new OperationsNetworkCallback() {
            @Override
            public void success(Operation[] result) {
                for (Operation operation : result) {
                    if (__ui_viewmodels_OperationViewModel.this.operationId.equals(operation.transactionId)) {
                        _LogSystem.i(TAG, "Reloaded operation, moving to showing");
                        List<Operation.Document> orderedOperationsDocuments = new ArrayList<>(operation.documents.length);
                        // Keep the documents in the order of the requested document ids
                        for (final String str : __ui_viewmodels_OperationViewModel.this.operationDocumentIds) {
                            Operation.Document document = (Operation.Document) Arrays.stream(operation.getDocuments()).filter(doc -> doc.getId().equals(str)).findFirst().orElse(null);
                            if (document != null) {
                                orderedOperationsDocuments.add(document);
                            }
                        }
                        if (orderedOperationsDocuments.size() != operation.getDocuments().length) {
                            _LogSystem.w(TAG, "Wrong list of documents for operation with " + __ui_viewmodels_OperationViewModel.this.operationId);
                            __ui_viewmodels_OperationViewModel.this.closeWithError(new Error(34));
                            return;
                        }
                        Operation.Document[] orderedDocuments = new Operation.Document[orderedOperationsDocuments.size()];
                        // The operation object received here is changed in place, so later reads
                        // of getDocuments see the requested order.
                        operation.documents = (Operation.Document[]) orderedOperationsDocuments.toArray(orderedDocuments);
                        __ui_viewmodels_OperationViewModel.this.operation = operation;
                        // The certificate chosen by the caller replaces whatever the server sent;
                        // key lookups and PIN storage use this id.
                        __ui_viewmodels_OperationViewModel.this.operation.certificateId = __ui_viewmodels_OperationViewModel.this.certificateId;
                        Operation.Document[] arr$ = operation.getDocuments();
                        for (Operation.Document doc : arr$) {
                            // Each document needs a snippet or a raw view to be shown at all;
                            // otherwise the flow closes with NetworkError 13.
                            if (!doc.isSnippetViewAvailable && !doc.isRawViewAvailable) {
                                __ui_viewmodels_OperationViewModel.this.closeWithError(new NetworkError(13));
                                return;
                            }
                        }
                        Operation.OperationDescription description = __ui_viewmodels_OperationViewModel.this.operation.getDescription();
                        if (description != null) {
                            // When structured parsing yields nothing, the whole caption text
                            // becomes one entry under a generic label, but only if that text is
                            // non-empty.
                            __ui_viewmodels_OperationViewModel.this.captionList = new ArrayList(description.parseCaption());
                            if (__ui_viewmodels_OperationViewModel.this.captionList.isEmpty()) {
                                _LogSystem.w(TAG, "Failed to parse caption");
                                if (description.getCaption() != null && !description.getCaption().isEmpty()) {
                                    __ui_viewmodels_OperationViewModel.this.captionList.add(new Operation.Caption(__ui_viewmodels_OperationViewModel.this.getString(R.string.ckey_label_operation_info), description.getCaption()));
                                }
                            }
                        } else {
                            __ui_viewmodels_OperationViewModel.this.captionList = null;
                        }
                        // Every document starts selected, and the counter is published so the UI
                        // shows the full count.
                        __ui_viewmodels_OperationViewModel.this.getSelectedDocuments().addAll(Arrays.asList(__ui_viewmodels_OperationViewModel.this.operation.getDocuments()));
                        __ui_viewmodels_OperationViewModel.this.getSelectedDocumentsCounter().setValue(Integer.valueOf(__ui_viewmodels_OperationViewModel.this.getSelectedDocuments().size()));
                        // With operation now set, the second resolveNextState call passes the null
                        // check and picks state 1 or 2.
                        __ui_viewmodels_OperationViewModel.this.setState(-3);
                        __ui_viewmodels_OperationViewModel.this.resolveNextState();
                        return;
                    }
                }
                _LogSystem.w(TAG, "Operation with id " + __ui_viewmodels_OperationViewModel.this.operationId + " not found, quitting");
                __ui_viewmodels_OperationViewModel.this.closeWithError(new NetworkError(41));
            }

            @Override
            public void error(NetworkError networkError) {
                __ui_viewmodels_OperationViewModel.this.closeWithError(networkError);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                __ui_viewmodels_OperationViewModel.this.addTask(task);
            }
        });
    }

    /**
     * Created lazily, so callers get an empty list instead of null when the operation has no
     * description.
     */
    public List<Operation.Caption> getCaptionList() {
        if (this.captionList == null) {
            this.captionList = new ArrayList();
        }
        return this.captionList;
    }

    /**
     * setValue on LiveData must run on the main thread, so selection changes must come from there.
     */
    public MutableLiveData<Integer> getSelectedDocumentsCounter() {
        if (this.selectedDocumentsCounter == null) {
            this.selectedDocumentsCounter = new MutableLiveData<>();
        }
        return this.selectedDocumentsCounter;
    }

    public Set<Operation.Document> getSelectedDocuments() {
        if (this.selectedDocuments == null) {
            this.selectedDocuments = new HashSet();
        }
        return this.selectedDocuments;
    }

    public Operation.Document getCurrentDocument() {
        return this.currentDocument;
    }

    /**
     * Needs an open document. A missing entry is stored as 0, which downloadPage reads as an
     * unknown total.
     */
    public int getTotalPageCountForCurrentDocument() {
        if (!getTotalPageCounts().containsKey(this.currentDocument.id)) {
            getTotalPageCounts().put(this.currentDocument.id, 0);
        }
        Integer count = getTotalPageCounts().get(this.currentDocument.id);
        if (count == null) {
            return 0;
        }
        return count.intValue();
    }

    public HashMap<String, Integer> getTotalPageCounts() {
        if (this.totalPageCounts == null) {
            this.totalPageCounts = new HashMap<>();
        }
        return this.totalPageCounts;
    }

    public HashMap<String, MutableLiveData<Integer>> getDownloadedPagesCount() {
        if (this.downloadedPagesCount == null) {
            this.downloadedPagesCount = new HashMap<>();
        }
        return this.downloadedPagesCount;
    }

    /**
     * Creates the counter at 0 on first access, so observers and downloadPage read a value at
     * once; a missing entry can't remain after this.
     */
    public MutableLiveData<Integer> getDownloadedPagesCountForCurrentDocument() {
        if (!getDownloadedPagesCount().containsKey(this.currentDocument.id)) {
            getDownloadedPagesCount().put(this.currentDocument.id, new MutableLiveData<>(0));
        }
        MutableLiveData<Integer> mutableLiveData = getDownloadedPagesCount().get(this.currentDocument.id);
        Objects.requireNonNull(mutableLiveData);
        return mutableLiveData;
    }

    /**
     * Drops the previous renderer reference and starts a fresh task list before state 3, so
     * renderPage opens a new renderer for this document.
     */
    public void openDocument(Operation.Document doc, boolean isRawView) {
        _LogSystem.i(TAG, "Opened document with id " + doc.id + ", raw mode: " + isRawView);
        this.currentDocument = doc;
        this.isCurrentDocumentInRawView = isRawView;
        this.renderer = null;
        this.downloadingTasks = new ArrayList<>();
        setState(3);
    }

    /**
     * Closes the renderer and cancels pending downloads before clearing the document. Cached pages
     * are deleted, so a reopen downloads them again, only for documents with both raw and
     * printable views or when local view is on; other documents keep their files until the flow
     * finishes. Any exception is logged, and the state then stays unchanged.
     */
    public void closeDocument() {
        try {
            if (this.renderer != null) {
                this.renderer.close();
                this.renderer = null;
            }
            Iterator<AsyncTask> it = this.downloadingTasks.iterator();
            while (it.hasNext()) {
                AsyncTask task = it.next();
                task.cancel();
            }
            // && binds tighter than ||, so this reads as (raw and printable) or local view.
            if (this.currentDocument.isRawViewAvailable && this.currentDocument.isPrintableViewAvailable || this.localDocumentView) {
                List<File> files = getPdfPages().remove(this.currentDocument.id);
                if (files != null) {
                    for (File reference : files) {
                        _LogSystem.d(TAG, reference.getAbsolutePath() + " deleted: " + reference.delete());
                    }
                }
                getDownloadedPagesCount().remove(this.currentDocument.id);
            }
            this.currentDocument = null;
            this.downloadingTasks = null;
            // Dropping the share LiveData means the next document gets a fresh one without a stale
            // true value.
            this.readyToShareDocument = null;
            _LogSystem.d(TAG, "current document set to null");
            this.isConfirmIfReadChange.postValue(Boolean.valueOf(this.isConfirmIfRead));
            setState(4);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to close document", e);
        }
    }

    /**
     * Starts one request per document id at once, and each result is appended as its callback
     * arrives, so documents may not follow the order of documentIds. State 1 is set only when the
     * count equals the number of ids, and any failure closes the flow.
     */
    private void downloadDocumentsDescription() {
        Iterator<String> it = this.documentIds.iterator();
        while (it.hasNext()) {
            OperationsManager.getDocumentDescription(this.user, it.next(), new DocumentNetworkCallback() {
                @Override
                public void success(Operation.Document result) {
                    __ui_viewmodels_OperationViewModel.this.documents.add(result);
                    _LogSystem.i(TAG, "Downloaded " + __ui_viewmodels_OperationViewModel.this.documents.size() + " documents");
                    if (__ui_viewmodels_OperationViewModel.this.documents.size() == __ui_viewmodels_OperationViewModel.this.documentIds.size()) {
                        __ui_viewmodels_OperationViewModel.this.setState(1);
                    }
                }

                @Override
                public void error(NetworkError networkError) {
                    __ui_viewmodels_OperationViewModel.this.closeWithError(networkError);
                }

                @Override
                public void onTaskCreated(AsyncTask task) {
                    __ui_viewmodels_OperationViewModel.this.addTask(task);
                }
            });
        }
    }

    /**
     * Removal relies on the document's equals and hashCode, because the selection is a HashSet.
     */
    public void unselectDocument(Operation.Document document) {
        _LogSystem.i(TAG, "Unselected document " + document.id);
        getSelectedDocuments().remove(document);
        getSelectedDocumentsCounter().setValue(Integer.valueOf(getSelectedDocuments().size()));
    }

    public void selectDocument(Operation.Document document) {
        _LogSystem.i(TAG, "Selected document " + document.id);
        getSelectedDocuments().add(document);
        getSelectedDocumentsCounter().setValue(Integer.valueOf(getSelectedDocuments().size()));
    }

    /**
     * Asks which key source holds the operation's certificate. A null result or localGeneric
     * processes at once with a generic local key source and no PIN; any other source asks for the
     * PIN, and provideKeysPin continues from there. A lookup failure finishes with that error.
     */
    private void processStep() {
        KeysManagerNonQual.getKeysSourceIdentifier(this.user, this.operation.certificateId, new KeysSourceIdentifierCallback() {
            @Override
            public void success(KeysSourceIdentifier result) {
                __ui_viewmodels_OperationViewModel.this.selectedKeysSourceIdentifier = result;
                if (CKey.getInstance() == null) {
                    __ui_viewmodels_OperationViewModel.this.finishWithError(OperationsManager.ApproveRequest.builder().build(new Error(53)));
                } else if (__ui_viewmodels_OperationViewModel.this.selectedKeysSourceIdentifier == null || __ui_viewmodels_OperationViewModel.this.selectedKeysSourceIdentifier.equals(KeysSourceIdentifier.localGeneric)) {
                    // postState instead of setState, because this callback is not assumed to run
                    // on the main thread.
                    __ui_viewmodels_OperationViewModel.this.postState(-2);
                    ArrayList<Operation.Document> docs = new ArrayList<>(__ui_viewmodels_OperationViewModel.this.selectedDocuments);
                    KeysSourceLocalGeneric keys = new KeysSourceLocalGeneric();
                    _CKeyCore _ckeycore = CKey.getInstance().core;
                    User user = __ui_viewmodels_OperationViewModel.this.user;
                    Operation operation = __ui_viewmodels_OperationViewModel.this.operation;
                    boolean z = __ui_viewmodels_OperationViewModel.this.isOperationToBeConfirmed;
                    __ui_viewmodels_OperationViewModel operationViewModel = __ui_viewmodels_OperationViewModel.this;
                    OperationsManagerNonQual.processOperation(_ckeycore, user, operation, z ? docs : null, !operationViewModel.isOperationToBeConfirmed ? docs : null, operationViewModel.signMode, keys, new ApproveRequestNetworkCallback() {
                        @Override
                        public void success(OperationsManager.ApproveRequest result2) {
                            __ui_viewmodels_OperationViewModel.this.finishWithSuccess(result2);
                        }

                        @Override
                        public void error(OperationsManager.ApproveRequest result2) {
                            if (result2.offlineError != null) {
                                __ui_viewmodels_OperationViewModel.this.finishWithError(result2);
                            } else {
                                __ui_viewmodels_OperationViewModel.this.notifyAboutProcessError(result2.onlineConfirmationResult.getMessage());
                            }
                        }

                        @Override
                        public void onTaskCreated(AsyncTask task) {
                            __ui_viewmodels_OperationViewModel.this.addTask(task);
                        }
                    });
                } else {
                    __ui_viewmodels_OperationViewModel.this.requestPinForKeys(__ui_viewmodels_ViewModelWithUser.CredentialsType.REQUIRED_PIN_FOR_KEYS);
                }
            }

            @Override
            public void error(Error error) {
                __ui_viewmodels_OperationViewModel.this.finishWithError(OperationsManager.ApproveRequest.builder().build(error));
            }
        });
    }

    /**
     * Offline signing skips the key source lookup and PIN entirely and returns an approve request.
     * Online signing mirrors processStep: a generic local source signs at once, any other source
     * asks for the PIN.
     */
    private void signDocumentsStep() {
        if (this.isSigningOffline) {
            setState(-2);
            OperationsManagerNonQual.signDocumentsOffline(this.user, this.documents, this.signParams, new ApproveRequestNetworkCallback() {
                @Override
                public void success(OperationsManager.ApproveRequest result) {
                    __ui_viewmodels_OperationViewModel.this.finishWithSuccess(result);
                }

                @Override
                public void error(OperationsManager.ApproveRequest result) {
                    if (result.offlineError != null) {
                        // The error object carries either an offline error or an online result;
                        // whichever is present closes the flow.
                        __ui_viewmodels_OperationViewModel.this.closeWithError(result.offlineError);
                    } else {
                        __ui_viewmodels_OperationViewModel.this.closeWithError(result.onlineConfirmationResult);
                    }
                }

                @Override
                public void onTaskCreated(AsyncTask task) {
                    __ui_viewmodels_OperationViewModel.this.addTask(task);
                }
            });
            return;
        }
        KeysManagerNonQual.getKeysSourceIdentifier(this.user, this.signParams.getCertId(), new KeysSourceIdentifierCallback() {
            @Override
            public void success(KeysSourceIdentifier result) {
                __ui_viewmodels_OperationViewModel.this.selectedKeysSourceIdentifier = result;
                if (__ui_viewmodels_OperationViewModel.this.selectedKeysSourceIdentifier == null || KeysSourceIdentifier.localGeneric.equals(__ui_viewmodels_OperationViewModel.this.selectedKeysSourceIdentifier)) {
                    __ui_viewmodels_OperationViewModel.this.postState(-2);
                    KeysSourceLocalGeneric keys = new KeysSourceLocalGeneric();
                    OperationsManagerNonQual.signDocuments(__ui_viewmodels_OperationViewModel.this.user, __ui_viewmodels_OperationViewModel.this.documents, __ui_viewmodels_OperationViewModel.this.signParams, keys, new SignResultNetworkCallback() {
                        @Override
                        public void success(OperationsManager.SignResults[] result2) {
                            __ui_viewmodels_OperationViewModel.this.finishWithSuccess(result2);
                        }

                        @Override
                        public void error(NetworkError networkError) {
                            __ui_viewmodels_OperationViewModel.this.notifyAboutProcessError(networkError.getMessage());
                        }

                        @Override
                        public void error(Error error) {
                            __ui_viewmodels_OperationViewModel.this.closeWithError(error);
                        }

                        @Override
                        public void onTaskCreated(AsyncTask task) {
                            __ui_viewmodels_OperationViewModel.this.addTask(task);
                        }
                    });
                    return;
                }
                __ui_viewmodels_OperationViewModel.this.requestPinForKeys(__ui_viewmodels_ViewModelWithUser.CredentialsType.REQUIRED_PIN_FOR_KEYS);
            }

            @Override
            public void error(Error error) {
                __ui_viewmodels_OperationViewModel.this.finishWithError(OperationsManager.ApproveRequest.builder().build(error));
            }
        });
    }

    /**
     * The flag must be set before process, because processStep and retryAction read it later.
     */
    public void confirmOperation() {
        this.isOperationToBeConfirmed = true;
        process();
    }

    /**
     * The flag is cleared before the question, so a later retry repeats a decline. Yes sets it
     * again and processes; No leaves the flow where it was.
     */
    public void declineOperation() {
        this.isOperationToBeConfirmed = false;
        setMessage(new __ui_Message().setTitle(R.string.ckey_dialog_question_decline_docs).setAction(getString(R.string.ckey_action_yes), new Runnable() {
            @Override
            public final void run() {
                __ui_viewmodels_OperationViewModel.this.isOperationToBeConfirmed = false;
                __ui_viewmodels_OperationViewModel.this.process();
            }
        }).setSecondaryAction(getString(R.string.ckey_action_no), new Runnable() {
            @Override
            public final void run() {
            }
        }));
    }

    public boolean isShowingOperation() {
        return this.isShowingOperation;
    }

    /**
     * True when either the caller asked to skip the snippet or the operation requests instant
     * document view. Example: intent false and instantDocumentView true gives true. Without a
     * loaded operation it is always false.
     */
    public boolean isSkippingSnippet() {
        Operation operation = this.operation;
        if (operation != null) {
            Boolean instantDocumentView = operation.instantDocumentView;
            if (instantDocumentView != null) {
                return this.isSkippingSnippet || instantDocumentView;
            }
            return this.isSkippingSnippet;
        }
        return false;
    }

    /**
     * Selection applies only to operations with more than one document. A server mode of
     * ForcePartialPackageOperation or ForceEntirePacketOperation overrides the caller's flag; a
     * None, missing or unknown mode falls back to it.
     */
    public boolean isSelectionEnabled() {
        Operation operation = this.operation;
        if (operation != null && operation.getDocuments().length > 1) {
            if (this.operation.getDocumentSelectionMode() == null || this.operation.getDocumentSelectionMode() == Operation.PackageOperationConfirmationMode.None) {
                return this.isSelectionEnabled;
            }
            if (this.operation.getDocumentSelectionMode() == Operation.PackageOperationConfirmationMode.ForcePartialPackageOperation) {
                return true;
            }
            if (this.operation.getDocumentSelectionMode() == Operation.PackageOperationConfirmationMode.ForceEntirePacketOperation) {
                return false;
            }
            _LogSystem.w(TAG, "Unknown value of packageOperationConfirmationMode = " + this.operation.getDocumentSelectionMode() + ", continue with flag isSelectionEnabled = " + this.isSelectionEnabled);
            return this.isSelectionEnabled;
        }
        return false;
    }

    public Operation getOperation() {
        return this.operation;
    }

    public List<Operation.Document> getDocumentsToSign() {
        if (this.documents == null) {
            this.documents = new ArrayList();
        }
        return this.documents;
    }

    /**
     * Created lazily and set to null again in closeDocument, so each opened document gets its own
     * share signal.
     */
    public MutableLiveData<Boolean> getReadyToShareDocument() {
        if (this.readyToShareDocument == null) {
            this.readyToShareDocument = new MutableLiveData<>();
        }
        return this.readyToShareDocument;
    }

    public File getFile() {
        return this.downloadedFile;
    }

    /**
     * Compares canonical paths, which resolve ".." and links, with a separator appended to the
     * folder. That way a sibling such as "ckey_downloaded_docs2" does not count as inside.
     * Example: a file name "../x" resolves outside, so the result is false. An IOException also
     * gives false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Saves the current state, shows state -2, and downloads the original bytes. A background
     * thread then copies them into the share folder under the document's documentInfo name. Every
     * path restores the saved state; failures show an error dialog, and success stores the file
     * and posts true to the share LiveData.
     */
    public void downloadDocForSharing() {
        final int currentState = getStateValue();
        // The LiveData is captured now, so a result arriving after closeDocument has reset the
        // field still goes to the observer that asked for it.
        final MutableLiveData<Boolean> shareLiveData = getReadyToShareDocument();
        setState(-2);
        final String fileName = this.currentDocument.documentInfo;
        OperationsManager.getDocumentBinaryData(this.user, this.currentDocument.id, new GetDocumentBinaryDataCallback() {
            @Override
            public void success(final File file) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File file2 = new File(__ui_viewmodels_OperationViewModel.this.getApplication().getCacheDir(), __ui_viewmodels_OperationViewModel.DOWNLOAD_ORIGINAL_DOC_FOLDER);
                        if (!file2.exists() && !file2.mkdir()) {
                            _LogSystem.e(TAG, "Cannot create documents directory");
                            __ui_viewmodels_OperationViewModel.this.postState(currentState);
                            __ui_viewmodels_OperationViewModel.this.postMessage(new __ui_Message().setTitle(R.string.ckey_dialog_error_downloading_document).setAction(__ui_viewmodels_OperationViewModel.this.getString(R.string.ckey_action_close), new Runnable() {
                                @Override
                                public final void run() {
                                }
                            }));
                            return;
                        }
                        // Example: documentInfo "report.pdf" becomes
                        // cacheDir/ckey_downloaded_docs/report.pdf. A name that resolves outside
                        // that folder is refused before anything is written.
                        File outFile = new File(file2, fileName);
                        byte[] bytes = _FileUtils.readFileToByteArray(file);
                        if (!__ui_viewmodels_OperationViewModel.isInsideFolder(file2, outFile) || !_FileUtils.writeByteArrayToFile(outFile, bytes)) {
                            _LogSystem.e(TAG, "Cannot create file");
                            __ui_viewmodels_OperationViewModel.this.postState(currentState);
                            __ui_viewmodels_OperationViewModel.this.postMessage(new __ui_Message().setTitle(R.string.ckey_dialog_error_downloading_document).setAction(__ui_viewmodels_OperationViewModel.this.getString(R.string.ckey_action_close), new Runnable() {
                                @Override
                                public final void run() {
                                }
                            }));
                            return;
                        }
                        __ui_viewmodels_OperationViewModel.this.downloadedFile = outFile;
                        // postValue and postState are used because this code runs on the worker
                        // thread, not the main thread.
                        shareLiveData.postValue(true);
                        __ui_viewmodels_OperationViewModel.this.postState(currentState);
                    }
                }).start();
            }

            @Override
            public void error(final NetworkError networkError) {
                // setState here, unlike the worker thread above, because this callback updates the
                // UI directly.
                __ui_viewmodels_OperationViewModel.this.setState(currentState);
                __ui_viewmodels_OperationViewModel.this.setMessage(new __ui_Message().setTitle(R.string.ckey_dialog_error_downloading_document).setAction(__ui_viewmodels_OperationViewModel.this.getString(R.string.ckey_action_close), new Runnable() {
                    @Override
                    public final void run() {
                    }
                }));
            }
        });
    }

    public String getTextFromDocumentFile() {
        return this.textFile;
    }

    public boolean getLocalDocumentView() {
        return this.localDocumentView;
    }

    public LocalDocRenderingMode getLocalDocRenderingMode() {
        return this.localDocRenderingMode;
    }

    /**
     * Outside local view this just starts the first server page. In local view it downloads the
     * original file and picks a rendering mode from the lowercased text after the last dot.
     * Example: "Scan.JPG" gives "jpg" and IMAGE. Names without an extension, such as "file" or
     * "file.", return with no state change.
     */
    public void downloadDocumentForView() {
        if (this.localDocumentView) {
            if (getCurrentDocument() == null) {
                _LogSystem.d(TAG, "CurrentDocument is null");
                return;
            }
            _LogSystem.i(TAG, "Local document view started");
            String documentName = this.currentDocument.documentInfo;
            int extentionDotIndex = documentName.lastIndexOf(".");
            if (extentionDotIndex != -1 && extentionDotIndex + 1 < documentName.length()) {
                final String fileExtention = documentName.substring(extentionDotIndex + 1).toLowerCase();
                _LogSystem.i(TAG, "Type document is " + fileExtention);
                final int currentState = getStateValue();
                postState(-2);
                OperationsManager.getDocumentBinaryData(this.user, this.currentDocument.id, new GetDocumentBinaryDataCallback() {
                    @Override
                    public void success(File file) {
                        __ui_viewmodels_OperationViewModel.this.setState(currentState);
                        // A PDF returns before the page bookkeeping below; renderingPdf sets the
                        // totals from the renderer's page count instead.
                        if (fileExtention.equals("pdf")) {
                            __ui_viewmodels_OperationViewModel.this.localDocRenderingMode = LocalDocRenderingMode.PDF;
                            final __ui_viewmodels_OperationViewModel operationViewModel = __ui_viewmodels_OperationViewModel.this;
                            operationViewModel.renderingPdf(file);
                            return;
                        }
                        if (Arrays.asList(__ui_viewmodels_OperationViewModel.supportDocFormats).contains(fileExtention)) {
                            __ui_viewmodels_OperationViewModel operationViewModel2 = __ui_viewmodels_OperationViewModel.this;
                            operationViewModel2.textFile = operationViewModel2.readDocFile(file, fileExtention);
                            // A Word file that can't be parsed shows the corrupted-document label,
                            // state 6, instead of empty text.
                            if (__ui_viewmodels_OperationViewModel.this.textFile == null) {
                                __ui_viewmodels_OperationViewModel.this.setState(6);
                                return;
                            }
                            __ui_viewmodels_OperationViewModel.this.localDocRenderingMode = LocalDocRenderingMode.TEXT;
                        } else if (Arrays.asList(__ui_viewmodels_OperationViewModel.supportTextFormats).contains(fileExtention)) {
                            // new String(bytes) decodes with the platform default charset.
                            __ui_viewmodels_OperationViewModel.this.textFile = new String(_FileUtils.readFileToByteArray(file));
                            __ui_viewmodels_OperationViewModel.this.localDocRenderingMode = LocalDocRenderingMode.TEXT;
                        } else if (Arrays.asList(__ui_viewmodels_OperationViewModel.supportImageFormats).contains(fileExtention)) {
                            __ui_viewmodels_OperationViewModel.this.localDocRenderingMode = LocalDocRenderingMode.IMAGE;
                        } else {
                            _LogSystem.i(TAG, "Type of document unsupported " + fileExtention);
                            __ui_viewmodels_OperationViewModel.this.setState(6);
                            return;
                        }
                        try {
                            // Text, Word and image documents count as one page backed by the
                            // downloaded file, which renderPage reads for images.
                            __ui_viewmodels_OperationViewModel.this.getPdfPagesForCurrentDocument().add(file);
                            MutableLiveData<Integer> downloadedPages = __ui_viewmodels_OperationViewModel.this.getDownloadedPagesCountForCurrentDocument();
                            __ui_viewmodels_OperationViewModel.this.getTotalPageCounts().put(__ui_viewmodels_OperationViewModel.this.getCurrentDocument().id, 1);
                            downloadedPages.postValue(1);
                        } catch (Exception e) {
                            _LogSystem.e(TAG, "Caught exception while opening PDF", e);
                            __ui_viewmodels_OperationViewModel.this.setState(6);
                        }
                    }

                    @Override
                    public void error(final NetworkError error) {
                        __ui_viewmodels_OperationViewModel.this.setState(currentState);
                        __ui_viewmodels_OperationViewModel.this.setMessage(new __ui_Message().setTitle(R.string.ckey_dialog_error_downloading_document).setDescription(error.getMessage()).setAction(__ui_viewmodels_OperationViewModel.this.getString(R.string.ckey_action_retry), new Runnable() {
                            @Override
                            public final void run() {
                                _LogSystem.d(TAG, "Dialog notify about downloading local document error set action is retry");
                                // Retry repeats the whole local download; Close ends the flow with
                                // the network error.
                                __ui_viewmodels_OperationViewModel.this.downloadDocumentForView();
                            }
                        }).setSecondaryAction(__ui_viewmodels_OperationViewModel.this.getString(R.string.ckey_action_close), new Runnable() {
                            @Override
                            public final void run() {
                                _LogSystem.d(TAG, "Dialog notify about downloading local document error set action is close");
                                __ui_viewmodels_OperationViewModel.this.closeWithError(error);
                            }
                        }));
                    }
                });
                return;
            }
            return;
        }
        downloadPage(0);
    }

    /**
     * Fetches the next page. In raw view pages arrive one at a time and are stored as one file
     * each; in preview the whole PDF arrives once and renderingPdf reads its page count. Example
     * in raw view: with 2 pages stored, index 1 returns at once, while index 2 requests one page
     * starting at offset 2. Once a total of 5 is known, index 5 or more does nothing.
     */
    public void downloadPage(int pageIndex) {
        if (getCurrentDocument() == null) {
            _LogSystem.d(TAG, "CurrentDocument is null");
            return;
        }
        final MutableLiveData<Integer> downloadedPagesLiveData = getDownloadedPagesCountForCurrentDocument();
        int previouslyDownloadedCount = downloadedPagesLiveData.getValue() == null ? 0 : downloadedPagesLiveData.getValue().intValue();
        _LogSystem.d(TAG, "Currently downloaded " + previouslyDownloadedCount + " pages");
        int totalPageCount = getTotalPageCountForCurrentDocument();
        // A total of 0 is still unknown, so the range check is skipped until the first raw page
        // reports the count.
        if (totalPageCount != 0 && pageIndex >= totalPageCount) {
            _LogSystem.d(TAG, "All pages have been downloaded");
            return;
        }
        final List<File> pdfPages = getPdfPagesForCurrentDocument();
        if (!pdfPages.isEmpty()) {
            if (this.isCurrentDocumentInRawView && pageIndex < pdfPages.size()) {
                _LogSystem.d(TAG, "Page with index " + pageIndex + " was already downloaded");
                return;
            } else if (!this.isCurrentDocumentInRawView) {
                _LogSystem.d(TAG, "Already downloaded entire file");
                return;
            }
        }
        _LogSystem.i(TAG, "Loading page with index " + pageIndex + " for " + (this.isCurrentDocumentInRawView ? "raw view" : "preview"));
        final int index = pageIndex;
        // The request offset and the new counter value come from the count read here, not from
        // pageIndex, so pages are stored in the order they were downloaded.
        final int i = previouslyDownloadedCount;
        PDFNetworkCallback callback = new PDFNetworkCallback() {
            @Override
            public void success(final File pdf, final int totalPageCount) {
                // The file goes into the list captured at request time, even if the document was
                // closed meanwhile; the null check only stops the counter and total updates.
                pdfPages.add(pdf);
                if (__ui_viewmodels_OperationViewModel.this.getCurrentDocument() == null) {
                    _LogSystem.d(TAG, "Current document is null");
                    return;
                }
                if (__ui_viewmodels_OperationViewModel.this.isCurrentDocumentInRawView) {
                    _LogSystem.i(TAG, "Raw document contains " + totalPageCount + " pages");
                    // Example: with 2 pages counted before this request, the counter becomes 3,
                    // and the server's total is stored for the range check.
                    downloadedPagesLiveData.setValue(Integer.valueOf(i + 1));
                    __ui_viewmodels_OperationViewModel.this.getTotalPageCounts().put(__ui_viewmodels_OperationViewModel.this.getCurrentDocument().id, Integer.valueOf(totalPageCount));
                    return;
                }
                __ui_viewmodels_OperationViewModel.this.renderingPdf(pdf);
            }

            @Override
            public void error(NetworkError networkError) {
                _LogSystem.e(TAG, "Failed download PDF with " + networkError.getMessage());
                // A failed first page means nothing can be shown, so the corrupted label appears;
                // a later page offers a retry dialog.
                if (index == 0) {
                    __ui_viewmodels_OperationViewModel.this.setState(6);
                } else {
                    __ui_viewmodels_OperationViewModel.this.notifyAboutDownloadingPdfPreviewError(networkError.getMessage(), index);
                }
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                __ui_viewmodels_OperationViewModel.this.addTask(task);
                // Kept in downloadingTasks too, so closeDocument can cancel downloads for the
                // document being closed.
                __ui_viewmodels_OperationViewModel.this.downloadingTasks.add(task);
            }
        };
        if (this.isCurrentDocumentInRawView) {
            OperationsManagerNonQual.getDocumentRawPDF(this.user, this.currentDocument.id, previouslyDownloadedCount, 1, callback);
        } else {
            OperationsManagerNonQual.getDocumentPreview(this.user, this.currentDocument.id, callback);
        }
    }

    /**
     * Opens the shared renderer only if none is open and reads its page count. The whole file is
     * local, so the total and the downloaded counter both become that count. Example: a 7-page
     * preview posts 7 to both. Any failure shows state 6.
     */
    private void renderingPdf(File file) {
        _LogSystem.ms(TAG, "Rendering pdf");
        MutableLiveData<Integer> downloadedPagesLiveData = getDownloadedPagesCountForCurrentDocument();
        try {
            if (this.renderer == null) {
                this.renderer = new PdfRenderer(ParcelFileDescriptor.open(file, 268435456));
            }
            int pageCount = this.renderer.getPageCount();
            _LogSystem.i(TAG, "Document preview contains " + pageCount + " pages");
            getTotalPageCounts().put(this.currentDocument.id, Integer.valueOf(pageCount));
            downloadedPagesLiveData.postValue(Integer.valueOf(pageCount));
        } catch (Exception e2) {
            _LogSystem.e(TAG, "Caught exception while opening PDF", e2);
            setState(6);
        }
    }

    /**
     * "docx" uses the XML-based extractor and any other extension uses the binary Word extractor.
     * Any failure returns null, which callers show as a corrupted document. Extractors that were
     * created are closed in finally, and a close failure is only logged.
     */
    public String readDocFile(File file, String extension) {
        XWPFWordExtractor docxExtractor = null;
        POITextExtractor docExtractor = null;
        try {
            FileInputStream stream = new FileInputStream(file);
            if (extension.equals(supportDocFormats[0])) {
                docxExtractor = new XWPFWordExtractor(new XWPFDocument(stream));
                return docxExtractor.getText();
            }
            WordExtractor wordExtractor = new WordExtractor(new HWPFDocument(stream));
            docExtractor = wordExtractor;
            return wordExtractor.getText();
        } catch (Exception e) {
            _LogSystem.e(TAG, "Can not read file " + file.getName() + ".");
            return null;
        } finally {
            if (docxExtractor != null) {
                try {
                    docxExtractor.close();
                } catch (IOException e) {
                    _LogSystem.w(TAG, "Not able to close xwpfWordExtractor");
                }
            }
            if (docExtractor != null) {
                try {
                    docExtractor.close();
                } catch (IOException e) {
                    _LogSystem.w(TAG, "Not able to close wordExtractor");
                }
            }
        }
    }

    /**
     * Picks the page source: in raw server view each page is its own file, opened with a private
     * renderer at page 0; otherwise the shared renderer and pageIndex are used. Images take only
     * their size from the file header. Rendering then starts at twice the requested width and
     * halves it until the bitmap fits, and the result goes to the listener. Errors show state 6 in
     * local view or a retry dialog otherwise.
     */
    public void renderPage(int pageIndex, float width, PageRenderingListener listener) {
        int pageIndexToRender;
        PdfRenderer rendererToUse;
        _LogSystem.d(TAG, "Rendering page with index " + pageIndex + " to fit width of " + width + "px");
        try {
            if (this.isCurrentDocumentInRawView && !this.localDocumentView) {
                File pdf = getPdfPagesForCurrentDocument().get(pageIndex);
                _LogSystem.d(TAG, "Trying to render first (and only) page from " + pdf.getAbsolutePath());
                rendererToUse = new PdfRenderer(ParcelFileDescriptor.open(pdf, 268435456));
                pageIndexToRender = 0;
            } else {
                _LogSystem.d(TAG, "Trying to render page " + pageIndex + " from the only file");
                pageIndexToRender = pageIndex;
                // The shared renderer was opened by renderingPdf; it is not opened here.
                rendererToUse = this.renderer;
            }
        } catch (Exception e8) {
            _LogSystem.e(TAG, "Caught exception while opening PDF", e8);
            if (this.localDocumentView) {
                setState(6);
            } else {
                notifyAboutDownloadingPdfPreviewError(getString(R.string.ckey_error_opening_pdf), pageIndex);
            }
            return;
        }
        try {
            int pageWidth;
            int pageHeight;
            PdfRenderer.Page page;
            if (this.localDocRenderingMode == LocalDocRenderingMode.IMAGE) {
                File pdf2 = getPdfPagesForCurrentDocument().get(pageIndex);
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the image size, without allocating pixels, so the
                // scaling loop can start from the real dimensions.
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pdf2.getAbsolutePath(), bitmapOptions);
                pageWidth = bitmapOptions.outWidth;
                pageHeight = bitmapOptions.outHeight;
                page = null;
            } else {
                page = rendererToUse.openPage(pageIndexToRender);
                pageWidth = page.getWidth();
                pageHeight = page.getHeight();
            }
            _LogSystem.d(TAG, "page size: " + pageWidth + "x" + pageHeight);
            // Double width gives a sharper bitmap when the view scales it down.
            float currentWidth = 2.0f * width;
            Bitmap lastRenderedPage = null;
            Bitmap renderedPage;
            // Halve the target width until the bitmap fits into memory
            while (true) {
                // Height keeps the page's aspect ratio. Example: width 1000 and a 600×800 page
                // start at 2000×2666.
                float currentHeight = (int) ((currentWidth / pageWidth) * pageHeight);
                _LogSystem.d(TAG, "Calculated page size: " + currentWidth + "x" + currentHeight);
                // ARGB_8888 takes 4 bytes per pixel. Example: 2000×2666×4 = 21,328,000 bytes,
                // under the 104,857,600 limit, so rendering happens at that size.
                if ((currentWidth * currentHeight) * 4.0f > 1.048576E8f) {
                    _LogSystem.d(TAG, "Size larger than MAX_BITMAP_SIZE = " + MAX_BITMAP_SIZE);
                } else {
                    try {
                        if (page == null) {
                            BitmapFactory.Options bitmapOptions2 = new BitmapFactory.Options();
                            bitmapOptions2.inJustDecodeBounds = false;
                            bitmapOptions2.outHeight = (int) currentHeight;
                            bitmapOptions2.outWidth = (int) currentWidth;
                            renderedPage = BitmapFactory.decodeFile(getPdfPagesForCurrentDocument().get(pageIndex).getAbsolutePath(), bitmapOptions2);
                            break;
                        }
                        Bitmap newRenderedPage = Bitmap.createBitmap((int) currentWidth, (int) currentHeight, Bitmap.Config.ARGB_8888);
                        lastRenderedPage = newRenderedPage;
                        page.render(newRenderedPage, null, null, 1);
                        renderedPage = newRenderedPage;
                        break;
                    } catch (OutOfMemoryError e) {
                        _LogSystem.e(TAG, "Very large renderedPage", e);
                    }
                }
                currentWidth = currentWidth / 2.0f;
                if (!(currentWidth > 0.0f)) {
                    // If halving never succeeds, the loop stops at width zero and hands over the
                    // last bitmap created, which may be null.
                    renderedPage = lastRenderedPage;
                    break;
                }
            }
            // The page must be closed before the renderer can open another page or be closed.
            if (page != null) {
                page.close();
            }
            listener.onPageRendered(renderedPage);
        } catch (Exception e4) {
            _LogSystem.e(TAG, "Caught exception while rendering PDF", e4);
            if (this.localDocumentView) {
                setState(6);
            } else {
                notifyAboutDownloadingPdfPreviewError(getString(R.string.ckey_error_opening_pdf), pageIndex);
            }
        } finally {
            try {
                // A renderer opened for a single raw page is owned by this call
                if (this.isCurrentDocumentInRawView && this.operation != null && !this.localDocumentView) {
                    rendererToUse.close();
                }
            } catch (Exception e5) {
                _LogSystem.e(TAG, "Caught exception trying to close renderer", e5);
            }
        }
    }

    /**
     * State -3 comes before the new request so the UI leaves the error state, then the same page
     * index is requested again.
     */
    private void retryPdfPreview(int pageIndex) {
        _LogSystem.d(TAG, "Dialog notify about downloading pdf preview error set action is retry");
        setState(-3);
        downloadPage(pageIndex);
    }

    /**
     * Retry downloads the same page again; Close hands the index to firstPageCorruptedCheck.
     */
    private void notifyAboutDownloadingPdfPreviewError(String error, final int pageIndex) {
        setMessage(new __ui_Message().setTitle(R.string.ckey_dialog_failed_to_load_document).setDescription(error).setAction(getString(R.string.ckey_action_retry), new Runnable() {
            @Override
            public final void run() {
                __ui_viewmodels_OperationViewModel.this.retryPdfPreview(pageIndex);
            }
        }).setSecondaryAction(getString(R.string.ckey_action_close), new Runnable() {
            @Override
            public final void run() {
                __ui_viewmodels_OperationViewModel.this.firstPageCorruptedCheck(pageIndex);
            }
        }));
    }

    /**
     * Closing the error for the first page leaves nothing to show, so state 6 appears. For a later
     * page, state -3 keeps the pages already loaded on screen.
     */
    private void firstPageCorruptedCheck(int pageIndex) {
        _LogSystem.d(TAG, "Dialog notify about downloading pdf preview error set action is close");
        if (pageIndex == 0) {
            _LogSystem.d(TAG, "First page is corrupted");
            setState(6);
            return;
        }
        setState(-3);
    }

    /**
     * Retry runs retryAction, which repeats the last confirm, decline or sign; Close goes to
     * processErrorRetry.
     */
    private void notifyAboutProcessError(String error) {
        setMessage(new __ui_Message().setTitle(R.string.ckey_dialog_failed_to_load_document).setDescription(error).setAction(getString(R.string.ckey_action_retry), this.retryAction).setSecondaryAction(getString(R.string.ckey_action_close), new Runnable() {
            @Override
            public final void run() {
                __ui_viewmodels_OperationViewModel.this.processErrorRetry();
            }
        }));
    }

    /**
     * Creates an empty list for the open document on first access. Callers add files straight into
     * the returned list, which is the same object stored in the map.
     */
    public List<File> getPdfPagesForCurrentDocument() {
        if (!getPdfPages().containsKey(this.currentDocument.id)) {
            getPdfPages().put(this.currentDocument.id, new ArrayList());
        }
        List<File> list = getPdfPages().get(this.currentDocument.id);
        Objects.requireNonNull(list);
        return list;
    }

    public Map<String, List<File>> getPdfPages() {
        if (this.pdfPages == null) {
            this.pdfPages = new HashMap();
        }
        return this.pdfPages;
    }

    public boolean isCheckCertificate() {
        return this.isCheckCertificate;
    }

    /**
     * Loads the certificate list once and caches it. The runnable runs after a successful load, or
     * at once when the list is already cached. A load failure closes the flow, and then the
     * runnable never runs.
     */
    public void loadCertificates(final Runnable runnable) {
        if (this.certificates == null) {
            _LogSystem.i(TAG, "Certificates loading");
            CertificatesManager.listCertificates(this.user, new CertificatesNetworkCallback() {
                @Override
                public void success(Certificate[] result) {
                    __ui_viewmodels_OperationViewModel.this.certificates = result;
                    _LogSystem.i(TAG, "Certificates loaded");
                    runnable.run();
                }

                @Override
                public void error(NetworkError networkError) {
                    __ui_viewmodels_OperationViewModel.this.closeWithError(networkError);
                }
            });
            return;
        }
        _LogSystem.i(TAG, "Certificates has been loaded");
        runnable.run();
    }

    /**
     * Needs certificates loaded through loadCertificates first. A certificate counts as a problem
     * when no Crt certificate has this id, when it is not active, or when the current time in
     * seconds lies outside notBefore..notAfter. Example: notBefore 100, notAfter 200, now 250
     * gives true. The clock is the SDK core's when it exists.
     */
    public boolean isProblemCertificate(String certId) {
        Optional<Certificate> cert = Arrays.stream(this.certificates).filter(candidate -> isCrtCertificateWithId(certId, candidate)).findFirst();
        if (cert.isPresent()) {
            long time = SystemClock.currentThreadTimeMillis() / 1000;
            if (CKey.getInstance() != null) {
                time = CKey.getInstance().core.now() / 1000;
            }
            long certTime = cert.get().notAfter;
            long certStartTime = cert.get().notBefore;
            boolean notProblem = time <= certTime && time >= certStartTime;
            if (cert.get().state == Certificate.State.active && notProblem) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both the id and the Crt type must match, so other certificate types with the same id are
     * ignored.
     */
    private static boolean isCrtCertificateWithId(String certId, Certificate cert) {
        return Objects.equals(cert.certificateId, certId) && cert.type == Certificate.Type.Crt;
    }

    /**
     * Returns false at the first key with this certificate id that fits the user kind. A cryptokey
     * user needs a key with dskClientDmask set; any other user needs it null. Example: a
     * non-cryptokey user whose only matching key has dskClientDmask set gets true. No matching key
     * also gives true.
     */
    public boolean isUnsupportKeyType(String certId) {
        for (KeyInfo keyInfo : CKey.getInstance().core.storageManager.findKeysInfoForUser(this.user)) {
            if (Objects.equals(keyInfo.certificateId, certId)) {
                if (this.user.isCryptokey() && keyInfo.dskClientDmask != null) {
                    return false;
                }
                if (!this.user.isCryptokey() && keyInfo.dskClientDmask == null) {
                    return false;
                }
            }
        }
        return true;
    }
}
