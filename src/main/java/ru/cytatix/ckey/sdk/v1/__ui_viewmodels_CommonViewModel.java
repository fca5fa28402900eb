/*
 * Carries out one account operation to its end, chosen by the action extra: signing a certificate
 * request, installing a certificate, accepting account changes, changing the protection method,
 * revoking, submitting a password or restoring from a backup. initialize reads the action and its
 * data from the intent, and resolveNextState takes the first step. Prompts for credentials, PINs
 * and NFC tokens come back through completeActionWithCorrectCredentials, submitPassword,
 * provideKeysPin and actionAfterDetectedTag, which continue the same action. Fields such as
 * targetKeyInfo, selectedKeysSource, request, protocol and the change-password handle carry state
 * between these callbacks, so later steps rely on earlier ones having set them. Paths that finish
 * set state -1 and hand the user, certificate or error to the coordinator of the CKey instance.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Application;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;

import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.ErrorsHandler;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.PolicyNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;


/**
 * Builds on the NFC model so that a detected token can resume work through actionAfterDetectedTag.
 * Every dispatching switch below reads the action field.
 */
public final class __ui_viewmodels_CommonViewModel extends __ui_viewmodels_NfcModel {

    private static final String TAG = "CommonViewModel";

    /**
     * Positive state codes that this model passes to setState or postState, next to the negative
     * literals used throughout. Changing the protection method reaches 1 once the password
     * dictionary has loaded, accepting changes reaches 2 to show the profile, and restoring a
     * backup reaches 4.
     */
    static final int READY_TO_CHANGE_PROTECTION_METHOD = 1;
    static final int READY_TO_SHOW_PROFILE = 2;
    static final int READY_TO_CLOSE_SCANNER = 3;
    static final int READY_TO_SET_PROTECTION_METHOD = 4;

    /**
     * Set only in initialize from the desired-action extra. Switching on a null enum throws
     * NullPointerException, so the dispatching methods must not run before initialize has
     * succeeded.
     */
    __ui_BaseCoordinator.Action action;
    /**
     * Set by checkRecognizedQR and cleared by tryConfirmAccountChanges when no QR verification is
     * needed. Both acceptAccountChanges calls pass it on as it stands, null included.
     */
    private QRCodeVerification verificationQr;
    /**
     * When true, changeProtectionMethod fetches the password policy from the server instead of
     * keeping the stored one.
     */
    private boolean shouldUpdatePolicy;
    /**
     * The certificate request read from the intent for signing and installing. It is null for
     * every other action.
     */
    private Certificate request;
    /**
     * The key container the current action works on. initialize sets it for installing,
     * createKeyPairAndSignRequest for signing, and confirmAccountChangesWithCheckedKey for signed
     * account changes.
     */
    private KeyInfo targetKeyInfo;
    /**
     * Key source read from the intent. createKeyPairAndSignRequest uses it only when it has to
     * build a new container.
     */
    private KeysSourceIdentifier keysSourceIdentifier;
    /**
     * Set by createKeyPairAndSignRequest when a matching container without a certificate was
     * reused. completeActionWithCorrectPinForKeys then only signs and skips key generation.
     */
    private boolean keyPairAlreadyExists;
    /**
     * When false and the new policy is 0, endChangeProtectionMethod generates a password itself
     * instead of asking for one.
     */
    private boolean isPasswordRequired;
    /**
     * Taken from the user in resolveNextState for cryptokey users. Both cryptokey password-change
     * steps go through it.
     */
    private _ProtocolCryptoKey protocol;
    /**
     * Context handle from the old-password check. saveUser passes it to
     * changePasswordSetNewPassword, so the two steps must run in that order on the same model.
     */
    private Long handleContextForChangePassword;

    public __ui_viewmodels_CommonViewModel(Application application) {
        super(application);
    }

    @Override
    public void provideKeysPin(String pin) {
        // targetKeyInfo must already be set by createKeyPairAndSignRequest,
        // confirmAccountChangesWithCheckedKey or initialize. Any source that is neither Ralvitor
        // nor local is ignored here.
        if (targetKeyInfo.keysSourceIdentifier.isRalvitor()) {
            // The NFC identifier gets the plain NFC source and every other Ralvitor identifier
            // gets the PKCS11 one; both keep the PIN. Unlike the local branch, this branch only
            // sets a state and does not call completeActionWithCorrectPinForKeys. That call comes
            // from actionAfterDetectedTag.
            if (targetKeyInfo.keysSourceIdentifier.equals(KeysSourceIdentifier.ralvitorNFC)) {
                selectedKeysSource = new KeysSourceRalvitorNFC(pin);
            } else {
                selectedKeysSource = new KeysSourceRalvitorPKCS11NFC(pin);
            }
            // State -30 is chosen only when no PIN protection exists yet and biometry is
            // available. In all other cases the state is -26.
            if (pinProtection == null && _BiometryUtils.getInstance().isBiometryAvailable()) {
                setState(-30);
            } else {
                setState(-26);
            }
        } else if (targetKeyInfo.keysSourceIdentifier.equals(KeysSourceIdentifier.local)) {
            // Local keys need no token, so the pending action runs at once after state -2.
            selectedKeysSource = new KeysSourceLocal(pin);
            setState(-2);
            completeActionWithCorrectPinForKeys();
        }
    }

    @Override
    public void actionAfterDetectedTag() {
        // Resumes the pending action with the source that provideKeysPin built from the PIN.
        completeActionWithCorrectPinForKeys();
    }

    /**
     * Both overloads set state -1 and pass the error together with the key source to the
     * coordinator. Without a CKey instance they fall back to the one-argument closeWithError with
     * error 53 and never reach the coordinator.
     */
    private void closeWithError(NetworkError e, KeysSource source) {
        setState(-1);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
            return;
        }
        CKey.getInstance().core.coordinator.finishWithError(e, source);
    }

    private void closeWithError(Error e, KeysSource source) {
        setState(-1);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
            return;
        }
        CKey.getInstance().core.coordinator.finishWithError(e, source);
    }

    private void completeActionWithCorrectPinForKeys() {
        _LogSystem.ms(TAG, "completeActionWithCorrectPinForKeys() with action "+action);
        // Only these three actions use a key source. Any other action does nothing here.
        switch (action) {
            case AcceptAccountChanges:
                // Unlike the unsigned branch in confirmAccountChangesWithCheckedKey, this call
                // passes the key source so that the changes are signed with targetKeyInfo's key.
                UsersManagerNonQual.acceptAccountChanges(user, verificationQr, selectedKeysSource, new UserCallback() {
                    @Override
                    public void error(Error e) {
                        closeWithError(e);
                    }

                    @Override
                    public void onTaskCreated(AsyncTask task) {
                        addTask(task);
                    }

                    @Override
                    public void success(User user) {
                        setState(-1);
                        if (CKey.getInstance() == null) {
                            _LogSystem.e(TAG, "CKey not initialized");
                            closeWithError(new Error(53));
                            return;
                        }
                        CKey.getInstance().core.coordinator.finishWorkWithUser(user);
                    }

                    @Override
                    public void error(NetworkError e) {
                        closeWithError(e);
                    }
                });
                break;
            case SignCertificateRequest:
                // A reused container already holds the pair, so only the signing step runs.
                // Otherwise the pair is generated first and signing follows in the success
                // callback.
                if (keyPairAlreadyExists) {
                    signCertificateRequest();
                } else {
                    KeysManagerNonQual.createKeyPair(user, targetKeyInfo, selectedKeysSource, new KeyInfoCallback() {
                        @Override
                        public void error(Error e) {
                            // Type 51 is handled as a PUK code that has not been set. If the
                            // source can take a PUK and has none yet, a new one is stored on it
                            // and the whole action runs again with the same source. Because the
                            // PUK is then no longer null, a second type 51 skips this retry, so
                            // there is at most one retry.
                            if (e.getType() == 51) {
                                _LogSystem.i(TAG, "PUK-code not set");
                                if (selectedKeysSource instanceof KeysSourcePukInitializable) {
                                    if (((KeysSourceRalvitorNFC) selectedKeysSource).getPuk() == null) {
                                        final String puk = generatePUKCode();
                                        _LogSystem.i(TAG, "Setting PUK-code...");
                                        ((KeysSourceRalvitorNFC) selectedKeysSource).setPuk(puk);
                                        completeActionWithCorrectPinForKeys();
                                        return;
                                    }
                                    _LogSystem.e(TAG, "PUK-code already set");
                                } else {
                                    _LogSystem.e(TAG, "Key source not implement KeysSourcePukInitializable");
                                }
                            } else {
                                _LogSystem.i(TAG, "createKeyPair error: " + e + " with native code: " + e.getNativeErrorCode());
                            }
                            // Every path that does not retry ends here, and the source goes to the
                            // coordinator with the error.
                            closeWithError(e, selectedKeysSource);
                        }

                        @Override
                        public void success(User user, KeyInfo info) {
                            _LogSystem.i(TAG, "Key pair created successfully, signing a request");
                            signCertificateRequest();
                        }
                    });
                }
                break;
            case InstallCertificate: {
                // Uses the container that initialize found by request id and the source built from
                // the PIN.
                BaseCertificatesManagerNonQual.installCertificate(user, request, targetKeyInfo, selectedKeysSource, new UserCallback() {
                    @Override
                    public void error(Error e) {
                        closeWithError(e);
                    }

                    @Override
                    public void success(User user) {
                        _LogSystem.i(TAG, "Successfully install сertificate");
                        setState(-1);
                        if (CKey.getInstance() == null) {
                            _LogSystem.e(TAG, "CKey not initialized");
                            closeWithError(new Error(53));
                            return;
                        }
                        CKey.getInstance().core.coordinator.finishWorkWithUser(user);
                    }

                    @Override
                    public void error(NetworkError e) {
                        closeWithError(e);
                    }
                });
                break;
            }
        }
    }

    /**
     * The user is reset on both failure and success, so local sign state is cleared whether or not
     * the server accepted the revocation.
     */
    private void revoke() {
        postState(-2);
        UsersManagerNonQual.revoke(user, new NetworkCallback() {
            @Override
            public void error(NetworkError e) {
                user.reset();
                closeWithError(e);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                addTask(task);
            }

            @Override
            public void success() {
                user.reset();
                setState(-1);
                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialized");
                    closeWithError(new Error(53));
                    return;
                }
                CKey.getInstance().core.coordinator.finishWorkWithUser(user);
            }

        });
    }

    /**
     * Returns true only when CKey exists, a target container is set, biometry is available and a
     * protection item is stored under that container's serial number. signCertificateRequest
     * stores items under the same serial.
     */
    @Override
    public boolean isFingerprintForPin() {
        _LogSystem.ms(TAG, "isFingerprintForPin()");
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
            return false;
        }
        _StorageManager storageManager = CKey.getInstance().core.storageManager;
        _ProtectionItem protectionItem = null;
        if (targetKeyInfo != null) {
            if (_BiometryUtils.getInstance().isBiometryAvailable()) {
                protectionItem = storageManager.findProtectionItem(getSerialNumber(targetKeyInfo.containerName));
                return protectionItem != null;
            }
            return false;
        } else {
            _LogSystem.w(TAG, "Key pair does not exist");
            return false;
        }
    }

    // ------------ Change sign policy -----------------

    private void changeProtectionMethod() {
        // The new policy is the server's when shouldUpdatePolicy is set and the current one
        // otherwise. Either way the work continues in endChangeProtectionMethod.
        postState(-2);
        if (shouldUpdatePolicy) {
            PolicyManager.getParams(user, new PolicyNetworkCallback() {

                @Override
                public void error(NetworkError e) {
                    closeWithError(e);
                }

                @Override
                public void success(Params params) {
                    // A network failure here closes the flow before any local policy changes.
                    endChangeProtectionMethod(params.getKeyProtectionFlags().passwordPolicy);
                }

            });
        } else {
            endChangeProtectionMethod(getPasswordPolicy());
        }
    }

    /**
     * The stored policy is replaced only when it differs. The new value is encrypted with the
     * user's IV, and a failed encryption closes with error 38 before anything else changes.
     */
    private void endChangeProtectionMethod(int policy) {
        if (getPasswordPolicy() != policy) {
            _LogSystem.i(TAG, IntSuffixText.concatInt("Change password policy to ", policy));
            resetPasswordPolicy();

            byte[] policyBytes = _ByteConverter.intToByteArray(policy);
            byte[] encryptedPolicyBytes = _CryptoStoreManager.encode(policyBytes, user.getIV());
            if (encryptedPolicyBytes == null) {
                _LogSystem.e(TAG, "Failed to save new password policy");
                closeWithError(new Error(38));
                return;
            }
            user.encryptedPasswordPolicy = encryptedPolicyBytes;
        }

        // With no password required and policy 0, a password is generated and stored encrypted as
        // the user's default, protection is cleared and saveUser runs at once. For example, policy
        // 0 with isPasswordRequired false never shows a prompt. A failed generation or encryption
        // closes with error 38.
        if (!isPasswordRequired && policy == 0) {
            final String password = UsersManagerNonQual.generatePassword(3, 8);
            if (password == null) {
                closeWithError(new Error(38));
                return;
            }

            if (setEncryptedPassword(password)) {
                user.encryptedDefault = encryptedPassword;
            } else {
                closeWithError(new Error(38));
                return;
            }

            protection = null;
            saveUser();
            return;
        }

        // Any other policy drops the default password so the user has to choose one. The ready
        // state is posted only from the callback of the main dictionary load. The weak-password
        // dictionary load takes no callback.
        user.encryptedDefault = null;

        tryExtractWeakPasswordDictionary();
        tryExtractPasswordDictionary(this::postReadyToChangeProtectionMethod);
    }

    /**
     * Draws 8 digits independently from SecureRandom, so there are 10^8 possible codes. The result
     * is a string, so leading zeros stay, as in a code starting with 0.
     */
    private String generatePUKCode() {
        _LogSystem.i(TAG, "Generate PUK-code");

        char[] chars = "0123456789".toCharArray();
        final SecureRandom random = new SecureRandom();
        final StringBuilder passwordBuilder = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            passwordBuilder.append(chars[random.nextInt(chars.length)]);
        }
        return passwordBuilder.toString();
    }

    /**
     * Needs user, request, targetKeyInfo and selectedKeysSource to be set before the call.
     */
    private void signCertificateRequest() {
        BaseCertificatesManagerNonQual.signCertificateRequest(user, request, targetKeyInfo, selectedKeysSource, new SignCertificateRequestCallback() {
            @Override
            public void error(Error e, KeysSource source) {
                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialized");
                    closeWithError(new Error(53), source);
                    return;
                }
                // A failed signing deletes only the stored Ralvitor key pair, so the next attempt
                // generates a new one on the token. Other sources keep their pair, and
                // createKeyPairAndSignRequest reuses it on retry.
                if ( targetKeyInfo.keysSourceIdentifier.isRalvitor()) {
                    CKey.getInstance().core.storageManager.removeKeyPair(targetKeyInfo);
                }
                closeWithError(e, source);
            }

            @Override
            public void error(NetworkError e, KeysSource source) {
                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialized");
                    closeWithError(new Error(53), source);
                    return;
                }
                if (targetKeyInfo.keysSourceIdentifier.isRalvitor()) {
                    CKey.getInstance().core.storageManager.removeKeyPair(targetKeyInfo);
                }
                closeWithError(e, source);
            }

            @Override
            public void success(User user, Certificate certificate, KeysSource source) {
                _LogSystem.i(TAG, "Successfully signed a request");
                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialized");
                    closeWithError(new Error(53), source);
                    return;
                }
                // A pending PIN protection is renamed to the container's serial number and stored,
                // which lets isFingerprintForPin and resolvePinProtection find it later. Without a
                // serial the protection is not stored, but signing still finishes successfully.
                if (pinProtection != null) {
                    String serialNumber = getSerialNumber(targetKeyInfo.containerName);
                    if (serialNumber != null) {
                        pinProtection.changeName(serialNumber);
                        CKey.getInstance().core.storageManager.addProtectionItem(pinProtection);
                    } else {
                        _LogSystem.w(TAG, "Failed to get serial number for " + targetKeyInfo.containerName);
                    }
                }
                setState(-1);
                CKey.getInstance().core.coordinator.finishSigningCertificateRequest(user, certificate, source);
            }
        });
    }

    private void createKeyPairAndSignRequest() {
        // Cleared first so that a container chosen in an earlier run cannot leak into this one.
        targetKeyInfo = null;
        keyPairAlreadyExists = false;

        // check for key container already made for this request
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
            return;
        }
        List<KeyInfo> infos = CKey.getInstance().core.storageManager.findKeysInfoForUser(user);
        for (KeyInfo info : infos) {
            // Picks the container already made for this request. Containers that already carry a
            // certificate are skipped. Ralvitor containers, and every container of a cryptokey
            // user, are deleted so that a fresh pair is created. The first remaining match is
            // reused.
            if (info.requestId != null && info.requestId.equals(request.requestId)) {
                if (info.certificateId != null) {
                    continue;
                }
                if (info.keysSourceIdentifier.isRalvitor() || user.isCryptokey()) {
                    CKey.getInstance().core.storageManager.removeKeyPair(info);
                    continue;
                }
                targetKeyInfo = info;
                break;
            }
        }

        // A reused container is signed without generating keys. Local generic sources need no PIN
        // and sign at once; all others prompt for a PIN, and provideKeysPin continues from there.
        if (targetKeyInfo != null) {
            _LogSystem.i(TAG, "Key pair already exists");
            keyPairAlreadyExists = true;

            if (!targetKeyInfo.keysSourceIdentifier.equals(KeysSourceIdentifier.localGeneric)) {
                requestPinForKeys(__ui_viewmodels_ViewModelWithUser.CredentialsType.NEW_PIN_FOR_KEYS);
            } else {
                selectedKeysSource = new KeysSourceLocalGeneric();
                postState(-2);
                signCertificateRequest();
            }
            return;
        }

        // create new key container
        targetKeyInfo = new KeyInfo(user.userId);
        targetKeyInfo.keysSourceIdentifier = keysSourceIdentifier;
        // Keys generated on a Ralvitor are marked non-exportable.
        if (targetKeyInfo.keysSourceIdentifier.isRalvitor()) {
            targetKeyInfo.isExportable = false;
            _LogSystem.i(TAG, "Generated keyInfo:" + targetKeyInfo);
        }

        // A cryptokey user with a local generic source skips createKeyPair and signs straight away
        // with a non-exportable container.
        if (user.isCryptokey() && (targetKeyInfo.keysSourceIdentifier.equals(KeysSourceIdentifier.localGeneric))) {
            targetKeyInfo.isExportable = false;
            selectedKeysSource = new KeysSourceLocalGeneric();
            postState(-2);
            _LogSystem.i(TAG, "Used distribute key for keyInfo: " + targetKeyInfo + ", signing a request");
            signCertificateRequest();
            return;
        }

        // Sources other than local generic prompt for a new PIN, and the pair is generated in
        // completeActionWithCorrectPinForKeys. A local generic source for a user who is not a
        // cryptokey user generates its pair here without a PIN.
        if (!targetKeyInfo.keysSourceIdentifier.equals(KeysSourceIdentifier.localGeneric)) {
            requestPinForKeys(__ui_viewmodels_ViewModelWithUser.CredentialsType.NEW_PIN_FOR_KEYS);
        } else {
            selectedKeysSource = new KeysSourceLocalGeneric();
            setState(-2);
            KeysManagerNonQual.createKeyPair(user, targetKeyInfo, selectedKeysSource, new KeyInfoCallback() {
                @Override
                public void error(Error e) {
                    closeWithError(e, selectedKeysSource);
                }

                @Override
                public void success(User user, KeyInfo info) {
                    _LogSystem.i(TAG, "Key pair created successfully, signing a request");
                    signCertificateRequest();
                }
            });
        }
    }

    // ----- confirm account changes
    public void confirmAccountChanges() {
        // Accepting changes goes through checkKey, with confirmAccountChangesWithCheckedKey passed
        // as the step to run next.
        checkKey(this::confirmAccountChangesWithCheckedKey);
    }

    public void tryConfirmAccountChanges() {
        // When QR verification is required, state -21 waits for checkRecognizedQR, which sets
        // verificationQr and calls confirmAccountChanges. Otherwise any stale QR is cleared first.
        if (user.qRVerificationRequired()) {
            setState(-21);
        } else {
            verificationQr = null;
            confirmAccountChanges();
        }
    }

    private void confirmAccountChangesWithCheckedKey() {
        // Signed changes use the user's first stored container. An empty list or a null first
        // entry closes with error 35.
        if (user.signatureRequired) {
            _LogSystem.i(TAG, "Signature required");

            List<KeyInfo> keysInfo = CKey.getInstance().core.storageManager.findKeysInfoForUser(user);
            if (keysInfo.isEmpty() || keysInfo.get(0) == null) {
                _LogSystem.e(TAG, "No key info found to confirm account changes");
                closeWithError(new Error(35));
                return;
            }
            targetKeyInfo = keysInfo.get(0);
            // A local generic key needs no PIN and completes at once. Other sources ask for the
            // existing PIN and continue through provideKeysPin.
            if (targetKeyInfo.keysSourceIdentifier.equals(KeysSourceIdentifier.localGeneric)) {
                selectedKeysSource = new KeysSourceLocalGeneric();
                setState(-2);
                completeActionWithCorrectPinForKeys();
            } else {
                requestPinForKeys(CredentialsType.REQUIRED_PIN_FOR_KEYS);
            }
        } else {
            // No signature is needed, so the changes are accepted without any key source.
            setState(-2);
            _LogSystem.i(TAG, "Signature not required");
            UsersManagerNonQual.acceptAccountChanges(user, verificationQr, new UserCallback() {
                @Override
                public void error(Error e) {
                    closeWithError(e);
                }

                @Override
                public void onTaskCreated(AsyncTask task) {
                    addTask(task);
                }

                @Override
                public void success(User u) {
                    setState(-1);
                    if (CKey.getInstance() == null) {
                        _LogSystem.e(TAG, "CKey not initialized");
                        closeWithError(new Error(53));
                        return;
                    }
                    CKey.getInstance().core.coordinator.finishWorkWithUser(u);
                }

                @Override
                public void error(NetworkError e) {
                    closeWithError(e);
                }
            });
        }
    }

    // ----- check required qr
    @Override
    public void checkRecognizedQR(QRCode qr) {
        // Any other QR type closes the flow with error 18.
        if (qr instanceof QRCodeVerification) {
            verificationQr = (QRCodeVerification) qr;
            confirmAccountChanges();
        } else {
            closeWithError(new Error(18));
        }
    }

    @Override
    public boolean needIsReadyToSignWithNfc() {
        // Signing a request always needs the key. Accepting changes needs it only when the user
        // requires a signature.
        return action == __ui_BaseCoordinator.Action.SignCertificateRequest ||
                (action == __ui_BaseCoordinator.Action.AcceptAccountChanges && user.signatureRequired);
    }

    @Override
    public boolean canAccessKeyForPasswordDecryption() {
        _LogSystem.i(TAG, "canAccessKeyForPasswordDecryption() getStateValue = " + getStateValue());
        // In state -25 the answer comes from the target container's PIN protection. In every other
        // state the parent decides.
        if (getStateValue() == -25) {
            return resolvePinProtection(targetKeyInfo);
        }
        return super.canAccessKeyForPasswordDecryption();
    }

    /**
     * These three handlers receive the result of submitDefaultPassword. Type 0 continues the
     * action; any other type sets state -11.
     */
    private void resolveSignRequestResult(Error error) {
        if (error.getType() == 0) {
            createKeyPairAndSignRequest();
        } else {
            setState(-11);
        }
    }

    private void resolveChangeProtectionMethodResult(Error error) {
        if (error.getType() == 0) {
            changeProtectionMethod();
        } else {
            setState(-11);
        }
    }

    /**
     * Passed as the callback of the password dictionary load in endChangeProtectionMethod.
     */
    private void postReadyToChangeProtectionMethod() {
        postState(READY_TO_CHANGE_PROTECTION_METHOD);
    }

    private void resolveRevokeResult(Error error) {
        if (error.getType() == 0) {
            revoke();
        } else {
            setState(-11);
        }
    }

    /**
     * Needs protocol, which resolveNextState sets for cryptokey users. A zero handle stops here
     * without a state change, and closing on failure is left to the ErrorsHandler passed above. A
     * valid handle is kept for the new-password step in saveUser.
     */
    private void startChangePasswordForCryptokey(String oldPassword,
                                                 _ProtocolCryptoKey.SSKResponseCallback handler) {
        _LogSystem.d(TAG, "Change protection method for " + user);
        if (CKey.getInstance() == null) {
            closeWithError(new Error(53));
            return;
        }

        final long handle = protocol.createContextForChangePassword(user, new ErrorsHandler() {
            @Override
            public void error(Error ob) {
                closeWithError(ob);
            }

            @Override
            public void error(NetworkError nob) {
                closeWithError(nob);
            }
        });
        if (handle == 0L) {
            return;
        }
        setState(-2);
        handleContextForChangePassword = handle;
        protocol.changePasswordCheckOldPassword(
                handle,
                oldPassword,
                CKey.getInstance().core.networkManager,
                user,
                handler
        );
    }

    /**
     * Continues the action once credentials are accepted. SubmitPassword finishes at once, and
     * actions that are not listed do nothing here.
     */
    public void completeActionWithCorrectCredentials() {
        switch (action) {
            case SignCertificateRequest:
                createKeyPairAndSignRequest();
                break;
            case ChangeProtectionMethod:
                changeProtectionMethod();
                break;
            case Revoke:
                revoke();
                break;
            case AcceptAccountChanges:
                confirmAccountChanges();
                break;
            case SubmitPassword:
                setState(-1);
                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialized");
                    closeWithError(new Error(53));
                    return;
                }
                CKey.getInstance().core.coordinator.finishWorkWithUser(user);
                break;
        }
    }

    @Override
    public void submitPassword(String password, final UserCallback credentialsProvider) {
        // For a cryptokey user changing protection, the typed password is checked as the old
        // password. Error type 5 and network error type 44 go back to the credentials provider so
        // the prompt can report them. Other errors close the flow, and success moves to state -12.
        if (user.isCryptokey() && action == __ui_BaseCoordinator.Action.ChangeProtectionMethod) {
            startChangePasswordForCryptokey(password, new _ProtocolCryptoKey.SSKResponseCallback() {
                @Override
                public void error(Error e) {
                    if (e.getType() == 5) {
                        credentialsProvider.error(e);
                    } else {
                        closeWithError(e);
                    }
                }

                @Override
                public void error(NetworkError e) {
                    if (e.getType() == 44) {
                        credentialsProvider.error(e);
                    } else {
                        closeWithError(e);
                    }
                }

                @Override
                public void success(_ProtocolCryptoKey.SskResponse response) {
                    _LogSystem.i(TAG, "Credentials provided for cryptokey protocol");
                    setState(-12);
                }
            });
        } else {
            super.submitPassword(password, credentialsProvider);
        }
    }

    @Override
    public void saveUser() {
        // The parent saves first, and then the password it encrypted is read back. If that read
        // fails, the flow closes with error 11.
        super.saveUser();
        final String password = getDecryptedPasswordAsString();

        if (password == null) {
            _LogSystem.e(TAG, "Failed to decrypt previously encrypted password");
            closeWithError(new Error(11));
            return;
        }
        switch (action) {
            case ChangeProtectionMethod: {
                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialized");
                    closeWithError(new Error(53));
                    return;
                }

                // Shared by the cryptokey and the stored-record paths. It merges the returned
                // user, replaces the protection item under the user's name, resets the user and
                // finishes.
                UserCallback userCallback = new UserCallback() {
                    @Override
                    public void error(Error e) {
                        closeWithError(e);
                    }

                    @Override
                    public void success(User user2) {
                        user.update(user2);
                        _StorageManager storageManager = CKey.getInstance().core.storageManager;
                        // The old item is removed even when protection is null, so none outlives a
                        // change of method.
                        storageManager.removeProtectionItem(user2.name);
                        if (protection != null) {
                            protection.changeName(user2.name);
                            storageManager.addProtectionItem(protection);
                        }

                        // Per-container protection items are dropped for Ralvitor and local key
                        // sources only. Other source kinds keep theirs.
                        List<KeyInfo> infos = storageManager.findKeysInfoForUser(user2);
                        for (KeyInfo info : infos) {
                            if (info.keysSourceIdentifier.isRalvitor() ||
                                    info.keysSourceIdentifier.equals(KeysSourceIdentifier.local)) {
                                storageManager.removeProtectionItem(info.containerName);
                            }
                        }
                        user2.reset();
                        setState(-1);
                        CKey.getInstance().core.coordinator.finishWorkWithUser(user2);
                    }

                    @Override
                    public void error(NetworkError e) {
                        closeWithError(e);
                    }
                };

                // The cryptokey path relies on the handle saved by startChangePasswordForCryptokey
                // earlier in this flow.
                if (user.isCryptokey()) {
                    if (CKey.getInstance() == null) {
                        closeWithError(new Error(53));
                        return;
                    }
                    setState(-2);
                    protocol.changePasswordSetNewPassword(
                            handleContextForChangePassword,
                            user,
                            password,
                            CKey.getInstance().core.networkManager,
                            userCallback
                    );
                } else {
                    _CKeyCore core = CKey.getInstance().core;
                    CKey.getInstance().core.storageManager.storeRecord(user, null, password, true, userCallback);
                }
                break;
            }

            case RestoreFromBackup:
                // Stores the restored user under its own name with the decrypted password. On
                // success the field user is replaced by the stored result before the protection
                // item is renamed to it.
                UsersManagerNonQual.store(user, user.name, password, new UserCallback() {
                    @Override
                    public void error(Error e) {
                        closeWithError(e);
                    }

                    @Override
                    public void onTaskCreated(AsyncTask task) {
                        addTask(task);
                    }

                    @Override
                    public void success(User u) {
                        user = u;
                        if (CKey.getInstance() == null) {
                            _LogSystem.e(TAG, "CKey not initialized");
                            closeWithError(new Error(53));
                            return;
                        }
                        if (protection != null) {
                            protection.changeName(user.name);
                            _StorageManager storageManager = CKey.getInstance().core.storageManager;
                            boolean result = storageManager.addProtectionItem(protection);
                            _LogSystem.i(TAG, "Saved protection data: " + result);
                        }
                        setState(-1);
                        CKey.getInstance().core.coordinator.finishWorkWithUser(user);
                    }

                    @Override
                    public void error(NetworkError e) {
                        closeWithError(e);
                    }
                });
                break;
        }
    }

    @Override
    public void resolveNextState() {
        switch (action) {
            case SignCertificateRequest:
                if (user.isReadyToSign()) {
                    createKeyPairAndSignRequest();
                } else {
                    UsersManager.submitDefaultPassword(user, this::resolveSignRequestResult);
                }
                break;

            case ChangeProtectionMethod:
                // Cryptokey users take a separate path. Without a stored default the state becomes
                // -11, and submitPassword supplies the old password. A failed decode closes with
                // error 11. Otherwise the decoded default serves as the old password.
                if (user.isCryptokey()) {
                    user.reset();
                    protocol = (_ProtocolCryptoKey) user.protocol;
                    if (user.encryptedDefault == null) {
                        setState(-11);
                        return;
                    }
                    byte[] defaultPassBytes = _CryptoStoreManager.decode(user.encryptedDefault, user.getIV());
                    if (defaultPassBytes == null) {
                        _LogSystem.e(TAG, "Checksums don't match for default after hardware decryption");
                        closeWithError(new Error(11));
                        return;
                    }
                    _LogSystem.d(TAG, "Change protection method for " + user);
                    String defaultPass = new String(defaultPassBytes, StandardCharsets.UTF_8);
                    startChangePasswordForCryptokey(defaultPass, new _ProtocolCryptoKey.SSKResponseCallback() {
                        @Override
                        public void error(Error e) {
                            closeWithError(e);
                        }

                        @Override
                        public void error(NetworkError e) {
                            closeWithError(e);
                        }

                        @Override
                        public void success(_ProtocolCryptoKey.SskResponse response) {
                            _LogSystem.i(TAG, "Credentials provided for cryptokey protocol");
                            setState(-12);
                        }
                    });
                    return;
                }
                if (user.isReadyToSign()) {
                    changeProtectionMethod();
                } else {
                    postState(-2);
                    UsersManager.submitDefaultPassword(user, this::resolveChangeProtectionMethodResult);
                }
                break;

            case AcceptAccountChanges:
                // Accepting changes first shows the profile, and tryConfirmAccountChanges
                // continues from there.
                setState(READY_TO_SHOW_PROFILE);
                break;
            case Revoke:
                if (user.isReadyToSign()) {
                    revoke();
                } else {
                    UsersManager.submitDefaultPassword(user, this::resolveRevokeResult);
                }
                break;
            case SubmitPassword:
                setState(-11);
                break;
            case RestoreFromBackup:
                setState(READY_TO_SET_PROTECTION_METHOD);
                break;
            case InstallCertificate:
                // The container was chosen in initialize, so installing only needs the existing
                // PIN.
                requestPinForKeys(__ui_viewmodels_ViewModelWithUser.CredentialsType.REQUIRED_PIN_FOR_KEYS);
                break;
        }
    }

    @Override
    public Error initialize(Intent intent) {
        // Errors from the parent are returned unchanged before any extras are read.
        Error error = super.initialize(intent);
        if (error.getType() != 0) {
            return error;
        }

        // Enum.valueOf throws when the extra is missing or names no action, so the caller must
        // always provide it.
        action = __ui_BaseCoordinator.Action.valueOf(intent.getStringExtra("ckey_extra_desired_action"));
        isPasswordRequired = intent.getBooleanExtra("ckey_extra_is_password_required", false);
        shouldUpdatePolicy = intent.getBooleanExtra("ckey_extra_should_update_policy", false);

        if (action == __ui_BaseCoordinator.Action.SignCertificateRequest) {
            // Signing reads both the request and the key source for any new container.
            request = (Certificate) intent.getSerializableExtra("ckey_extra_certificate_request");
            keysSourceIdentifier = intent.getParcelableExtra("ckey_extra_keys_source_identifier");
            _LogSystem.i(TAG, "Keys source identifier is " + keysSourceIdentifier);
        } else if (action == __ui_BaseCoordinator.Action.InstallCertificate) {
            // Installing takes the first container whose request id matches. Unlike
            // createKeyPairAndSignRequest, it does not skip containers that already hold a
            // certificate. No match returns error 35.
            request = (Certificate) intent.getSerializableExtra("ckey_extra_certificate_request");
            if (CKey.getInstance() == null) {
                _LogSystem.e(TAG, "CKey not initialized");
                return new Error(53);
            }
            KeyInfo foundInfo = null;
            List<KeyInfo> infos = CKey.getInstance().core.storageManager.findKeysInfoForUser(user);
            for (KeyInfo info : infos) {
                if (info.requestId != null && info.requestId.equals(request.requestId)) {
                    foundInfo = info;
                    break;
                }
            }
            if (foundInfo == null) {
                _LogSystem.e(TAG, "No key container found to perform the operation");
                return new Error(35);
            }
            targetKeyInfo = foundInfo;
            keysSourceIdentifier = targetKeyInfo.keysSourceIdentifier;
            _LogSystem.i(TAG, "Keys source identifier is " + keysSourceIdentifier);
            resolvePinProtection(targetKeyInfo);
        } else {
            // Other actions carry no request.
            request = null;
        }
        return new Error(0);
    }

}
