/*
 * Provides static entry points for the certificate lifecycle: creating a certificate through the
 * network manager, signing a certificate request, installing an issued certificate, and checking
 * whether a certificate is accessible or installed for a user. Each public entry point checks,
 * directly or through the overload it delegates to, that the CKey singleton exists. When it does
 * not, the result is NetworkError 113 for creation and error 53 elsewhere. Users are split into
 * distributed (cryptokey) and legacy users, and the certificate's allowed storage types are
 * checked against the key source before any work starts. Longer work either runs on a new Thread
 * or goes to the core coordinator, which is given the callback through saveCallback before
 * workWithUser starts the UI action.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.CertificateNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

/**
 * Holds only static methods. Results reach callers through finishWithError and finishWithSuccess,
 * which are inherited from _CallbackInvoker.
 */
public abstract class BaseCertificatesManagerNonQual extends _CallbackInvoker {
    /**
     * PfxImportNetworkCallback also logs under this tag.
     */
    protected static final String TAG = "BaseCertificatesManagerNonQual";

    /**
     * Checks only SDK initialization, then forwards every argument to the network manager with a
     * fixed true flag. The callback receives the network result.
     */
    public static void createCertificate(User user, int expirationDays, String notes, Map<String, String> parameters, CertificateNetworkCallback callback) {
        _LogSystem.ms(TAG, "createCertificate() for " + user);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;

        core.networkManager.certificateCreate(user, expirationDays, notes, parameters, true, callback);
    }

    /**
     * Passes a null Activity, so the coordinator runs the sign flow without one.
     */
    public static void signCertificateRequest(User user,
                                              Certificate certificate,
                                              KeysSourceIdentifier identifier,
                                              SignCertificateRequestCallback callback) {
        signCertificateRequest(null, user, certificate, identifier, callback);
    }

    /**
     * Validates how the user type, the key source identifier and the certificate storage types
     * pair up, then hands off to checkPasswordExpired. Rejections pass null as the keys source
     * because no source object exists at this stage.
     */
    public static void signCertificateRequest(Activity activity,
                                              User user,
                                              Certificate certificate,
                                              KeysSourceIdentifier identifier,
                                              SignCertificateRequestCallback callback) {
        // certificate must be non-null, since it is dereferenced here before the initialization
        // check.
        _LogSystem.ms(TAG, "signCertificateRequest() for " + user + "; " +
                "request id = " + certificate.requestId + "; " +
                "keys source identifier = " + identifier);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53), null);
            return;
        }

        boolean distribute = user.isCryptokey();
        _LogSystem.d(TAG, distribute ?
                "Detect distribute key source" :
                "Detect legacy key source");

        // A distributed (cryptokey) user cannot use a Ralvitor key source, so this is rejected
        // before the storage-type check.
        if (distribute && identifier.isRalvitor()) {
            finishWithError(callback, new Error(56), null);
            return;
        }

        // Distributed users need Distributed among the allowed storage types. For legacy users,
        // the identifier must match its own storage type: localGeneric with Device, ralvitorNFC
        // with TokenFkn, ralvitorPKCS11NFC with TokenPkcs11. Any other identifier is rejected with
        // error 56.
        List<Certificate.AllowedStorageTypes> allowedStorageTypes = Arrays.asList(certificate.allowedStorageTypes);
        if (distribute) {
            if (!allowedStorageTypes.contains(Certificate.AllowedStorageTypes.Distributed)) {
                finishWithError(callback, new Error(56), null);
                return;
            }
        } else if (!((KeysSourceIdentifier.localGeneric.equals(identifier) &&
                allowedStorageTypes.contains(Certificate.AllowedStorageTypes.Device)) ||
                (KeysSourceIdentifier.ralvitorNFC.equals(identifier) &&
                        allowedStorageTypes.contains(Certificate.AllowedStorageTypes.TokenFkn)) ||
                (KeysSourceIdentifier.ralvitorPKCS11NFC.equals(identifier) &&
                        allowedStorageTypes.contains(Certificate.AllowedStorageTypes.TokenPkcs11)))) {
            // Example: a legacy user with identifier ralvitorNFC and allowed types [Device] fails
            // every branch, because ralvitorNFC pairs only with TokenFkn, and gets error 56.
            finishWithError(callback, new Error(56), null);
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        // startSignCertificateRequest is the continuation given to checkPasswordExpired, so
        // whether and when the coordinator starts depends on that check.
        checkPasswordExpired(core, user, callback,
                () -> startSignCertificateRequest(core, callback, activity, user, certificate, identifier));
    }

    /**
     * Signs through user.protocol directly, not through the coordinator. The checks run in order:
     * readiness (error 13), source and storage compatibility (error 56), key ownership and
     * certificate state (error 34), and for legacy users a non-empty PIN (error 4).
     */
    public static void signCertificateRequest(User user, Certificate certificate, KeyInfo info,
                                              KeysSource keysSource, SignCertificateRequestCallback callback) {
        _LogSystem.ms(TAG, "signCertificateRequest() for " + user + "; " +
                "request id = " + certificate.requestId + "; " +
                "keys source = " + keysSource.getIdentifier());

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53), keysSource);
            return;
        }

        _CKeyCore core = CKey.getInstance().core;

        // Readiness is checked before the key-source rules, so a user who is not ready gets error
        // 13 even if the source would also be rejected.
        if (!user.isReadyToSign()) {
            finishWithError(callback, new Error(13), keysSource);
            return;
        }

        boolean distribute = user.isCryptokey();
        _LogSystem.d(TAG, distribute ?
                "Detect distribute key source" :
                "Detect legacy key source");

        if (distribute && keysSource.getIdentifier().isRalvitor()) {
            finishWithError(callback, new Error(56), keysSource);
            return;
        }

        List<Certificate.AllowedStorageTypes> allowedStorageTypes = Arrays.asList(certificate.allowedStorageTypes);
        if (distribute) {
            if (!allowedStorageTypes.contains(Certificate.AllowedStorageTypes.Distributed)) {
                finishWithError(callback, new Error(56));
                return;
            }
        } else if (!((KeysSourceIdentifier.localGeneric.equals(keysSource.getIdentifier()) &&
                allowedStorageTypes.contains(Certificate.AllowedStorageTypes.Device)) ||
                (KeysSourceIdentifier.ralvitorNFC.equals(keysSource.getIdentifier()) &&
                        allowedStorageTypes.contains(Certificate.AllowedStorageTypes.TokenFkn)) ||
                (KeysSourceIdentifier.ralvitorPKCS11NFC.equals(keysSource.getIdentifier()) &&
                        allowedStorageTypes.contains(Certificate.AllowedStorageTypes.TokenPkcs11)))) {
            finishWithError(callback, new Error(56), keysSource);
            return;
        }

        // For legacy users, info must equal one of the user's stored KeyInfo entries. Distributed
        // users skip this lookup.
        if (!distribute) {
            boolean exists = false;
            Collection<KeyInfo> keysInfo = core.storageManager.findKeysInfoForUser(user);
            for (KeyInfo keyInfo : keysInfo) {
                if (keyInfo.equals(info)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                finishWithError(callback, new Error(34), keysSource);
                return;
            }
        }

        // The certificate must be a client request of type Req in sign_wait. A null info.requestId
        // passes; a non-null one must equal certificate.requestId. Example: info.requestId "A"
        // with certificate.requestId "B" gives error 34.
        if (!certificate.isClient ||
                certificate.state != Certificate.State.sign_wait ||
                certificate.type != Certificate.Type.Req ||
                info.requestId != null &&
                        !info.requestId.equals(certificate.requestId)) {
            finishWithError(callback, new Error(34), keysSource);
            return;
        }

        // The PIN lookup and the protocol call run on a new thread. This method returns before
        // signing finishes, and the callback may fire off the caller's thread.
        new Thread(() -> {
            String pin = null;
            if (!distribute) {
                // Local generic sources read the PIN stored for the user id, and pin-accessible
                // sources supply their own. Any other source leaves pin null, which leads to error
                // 4 below.
                if (keysSource instanceof KeysSourceLocalGeneric) {
                    pin = KeyInfo.getPin(user.userId);
                } else if (keysSource instanceof KeysSourcePinAccessible) {
                    pin = ((KeysSourcePinAccessible) keysSource).getPin();
                } else {
                    _LogSystem.w(TAG, "Pin missed");
                }

                if (pin == null || pin.isEmpty()) {
                    finishWithError(callback, new Error(4), keysSource);
                    return;
                }
            }

            _LogSystem.i(TAG, "Conditions checked, signing request");

            // For distributed users pin is still null here and is passed on unchanged.
            user.protocol.signCertificateRequest(core, user, certificate,
                    info, pin, keysSource, callback);
        }).start();
    }

    /**
     * The certificate is accepted if either the issued-certificate route or the request route
     * allows it. info must then be among the user's stored keys. Distributed users only record the
     * certificate id and source in storage; legacy users first install the content natively.
     */
    public static void installCertificate(User user, Certificate certificate, KeyInfo info,
                                          KeysSource keysSource, UserCallback callback) {
        _LogSystem.ms(TAG, "installCertificate() for " + user + "; " +
                "certificate id = " + certificate.certificateId + " " +
                "keys source = " + keysSource);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;

        // The issued-certificate route is allowed only for a client certificate that has an id and
        // is active or out_of_order.
        boolean denyCert = certificate.certificateId == null ||
                !certificate.isClient ||
                (certificate.state != Certificate.State.active &&
                        certificate.state != Certificate.State.out_of_order);
        // The request route is allowed only for a Req that has content, is pending, and belongs to
        // a user whose status is Installed.
        boolean deny = certificate.type != Certificate.Type.Req ||
                certificate.content == null ||
                !(certificate.state == Certificate.State.pending &&
                        user.status == Device.DeviceStatus.Installed);
        _LogSystem.d(TAG, "Deny install for cert is " + denyCert + ", " +
                "deny install for req is " + deny);

        // Rejection needs both routes denied. Example: a client certificate with an id in state
        // active gives denyCert false, so installation goes on even though deny is true for a type
        // other than Req.
        if (denyCert && deny) {
            _LogSystem.d(TAG, "\u0421ertificate content is " + (certificate.content != null) + ", " +
                    "certificate type is " + certificate.type + ", " +
                    "certificate state is " + certificate.state + ", " +
                    "user status is " + user.status);
            finishWithError(callback, new Error(34));
            return;
        }

        // Only an entry equal to info leads to installation. If no entry matches, the loop ends
        // and error 34 is reported.
        Collection<KeyInfo> keysInfo = core.storageManager.findKeysInfoForUser(user);
        for (KeyInfo keyInfo : keysInfo) {
            if (keyInfo.equals(info)) {

                boolean distribute = user.isCryptokey();
                _LogSystem.d(TAG, distribute ?
                        "Detect distribute key source" :
                        "Detect legacy key source");

                if (distribute && keysSource.getIdentifier().isRalvitor()) {
                    finishWithError(callback, new Error(56));
                    return;
                }
                List<Certificate.AllowedStorageTypes> allowedStorageTypes = Arrays.asList(certificate.allowedStorageTypes);
                if (distribute) {
                    if (!allowedStorageTypes.contains(Certificate.AllowedStorageTypes.Distributed)) {
                        finishWithError(callback, new Error(56));
                        return;
                    }
                } else if (!((KeysSourceIdentifier.localGeneric.equals(keysSource.getIdentifier()) &&
                        allowedStorageTypes.contains(Certificate.AllowedStorageTypes.Device)) ||
                        (KeysSourceIdentifier.ralvitorNFC.equals(keysSource.getIdentifier()) &&
                                allowedStorageTypes.contains(Certificate.AllowedStorageTypes.TokenFkn)) ||
                        (KeysSourceIdentifier.ralvitorPKCS11NFC.equals(keysSource.getIdentifier()) &&
                                allowedStorageTypes.contains(Certificate.AllowedStorageTypes.TokenPkcs11)))) {
                    finishWithError(callback, new Error(56));
                    return;
                }

                // Distributed keys skip the native install. info is changed before updateKeyInfo,
                // and a failed update gives error 6.
                if (distribute) {
                    info.certificateId = certificate.certificateId;
                    info.keysSourceIdentifier = keysSource.getIdentifier();
                    if (core.storageManager.updateKeyInfo(info)) {
                        finishWithSuccess(callback, user);
                    } else {
                        finishWithError(callback, new Error(6));
                    }
                    return;
                }

                String pin = null;
                // Any other source leaves pin null, which gives error 4. Unlike the sign path, no
                // warning is logged here.
                if (keysSource instanceof KeysSourceLocalGeneric) {
                    pin = KeyInfo.getPin(user.userId);
                } else if (keysSource instanceof KeysSourcePinAccessible) {
                    pin = ((KeysSourcePinAccessible) keysSource).getPin();
                }

                if (pin == null || pin.isEmpty()) {
                    finishWithError(callback, new Error(4));
                    return;
                }

                // The pin is copied into an effectively final variable so the lambda can capture
                // it.
                final String finalPin = pin;
                _LogSystem.i(TAG, "Conditions checked, installing certificate");

                // The native install runs on a new thread. The method returns right after start,
                // and the callback fires from that thread.
                new Thread(() -> {
                    // The base64 content is decoded to bytes, and its length is passed to the
                    // native call as a separate argument.
                    byte[] contentBuffer = _ByteConverter.base64ToByte(certificate.getContent());
                    int result = NativeLibraryWrapper.installCertificate(info.provName, info.provType,
                            info.containerName, finalPin, contentBuffer, contentBuffer.length);

                    _LogSystem.i(TAG, "Installed certificate with result: " + result);
                    // A non-zero native result becomes error 37 carrying that code. Only a zero
                    // result updates info with the certificate id and source.
                    if (result != 0) {
                        finishWithError(callback, new Error(37, result));
                    } else {
                        info.certificateId = certificate.certificateId;
                        info.keysSourceIdentifier = keysSource.getIdentifier();
                        if (core.storageManager.updateKeyInfo(info)) {
                            finishWithSuccess(callback, user);
                        } else {
                            finishWithError(callback, new Error(6));
                        }
                    }
                }).start();

                // Stops after the first matching entry, so at most one install starts.
                return;
            }
        }

        finishWithError(callback, new Error(34));
    }

    /**
     * Finds the stored key whose requestId matches, checks storage types, then picks a route.
     * Distributed keys, and legacy localGeneric keys with a stored PIN, go to the five-argument
     * overload with a new KeysSourceLocalGeneric. Other legacy keys go to the coordinator's
     * InstallCertificate action.
     */
    public static void installCertificate(User user, Certificate certificate, UserCallback callback) {
        _LogSystem.ms(TAG, "installCertificate() for " + user + "; " +
                "certificate id = " + certificate.certificateId);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;

        KeyInfo keyInfo = null;
        Collection<KeyInfo> keysInfo = core.storageManager.findKeysInfoForUser(user);
        for (KeyInfo ki : keysInfo) {
            // The first entry whose requestId equals certificate.requestId wins. Entries with a
            // null requestId never match, so a user with only such keys gets error 35.
            if (ki.requestId != null && ki.requestId.equals(certificate.requestId)) {
                keyInfo = ki;
                break;
            }
        }

        if (keyInfo == null) {
            _LogSystem.e(TAG, "No key container found to perform the operation");
            finishWithError(callback, new Error(35));
            return;
        }

        boolean distribute = user.isCryptokey();
        _LogSystem.d(TAG, distribute ?
                "Detect distribute key source" :
                "Detect legacy key source");

        List<Certificate.AllowedStorageTypes> allowedStorageTypes = Arrays.asList(certificate.allowedStorageTypes);
        // The legacy check here is looser: any one of Device, TokenFkn or TokenPkcs11 passes,
        // whatever the key's own source. The exact pairing is checked later only on the route
        // through the five-argument overload.
        if (distribute) {
            if (!allowedStorageTypes.contains(Certificate.AllowedStorageTypes.Distributed)) {
                finishWithError(callback, new Error(56));
                return;
            }
        } else if (!allowedStorageTypes.contains(Certificate.AllowedStorageTypes.Device) &&
                !allowedStorageTypes.contains(Certificate.AllowedStorageTypes.TokenFkn) &&
                !allowedStorageTypes.contains(Certificate.AllowedStorageTypes.TokenPkcs11)) {
            finishWithError(callback, new Error(56));
            return;
        }

        if (distribute) {
            _LogSystem.i(TAG, "Detect distribute key");

            // The overload stores this source's identifier on keyInfo after a successful update.
            installCertificate(user, certificate, keyInfo, new KeysSourceLocalGeneric(), callback);
            return;
        }

        // keyInfo.keysSourceIdentifier must be non-null, since equals is called on it. The PIN is
        // checked here before the overload runs, so a missing PIN gives error 4 before any
        // certificate state validation.
        if (keyInfo.keysSourceIdentifier.equals(KeysSourceIdentifier.localGeneric)) {
            String password = KeyInfo.getPin(user.userId);
            if (password != null && !password.isEmpty()) {
                installCertificate(user, certificate, keyInfo, new KeysSourceLocalGeneric(), callback);
            } else {
                finishWithError(callback, new Error(4));
            }
        } else {
            // The callback is stored in the coordinator before workWithUser starts the action, the
            // same order startSignCertificateRequest uses. No activity is passed.
            core.coordinator.saveCallback(callback);
            core.coordinator.workWithUser(null, user, __ui_BaseCoordinator.Action.InstallCertificate, certificate, null, false, false);
        }
    }

    /**
     * Hands off to the coordinator without doing any validation itself. It runs as the
     * continuation of the password-expiry check.
     */
    static void startSignCertificateRequest(_CKeyCore core,
                                                    SignCertificateRequestCallback callback,
                                                    Activity activity, User user,
                                                    Certificate certificate,
                                                    KeysSourceIdentifier identifier) {
        core.coordinator.saveCallback(callback);
        core.coordinator.workWithUser(activity, user, __ui_BaseCoordinator.Action.SignCertificateRequest, certificate, identifier, false, false);
    }

    /**
     * Non-client certificates return Error(0) without looking at storage. For client certificates,
     * a matching stored key counts only if whether its dskClientDmask is set agrees with the user
     * type; otherwise the result is error 55.
     */
    public static Error isCertificateAccessibleOnThisDevice(User user, Certificate certificate) {
        _LogSystem.ms(TAG, "isCertificateAccessibleOnThisDevice() for " + user + "; " +
                "certificate id = " + certificate.certificateId);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            return new Error(53);
        }

        if (!certificate.isClient) {
            return new Error(0);
        }

        _CKeyCore core = CKey.getInstance().core;

        Collection<KeyInfo> keysInfo = core.storageManager.findKeysInfoForUser(user);
        for (KeyInfo ki : keysInfo) {
            // a key matches by request id, or by certificate id when it has no request id
            if ((ki.requestId != null && ki.requestId.equals(certificate.requestId)) ||
                    (ki.requestId == null &&
                            ki.certificateId != null && ki.certificateId.equals(certificate.certificateId))) {

                boolean distribute = user.isCryptokey();
                // && binds tighter than ||, so this reads as (distributed and mask set) or (legacy
                // and mask null). Example: a legacy user whose only matching key has a mask falls
                // through to error 55.
                if (distribute && ki.dskClientDmask != null ||
                        !distribute && ki.dskClientDmask == null) {
                    return new Error(0);
                }
            }
        }

        return new Error(55);
    }

    /**
     * Matches by certificateId alone, ignoring the user type and requestId. A certificate with a
     * null certificateId never matches, because ki.certificateId must be non-null and equals(null)
     * is false, so the result is error 54.
     */
    public static Error isCertificateInstalled(User user, Certificate certificate) {
        _LogSystem.ms(TAG, "isCertificateInstalled() for " + user + "; " +
                "certificate id = " + certificate.certificateId);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            return new Error(53);
        }

        _CKeyCore core = CKey.getInstance().core;

        Collection<KeyInfo> keysInfo = core.storageManager.findKeysInfoForUser(user);
        for (KeyInfo ki : keysInfo) {
            if (ki.certificateId != null && ki.certificateId.equals(certificate.certificateId)) {
                return new Error(0);
            }
        }

        return new Error(54);
    }

}
