/*
 * Runs a native crypto-key protocol through NativeLibraryWrapper contexts and ties its steps to
 * the server exchanges that activate, check and change a user's password and sign documents or
 * certificate requests. Each instance owns one native context, kept in the _HandlesHelper registry
 * under handleContext; its methods write numbered params, call perform and read numbered params
 * back. The user flows follow a two-step SSK exchange: client value A is read and sent, the
 * server's B is written back, and an HMAC over the server's random is sent for authentication.
 * getAuth builds request authorization by HMAC-ing a hex concatenation of kid, fingerprint, body,
 * nonce and time step. Signing and certificate requests use short-lived secondary contexts, which
 * are released after use or when a step fails.
 */
package ru.cytatix.ckey.sdk.v1;

import android.os.SystemClock;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.json.JSONObject;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificateNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.ErrorsHandler;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

/**
 * Protocol object for one user's crypto-key context. Its mutable state is handleContext, the
 * registry key of the owned native context, and type, the context type used when that context is
 * created. Methods that take a context value of 0 act on the owned context, which they look up
 * through handleContext on each call. Any other value is used directly as a native context
 * pointer. Secondary contexts for signing, certificate requests and password change are created
 * per call, are never registered, and are released by the code that created them.
 */
class _ProtocolCryptoKey extends _Protocol implements _ProtocolCryptoKeySign, Serializable {
    protected static final String TAG = getTag();

    /**
     * Password policy levels tested by isValidPassword; any other value makes it return false.
     * firstPreset reads the policy from the native context as param 33 and stores it encrypted on
     * the user.
     */
    static final int PASSWORD_POLICY_NONE = 0;
    static final int PASSWORD_POLICY_WEAK = 1;
    static final int PASSWORD_POLICY_MEDIUM = 2;
    static final int PASSWORD_POLICY_STRONG = 3;

    /**
     * Tag passed to calculateHandle together with the protocol UUID; init and getHandleAuth both
     * derive handleContext this way, so the two paths register and look up the context under one
     * key.
     */
    private static final byte CONTEXT_HANDLE = 0x06;

    /**
     * Registry key of the owned native context, not the native pointer itself; the pointer is
     * fetched through _HandlesHelper.getHandlePointerByHandle whenever it is needed. A value of 0
     * means no context is owned, and resetHandle sets it back to 0 after releasing the context.
     */
    long handleContext;
    /**
     * Native context type passed to CryptoKeyInitContext by init. Value 32 makes init skip
     * creation, because getHandleAuth and importEncryptedKConf build those contexts themselves.
     * isReadyToSign treats 1 specially, and resetHandle sets -1.
     */
    int type;

    /**
     * Only records the context type and sets the inherited version to 0; no native context exists
     * until init is called. version is later written as param 50 into each context that needs it.
     */
    public _ProtocolCryptoKey(int protocolType) {
        this.type = protocolType;
        version = 0;
    }

    public static String getTag() {
        return "ProtocolCryptoKey";
    }

    /**
     * Does nothing unless the operation requires full documents. Otherwise it maps each dataId in
     * the map to the cache path from getSuggestedFile and deletes that file if it exists. Missing
     * files are skipped, and a failed delete is only logged, so cleanup never stops the signing
     * flow.
     */
    private void deleteDocFiles(_CKeyCore core, Operation operation, HashMap<String, String> documentPreDataId) {
        if (operation.isFullDocRequired) {
            for (String id : documentPreDataId.keySet()) {
                String dataId = documentPreDataId.get(id);
                File file = getSuggestedFile(core, operation, dataId);
                if (file.exists()) {
                    boolean isDeleted = file.delete();
                    _LogSystem.d(TAG, "Deleted file " + dataId + " with result" + isDeleted);
                }
            }
        }
    }

    /**
     * Reports whether the owned context is in its finalized state: param 28 read as an int must
     * equal 1. If the registered handle's session has expired, it returns false without a native
     * call. Any native read error also yields false, so callers see "not ready" rather than an
     * error.
     */
    private boolean hasValidHmacHandle() {
        _HandleCryptoKey handle = (_HandleCryptoKey) _HandlesHelper.getHandleByHandle(handleContext);
        long ctx = 0L;
        if (handle != null) {
            // When the SDK instance exists, expiry is checked against the core TOTP clock, which
            // is the clock used elsewhere for time-based values. Otherwise the platform thread
            // clock from SystemClock is used.
            long nowTime = CKey.getInstance() == null
                    ? SystemClock.currentThreadTimeMillis()
                    : CKey.getInstance().core.totpClock
                    .currentTimeMillis();
            if (handle.checkSessionExpires(nowTime)) {
                ctx = handle.getPointer();
            } else {
                _LogSystem.d(TAG, "Session expired");
                return false;
            }
        }

        // The native call reports its status through this one-element array; 0 means success and
        // the returned bytes are valid only in that case.
        int[] res = new int[1];
        _LogSystem.d(TAG, "Get param " + NativeLibraryWrapper.getCryptoKeyName[28]);
        byte[] param = NativeLibraryWrapper.CryptoKeyGetParam(ctx, 28, res);
        if (res[0] != 0) {
            return false;
        }

        boolean isFinalized = _ByteConverter.byteArrayToInt(param) == 1;
        _LogSystem.d(TAG, isFinalized ? "Ssk finalized" : "Ssk not finalized");

        return isFinalized;
    }

    /**
     * Writes the kid as UTF-8 bytes into param 40 of the given native context. It returns the raw
     * native status (0 on success) and reports nothing to a callback.
     */
    private int setKid(long handle, String kid) {
        _LogSystem.d(TAG, "Setting param for kid " + kid);
        return NativeLibraryWrapper.CryptoKeySetParam(handle, 40, kid.getBytes(StandardCharsets.UTF_8),
                kid.getBytes(StandardCharsets.UTF_8).length);
    }

    /**
     * First-time setup of the user's keys. The client secret goes in as param 1; perform yields
     * client value A (param 2); an HMAC input is written as param 25 and checked by reading param
     * 27. A KEY_SETUP deviceSsk call is then made. Its callback writes the server's B as param 3,
     * performs again, and stores params 22 and 23 on the user as key blobs. Each failing step
     * reports through the callback and returns, so the callback fires once per call.
     */
    @Override
    public void activate(User newUser, String clientB, UserCallback callback) {
        if (CKey.getInstance() == null) {
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        if (!setProtocolParam(1, clientB.getBytes(StandardCharsets.UTF_8),
                callback)) {
            return;
        }

        // perform returns type 0 on success. For other results it has already notified the
        // callback, except for the wrong-password code 5, which it returns without notifying.
        if (perform(callback).getType() != 0) {
            return;
        }

        byte[] clientA = getProtocolParam(2, callback);
        if (clientA == null) {
            return;
        }

        // Request body for the KEY_SETUP call, derived from client value A. The same text is
        // hashed below, so the HMAC input matches what is sent.
        String body = __net_Request.deviceSsk(clientA, SskRequestType.KEY_SETUP);

        byte[] nonce = getProtocolParam(35, callback);
        if (nonce == null) {
            return;
        }

        // HMAC input is hex(kid) + hex(fingerprint, only if set) + hex(body, unless "{}") +
        // hex(nonce) + hex(decimal time step). For example, kid "ab", no fingerprint, body "{}",
        // nonce bytes 01 02 and time step 2 give "6162" + "0102" + "32".
        StringBuilder builder = new StringBuilder();
        String hexStr = _ByteConverter.byteToHex(newUser.cKeyId.getBytes(StandardCharsets.UTF_8));
        _LogSystem.v(TAG, "kid hex is " + hexStr);
        builder.append(hexStr);
        if (newUser.isFingerPrintSet) {
            hexStr = _ByteConverter.byteToHex(CKey.getInstance().core.getFingerPrint()
                    .getBytes(StandardCharsets.UTF_8));
            _LogSystem.v(TAG, "Device fingerprint hex is " + hexStr);
            builder.append(hexStr);
        }
        // An empty JSON object adds nothing to the input, matching getAuthByHandle, which skips
        // "{}" in the same way.
        if (!body.equals("{}")) {
            hexStr = _ByteConverter.byteToHex(body.getBytes(StandardCharsets.UTF_8));
            _LogSystem.v(TAG, "Body hex is " + hexStr);
            builder.append(hexStr);
        }

        hexStr = _ByteConverter.byteToHex(nonce);
        _LogSystem.v(TAG, "Nonce hex is " + hexStr);
        builder.append(hexStr);
        // Time step is whole seconds divided by the user's code interval and written as decimal
        // text. For example, now() = 360000 ms with an interval of 180 gives 360 / 180 = 2, which
        // is "2" and hex "32".
        long timeStep = (CKey.getInstance().core.now() / 1000) / newUser.codeExpirationInterval;
        _LogSystem.v(TAG, "Calculated time interval is " + timeStep);
        hexStr = _ByteConverter.byteToHex(("" + timeStep).getBytes(StandardCharsets.UTF_8));
        _LogSystem.v(TAG, "Time is " + hexStr);
        builder.append(hexStr);
        String authString = builder.toString();
        _LogSystem.v(TAG, "Request is " + authString);
        // hexStr2Bytes turns the concatenated hex back into bytes, so the native HMAC sees the raw
        // concatenation of the UTF-8 parts and the nonce bytes.
        if (!setProtocolParam(25, _ByteConverter.hexStr2Bytes(authString), callback)) {
            return;
        }

        // Only the success of this read matters. On failure getProtocolParam has already reported
        // the error and reset the owned context, so no network request is started.
        if (getProtocolParam(27, callback) == null) {
            return;
        }

        // The callback carries the user, a secondary handle of 0 (meaning the owned context) and
        // client value A, which fictitiousStep reuses if it is needed.
        CKey.getInstance().core.networkManager.deviceSsk(SskRequestType.KEY_SETUP,
                new SskFirstStepCallback(newUser, 0, clientA) {
            @Override
            public void success(SskResponse response) {
                // The server's B must be written before the second perform; that perform is what
                // makes the key params 22 and 23 readable.
                if (!setProtocolParam(3, response.serverB, callback)) {
                    return;
                }

                if (perform(callback).getType() != 0) {
                    return;
                }

                byte[] kAuth = getProtocolParam(22, callback);
                if (kAuth == null) {
                    return;
                }

                byte[] kConf = getProtocolParam(23, callback);
                if (kConf == null) {
                    return;
                }

                //  Store values
                newUser.kAuth = new _KeyBlob(kAuth);
                newUser.kConf = new _KeyBlob(kConf);

                _CallbackInvoker.finishWithSuccess(callback, newUser);
            }

            @Override
            public void error(Error error) {
                _CallbackInvoker.finishWithError(callback, error);
            }

            @Override
            public void error(NetworkError error) {
                _CallbackInvoker.finishWithError(callback, error);
            }
        });
    }

    /**
     * Has the (String, Long) shape that releaseProtocol passes to Map.forEach. A 0 handle is only
     * logged, because no native context was created for it.
     */
    public static void releaseProtocolById(String id, Long handleProtocol) {
        if (handleProtocol == 0) {
            _LogSystem.w(TAG, "Protocol handle is 0 for id = " + id);
        } else {
            NativeLibraryWrapper.CryptoKeyReleaseContext(handleProtocol);
        }
    }

    /**
     * Static bridge to the private deleteDocFiles, used from the signing lambda with
     * _ProtocolCryptoKey.this.
     */
    public static void deleteDocFilesFor(_ProtocolCryptoKey protocolHuman, _CKeyCore core,
                                         Operation operation, HashMap<String, String> documentPreDataId) {
        protocolHuman.deleteDocFiles(core, operation, documentPreDataId);
    }

    /**
     * Picks the param that is read to obtain the HMAC after the input has been written as param
     * 25: KEY_AUTH gives 27, KEY_CONF gives 26 and KEY_INIT gives 39. Any other auth type gives 0.
     */
    public int calculateTypeResponse(__net_Api.Method method) {
        __net_Api.AuthType authType = method.authType;
        if (authType == __net_Api.AuthType.KEY_AUTH) {
            _LogSystem.d(TAG, "Type response is kAuth");
            return 27;
        } else if (authType == __net_Api.AuthType.KEY_CONF) {
            _LogSystem.d(TAG, "Type response is kConf");
            return 26;
        } else if (authType == __net_Api.AuthType.KEY_INIT) {
            _LogSystem.d(TAG, "Type response is qrInit");
            return 39;
        } else {
            return 0;
        }
    }

    @Override
    public void changePassword(User user, String oldClientB, String newClientB, UserCallback callback) {
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        // Uses the protocol stored on the user, which is not necessarily this instance, for every
        // step below.
        _ProtocolCryptoKey protocol = (_ProtocolCryptoKey) user.protocol;

        long handleContextChangePassword = protocol.createContextForChangePassword(user, callback);

        // A 0 result means creation failed and the error has already been reported through the
        // callback.
        if (handleContextChangePassword == 0) {
            return;
        }

        __net_NetworkManager networkManager = CKey.getInstance().core.networkManager;

        final SSKResponseCallback checkCallback = new SSKResponseCallback() {
            @Override
            public void success(SskResponse response) {
                protocol.changePasswordSetNewPassword(handleContextChangePassword, user, newClientB, networkManager, callback);
            }

            @Override
            public void error(Error error) {
                NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                _CallbackInvoker.finishWithError(callback, error);
            }

            @Override
            public void error(NetworkError error) {
                NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                _CallbackInvoker.finishWithError(callback, error);
            }
        };

        protocol.changePasswordCheckOldPassword(handleContextChangePassword, oldClientB, networkManager, user,
                checkCallback);
    }

    /**
     * Checks the old password with the KEY_USAGE SSK exchange on the given context. The old secret
     * goes in as param 1, perform yields client value A, and the server's B is written as param 3
     * before a second perform. After that, the server's random goes in as param 25, and param 26
     * is read and sent through deviceSskAuth. Success hands the still-open context to the caller's
     * callback; the failure paths release it first.
     */
    public void changePasswordCheckOldPassword(long handleContextChangePassword, String oldClientB, __net_NetworkManager networkManager,
                                               User user, SSKResponseCallback sskResponseCallback) {
        setKconf(user, handleContextChangePassword, oldClientB, false, new UserCallback() {
            @Override
            public void success(User newUser) {
                if (perform(handleContextChangePassword, sskResponseCallback).getType() != 0) {
                    return;
                }

                byte[] clientA = getProtocolParam(handleContextChangePassword, 2, sskResponseCallback);
                if (clientA == null) {
                    return;
                }

                networkManager.deviceSsk(SskRequestType.KEY_USAGE, new SskFirstStepCallback(newUser, handleContextChangePassword, clientA) {
                    @Override
                    public void success(SskResponse response) {
                        if (!setProtocolParam(handleContextChangePassword, 3,
                                response.serverB, sskResponseCallback)) {
                            return;
                        }

                        // Result 0 continues. Result 5 is the wrong-password code, which perform
                        // returns without notifying anyone. Any other result has already been
                        // delivered to the callback by perform.
                        Error err = perform(handleContextChangePassword, sskResponseCallback);
                        switch (err.getType()) {
                            case 0:
                                break;
                            case 5:
                                _LogSystem.d(TAG, "Password incorrect");

                                // Remaining attempts come from the user's encrypted counter. At
                                // zero, one more KEY_USAGE request is sent through fictitiousStep
                                // before error 5 is reported. The stored record is updated only
                                // when that extra request succeeds. Otherwise the record is
                                // updated at once; every branch resets the user and releases the
                                // context.
                                int passwordAttemptsLeft = _ByteConverter.byteArrayToInt(_CryptoStoreManager.decode(user.encryptedPasswordAttemptsLeft, user.getIV()));
                                _LogSystem.d(TAG, "passwordAttemptsLeft " + passwordAttemptsLeft);
                                if (passwordAttemptsLeft == 0) {
                                    fictitiousStep(networkManager, new SSKResponseCallback() {
                                        @Override
                                        public void success(SskResponse response) {
                                            CKey.getInstance().core.storageManager.updateRecord(user);
                                            user.reset();
                                            NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                                            sskResponseCallback.error(new Error(5));

                                        }

                                        @Override
                                        public void error(Error error) {
                                            user.reset();
                                            NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                                            sskResponseCallback.error(new Error(5));
                                        }

                                        @Override
                                        public void error(NetworkError error) {
                                            user.reset();
                                            NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                                            sskResponseCallback.error(new Error(5));
                                        }
                                    });
                                } else {
                                    CKey.getInstance().core.storageManager.updateRecord(user);
                                    user.reset();
                                    NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                                    sskResponseCallback.error(new Error(5));
                                }
                                return;
                            default:
                                return;
                        }

                        // The server's random from the first response becomes the HMAC input. The
                        // HMAC read as param 26 is what deviceSskAuth sends.
                        if (!setProtocolParam(handleContextChangePassword, 25, response.random,
                                sskResponseCallback)) {
                            return;
                        }

                        byte[] kConf = getProtocolParam(handleContextChangePassword, 26, sskResponseCallback);
                        if (kConf == null) {
                            return;
                        }

                        // The success branch leaves the context open, because
                        // changePasswordSetNewPassword continues on it. The error branches release
                        // it, since nothing else will.
                        networkManager.deviceSskAuth(user, handleContextChangePassword, kConf, new SSKResponseCallback() {
                            @Override
                            public void success(SskResponse response) {
                                sskResponseCallback.success(response);
                            }

                            @Override
                            public void error(Error error) {
                                NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                                sskResponseCallback.error(error);
                            }

                            @Override
                            public void error(NetworkError error) {
                                NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                                sskResponseCallback.error(error);
                            }
                        });
                    }

                    @Override
                    public void error(Error error) {
                        NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                        sskResponseCallback.error(error);
                    }

                    @Override
                    public void error(NetworkError error) {
                        // For network error 45, if the stored lockout timeout is 0 and no attempts
                        // remain, one fictitious KEY_USAGE request is sent first. The original
                        // error is reported if that request succeeds, and the request's own error
                        // otherwise. All other errors release the context and are passed on
                        // unchanged.
                        long lockoutTimeout = _ByteConverter.byteArrayToLong(_CryptoStoreManager.decode(user.encryptedLockoutTimeout,
                                user.getIV()));
                        int passwordAttemptsLeft = _ByteConverter.byteArrayToInt(_CryptoStoreManager.decode(user.encryptedPasswordAttemptsLeft,
                                user.getIV()));
                        if (error.getType() == 45 && lockoutTimeout == 0L && passwordAttemptsLeft == 0) {
                            fictitiousStep(networkManager, new SSKResponseCallback() {
                                @Override
                                public void success(SskResponse response) {
                                    NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                                    sskResponseCallback.error(error);
                                }

                                @Override
                                public void error(Error stepError) {
                                    NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                                    sskResponseCallback.error(stepError);
                                }

                                @Override
                                public void error(NetworkError stepError) {
                                    NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                                    sskResponseCallback.error(stepError);
                                }
                            });
                            return;
                        }
                        NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                        sskResponseCallback.error(error);
                    }
                });

            }

            @Override
            public void error(Error error) {
                NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                sskResponseCallback.error(error);
            }

            @Override
            public void error(NetworkError error) {
                NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextChangePassword);
                sskResponseCallback.error(error);
            }
        });
    }

    /**
     * Writes newClientB as param 41 (secondPwdChange = true) on the context that passed the
     * old-password check. ChangePasswordUserCallback receives that context and the network manager for
     * the remaining steps.
     */
    public void changePasswordSetNewPassword(long handleContextChangePassword, User user, String newClientB, __net_NetworkManager networkManager,
                                             UserCallback callback) {
        setKconf(user, handleContextChangePassword, newClientB, true, new ChangePasswordUserCallback(this, handleContextChangePassword, callback, networkManager));
    }

    /**
     * Builds a type-64 native context for the password change and returns its raw pointer, not a
     * registry key, so callers pass it straight to the explicit-context methods. It writes param
     * 36 = 1 and version (50), checks the stored kAuth and kConf against their checksums and
     * writes them as params 22 and 23, then writes the kid as param 40. On any failure it returns
     * 0 after reporting; the context is released there or inside setProtocolParam.
     */
    public long createContextForChangePassword(User user, ErrorsHandler callback) {
        _LogSystem.ms(TAG, "createChangePasswordContext() for " + user);

        long[] handle = new long[1];
        int res = NativeLibraryWrapper.CryptoKeyInitContext(handle, 64);

        if (res != 0) {
            _CallbackInvoker.finishWithError(callback, new Error(37, res));
            return 0;
        }

        // With an explicit context, setProtocolParam releases that context when the write fails,
        // so returning 0 here leaves nothing open.
        if (!setProtocolParam(handle[0], 36,
                _ByteConverter.intToByteArray(1), callback)) {
            return 0;
        }

        if (!setProtocolParam(handle[0], 50, _ByteConverter.intToByteArray(version),
                callback)) {
            return 0;
        }

        // Checksum failures release the context directly, because no failing setProtocolParam call
        // has done it yet.
        byte[] decryptedKAuth = user.kAuth.decode(user.getIV());
        if (!user.kAuth.validateCheckSum(decryptedKAuth)) {
            NativeLibraryWrapper.CryptoKeyReleaseContext(handle[0]);
            _LogSystem.e(TAG, "Checksums don't match for KAuth after hardware decryption");
            _CallbackInvoker.finishWithError(callback, new Error(11));
            return 0;
        }

        if (!setProtocolParam(handle[0], 22, decryptedKAuth, callback)) {
            return 0;
        }

        byte[] decryptedKConf = user.kConf.decode(user.getIV());

        if (decryptedKConf != null) {
            if (!user.kConf.validateCheckSum(decryptedKConf)) {
                NativeLibraryWrapper.CryptoKeyReleaseContext(handle[0]);
                _LogSystem.e(TAG, "Checksums do not match");
                _CallbackInvoker.finishWithError(callback, new Error(11));
                return 0;
            }
        } else {
            NativeLibraryWrapper.CryptoKeyReleaseContext(handle[0]);
            _LogSystem.e(TAG, "Hardware decryption failed");
            _CallbackInvoker.finishWithError(callback, new Error(11));
            return 0;
        }

        if (!setProtocolParam(handle[0], 23, decryptedKConf, callback)) {
            return 0;
        }

        if (!setProtocolParam(handle[0], 40, user.cKeyId.getBytes(StandardCharsets.UTF_8),
                callback)) {
            return 0;
        }

        return handle[0];
    }

    /**
     * Reads the signature (param 9) from a document's secondary context and wraps it, hex-encoded,
     * with the document id, hash and hex commitment. If the read fails, getSignProtocolsParam has
     * already released every context in signProtocols and reported the error, and this returns
     * null.
     */
    public OperationsManager.ConfirmedDocument createNewConfirmedDocuments(HashMap<String, Long> signProtocols, Long secondaryHandle,
                                                                           AnyCallback callback, byte[] commitment, Operation.Document initialDocument) {
        byte[] data = getSignProtocolsParam(signProtocols, secondaryHandle, 9,
                callback);
        if (data == null) {
            return null;
        }

        _LogSystem.i(TAG, "Signature calculated for document with ID "
                + initialDocument.id + ": " + data.length + " bytes");

        OperationsManager.ConfirmedDocument document =
                new OperationsManager.ConfirmedDocument(
                        initialDocument.id,
                        initialDocument.documentHash,
                        _ByteConverter.byteToHex(data),
                        null,
                        _ByteConverter.byteToHex(commitment)
                );

        return document;
    }

    @Override
    public boolean decryptEncryptedKey(User newUser, UserCallback callback) {
        if (!setProtocolParam(18,
                _ByteConverter.base64ToByte(newUser.publicKey),
                callback)) {
            return false;
        }

        if (!setProtocolParam(17,
                _ByteConverter.base64ToByte(newUser.encryptedBlobs),
                callback)) {
            return false;
        }

        return perform(callback).getType() == 0;
    }

    @Override
    public void destroy() {
        super.destroy();
        resetHandle();
    }

    /**
     * In this class it always reports error 52 and returns false. As a result,
     * signDocumentsWithLocalSignature stops for any operation that requires full documents, after
     * the contexts are released by the error handler.
     */
    public boolean downloadAllDoc(_CKeyCore core, User user, Operation operation,
                                  HashMap<String, String> documentPreDataId, ErrorsHandler callback) {
        callback.error(new Error(52));
        return false;
    }

    /**
     * Finishes a certificate request on its secondary context. The signed request (param 9) is
     * posted together with the data part and signature. On success, the mask (param 6) and client
     * public key (param 14) are stored base64-encoded on the KeyInfo, the key is persisted, and
     * the context is released whether or not storage succeeds. A network error also releases the
     * context before it is reported.
     */
    public void endSignCertificateRequest(_CKeyCore core, User user, long secondaryHandle, Certificate certificateRequest,
                                          KeyInfo key, KeysSource keysSource, byte[] dataPartRequest, byte[] sign, byte[] certificatePartRequest,
                                          SignCertificateRequestCallback callback, ErrorsHandler errorsCallback) {
        byte[] signedRequest = getProtocolParam(secondaryHandle, 9, errorsCallback);
        if (signedRequest == null) {
            return;
        }

        core.networkManager.certificateDskPostSignRequest(user, certificateRequest.requestId, dataPartRequest, sign,
                signedRequest, new CertificateNetworkCallback() {
                    @Override
                    public void success(Certificate certificate) {
                        _LogSystem.v(TAG, "SignedRequest is " + certificate);

                        // With an explicit context, a failed read releases secondaryHandle, and
                        // errorsCallback reports the error with keysSource attached.
                        byte[] dskMask = getProtocolParam(secondaryHandle, 6, errorsCallback);
                        if (dskMask == null) {
                            return;
                        }

                        byte[] dskClientPublicKey = getProtocolParam(secondaryHandle, 14, errorsCallback);
                        if (dskClientPublicKey == null) {
                            return;
                        }

                        // The keys are copied out of the protocol, so the protocol is released afterwards
                        key.requestId = certificateRequest.requestId;
                        key.dskClientDmask = _ByteConverter.byteToBase64String(dskMask);
                        key.dskClientPublicKey = _ByteConverter.byteToBase64String(dskClientPublicKey);
                        key.cKeyId = user.cKeyId;

                        // The raw arrays are zeroed once their base64 copies sit on the KeyInfo.
                        // Only the strings remain in memory as a result of this step.
                        Arrays.fill(dskMask, (byte) 0);
                        Arrays.fill(dskClientPublicKey, (byte) 0);

                        // storageManager.addKeyInfo returning false becomes error 6 with
                        // keysSource. Both outcomes release the secondary context before the
                        // callback runs.
                        if (!core.storageManager.addKeyInfo(key)) {
                            NativeLibraryWrapper.CryptoKeyReleaseContext(secondaryHandle);
                            _CallbackInvoker.finishWithError(callback, new Error(6), keysSource);
                        } else {
                            NativeLibraryWrapper.CryptoKeyReleaseContext(secondaryHandle);
                            _CallbackInvoker.finishWithSuccess(callback, user, certificate, keysSource);
                        }
                    }

                    @Override
                    public void error(NetworkError error) {
                        NativeLibraryWrapper.CryptoKeyReleaseContext(secondaryHandle);
                        _CallbackInvoker.finishWithError(callback, error, keysSource);
                    }
                });
    }

    @Override
    public void exportKeys(User newUser, String newClientB, boolean isNeedKeyBio, UserCallback callback) {
        setKconf(newUser, newClientB, false, new UserCallback() {
            @Override
            public void success(User user) {
                if (perform(callback).getType() != 0) {
                    return;
                }

                byte[] clientA = getProtocolParam(2, callback);
                if (clientA == null) {
                    return;
                }

                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialize");
                    // Reached only if the SDK instance has gone since the call began; the failure
                    // is reported through ErrorReporter with code 0.
                    ErrorReporter.reportError(0, callback);
                    return;
                }

                __net_NetworkManager networkManager = CKey.getInstance().core.networkManager;

                networkManager.deviceSsk(SskRequestType.KEY_SETUP, new SskFirstStepCallback(user,
                        0, clientA) {
                    @Override
                    public void success(SskResponse response) {
                        if (!setProtocolParam(3, response.serverB,
                                callback)) {
                            return;
                        }

                        if (perform(callback).getType() != 0) {
                            return;
                        }

                        final byte[] kAuth = getProtocolParam(22, callback);
                        if (kAuth == null) {
                            return;
                        }

                        final byte[] kConf = getProtocolParam(23, callback);
                        if (kConf == null) {
                            return;
                        }

                        //  Store values
                        user.kAuth = new _KeyBlob(kAuth);
                        user.kConf = new _KeyBlob(kConf);

                        callback.success(user);
                    }

                    @Override
                    public void error(Error error) {
                        _CallbackInvoker.finishWithError(callback, error);
                    }

                    @Override
                    public void error(NetworkError error) {
                        _CallbackInvoker.finishWithError(callback, error);
                    }
                });
            }

            @Override
            public void error(Error error) {
                callback.error(error);
            }

            @Override
            public void error(NetworkError error) {
                callback.error(error);
            }
        });
    }

    @Override
    public void firstActivate(User user, UserCallback callback) {
        user.activationState = User.ActivationState.ACTIVATED;
        _CallbackInvoker.finishWithSuccess(callback, user);
    }

    @Override
    public boolean firstPreset(User user, Params params, UserCallback callback) {
        if (!setProtocolParam(40, user.cKeyId.getBytes(StandardCharsets.UTF_8), callback)) {
            return false;
        }

        if (!setProtocolParam(50, _ByteConverter.intToByteArray(version),
                callback)) {
            return false;
        }

        byte[] passwordPolicy = getProtocolParam(33, callback);
        if (passwordPolicy == null) {
            return false;
        }

        _LogSystem.d(TAG, "Password policy is" + _ByteConverter.byteToHex(passwordPolicy));

        // The policy bytes are read as an unsigned dword and narrowed to int, so a value above
        // Integer.MAX_VALUE would become negative. The int is re-encoded and encrypted with the
        // user's IV before it is stored.
        byte[] encryptedData = _CryptoStoreManager.encode(_ByteConverter.intToByteArray(
                (int) _ByteConverter.byteArrayAsDwordToUnsignedInteger(passwordPolicy)),
                user.getIV());
        if (encryptedData != null) {
            user.encryptedPasswordPolicy = encryptedData;
        } else {
            _LogSystem.e(TAG, "Failed to set encrypted password policy");
            _CallbackInvoker.finishWithError(callback, new Error(38));
            return false;
        }

        byte[] biometryEnabled = getProtocolParam(34, callback);
        if (biometryEnabled == null) {
            return false;
        }

        // The flag is stored as an int, and any value above 0 counts as enabled. For example,
        // bytes giving 1 enable it and 0 disables it.
        int isBiometryEnabled = (int) _ByteConverter.byteArrayAsDwordToUnsignedInteger(biometryEnabled);
        _LogSystem.d(TAG, "Biometry " + (isBiometryEnabled > 0 ? "enabled" : "disabled"));
        user.isBiometryEnabledByProtocol = isBiometryEnabled;

        byte[] passwordAutoGeneration = getProtocolParam(46, callback);
        if (passwordAutoGeneration == null) {
            return false;
        }

        int isPasswordAutoGeneration = (int) _ByteConverter.byteArrayAsDwordToUnsignedInteger(passwordAutoGeneration);
        _LogSystem.d(TAG, "Password auto generated " + (isPasswordAutoGeneration > 0 ? "enabled" : "disabled"));
        user.isPasswordAutoGeneration = isPasswordAutoGeneration;

        return true;
    }

    /**
     * Writes the input as param 25 on the given native context, then reads the param dataId, which
     * holds the HMAC. On failure the native status goes into res[0] and null is returned. On
     * success res is left untouched, so callers must start it at 0. Unlike setProtocolParam, no
     * context is released or reset here.
     */
    public byte[] generateHMAC(long handle, long dataId, byte[] data, int[] res) {
        int setResult = NativeLibraryWrapper.CryptoKeySetParam(handle, 25, data, data.length);
        if (setResult != 0) {
            _LogSystem.e(TAG, "Failed set param go generate HMAC with result " + setResult);
            res[0] = setResult;
            return null;
        }

        int[] result = new int[1];
        byte[] hmacBuffer = NativeLibraryWrapper.CryptoKeyGetParam(handle, (int) dataId, result);
        if (result[0] != 0) {
            _LogSystem.e(TAG, "Failed get param go generate HMAC with result " + result[0]);
            res[0] = result[0];
            return null;
        }

        _LogSystem.d(TAG, "Generated HMAC: " + _ByteConverter.byteToHex(hmacBuffer));
        return hmacBuffer;
    }

    @Override
    public long generateSecondaryProtocol(int type, int[] error) {

        long ctx = _HandlesHelper.getHandlePointerByHandle(handleContext);

        long[] secondaryHandle = new long[1];
        _LogSystem.d(TAG, "Init context for " + (type == 4
                ? "protocol sign" : "protocol create request"));
        int res = NativeLibraryWrapper.CryptoKeyInitContext(secondaryHandle, type);
        if (res != 0) {
            error[0] = res;
            return 0L;
        }

        _LogSystem.d(TAG, "Set logging for protocol..");
        res = NativeLibraryWrapper.CryptoKeySetParam(secondaryHandle[0], 36,
                _ByteConverter.intToByteArray(1),
                _ByteConverter.intToByteArray(1).length);
        if (res != 0) {
            error[0] = res;
            return 0L;
        }

        _LogSystem.d(TAG, "Set auth context for protocol..");
        // This overload of CryptoKeySetParam passes the owned context's native pointer as a long,
        // which ties the new context to the user's authenticated one.
        res = NativeLibraryWrapper.CryptoKeySetParam(secondaryHandle[0], 29, ctx);
        if (res != 0) {
            error[0] = res;
            return 0L;
        }

        _LogSystem.d(TAG, "Perform for protocol..");
        res = NativeLibraryWrapper.CryptoKeyPerform(secondaryHandle[0]);
        if (res != 0) {
            error[0] = res;
            return 0L;
        }

        return secondaryHandle[0];
    }

    @Override
    public String getAuth(User user, User.KInit kInit, String requestBody, __net_Api.Method method, byte[] nonce, AnyCallback callback) {
        _LogSystem.ms(TAG, "Calculating HMAC");
        boolean isKeyObtained = false;
        int typeResponse = calculateTypeResponse(method);

        __net_Api.AuthType authType = method.authType;
        if (authType == __net_Api.AuthType.KEY_AUTH) {
            isKeyObtained = _HandlesHelper.hasValid(getHandleAuth(user));
        } else if (authType == __net_Api.AuthType.KEY_CONF) {
            isKeyObtained = user.isReadyToSign();
        } else if (authType == __net_Api.AuthType.KEY_INIT) {
            if (kInit.handle != 0) {
                isKeyObtained = true;
            }
        } else {
            isKeyObtained = true;
        }

        if (!isKeyObtained) {
            _LogSystem.e(TAG, "Required key for calculating HMAC is not available");
            _CallbackInvoker.finishWithError(callback, new NetworkError(5));
            return null;
        }

        // The pointer is looked up only after the check above, because getHandleAuth may have just
        // created and registered the context.
        return getAuthByHandle(_HandlesHelper.getHandlePointerByHandle(handleContext), typeResponse, user, kInit, requestBody, nonce, callback);
    }

    /**
     * Returns "<scheme> kid:base64(hmac):base64(nonce)", with the HMAC computed by native code
     * over the same concatenation that activate builds. The nonce is read from param 35 when none
     * is passed in. If user is null, kInit's kid and a fixed 180-second step are used and no
     * fingerprint is added. Failures report through the callback and return null.
     */
    public String getAuthByHandle(long handle, int typeResponse, User user, User.KInit kInit, String requestBody,
                                  byte[] nonce, AnyCallback callback) {
        if (CKey.getInstance() == null) {
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return null;
        }

        byte[] parsedNonce;
        if (nonce == null) {
            parsedNonce = getProtocolParam(handle, 35, callback);
            if (parsedNonce == null) {
                return null;
            }
        } else {
            parsedNonce = nonce;
        }

        StringBuilder builder = new StringBuilder();
        String hexStr = _ByteConverter.byteToHex((user == null ? kInit.kid : user.cKeyId).getBytes(StandardCharsets.UTF_8));
        _LogSystem.v(TAG, "Kid is " + hexStr);
        builder.append(hexStr);
        if (user != null && user.isFingerPrintSet) {
            // A stored encrypted fingerprint takes precedence and is decrypted with the user's IV.
            // Only if none is stored is the current device fingerprint used, and a failed
            // decryption gives network error 34.
            byte[] fingerPrint = user.encryptedFingerprint == null
                    ? CKey.getInstance().core.getFingerPrint().getBytes(StandardCharsets.UTF_8)
                    : _CryptoStoreManager.decode(user.encryptedFingerprint, user.getIV());
            if (fingerPrint == null) {
                _LogSystem.e(TAG, "Failed to decode device fingerprint");
                _CallbackInvoker.finishWithError(callback, new NetworkError(34));
                return null;
            }

            hexStr = _ByteConverter.byteToHex(fingerPrint);
            _LogSystem.v(TAG, "Device fingerprint is " + hexStr);
            builder.append(hexStr);
        }

        if (requestBody != null && !requestBody.equals("{}")) {
            hexStr = _ByteConverter.byteToHex(requestBody.getBytes(StandardCharsets.UTF_8));
            _LogSystem.v(TAG, "Body is " + hexStr);
            builder.append(hexStr);
        }

        hexStr = _ByteConverter.byteToHex(parsedNonce);
        _LogSystem.v(TAG, "Nonce is " + hexStr);
        builder.append(hexStr);
        // For example, with user null and now() = 540000 ms, the step is 540 / 180 = 3, which
        // becomes "3" and hex "33".
        long timeStep = (CKey.getInstance().core.now() / 1000) / (user == null ? 180 : user.codeExpirationInterval);
        _LogSystem.v(TAG, "Calculated time interval: " + timeStep);
        hexStr = _ByteConverter.byteToHex(("" + timeStep).getBytes(StandardCharsets.UTF_8));
        _LogSystem.v(TAG, "Time is " + hexStr);
        builder.append(hexStr);
        String authString = builder.toString();
        _LogSystem.v(TAG, "Request is " + authString);

        int[] result = new int[1];
        byte[] hmac = generateHMAC(handle, typeResponse, _ByteConverter.hexStr2Bytes(authString), result);

        // generateHMAC sets result[0] only on failure, and a nonzero value there becomes network
        // error 107.
        if (result[0] != 0) {
            _LogSystem.e(TAG, "HMAC is null, error code = " + result[0]);
            _CallbackInvoker.finishWithError(callback, new NetworkError(107));
            return null;
        }

        String auth = String.format("CpKey %1$s:%2$s:%3$s",
                user == null ? kInit.kid : user.cKeyId,
                _ByteConverter.byteToBase64String(hmac),
                _ByteConverter.byteToBase64String(parsedNonce));

        _LogSystem.v(TAG, "auth = " + auth);
        return auth;
    }

    @Override
    public AuthKeyType getAuthKeyType() {
        return AuthKeyType.cryptokeyBase;
    }

    /**
     * In this class the value is a fixed pair of null and true; the secondary context is not read.
     */
    public Pair<String, Boolean> getDskCommR(long secondaryHandle, ErrorsHandler callback) {
        return new Pair<>(null, true);
    }

    /**
     * Returns the document's own pre-signed hash. The commitment response and full-document
     * download are not consulted here, so this is the data written into the signing context.
     */
    public byte[] getDskHash(_CKeyCore core, Operation operation, Operation.Document document,
                             DskSignCommitmentOutputResponse commitmentOutputResponse) {
        return document.documentPreSignedHash;
    }

    public byte[] getDskPreSignedHash(Operation.Document document,
                                      DskSignCommitmentOutputResponse commitmentOutputResponse) {
        return document.documentPreSignedHash;
    }

    /**
     * The server key comes from the document, not from the commitment response's serverPublicKey
     * map.
     */
    public byte[] getDskServerPublicKey(Operation.Document document,
                                        DskSignCommitmentOutputResponse commitmentOutputResponse) {
        return document.dskServerPublicKey;
    }

    @Override
    public long getHandle(User user, __net_Api.AuthType type) {
        switch (type) {
            case KEY_AUTH:
                return 27L;
            case KEY_CONF:
                return 26L;
            default:
                return 0;
        }
    }

    @Override
    public long getHandleAuth(User user) {
        _LogSystem.d(TAG, "Current protocol handle: 0x" + _ByteConverter.longToHex(handleContext));

        long handle = 0L;
        if (handleContext != 0) {
            handle = _HandlesHelper.getHandlePointerByHandle(handleContext);
            _LogSystem.d(TAG, "Got handle for cryptokey context: 0x" + _ByteConverter.longToHex(handleContext));
        }

        if (handleContext == 0 || handle == 0) {
            if (user.kAuth == null) {
                _LogSystem.d(TAG, "kAuth is null, handle won't be calculated");
                return 0;
            }

            if (user.kAuth.getCheckSum() == null) {
                _LogSystem.d(TAG, "Checksum for kAuth is null, probably it has not been exported yet");
            }

            byte[] kAuthByte = user.kAuth.decode(user.getIV());
            if (!user.kAuth.validateCheckSum(kAuthByte)) {
                _LogSystem.e(TAG, "Checksums don't match for KAuth after hardware decryption");
                return 0;
            }

            long[] secondaryHandle = new long[1];
            _LogSystem.d(TAG, "User status: " + user.status);
            // type is set to 32 here, before creation, so later isReadyToSign checks see the type
            // of the context now owned.
            type = 32;
            resultInit = NativeLibraryWrapper.CryptoKeyInitContext(secondaryHandle, 32);
            if (resultInit != 0) {
                _LogSystem.e(TAG, "Init context failed with result: " + resultInit);
                return 0;
            }

            resultInit = NativeLibraryWrapper.CryptoKeySetParam(secondaryHandle[0], 36,
                    _ByteConverter.intToByteArray(1),
                    _ByteConverter.intToByteArray(1).length);
            if (resultInit != 0) {
                _LogSystem.e(TAG, "Set logging failed with result: " + resultInit);
                return 0;
            }

            resultInit = NativeLibraryWrapper.CryptoKeySetParam(secondaryHandle[0], 50,
                    _ByteConverter.intToByteArray(version),
                    _ByteConverter.intToByteArray(version).length);
            if (resultInit != 0) {
                _LogSystem.e(TAG, "Set auth version failed with result: " + resultInit);
                return resultInit;
            }

            resultInit = NativeLibraryWrapper.CryptoKeySetParam(secondaryHandle[0], 40, user.cKeyId.getBytes(),
                    user.cKeyId.getBytes().length);
            if (resultInit != 0) {
                _LogSystem.e(TAG, "Set kid failed with result: " + resultInit);
                return 0;
            }

            resultInit = NativeLibraryWrapper.CryptoKeySetParam(secondaryHandle[0], 22,
                    kAuthByte, kAuthByte.length);
            if (resultInit != 0) {
                _LogSystem.e(TAG, "Set kAuth failed with result: " + resultInit);
                return 0;
            }

            // Registering under the UUID-derived key makes every later call that uses context 0
            // reach this new native context.
            handleContext = calculateHandle(getUUID(), CONTEXT_HANDLE);
            _HandlesHelper.addHandle(handleContext, new _HandleCryptoKey(secondaryHandle[0]));
        }

        return handleContext;
    }

    /**
     * Fixed at 11 in this class whatever the signature type or detached flag. The signing loop
     * writes the document hash into this param.
     */
    public int getParam(Operation operation, Operation.SignatureType signType, boolean isDetached) {
        return 11;
    }

    @Override
    public byte[] getProtocolParam(long ctx, int param, AnyCallback callback) {
        boolean isGet = false;
        if (ctx == 0) {
            isGet = true;
        }

        if (isGet) {
            ctx = _HandlesHelper.getHandlePointerByHandle(handleContext);
        }

        if (ctx == 0) {
            _LogSystem.d(TAG, "Get protocol param failed. Handle not found");
            _CallbackInvoker.finishWithError(callback, new Error(1));
            return null;
        }

        int[] res = new int[1];
        byte[] bytes = NativeLibraryWrapper.CryptoKeyGetParam(ctx, param, res);
        if (res[0] != 0) {
            _LogSystem.d(TAG, "Get protocol param failed with error code " + res[0]);

            if (isGet) {
                resetHandle();
            } else {
                NativeLibraryWrapper.CryptoKeyReleaseContext(ctx);
            }

            _CallbackInvoker.finishWithError(callback, new Error(37, res[0]));
            return null;
        }

        // Key material is not written to the log
        boolean isSecretParam = param == 22 || param == 23 || param == 6;
        _LogSystem.d(TAG, "Got param " + NativeLibraryWrapper.getCryptoKeyName[param]
                + (isSecretParam ? "" : "(hex): " + _ByteConverter.byteToHex(bytes)));

        return bytes;
    }

    @Override
    public byte[] getPublicKey(UserCallback callback) {
        _LogSystem.d(TAG, "Getting public key");
        return getProtocolParam(16, callback);
    }

    @Override
    public byte[] getSignProtocolsParam(HashMap<String, Long> signProtocols, Long ctx, int param, AnyCallback callback) {
        _LogSystem.d(TAG, "Getting param " + NativeLibraryWrapper.getCryptoKeyName[param]);

        int[] secondaryError = new int[1];
        byte[] dskClientPublicKey = NativeLibraryWrapper.CryptoKeyGetParam(ctx,
                param, secondaryError);
        if (secondaryError[0] != 0) {
            releaseProtocol(signProtocols);
            Error error = new Error(37, secondaryError[0]);
            if (callback instanceof ApproveRequestNetworkCallback) {
                _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                        new OperationsManager.ApproveRequest.Builder().build(error));
            } else {
                _CallbackInvoker.finishWithError(callback, error);
            }
            return null;
        }

        return dskClientPublicKey;
    }

    /**
     * Path is <cache dir>/my-downloaded-docs/<dataId>_<expiresAt>.dbd; for example, dataId "d1"
     * and expiresAt 100 give "d1_100.dbd". The directory is not created here, and deleteDocFiles
     * relies on this same naming to find the files.
     */
    public File getSuggestedFile(_CKeyCore core, Operation operation, String dataId) {
        File directory = new File(core.context.getCacheDir(), "my-downloaded-docs");
        String fileName = dataId + "_" + operation.expiresAt + ".dbd";
        _LogSystem.d(TAG, "Suggested name is " + fileName);
        return new File(directory, fileName);
    }

    @Override
    public boolean getTransportKey(UserCallback callback) {
        return perform(callback).getType() == 0;
    }

    @Override
    public void importEncryptedDefaultKConf(User user, UserCallback callback) {
        _KeyBlob kConf = user.kConf;
        if (kConf == null) {
            _LogSystem.w(TAG, "kConf is null, handle won't be calculated");
            ErrorReporter.reportError(11, callback);
            return;
        }

        byte[] decryptedKConf = kConf.decode(user.getIV());
        if (!user.kConf.validateCheckSum(decryptedKConf)) {
            _LogSystem.e(TAG, "Checksums don't match for kConf after hardware decryption");
            ErrorReporter.reportError(11, callback);
            return;
        }

        byte[] defaultClientB = _CryptoStoreManager.decode(user.encryptedDefault, user.getIV());
        if (defaultClientB == null) {
            _LogSystem.e(TAG, "Checksums don't match for default after hardware decryption");
            ErrorReporter.reportError(11, callback);
            return;
        }

        importEncryptedKConf(user, decryptedKConf, new String(defaultClientB, StandardCharsets.UTF_8), new UserCallback() {
            @Override
            public void success(User importedUser) {
                callback.success(importedUser);
            }

            @Override
            public void error(Error error) {
                ErrorReporter.reportError(5, callback);
            }

            @Override
            public void error(NetworkError error) {
                ErrorReporter.reportError(5, callback);
            }
        });
    }

    @Override
    public void importEncryptedKConf(User user, byte[] kConf, String clientB, UserCallback callback) {
        _LogSystem.i(TAG, "importEncryptedKConf");
        _LogSystem.v(TAG, "kAuth is" + user.kAuth.toString());
        _LogSystem.v(TAG, "kConf is" + user.kConf.toString());
        user.reset();
        // type is set to 32 before init so that init only derives handleContext and creates
        // nothing; the context is created explicitly just below.
        type = 32;
        init(getUUID());

        long[] cryptoCtx = new long[1];
        if ((resultInit = NativeLibraryWrapper.CryptoKeyInitContext(cryptoCtx, type)) != 0) {
            _CallbackInvoker.finishWithError(callback, new Error(37, resultInit));
            return;
        }
        if ((resultInit = NativeLibraryWrapper.CryptoKeySetParam(cryptoCtx[0], 36, _ByteConverter.intToByteArray(1),
                _ByteConverter.intToByteArray(1).length)) != 0) {
            // The new context is not yet registered, so resetHandle would not find it and it is
            // released directly.
            NativeLibraryWrapper.CryptoKeyReleaseContext(cryptoCtx[0]);
            _CallbackInvoker.finishWithError(callback, new Error(37, resultInit));
            return;
        }

        // From here on, calls with context 0 (setProtocolParam, perform, getProtocolParam) reach
        // this new context.
        _HandlesHelper.addHandle(handleContext, new _HandleCryptoKey(cryptoCtx[0]));
        _LogSystem.d(TAG, "Protocol uuid = " + getUUID() + ", handleContext: 0x" + _ByteConverter.longToHex(handleContext)
                + ", not exist cryprocontext, created new: 0x" + _ByteConverter.longToHex(cryptoCtx[0]));

        if (!setProtocolParam(40, user.cKeyId.getBytes(StandardCharsets.UTF_8), callback)) {
            return;
        }

        byte[] decryptedKAuth = user.kAuth.decode(user.getIV());
        if (!user.kAuth.validateCheckSum(decryptedKAuth)) {
            _LogSystem.e(TAG, "Checksums don't match for KAuth after hardware decryption");
            ErrorReporter.reportError(11, callback);
            return;
        }

        if (!setProtocolParam(22, decryptedKAuth, callback) || !setProtocolParam(23, kConf, callback)
                || !setProtocolParam(50, _ByteConverter.intToByteArray(version), callback)) {
            return;
        }

        setKconf(user, clientB, false, new UserCallback() {
            @Override
            public void success(User newUser) {
                if (perform(callback).getType() != 0) {
                    return;
                }

                byte[] clientA = getProtocolParam(2, callback);
                if (clientA == null) {
                    return;
                }

                _LogSystem.d(TAG, "Got param clientA (byte array -> base64): " + _ByteConverter.byteToBase64String(clientA));

                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialize");
                    ErrorReporter.reportError(53, callback);
                    return;
                }

                __net_NetworkManager networkManager = CKey.getInstance().core.networkManager;

                networkManager.deviceSsk(SskRequestType.KEY_USAGE, new SskFirstStepCallback(newUser, 0L, clientA) {
                    @Override
                    public void success(SskResponse response) {
                        if (!setProtocolParam(3, response.serverB, callback)) {
                            return;
                        }

                        Error err = perform(callback);
                        // On a wrong password with no attempts left, a fictitious KEY_USAGE
                        // request is sent and the owned context reset. Error (5, 5) is reported if
                        // that request succeeds, and the request's error otherwise. With attempts
                        // left, the wrong-attempt record is updated, the context reset and (5, 5)
                        // reported.
                        if (err.getType() == 5) {
                            _LogSystem.d(TAG, "Password incorrect");

                            int passwordAttemptsLeft = _ByteConverter.byteArrayToInt(_CryptoStoreManager.decode(user.encryptedPasswordAttemptsLeft, user.getIV()));
                            _LogSystem.d(TAG, "Password attempts left: " + passwordAttemptsLeft);
                            if (passwordAttemptsLeft == 0) {
                                fictitiousStep(networkManager, new SSKResponseCallback() {
                                    @Override
                                    public void success(SskResponse stepResponse) {
                                        resetHandle();
                                        callback.error(new Error(5, 5));
                                    }

                                    @Override
                                    public void error(Error error) {
                                        resetHandle();
                                        callback.error(error);
                                    }

                                    @Override
                                    public void error(NetworkError error) {
                                        resetHandle();
                                        callback.error(error);
                                    }
                                });
                                return;
                            }

                            CKey.getInstance().core.storageManager.updateWrongAttemptsCountRecord(user);
                            resetHandle();
                            callback.error(new Error(5, 5));
                            return;
                        }

                        // A nonzero result other than 5 has already been reported by perform,
                        // which also reset the owned context, so the code only returns here.
                        if (err.getType() != 0 || !setProtocolParam(25, response.random, callback)) {
                            return;
                        }

                        byte[] hmac = getProtocolParam(26, callback);
                        if (hmac == null) {
                            return;
                        }

                        networkManager.deviceSskAuth(user, 0L, hmac, new SSKResponseCallback() {
                            @Override
                            public void success(SskResponse authResponse) {
                                // The wrong-attempt record must be saved before the session is
                                // accepted. Then the registered handle takes the session data from
                                // the auth response, which hasValidHmacHandle later checks for
                                // expiry. If saving fails, error 6 is reported and the context
                                // stays as it is.
                                if (CKey.getInstance().core.storageManager.updateWrongAttemptsCountRecord(user)) {
                                    ((_HandleCryptoKey) _HandlesHelper.getHandleByHandle(handleContext)).update(authResponse);
                                    _CallbackInvoker.finishWithSuccess(callback, user);
                                    return;
                                }
                                _CallbackInvoker.finishWithError(callback, new Error(6));
                            }

                            @Override
                            public void error(Error error) {
                                _CallbackInvoker.finishWithError(callback, error);
                            }

                            @Override
                            public void error(NetworkError error) {
                                resetHandle();
                                _CallbackInvoker.finishWithError(callback, error);
                            }
                        });
                    }

                    @Override
                    public void error(Error error) {
                        _CallbackInvoker.finishWithError(callback, error);
                    }

                    @Override
                    public void error(NetworkError error) {
                        long lockoutTimeout = _ByteConverter.byteArrayToLong(_CryptoStoreManager.decode(user.encryptedLockoutTimeout,
                                user.getIV()));
                        int passwordAttemptsLeft = _ByteConverter.byteArrayToInt(_CryptoStoreManager.decode(user.encryptedPasswordAttemptsLeft,
                                user.getIV()));
                        // This follows the same network-error rule as the password-change check:
                        // error 45 with no lockout timeout and no attempts left sends one
                        // fictitious request before reporting.
                        if (error.getType() == 45 && lockoutTimeout == 0L && passwordAttemptsLeft == 0) {
                            fictitiousStep(networkManager, new SSKResponseCallback() {
                                @Override
                                public void success(SskResponse stepResponse) {
                                    resetHandle();
                                    callback.error(error);
                                }

                                @Override
                                public void error(Error stepError) {
                                    resetHandle();
                                    callback.error(stepError);
                                }

                                @Override
                                public void error(NetworkError stepError) {
                                    resetHandle();
                                    callback.error(stepError);
                                }
                            });
                            return;
                        }
                        _CallbackInvoker.finishWithError(callback, error);
                    }
                });
            }

            @Override
            public void error(Error error) {
                _CallbackInvoker.finishWithError(callback, error);
            }

            @Override
            public void error(NetworkError error) {
                _CallbackInvoker.finishWithError(callback, error);
            }
        });
    }

    @Override
    public Error importEncryptedKeyKInit(byte[] encryptedKInit, String kInitSecret, String kid) {
        _LogSystem.ms(TAG, "Importing encrypted KInit");
        User.KInit kInit = new User.KInit(kid, getAuthKeyType());
        long ctx = _HandlesHelper.getHandlePointerByHandle(handleContext);
        setKid(ctx, kid);

        int res = NativeLibraryWrapper.CryptoKeySetParam(ctx, 37, encryptedKInit, encryptedKInit.length);
        resultInit = res;
        if (res != 0) {
            return new Error(37, res);
        }

        res = NativeLibraryWrapper.CryptoKeySetParam(ctx, 38, kInitSecret.getBytes(StandardCharsets.UTF_8),
                kInitSecret.getBytes(StandardCharsets.UTF_8).length);
        resultInit = res;
        if (res != 0) {
            return new Error(37, res);
        }

        kInit.handle = ctx;
        setKInit(kInit);
        return new Error(0);
    }

    @Override
    public void init(String uuid) {
        super.init(uuid);
        handleContext = calculateHandle(uuid, CONTEXT_HANDLE);
        long cryptoCtx = _HandlesHelper.getHandlePointerByHandle(handleContext);
        if (cryptoCtx == 0L) {
            // Contexts of type 32 are created separately, once the user keys are known
            if (type != 32) {
                long[] newCtx = new long[1];
                if ((resultInit = NativeLibraryWrapper.CryptoKeyInitContext(newCtx, type)) == 0
                        && (resultInit = NativeLibraryWrapper.CryptoKeySetParam(newCtx[0], 36,
                        _ByteConverter.intToByteArray(1), _ByteConverter.intToByteArray(1).length)) == 0) {
                    _HandlesHelper.addHandle(handleContext, new _HandleCryptoKey(newCtx[0]));
                    _LogSystem.d(TAG, "Protocol uuid = " + uuid + ", handleContext: 0x"
                            + _ByteConverter.longToHex(handleContext)
                            + ", not exist cryprocontext, created new: 0x"
                            + _ByteConverter.longToHex(newCtx[0]));
                }
            }
            return;
        }

        _LogSystem.d(TAG, "Protocol uuid = " + uuid + ", handleContext: 0x" + _ByteConverter.longToHex(handleContext)
                + ", cryprocontext exist: 0x" + _ByteConverter.longToHex(cryptoCtx));
    }

    @Override
    public boolean isReadyToSign(User user) {
        _LogSystem.ms(TAG, "isReadyToSign() for " + user);
        _LogSystem.d(TAG, "type = " + type);
        return _HandlesHelper.hasValid(getHandleAuth(user)) && (type == 1 || hasValidHmacHandle());
    }

    @Override
    public boolean isValidPassword(String password, int passwordPolicy) {
        switch (passwordPolicy) {
            case PASSWORD_POLICY_NONE:
                return true;
            case PASSWORD_POLICY_WEAK:
                return password.length() >= 6
                        && (_Password.hasNumbers(password) || _Password.containsLowercase(password)
                        || _Password.containsUppercase(password));
            case PASSWORD_POLICY_MEDIUM:
                return password.length() >= 8 && _Password.hasNumbers(password)
                        && _Password.containsLowercase(password) && _Password.containsUppercase(password);
            case PASSWORD_POLICY_STRONG:
                return password.length() >= 8 && _Password.hasNumbers(password)
                        && _Password.containsLowercase(password) && _Password.containsUppercase(password)
                        && _Password.containsSpecialCharacters(password);
            default:
                _LogSystem.e(TAG, "Undefined password policy: " + passwordPolicy);
                return false;
        }
    }

    @Override
    public boolean setProtocolParam(long contextHandleId, int paramId, byte[] bytes, AnyCallback callback) {
        // Passwords and key material are not written to the log
        boolean isShowParamValue = true;
        if (paramId == 48
                || paramId == 41
                || paramId == 1
                || paramId == 22
                || paramId == 23) {
            isShowParamValue = false;
        }

        boolean isOwnContext = false;
        if (contextHandleId == 0) {
            isOwnContext = true;
        }

        if (isOwnContext) {
            contextHandleId = _HandlesHelper.getHandlePointerByHandle(handleContext);
        }

        if (contextHandleId == 0) {
            _LogSystem.d(TAG, "Set protocol param failed. Handle not found");
            _CallbackInvoker.finishWithError(callback, new Error(1));
            return false;
        }

        _LogSystem.d(TAG, "Handle = 0x" + _ByteConverter.longToHex(contextHandleId)
                + " Setting param " + NativeLibraryWrapper.getCryptoKeyName[paramId]
                + (isShowParamValue ? "(hex): " + _ByteConverter.byteToHex(bytes) : ""));
        int res = NativeLibraryWrapper.CryptoKeySetParam(contextHandleId, paramId, bytes, bytes.length);
        if (res != 0) {
            _LogSystem.d(TAG, "Set protocol param failed with error code " + res);

            if (isOwnContext) {
                resetHandle();
            } else {
                NativeLibraryWrapper.CryptoKeyReleaseContext(contextHandleId);
            }

            _CallbackInvoker.finishWithError(callback, new Error(37, res));
            return false;
        }

        return true;
    }

    @Override
    public boolean setSignProtocolsParam(HashMap<String, Long> signProtocols, Long ctx,
                                         int param, byte[] data, AnyCallback callback) {
        _LogSystem.d(TAG, "Setting param " + NativeLibraryWrapper.getCryptoKeyName[param]);

        int res = NativeLibraryWrapper.CryptoKeySetParam(ctx, param, data, data.length);
        if (res != 0) {
            releaseProtocol(signProtocols);

            Error error = new Error(37, res);
            if (callback instanceof ApproveRequestNetworkCallback) {
                _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                        new OperationsManager.ApproveRequest.Builder().build(error));
            } else {
                _CallbackInvoker.finishWithError(callback, error);
            }

            return false;
        }

        return true;
    }

    /**
     * Starts a certificate request on a new type-16 context. Param 5 supplies the key-generation
     * request for certificateDskGenKey, and CertificateDskGenKeyCallback receives the context for the
     * following steps. errorsCallback attaches keysSource to every error.
     */
    @Override
    public void signCertificateRequest(_CKeyCore core, User user, Certificate certificate, KeyInfo info, String clientB,
                                       KeysSource keysSource, SignCertificateRequestCallback callback) {
        int[] error = new int[1];
        // Type 16 is linked to the owned context by generateSecondaryProtocol. A 0 result means
        // error[0] holds the native status, and nothing is left open.
        long secondaryHandle = generateSecondaryProtocol(16, error);
        if (secondaryHandle == 0L) {
            _CallbackInvoker.finishWithError(callback, new Error(37, error[0]), keysSource);
            return;
        }

        // Wraps the callback so that every error reported by the steps below carries keysSource.
        ErrorsHandler errorsCallback = new ErrorsHandler() {
            @Override
            public void error(Error error) {
                _CallbackInvoker.finishWithError(callback, error, keysSource);
            }

            @Override
            public void error(NetworkError error) {
                _CallbackInvoker.finishWithError(callback, error, keysSource);
            }
        };

        // Uses the explicit-context path, so a failed read releases secondaryHandle before the
        // error is reported.
        byte[] genKeyRequest = getProtocolParam(secondaryHandle, 5, errorsCallback);
        if (genKeyRequest == null) {
            return;
        }

        __net_NetworkManager networkManager = core.networkManager;
        networkManager.certificateDskGenKey(user, certificate.requestId, genKeyRequest, info,
                new CertificateDskGenKeyCallback(this, secondaryHandle, errorsCallback, networkManager, user, certificate,
                        core, info, keysSource, callback));
    }

    @Override
    public void signDocumentsWithLocalSignature(_CKeyCore core, User user,
                                                OperationsManager.ApproveRequest.Builder builder, Operation operation,
                                                Operation.SignatureType signatureType, boolean isSignatureDetached,
                                                KeyInfo keyInfo, String clientB,
                                                List<Operation.Document> documentsToConfirm, AnyCallback callback) {
        List<OperationsManager.ConfirmedDocument> confirmedDocuments = new ArrayList<>();
        HashMap<String, Long> signProtocols = new HashMap<>(documentsToConfirm.size());
        HashMap<String, String> commitments = new HashMap<>(documentsToConfirm.size());
        int[] error = new int[1];
        for (Operation.Document document : documentsToConfirm) {
            // The failed context was never added to the map, so only the earlier documents'
            // contexts are released. Only ApproveRequest and SignResult callbacks are notified on
            // this path.
            long secondaryHandle = generateSecondaryProtocol(4, error);
            if (secondaryHandle == 0L) {
                releaseProtocol(signProtocols);
                Error err = new Error(37, error[0]);
                if (callback instanceof ApproveRequestNetworkCallback) {
                    _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                            new OperationsManager.ApproveRequest.Builder().build(err));
                } else if (callback instanceof SignResultNetworkCallback) {
                    _CallbackInvoker.finishWithError(callback, err);
                }
                return;
            }

            // The context is stored before its first read so that a failed read releases it along
            // with the others.
            signProtocols.put(document.id, secondaryHandle);
            byte[] commitment = getSignProtocolsParam(signProtocols, secondaryHandle, 32, callback);
            if (commitment == null) {
                return;
            }
            commitments.put(document.id, _ByteConverter.byteToHex(commitment));
        }

        __net_NetworkManager networkManager = core.networkManager;
        networkManager.operationsDskCommitment(user, operation.getOperationId(), commitments,
                new DskSignCommitmentOutputCallback() {
                    @Override
                    public void success(DskSignCommitmentOutputResponse response) {
                        // The per-document native work runs on a new thread. The signing steps and
                        // the callbacks fired through _CallbackInvoker below therefore run on that
                        // thread, not the network callback's.
                        new Thread(() -> {
                            if (operation.isFullDocRequired) {
                                ErrorsHandler downloadErrorsHandler = new ErrorsHandler() {
                                    @Override
                                    public void error(NetworkError error) {
                                        releaseProtocol(signProtocols);
                                        if (callback instanceof ApproveRequestNetworkCallback) {
                                            _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                                                    new OperationsManager.ApproveRequest.Builder().build(error));
                                            return;
                                        }
                                        if (callback instanceof SignResultNetworkCallback) {
                                            _CallbackInvoker.finishWithError(callback, error);
                                        }
                                    }

                                    @Override
                                    public void error(Error error) {
                                        releaseProtocol(signProtocols);
                                        if (callback instanceof ApproveRequestNetworkCallback) {
                                            _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                                                    new OperationsManager.ApproveRequest.Builder().build(error));
                                            return;
                                        }
                                        if (callback instanceof SignResultNetworkCallback) {
                                            _CallbackInvoker.finishWithError(callback, error);
                                        }
                                    }
                                };
                                if (!downloadAllDoc(core, user, operation, response.documentPreDataId,
                                        downloadErrorsHandler)) {
                                    return;
                                }
                            }

                            HashMap<String, byte[]> preSignedHashes = new HashMap<>(documentsToConfirm.size());
                            for (Operation.Document document : documentsToConfirm) {
                                Long secondaryHandle = signProtocols.get(document.id);
                                // Guards against a document with no stored context. Files and
                                // contexts are cleaned up and error 1 is reported.
                                if (secondaryHandle == null || secondaryHandle == 0L) {
                                    deleteDocFilesFor(_ProtocolCryptoKey.this, core, operation, response.documentPreDataId);
                                    releaseProtocol(signProtocols);
                                    Error err = new Error(1);
                                    if (callback instanceof ApproveRequestNetworkCallback) {
                                        _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                                                new OperationsManager.ApproveRequest.Builder().build(err));
                                        return;
                                    }
                                    if (callback instanceof SignResultNetworkCallback) {
                                        _CallbackInvoker.finishWithError(callback, err);
                                    }
                                    return;
                                }

                                byte[] serverPublicKey = getDskServerPublicKey(document, response);
                                byte[] hash = getDskHash(core, operation, document, response);
                                int param = getParam(operation, signatureType, isSignatureDetached);
                                _LogSystem.v(TAG, "data=" + _ByteConverter.byteToHex(hash));
                                _LogSystem.d(TAG, "Selected param " + param + "("
                                        + NativeLibraryWrapper.getCryptoKeyName[param] + ")");
                                if (!setSignProtocolsParam(signProtocols, secondaryHandle, param, hash, callback)) {
                                    deleteDocFilesFor(_ProtocolCryptoKey.this, core, operation, response.documentPreDataId);
                                    return;
                                }

                                preSignedHashes.put(document.id, getDskPreSignedHash(document, response));
                                // The server key (param 8) and the client mask (param 6) must be
                                // in place before perform. The mask comes from the base64 value
                                // that endSignCertificateRequest stored on the KeyInfo.
                                if (!setSignProtocolsParam(signProtocols, secondaryHandle, 8, serverPublicKey, callback)) {
                                    deleteDocFilesFor(_ProtocolCryptoKey.this, core, operation, response.documentPreDataId);
                                    return;
                                }

                                if (!setSignProtocolsParam(signProtocols, secondaryHandle, 6,
                                        _ByteConverter.base64ToByte(keyInfo.dskClientDmask), callback)) {
                                    deleteDocFilesFor(_ProtocolCryptoKey.this, core, operation, response.documentPreDataId);
                                    return;
                                }

                                // On failure perform has already released every signing context
                                // and notified the callback, so only file cleanup remains.
                                if (!perform(signProtocols, secondaryHandle, callback)) {
                                    deleteDocFilesFor(_ProtocolCryptoKey.this, core, operation, response.documentPreDataId);
                                    return;
                                }

                                // The commitment read after perform (param 12) is hex-encoded into
                                // the confirmed document alongside its signature.
                                byte[] commitment = getSignProtocolsParam(signProtocols, secondaryHandle, 12, callback);
                                if (commitment == null) {
                                    deleteDocFilesFor(_ProtocolCryptoKey.this, core, operation, response.documentPreDataId);
                                    return;
                                }

                                // createNewConfirmedDocuments returns null after reporting a
                                // failed signature read; every context is then already
                                // released, so only the downloaded files remain to delete.
                                OperationsManager.ConfirmedDocument confirmedDocument = createNewConfirmedDocuments(
                                        signProtocols, secondaryHandle, callback, commitment, document);
                                if (confirmedDocument == null) {
                                    deleteDocFilesFor(_ProtocolCryptoKey.this, core, operation, response.documentPreDataId);
                                    return;
                                }
                                confirmedDocuments.add(confirmedDocument);
                            }

                            // Downloaded files are removed on the success path too, before
                            // lastStep releases the contexts and submits the documents.
                            deleteDocFilesFor(_ProtocolCryptoKey.this, core, operation, response.documentPreDataId);
                            lastStep(preSignedHashes, confirmedDocuments, networkManager, user, operation, signProtocols,
                                    callback, core, builder);
                        }).start();
                    }

                    // The commitment request failed before any native signing step, so releasing
                    // the contexts is the only cleanup.
                    @Override
                    public void error(NetworkError error) {
                        releaseProtocol(signProtocols);
                        if (callback instanceof ApproveRequestNetworkCallback) {
                            _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                                    new OperationsManager.ApproveRequest.Builder().build(error));
                            return;
                        }
                        if (callback instanceof SignResultNetworkCallback) {
                            _CallbackInvoker.finishWithError(callback, error);
                        }
                    }

                    @Override
                    public void error(Error error) {
                        releaseProtocol(signProtocols);
                        if (callback instanceof ApproveRequestNetworkCallback) {
                            _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                                    new OperationsManager.ApproveRequest.Builder().build(error));
                            return;
                        }
                        if (callback instanceof SignResultNetworkCallback) {
                            _CallbackInvoker.finishWithError(callback, error);
                        }
                    }
                });
    }

    @Override
    public String toString() {
        return "ProtocolCryptoKey{handle = 0x"
                + _ByteConverter.longToHex(_HandlesHelper.getHandlePointerByHandle(handleContext))
                + ", type=" + type + '}';
    }

    /**
     * Releases every signing context before endSignDocuments, so the final submission runs with
     * none of them open.
     */
    public void lastStep(HashMap<String, byte[]> documentPreSignedHash,
                         List<OperationsManager.ConfirmedDocument> confirmedDocuments, __net_NetworkManager networkManager,
                         User user, Operation operation, HashMap<String, Long> signProtocols, AnyCallback callback,
                         _CKeyCore core, OperationsManager.ApproveRequest.Builder builder) {
        releaseProtocol(signProtocols);
        endSignDocuments(core, user, builder, operation, confirmedDocuments, callback);
    }

    /**
     * Despite its name it does no hashing: it returns purp followed by serverMeta then clientMeta.
     * For example, {1}, {2, 3} and {} give {1, 2, 3}. An IOException from writing or closing is
     * logged and gives null.
     */
    public byte[] msgHash(byte[] purp, byte[] serverMeta, byte[] clientMeta) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] resultM1;

        try {
            outputStream.write(purp);
            outputStream.write(serverMeta);
            outputStream.write(clientMeta);
        } catch (IOException ex) {
            _LogSystem.e(TAG, "Output stream IO has problem", ex);
            return null;
        }

        resultM1 = outputStream.toByteArray();

        try {
            outputStream.close();
        } catch (IOException ex) {
            _LogSystem.e(TAG, "Closing output stream IO has problem", ex);
            return null;
        }

        _LogSystem.d(TAG, "Concatenated ticket = " + _ByteConverter.byteToHex(resultM1));

        return resultM1;
    }

    @Override
    public Error perform(long contextHandleId, AnyCallback callback) {
        if (contextHandleId == 0) {
            contextHandleId = _HandlesHelper.getHandlePointerByHandle(handleContext);
        }

        if (contextHandleId == 0) {
            _LogSystem.d(TAG, "Perform protocol failed. Handle not found");
            Error error = new Error(1);
            _CallbackInvoker.finishWithError(callback, error);
            return error;
        }

        int[] res = new int[1];
        res[0] = NativeLibraryWrapper.CryptoKeyPerform(contextHandleId);

        if (res[0] != 0) {
            // Native status for an incorrect password
            if (res[0] == -2146893819) {
                return new Error(5);
            }

            _LogSystem.d(TAG, "Perform protocol param failed with error code " + res[0]);

            resetHandle();

            Error error = new Error(37, res[0]);
            _CallbackInvoker.finishWithError(callback, error);
            return error;
        }

        return new Error(0);
    }

    @Override
    public void releaseProtocol(HashMap<String, Long> signProtocols) {
        signProtocols.forEach(_ProtocolCryptoKey::releaseProtocolById);
    }

    @Override
    public int reset(User user) {
        _LogSystem.ms(TAG, "Reset for " + user);

        resetHandle();
        if (user.status != Device.DeviceStatus.ApproveRequired) {
            user.qrCode = null;
        }

        return 0;
    }

    /**
     * Releases and unregisters the owned context only when both the registry key and the native
     * pointer are nonzero. It then zeroes handleContext and sets type to -1, so later calls on
     * context 0 report error 1 until init or getHandleAuth sets up a new one.
     */
    public void resetHandle() {
        long cryptoCtx = _HandlesHelper.getHandlePointerByHandle(handleContext);
        _LogSystem.d(TAG, "Protocol uuid = " + getUUID() + "handleContext = 0x"
                + _ByteConverter.longToHex(handleContext)
                + ", cryprocontext 0x" + _ByteConverter.longToHex(cryptoCtx));

        if (handleContext != 0 && cryptoCtx != 0) {
            NativeLibraryWrapper.CryptoKeyReleaseContext(cryptoCtx);
            _HandlesHelper.remove(handleContext);

            handleContext = 0;
            type = -1;
        }
    }

    /**
     * Writes the secret as param 1 on the owned context. On success the callback runs
     * synchronously, so the rest of the caller's flow runs inside this call. On failure the owned
     * context has been reset and the error reported.
     */
    public void setKconf(User newUser, String newClientB, boolean secondPwdChange, UserCallback callback) {
        if (!setProtocolParam(1,
                newClientB.getBytes(StandardCharsets.UTF_8), callback)) {
            return;
        }

        _CallbackInvoker.finishWithSuccess(callback, newUser);
    }

    /**
     * Writes the secret on the given context: param 41 for the new password in a change, param 1
     * otherwise. The callback runs synchronously. A failed write has already released that context
     * and reported through the same callback.
     */
    public void setKconf(User newUser, long handle, String newClientB, boolean secondPwdChange, UserCallback callback) {
        if (!setProtocolParam(handle, secondPwdChange ? 41 : 1,
                newClientB.getBytes(StandardCharsets.UTF_8), callback)) {
            return;
        }

        _CallbackInvoker.finishWithSuccess(callback, newUser);
    }

    @Override
    public byte[] generateHMAC(long hmacBuffer, byte[] data, int[] error) {
        _LogSystem.d(TAG, "Generate HMAC for type " + hmacBuffer);

        long ctx = _HandlesHelper.getHandlePointerByHandle(handleContext);
        return generateHMAC(ctx, hmacBuffer, data, error);
    }

    @Override
    public Error perform(AnyCallback callback) {
        return perform(0L, callback);
    }

    @Override
    public boolean perform(HashMap<String, Long> signProtocols, Long ctx, AnyCallback callback) {
        int[] secondaryError = new int[1];
        secondaryError[0] = NativeLibraryWrapper.CryptoKeyPerform(ctx);

        if (secondaryError[0] != 0) {
            releaseProtocol(signProtocols);

            Error error = new Error(37, secondaryError[0]);
            if (callback instanceof ApproveRequestNetworkCallback) {
                _CallbackInvoker.finishWithResult((ApproveRequestNetworkCallback) callback,
                        new OperationsManager.ApproveRequest.Builder().build(error));
            } else {
                if (callback instanceof SignResultNetworkCallback) {
                    _CallbackInvoker.finishWithError(callback, error);
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public byte[] getProtocolParam(int param, AnyCallback callback) {
        return getProtocolParam(0, param, callback);
    }

    @Override
    public boolean setProtocolParam(int param, byte[] bytes, AnyCallback callback) {
        return setProtocolParam(0, param, bytes, callback);
    }

    /**
     * Kinds of SSK request; activate and exportKeys use KEY_SETUP, and the login and
     * password-check flows use KEY_USAGE.
     */
    public enum SskRequestType {
        KEY_USAGE(0), KEY_SETUP(1), CHANGE_PASSWORD(2);

        private final int sskRequestType;

        SskRequestType(int sskRequestType) {
            this.sskRequestType = sskRequestType;
        }

        /**
         * Int lookup alongside the enum's built-in valueOf(String). For example, 1 gives
         * KEY_SETUP, while an unknown value such as 7 gives an empty Optional instead of throwing.
         */
        public static Optional<SskRequestType> valueOf(int value) {
            return Arrays.stream(SskRequestType.values())
                    .filter(status -> status.sskRequestType == value)
                    .findFirst();
        }

        public int getValue() {
            return sskRequestType;
        }
    }

    public interface DskGenKeyCallback extends ErrorsHandler {
        void success(GenKeyResponse response);
    }

    public interface PreSignRequestCallback extends ErrorsHandler {
        void success(PreSignRequestResponse response);
    }

    /**
     * Callback for each SSK network step in this file: success carries the parsed response, and
     * the error variants come from ErrorsHandler.
     */
    public interface SSKResponseCallback extends ErrorsHandler {
        void success(SskResponse response);
    }

    public interface DskGetTicketOutputCallback extends ErrorsHandler {
        void success(DskGetTicketOutput response);
    }

    public interface DskSignCommitmentOutputCallback extends ErrorsHandler {
        void success(DskSignCommitmentOutputResponse response);
    }

    public interface DskSignCommitmentOutputCallback2 extends ErrorsHandler {
        void success(DskSignCommitmentOutputResponse2 response);
    }

    /**
     * Parsed ticket reply. "tickets" is an object of hex strings keyed by id, decoded to bytes,
     * and "time" is required. If "time" is missing, parsing throws and wasImported is false, but
     * tickets parsed before that stay in the map.
     */
    public static final class DskGetTicketOutput extends __net_ApiResult implements Serializable {
        private static final String TAG = "DskGetTicketOutput";
        long time;
        HashMap<String, byte[]> tickets;

        public DskGetTicketOutput() {
            this.tickets = new HashMap<>();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DskGetTicketOutput otherResponse = (DskGetTicketOutput) o;
            return tickets.equals(otherResponse.tickets) && time == otherResponse.time;
        }

        @Override
        public int hashCode() {
            return Objects.hash(tickets != null ? tickets.hashCode() : null, time);
        }

        @Override
        public DskGetTicketOutput importFromAPI(String str) {
            try {
                JSONObject json = new JSONObject(str);
                if (json.has("tickets") && !json.isNull("tickets")) {
                    JSONObject object = json.getJSONObject("tickets");

                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        tickets.put(key, _ByteConverter.hexStr2Bytes(object.getString(key)));
                    }
                }

                time = json.getLong("time");

                wasImported = true;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import DskGetTicketOutput", e);
                wasImported = false;
            }

            return this;
        }

        @Override
        public String toString() {
            return "DskGetTicketOutput{" +
                    "serverSignature count=" + tickets.size() +
                    '}';
        }
    }

    /**
     * Parsed reply whose "serverSignature" object maps ids to hex strings decoded into bytes; an
     * absent or null object leaves the map empty but still counts as imported.
     */
    public static final class DskSignCommitmentOutputResponse2 extends __net_ApiResult implements Serializable {
        private static final String TAG = "DskSignCommitmentOutputResponse2";
        HashMap<String, byte[]> serverSignature;

        public DskSignCommitmentOutputResponse2() {
            this.serverSignature = new HashMap<>();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DskSignCommitmentOutputResponse2 otherResponse = (DskSignCommitmentOutputResponse2) o;
            return serverSignature.equals(otherResponse.serverSignature);
        }

        @Override
        public int hashCode() {
            return Objects.hash(serverSignature != null ? serverSignature.hashCode() : null);
        }

        @Override
        public DskSignCommitmentOutputResponse2 importFromAPI(String str) {
            try {
                JSONObject json = new JSONObject(str);
                if (json.has("serverSignature") && !json.isNull("serverSignature")) {
                    JSONObject object = json.getJSONObject("serverSignature");

                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        serverSignature.put(key, _ByteConverter.hexStr2Bytes(object.getString(key)));
                    }
                }

                wasImported = true;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import DskSignCommitmentOutputResponse2", e);
                wasImported = false;
            }

            return this;
        }

        @Override
        public String toString() {
            return "DskSignCommitmentOutputResponse{" +
                    "serverSignature count=" + serverSignature.size() +
                    '}';
        }
    }

    /**
     * Parsed commitment reply. serverPublicKey and documentPreSignedHash hold hex-decoded bytes
     * keyed by id, and documentPreDataId holds plain strings. The signing flow passes
     * documentPreDataId to downloadAllDoc and deleteDocFiles. Absent or null objects leave their
     * maps empty.
     */
    public static final class DskSignCommitmentOutputResponse extends __net_ApiResult implements Serializable {
        private static final String TAG = "DskSignCommitmentOutputResponse";
        boolean isFullDocument;
        HashMap<String, byte[]> serverPublicKey;
        HashMap<String, byte[]> documentPreSignedHash;
        HashMap<String, String> documentPreDataId;

        public DskSignCommitmentOutputResponse() {
            this.serverPublicKey = new HashMap<>();
            this.documentPreSignedHash = new HashMap<>();
            this.documentPreDataId = new HashMap<>();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DskSignCommitmentOutputResponse otherResponse = (DskSignCommitmentOutputResponse) o;
            return isFullDocument == otherResponse.isFullDocument
                    && serverPublicKey.equals(otherResponse.serverPublicKey)
                    && documentPreSignedHash.equals(otherResponse.documentPreSignedHash)
                    && documentPreDataId.equals(otherResponse.documentPreDataId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(isFullDocument,
                    serverPublicKey != null ? serverPublicKey.hashCode() : null,
                    documentPreSignedHash != null ? serverPublicKey.hashCode() : null,
                    documentPreDataId != null ? serverPublicKey.hashCode() : null);
        }

        @Override
        public DskSignCommitmentOutputResponse importFromAPI(String str) {
            try {
                JSONObject json = new JSONObject(str);

                isFullDocument = _JSONUtils.getBoolean(json, "isFullDocument");
                if (json.has("serverPublicKey") && !json.isNull("serverPublicKey")) {
                    JSONObject object = json.getJSONObject("serverPublicKey");
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        serverPublicKey.put(key, _ByteConverter.hexStr2Bytes(object.getString(key)));
                    }
                }

                if (json.has("documentPreSignedHash") && !json.isNull("documentPreSignedHash")) {
                    JSONObject object = json.getJSONObject("documentPreSignedHash");

                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        documentPreSignedHash.put(key, _ByteConverter.hexStr2Bytes(object.getString(key)));
                    }
                }

                if (json.has("documentPreDataId") && !json.isNull("documentPreDataId")) {
                    JSONObject object = json.getJSONObject("documentPreDataId");
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        documentPreDataId.put(key, object.getString(key));
                    }
                }

                wasImported = true;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import DskSignCommitmentOutputResponse", e);
                wasImported = false;
            }

            return this;
        }

        @Override
        public String toString() {
            return "DskSignCommitmentOutputResponse{" +
                    "isFullDocument=" + isFullDocument +
                    ", serverPublicKey count=" + serverPublicKey.size() +
                    ", documentPreSignedHash count=" + documentPreSignedHash.size() +
                    ", documentPreDataId count= " + documentPreDataId.size() +
                    '}';
        }
    }

    /**
     * Parsed pre-sign reply. serverPublicKey and message are base64-decoded when present and
     * otherwise stay null. The error fields keep whatever _JSONUtils.getString returns.
     */
    public static final class PreSignRequestResponse extends __net_ApiResult implements Serializable {
        private static final String TAG = "PreSignRequestResponse";
        byte[] serverPublicKey;
        byte[] message;

        String error;
        String errorDescription;

        public PreSignRequestResponse() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PreSignRequestResponse otherResponse = (PreSignRequestResponse) o;
            return error.equals(otherResponse.error)
                    && errorDescription.equals(otherResponse.errorDescription)
                    && Arrays.equals(serverPublicKey, otherResponse.serverPublicKey)
                    && Arrays.equals(message, otherResponse.message);
        }

        @Override
        public int hashCode() {
            return Objects.hash(message != null ? Arrays.hashCode(message) : null,
                    serverPublicKey != null ? Arrays.hashCode(serverPublicKey) : null,
                    error, errorDescription);
        }

        @Override
        public PreSignRequestResponse importFromAPI(String str) {
            try {
                JSONObject json = new JSONObject(str);
                String serverPublicKeyValue = _JSONUtils.getString(json, "serverPublicKey");
                if (serverPublicKeyValue != null) {
                    serverPublicKey = _ByteConverter.base64ToByte(serverPublicKeyValue);
                }

                String messageValue = _JSONUtils.getString(json, "message");
                if (messageValue != null) {
                    message = _ByteConverter.base64ToByte(messageValue);
                }

                error = _JSONUtils.getString(json, "error");
                errorDescription = _JSONUtils.getString(json, "errorDescription");

                wasImported = true;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import GenKeyResponse", e);
                wasImported = false;
            }

            return this;
        }

        @Override
        public String toString() {
            return "PreSignRequestResponse{" +
                    "serverPublicKey=" + _ByteConverter.byteToBase64String(serverPublicKey) +
                    "message=" + _ByteConverter.byteToBase64String(message) +
                    ", error=" + error +
                    ", errorDescription=" + errorDescription +
                    '}';
        }
    }

    /**
     * Parsed key-generation reply. serverKey and certificate are base64-decoded when present; the
     * error strings are read the same way as in the other replies.
     */
    public static final class GenKeyResponse extends __net_ApiResult implements Serializable {
        private static final String TAG = "GenKeyResponse";
        byte[] serverKey;
        byte[] certificate;

        String error;
        String errorDescription;

        public GenKeyResponse() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            GenKeyResponse otherResponse = (GenKeyResponse) o;
            return error.equals(otherResponse.error)
                    && errorDescription.equals(otherResponse.errorDescription)
                    && Arrays.equals(serverKey, otherResponse.serverKey);
        }

        @Override
        public int hashCode() {
            return Objects.hash(serverKey != null ? Arrays.hashCode(serverKey) : null, error, errorDescription);
        }

        @Override
        public GenKeyResponse importFromAPI(String str) {
            try {
                JSONObject json = new JSONObject(str);
                String serverKeyValue = _JSONUtils.getString(json, "serverKey");
                if (serverKeyValue != null) {
                    serverKey = _ByteConverter.base64ToByte(serverKeyValue);
                }

                String certificateValue = _JSONUtils.getString(json, "certificate");
                if (certificateValue != null) {
                    certificate = _ByteConverter.base64ToByte(certificateValue);
                }

                error = _JSONUtils.getString(json, "error");
                errorDescription = _JSONUtils.getString(json, "errorDescription");

                wasImported = true;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import GenKeyResponse", e);
                wasImported = false;
            }

            return this;
        }

        @Override
        public String toString() {
            return "GenKeyResponse{" +
                    "serverKey=" + _ByteConverter.byteToBase64String(serverKey) +
                    ", error=" + error +
                    ", errorDescription=" + errorDescription +
                    '}';
        }
    }

    /**
     * Parsed SSK reply. In this file serverB is written as param 3 and random as param 25 after
     * the second perform. The session fields are read through _JSONUtils, and the whole response
     * is passed to the handle's update after a successful login.
     */
    public static final class SskResponse extends __net_ApiResult implements Serializable {
        private static final String TAG = "SskResponse";
        byte[] serverB;
        byte[] random;
        long sessionExpiresAt;
        int passwordAttempts;
        long lockOutDelta;

        String error;
        String errorDescription;

        public SskResponse() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SskResponse otherResponse = (SskResponse) o;
            return sessionExpiresAt == otherResponse.sessionExpiresAt
                    && passwordAttempts == otherResponse.passwordAttempts
                    && lockOutDelta == otherResponse.lockOutDelta
                    && error.equals(otherResponse.error)
                    && errorDescription.equals(otherResponse.errorDescription)
                    && Arrays.equals(serverB, otherResponse.serverB)
                    && Arrays.equals(random, otherResponse.random);
        }

        @Override
        public int hashCode() {
            return Objects.hash(serverB != null ? Arrays.hashCode(serverB) : null,
                    random != null ? Arrays.hashCode(random) : null,
                    sessionExpiresAt, passwordAttempts, lockOutDelta, error, errorDescription);
        }

        @Override
        public SskResponse importFromAPI(String str) {
            try {
                JSONObject json = new JSONObject(str);
                String serverBValue = _JSONUtils.getString(json, "serverB");
                if (serverBValue != null) {
                    serverB = _ByteConverter.base64ToByte(serverBValue);
                }

                String randomValue = _JSONUtils.getString(json, "random");
                if (randomValue != null) {
                    random = _ByteConverter.base64ToByte(randomValue);
                }

                sessionExpiresAt = _JSONUtils.getLong(json, "sessionExpiresAt");
                passwordAttempts = _JSONUtils.getInt(json, "passwordAttempts");
                lockOutDelta = _JSONUtils.getLong(json, "lockOutDelta");

                error = _JSONUtils.getString(json, "error");
                errorDescription = _JSONUtils.getString(json, "errorDescription");

                wasImported = true;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to import SskResponse", e);
                wasImported = false;
            }

            return this;
        }

        @Override
        public String toString() {
            return "SskResponse{" +
                    "serverB=" + _ByteConverter.byteToBase64String(serverB) +
                    ", random=" + _ByteConverter.byteToBase64String(random) +
                    ", sessionExpiresAt=" + sessionExpiresAt +
                    ", passwordAttempts=" + passwordAttempts +
                    ", lockOutDelta=" + lockOutDelta +
                    ", error=" + error +
                    ", errorDescription=" + errorDescription +
                    '}';
        }
    }

    /**
     * Base for first-step SSK callbacks. It keeps the user, the context the flow runs on (0 for
     * the owned one) and client value A, so fictitiousStep can repeat the request with the same
     * values.
     */
    public abstract static class SskFirstStepCallback implements SSKResponseCallback {
        public final User user;
        public final long secondaryHandle;
        public final byte[] clientA;

        public SskFirstStepCallback(User user, long secondaryHandle, byte[] clientA) {
            this.user = user;
            this.secondaryHandle = secondaryHandle;
            this.clientA = clientA;
        }

        /**
         * Sends one more KEY_USAGE deviceSsk request for the same user and relays its success or
         * either error unchanged to the given callback. It does no native work and releases
         * nothing; the callers release or reset contexts in their own handlers.
         */
        public void fictitiousStep(__net_NetworkManager networkManager, SSKResponseCallback callback) {
            _LogSystem.ms(TAG, "Fictitious step");

            networkManager.deviceSsk(SskRequestType.KEY_USAGE, new SskFirstStepCallback(user, secondaryHandle, clientA) {
                @Override
                public void success(SskResponse response) {
                    callback.success(response);
                }

                @Override
                public void error(Error error) {
                    callback.error(error);
                }

                @Override
                public void error(NetworkError error) {
                    callback.error(error);
                }
            });
        }
    }
}
