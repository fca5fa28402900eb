/*
 * Manages the SDK's two user keys, confirmation (kConf) and authorization (kAuth), by importing
 * their encrypted blobs through NativeLibraryWrapper. Each imported native key pointer is
 * registered in _HandlesHelper under a computed handle number, kept in handleKConf or handleKAuth,
 * and later methods look the pointer up by that number. Activation imports both keys from an
 * activation code and checks that their flag bits agree before marking the user activated. A wrong
 * user password for kConf updates an encrypted attempt counter and timestamp on the user and
 * persists them. The handles are then used to export keys, build HMAC authorization headers, and
 * sign or decrypt documents inside an opened key container. Most outcomes reach the caller through
 * callbacks rather than return values.
 */
package ru.cytatix.ckey.sdk.v1;

import android.util.Pair;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificateNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DocumentIdNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.GetDocumentBinaryDataCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

/**
 * SDK protocol implementation.
 */
final class _ProtocolSdk extends _Protocol implements Serializable {

    /**
     * Log tag shared by the protocol and by its nested static callback classes, which refer to it
     * directly.
     */
    private static final String TAG = "ProtocolSDK";

    // список типов ключей, которыми может владеть протокол
    /**
     * Key of confirmation type.
     */
    static final byte KEY_TYPE_CONF = 1;
    /**
     * Key of authorization type.
     */
    static final byte KEY_TYPE_AUTH = 2;
    /**
     * Passed with an empty string to the two-argument calculateHandle to address the transport key
     * that getTransportKey registers and that getPublicKey and decryptEncryptedKey look up.
     */
    private static final byte KEY_TYPE_TRANSPORT = 4;

    /**
     * Key status flag indicating that biometry is enabled.
     */
    static final int IS_BIOMETRY_ENABLED = 1;

    /**
     * Maximum number of attempts to enter password.
     */
    static final int NUMBER_OF_ATTEMPTS_TO_ENTER_PASSWORD = 5;

    /**
     * Handle for key of confirmation type.
     */
    long handleKConf;
    /**
     * Handle for key of authorization type.
     */
    long handleKAuth;

    /**
     * Sets the version field declared outside this class. Both key handle fields start at 0, which
     * every method below reads as "no key registered yet".
     */
    public _ProtocolSdk() {
        version = 0;
    }

    /**
     * Delegates to activate with the fixed default activation code. When that code fails to
     * decrypt a key, importEncryptedKey only logs a different message; activation imports never
     * touch the wrong-attempt counter.
     */
    @Override
    public void firstActivate(User user, UserCallback callback) {
        _LogSystem.i(TAG, "Activating User. Default activation code is used: true");
        activate(user, "11111111", callback);
    }

    @Override
    public void activate(User user, String activationCode, UserCallback callback) {
        // A null or empty code fails with error type 2 before any native call is made.
        if (activationCode == null || activationCode.isEmpty()) {
            _CallbackInvoker.finishWithError(callback, new Error(2));
            return;
        }

        // An already activated user is reported through finishWithError carrying type 0, not
        // through finishWithSuccess, so callers must inspect the type.
        if (user.activationState == User.ActivationState.ACTIVATED) {
            _LogSystem.w(TAG, "No need for activation");
            _CallbackInvoker.finishWithError(callback, new Error(0));
            return;
        }

        // A user whose kAuth already has a checksum and who is ready to sign is refused with type
        // 15, so keys that are already usable are not re-imported over.
        if (user.kAuth.getCheckSum() != null && user.isReadyToSign()) {
            _CallbackInvoker.finishWithError(callback, new Error(15));
            return;
        }

        // kConf is imported first, and a failure stops before kAuth is touched. Import type 5 (the
        // key could not be decrypted) is reported as type 10; any other non-zero type is passed
        // through unchanged.
        Error error = importEncryptedKey(user, user.kConf.blob, activationCode, KEY_TYPE_CONF, true);
        _LogSystem.i(TAG, "Imported encrypted kConf with result " + error.getType());
        if (error.getType() == 5) {
            _CallbackInvoker.finishWithError(callback, new Error(10));
            return;
        } else if (error.getType() != 0) {
            _CallbackInvoker.finishWithError(callback, error);
            return;
        }
        // kAuth uses the same activation code and the same error mapping. If kConf succeeded and
        // this import fails, the kConf handle registered a moment ago stays registered.
        error = importEncryptedKey(user, user.kAuth.blob, activationCode, KEY_TYPE_AUTH, true);
        _LogSystem.i(TAG, "Imported encrypted kAuth with result " + error.getType());
        if (error.getType() == 5) {
            _CallbackInvoker.finishWithError(callback, new Error(10));
            return;
        } else if (error.getType() != 0) {
            _CallbackInvoker.finishWithError(callback, error);
            return;
        }

        _LogSystem.d(TAG, "Checking key flags");
        // Both imports stored their key flags on the user. Activation requires the two keys to
        // agree on bits 0x80, 0x200 and 0x01, and requires that kAuth has neither 0x20 nor 0x40
        // set. Example: kAuth 0x81 with kConf 0x81 passes; kAuth 0xA1 fails because 0xA1 & 0x60 is
        // 0x20.
        int authKeyFlags = user.authKeyFlags;
        int confirmKeyFlags = user.confirmKeyFlags;
        boolean isValidPassword =
                (authKeyFlags & 0x80) == (confirmKeyFlags & 0x80) &&
                        (authKeyFlags & 0x200) == (confirmKeyFlags & 0x200) &&
                        (authKeyFlags & 1) == (confirmKeyFlags & 1) &&
                        ((authKeyFlags & 0x60) == 0);
        if (!isValidPassword) {
            // Reported via ErrorReporter with type 14. activationState stays as it was, although
            // both key handles have already been registered by the imports above.
            ErrorReporter.reportError(14, callback);
            return;
        }

        // The state changes only after both imports and the flag check have succeeded.
        user.activationState = User.ActivationState.ACTIVATED;
        _CallbackInvoker.finishWithSuccess(callback, user);
    }

    @Override
    public void changePassword(User user, String oldPassword, String newPassword, UserCallback callback) {
        // The storage manager is reached through CKey.getInstance(), so a missing instance is
        // reported as type 53 before it is used.
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }
        // The whole change is delegated to storeRecord with a null second argument and the new
        // password; oldPassword is not passed on from here.
        CKey.getInstance().core.storageManager.storeRecord(user, null, newPassword, true, callback);
    }

    @Override
    public void exportKeys(User user, String newPassword, boolean passwordForKHmacWasReset, UserCallback callback) {
        // Each key is exported only if it is present: kConf when handleKConf is non-zero, and
        // kAuth when getHandleAuth returns non-zero. getHandleAuth may first import kAuth from its
        // stored blob.
        Error error;
        if (handleKConf != 0) {
            error = exportKey(user, newPassword, KEY_TYPE_CONF);
            if (error.getType() != 0) {
                // Errors go straight to callback.error, not through _CallbackInvoker, and stop the
                // method before kAuth is exported.
                callback.error(error);
                return;
            }
            _LogSystem.d(TAG, "KConf exported successfully");
        }

        if (getHandleAuth(user) != 0) {
            // kAuth is re-encrypted with the fixed internal password instead of newPassword. That
            // is the same literal getHandleAuth uses when it re-imports kAuth, so the two must
            // stay identical or the stored kAuth blob can no longer be read.
            error = exportKey(user, "KrB+DDJh,.),7R5V", KEY_TYPE_AUTH);
            if (error.getType() != 0) {
                callback.error(error);
                return;
            }
            _LogSystem.d(TAG, "KAuth exported successfully");
        }
        callback.success(user);
    }

    /**
     * Re-encrypts one registered key under password in native code and stores the new blob on the
     * user. It returns type 13 when the requested key has no handle, type 37 with the native
     * result when the export fails, and type 0 otherwise.
     */
    private Error exportKey(User user, String password, int keyType) {
        _LogSystem.i(TAG, "Exporting ".concat(keyType == KEY_TYPE_CONF ? "KConf" : "KAuth"));
        long handle;
        int flags;
        switch (keyType) {
            case KEY_TYPE_CONF:
                if (handleKConf == 0) {
                    return new Error(13);
                }
                // handleKConf is only the lookup number in _HandlesHelper; the native library
                // needs the pointer registered under it.
                handle = _HandlesHelper.getHandlePointerByHandle(handleKConf);
                flags = user.confirmKeyFlags;
                break;
            case KEY_TYPE_AUTH:
                if (handleKAuth == 0) {
                    return new Error(13);
                }
                handle = _HandlesHelper.getHandlePointerByHandle(handleKAuth);
                flags = user.authKeyFlags;
                break;
            default:
                handle = 0;
                flags = 0;
        }
        int[] result = new int[1];
        // The key's flags, as recorded by the last import, go to the native export as a 4-byte
        // array together with the UTF-8 key id.
        byte[] flagBytes = _ByteConverter.intToByteArray(flags);
        _LogSystem.d(TAG, "Exporting flags: " + _ByteConverter.byteToHex(flagBytes));
        byte[] bKid = user.cKeyId.getBytes(StandardCharsets.UTF_8);
        byte[] bPassword = password.getBytes(StandardCharsets.UTF_8);
        byte[] blob = NativeLibraryWrapper.exportKey(handle, bKid, bKid.length, bPassword, bPassword.length,
                32820, flagBytes, result);
        // A null blob means the export failed, and result[0] then holds the native code, which is
        // kept in the returned error.
        if (blob == null) {
            _LogSystem.e(TAG, "Error in exportKey, result is " + result[0]);
            return new Error(37, result[0]);
        }
        _LogSystem.i(TAG, "Key exported, length = " + blob.length);
        // Only the matching blob on the in-memory user is replaced; this method does not write the
        // user to storage.
        if (keyType == KEY_TYPE_CONF) {
            user.kConf.blob = blob;
        } else if (keyType == KEY_TYPE_AUTH) {
            user.kAuth.blob = blob;
        }
        return new Error(0);
    }

    /**
     * Decrypts an encrypted key blob with password in native code, registers the resulting native
     * pointer under a computed handle, and records the key's flags on the user. It returns type 0
     * on success, 5 when the native code is 6, 11 when the stored default password cannot be
     * decoded, and 37 with the native code for any other failure.
     */
    private Error importEncryptedKey(User user, byte[] encryptedKey, String password, int keyType,
                                     boolean isActivationCode) {
        String keyName = keyType == KEY_TYPE_CONF ? "KConf" : "KAuth";
        _LogSystem.i(TAG, "Importing encrypted ".concat(keyName));
        long[] handleList = new long[1];
        byte[] flags = new byte[4];
        // Unlike exportKey and importEncryptedKeyKInit, the password and key id are encoded here
        // with the platform default charset rather than UTF-8.
        byte[] bPassword = password.getBytes();
        byte[] bKid = user.cKeyId.getBytes();
        int ret = NativeLibraryWrapper.importEncryptedKey(bKid, bKid.length, encryptedKey, bPassword,
                bPassword.length, handleList, flags);
        if (ret != 0) {
            // 6: the key could not be decrypted with the given password
            if (ret == 6) {
                // A failure with the default activation code is only logged, and the method goes
                // on to return type 5.
                if (isActivationCode && "11111111".equals(password)) {
                    _LogSystem.i(TAG, keyName.concat(" was not decrypted with default activation code"));
                } else {
                    // For any other password, the stored default password is decoded with the
                    // user's IV. A kConf failure with that default is then logged as expected
                    // rather than counted. If encryptedDefault is present but cannot be decoded,
                    // the import aborts with type 11.
                    byte[] defaultPassword = null;
                    if (user.encryptedDefault != null) {
                        defaultPassword = _CryptoStoreManager.decode(user.encryptedDefault, user.getIV());
                        if (defaultPassword == null) {
                            _LogSystem.e(TAG, "Checksums don't match for default after hardware decryption");
                            return new Error(11);
                        }
                    }
                    if (keyType == KEY_TYPE_CONF && defaultPassword != null
                            && new String(defaultPassword, StandardCharsets.UTF_8).equals(password)) {
                        _LogSystem.i(TAG, "KConf was not decrypted with default password");
                    } else {
                        _LogSystem.w(TAG, (isActivationCode ? "Activation code" : "Password") + " is wrong for "
                                + keyName);
                        // Only a wrong user password for kConf is counted. Activation-code
                        // failures and kAuth failures return type 5 without touching the counter.
                        if (keyType == KEY_TYPE_CONF && !isActivationCode) {
                            // The stored counter is decrypted, incremented and re-encrypted with
                            // the user's IV, and the current clock time is saved alongside it.
                            // Example: a stored count of 2 is written back as 3.
                            int wrongAttemptsCount = _ByteConverter.byteArrayToInt(
                                    _CryptoStoreManager.decode(user.encryptedWrongAttemptsCount, user.getIV())) + 1;
                            long currentTime = CKey.getInstance().core.totpClock.currentTimeMillis();
                            byte[] encryptedCount = _CryptoStoreManager.encode(
                                    _ByteConverter.intToByteArray(wrongAttemptsCount), user.getIV());
                            // If encryption fails, the previous encrypted value is kept, so the
                            // counter or time simply does not advance for this attempt.
                            if (encryptedCount == null) {
                                _LogSystem.e(TAG, "Failed to encrypt number of unsuccessful attempts to enter password");
                            } else {
                                user.encryptedWrongAttemptsCount = encryptedCount;
                            }
                            byte[] encryptedTime = _CryptoStoreManager.encode(
                                    _ByteConverter.longToByteArray(currentTime), user.getIV());
                            if (encryptedTime == null) {
                                _LogSystem.e(TAG,
                                        "Failed to encrypt time of last unsuccessful attempt to enter password");
                            } else {
                                user.encryptedLastWrongAttemptTime = encryptedTime;
                            }
                            // The updated counter and time are persisted before type 5 is
                            // returned.
                            CKey.getInstance().core.storageManager.updateWrongAttemptsCountRecord(user);
                        }
                    }
                }
                return new Error(5);
            }
            _LogSystem.e(TAG, "Error in importEncryptedKey, result is " + ret);
            return new Error(37, ret);
        }
        // flags holds the 4 bytes the native call wrote; they become the key's flags on the user.
        int keyFlags = _ByteConverter.byteArrayToInt(flags);
        _LogSystem.d(TAG, "Imported flags: " + keyFlags);
        if (keyType == KEY_TYPE_CONF) {
            // calculateHandle reuses a non-zero handleKConf or derives a number from the UUID and
            // the key type. The native pointer from handleList[0] is registered under that number.
            handleKConf = calculateHandle(KEY_TYPE_CONF);
            _HandlesHelper.addHandle(handleKConf, new _HandleKey(handleList[0]));
            user.confirmKeyFlags = keyFlags;
            // A successful non-activation import of kConf resets a non-zero wrong-attempts counter
            // to 0, stamps the current time and updates the stored record. Activation imports
            // leave the counter alone.
            if (_ByteConverter.byteArrayToInt(_CryptoStoreManager.decode(user.encryptedWrongAttemptsCount,
                    user.getIV())) != 0 && !isActivationCode) {
                long currentTime = CKey.getInstance().core.totpClock.currentTimeMillis();
                user.encryptedWrongAttemptsCount = _CryptoStoreManager.encode(_ByteConverter.intToByteArray(0),
                        user.getIV());
                user.encryptedLastWrongAttemptTime = _CryptoStoreManager.encode(
                        _ByteConverter.longToByteArray(currentTime), user.getIV());
                CKey.getInstance().core.storageManager.updateRecord(user);
            }
        } else if (keyType == KEY_TYPE_AUTH) {
            handleKAuth = calculateHandle(KEY_TYPE_AUTH);
            _HandlesHelper.addHandle(handleKAuth, new _HandleKey(handleList[0]));
            user.authKeyFlags = keyFlags;
        }
        _LogSystem.v(TAG, "Handle for key type " + keyType + " = " + handleList[0]);
        return new Error(0);
    }

    /**
     * Tries to load kConf with the stored default password. It decodes the hardware-encrypted
     * kConf blob and the default password with the user's IV, verifies kConf's checksum, then
     * imports. Any import failure is reported as type 5, whatever its actual type.
     */
    @Override
    public void importEncryptedDefaultKConf(User user, UserCallback callback) {
        if (user.kConf == null) {
            _LogSystem.w(TAG, "kConf is null, handle won't be calculated");
            ErrorReporter.reportError(1, callback);
            return;
        }

        // The decoded kConf must match its stored checksum; a mismatch aborts with type 11 before
        // any native call.
        byte[] kConfDecode = user.kConf.decode(user.getIV());
        if (!user.kConf.validateCheckSum(kConfDecode)) {
            _LogSystem.e(TAG, "Checksums don't match for kConf after hardware decryption");
            ErrorReporter.reportError(11, callback);
            return;
        }

        byte[] defaultPasswordBytes = _CryptoStoreManager.decode(user.encryptedDefault, user.getIV());
        if (defaultPasswordBytes == null) {
            _LogSystem.e(TAG, "Checksums don't match for default after hardware decryption");
            ErrorReporter.reportError(11, callback);
            return;
        }

        // Imported as a non-activation kConf, so a mismatch against the default password is only
        // logged and is not counted as a wrong attempt.
        Error error = importEncryptedKey(user, kConfDecode, new String(defaultPasswordBytes, StandardCharsets.UTF_8), KEY_TYPE_CONF, false);
        if (error.getType() != 0) {
            _LogSystem.d(TAG, "Decoding kHMAC with default password failed (result " +
                    error.getMessage() + "), probably it was encoded with user-defined password");
            ErrorReporter.reportError(5, callback);
            return;
        }
        _LogSystem.d(TAG, "kHMAC was decoded with default password");
        callback.success(user);
    }

    /**
     * Imports kConf with a caller-supplied password. A wrong password is counted as a failed
     * attempt inside importEncryptedKey and reaches callback.error as type 5.
     */
    @Override
    public void importEncryptedKConf(User user, byte[] encKey, String oldPassword, UserCallback callback) {
        Error error = importEncryptedKey(user, encKey, oldPassword, KEY_TYPE_CONF, false);
        if (error.getType() == 0) {
            callback.success(user);
        } else {
            callback.error(error);
        }
    }

    /**
     * Imports an initial key for a key id that is not yet bound to a user. The native pointer is
     * stored directly on a new KInit instead of being registered in _HandlesHelper. The KInit is
     * passed to setKInit even when the import fails, with result 5 for native code 6 and 37
     * otherwise, and the returned Error carries kInit.result.
     */
    @Override
    public Error importEncryptedKeyKInit(byte[] encryptedKey, String certP12Password, String kid) {
        _LogSystem.i(TAG, "Importing encrypted KInit");

        User.KInit kInit = new User.KInit(kid, getAuthKeyType());

        long[] handleList = new long[1];
        byte[] flags = new byte[4];
        byte[] bKid = kid.getBytes(StandardCharsets.UTF_8);
        byte[] bPassword = certP12Password.getBytes(StandardCharsets.UTF_8);
        int ret = NativeLibraryWrapper.importEncryptedKey(bKid, bKid.length,
                encryptedKey, bPassword,
                bPassword.length, handleList,
                flags);

        if (ret != 0) {
            _LogSystem.e(TAG, "Error in importEncryptedKey, result is " + ret);
            kInit.result = ret == 6 ? 5 : 37;
        }

        // handleList[0] is copied whether or not the import succeeded; getAuth treats a zero KInit
        // handle as not ready.
        kInit.handle = handleList[0];

        kInit.flags = _ByteConverter.byteArrayToInt(flags);
        _LogSystem.d(TAG, "Imported flags: " + kInit.flags);

        setKInit(kInit);

        return new Error(kInit.result);
    }

    /**
     * Returns the stored handle number for kConf or kAuth when it is non-zero. Otherwise it
     * derives one: getUUID() combined with the type number is hashed with SHA-256, hex-encoded,
     * and reduced to the String's int hashCode, widened to long. For a given UUID the derived
     * number is the same each time, so a handle registered earlier can be found again after the
     * field is cleared.
     */
    public long calculateHandle(byte type) {
        long handle;
        switch (type) {
            case KEY_TYPE_CONF:
                handle = handleKConf;
                break;
            case KEY_TYPE_AUTH:
                handle = handleKAuth;
                break;
            default:
                handle = 0;
        }
        if (handle == 0) {
            handle = _ByteConverter.byteToHex(_CryptoHelper.generateSHA256(getUUID() + type)).hashCode();
        }
        _LogSystem.v(TAG, "Handle of type " + type + ": " + handle);
        return handle;
    }

    /**
     * Maps an auth type to the native pointer registered under the current handle number. Unlike
     * getHandleAuth, it never imports kAuth, and any other auth type yields 0.
     */
    @Override
    public long getHandle(User user, __net_Api.AuthType authType) {
        long handle;
        switch (authType) {
            case KEY_CONF:
                handle = _HandlesHelper.getHandlePointerByHandle(handleKConf);
                break;
            case KEY_AUTH:
                handle = _HandlesHelper.getHandlePointerByHandle(handleKAuth);
                break;
            default:
                handle = 0;
        }
        return handle;
    }

    /**
     * After the base class cleanup, only the kAuth native handle is freed and unregistered; kConf
     * stays registered.
     */
    @Override
    public void destroy() {
        super.destroy();
        // Both the handle number and its registered pointer must be non-zero before freeHandle
        // runs, and clearing handleKAuth makes a second call do nothing.
        if (handleKAuth != 0 && _HandlesHelper.getHandlePointerByHandle(handleKAuth) != 0) {
            NativeLibraryWrapper.freeHandle(_HandlesHelper.getHandlePointerByHandle(handleKAuth));
            _HandlesHelper.remove(handleKAuth);
            handleKAuth = 0;
        }
    }

    /**
     * Frees both native key handles and removes them from _HandlesHelper. It then drops the QR
     * code unless the device status is ApproveRequired, and returns 0 in every case.
     */
    @Override
    public int reset(User user) {
        if (handleKAuth != 0 && _HandlesHelper.getHandlePointerByHandle(handleKAuth) != 0) {
            NativeLibraryWrapper.freeHandle(_HandlesHelper.getHandlePointerByHandle(handleKAuth));
            _HandlesHelper.remove(handleKAuth);
            handleKAuth = 0;
        }
        // hasValidHmacHandle may adopt the derived kConf handle when handleKConf is 0, so a kConf
        // registered under the computed number is also freed here.
        if (hasValidHmacHandle()) {
            NativeLibraryWrapper.freeHandle(_HandlesHelper.getHandlePointerByHandle(handleKConf));
            _HandlesHelper.remove(handleKConf);
            handleKConf = 0;
        }
        if (user.status != Device.DeviceStatus.ApproveRequired) {
            // remove unused QR code
            user.qrCode = null;
        }
        return 0;
    }

    /**
     * passwordPolicy is an ordinal into PasswordPolicy, so a value outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException. NoPolicy, Weak and Medium only require at least 6
     * characters. Strong needs 8 or more, with upper case, lower case and a number as checked by
     * _Password. Example: "abcdef" passes Medium, while Strong needs something like "Abcdefg1".
     */
    @Override
    public boolean isValidPassword(String password, int passwordPolicy) {
        boolean bOk = false;
        PasswordPolicy policy = PasswordPolicy.values()[passwordPolicy];
        switch (policy) {
            case NoPolicy:
            case Weak:
            case Medium:
                if (password.length() >= 6)
                    bOk = true;
                break;
            case Strong:
                if (password.length() >= 8 &&
                        _Password.containsUppercase(password) &&
                        _Password.containsLowercase(password) &&
                        _Password.hasNumbers(password))
                    bOk = true;
                break;
        }
        return bOk;
    }

    /**
     * Requires a valid kAuth handle, which getHandleAuth may import on demand, and then a valid
     * kConf handle. Because of short-circuiting, kAuth is checked and possibly imported first.
     */
    @Override
    public boolean isReadyToSign(User user) {
        _LogSystem.ms(TAG, "isReadyToSign()");
        return _HandlesHelper.hasValid(getHandleAuth(user)) && hasValidHmacHandle();
    }

    /**
     * With no stored kConf handle, it recomputes the derived handle and adopts it only if
     * _HandlesHelper holds a valid entry for it. This lets a kConf registered earlier be found
     * again.
     */
    private boolean hasValidHmacHandle() {
        if (handleKConf == 0) {
            long handle = calculateHandle(KEY_TYPE_CONF);
            boolean valid = _HandlesHelper.hasValid(handle);
            if (valid) {
                handleKConf = handle;
            }
            return valid;
        }
        return _HandlesHelper.hasValid(handleKConf);
    }

    /**
     * Stores the requested password policy on the user, encrypted with the user's IV. On failure
     * it reports type 1 through the callback and returns false. On success the callback is not
     * called and the method returns true, so the caller continues the flow.
     */
    @Override
    public boolean firstPreset(User user, Params params, UserCallback callback) {
        byte[] encryptedPasswordPolicy = _CryptoStoreManager.encode(_ByteConverter.intToByteArray(
                params.keyProtectionFlags.passwordPolicy), user.getIV());

        if (encryptedPasswordPolicy != null) {
            user.encryptedPasswordPolicy = encryptedPasswordPolicy;
            return true;
        } else {
            _LogSystem.e(TAG, "Failed to set encrypted password policy");
            _CallbackInvoker.finishWithError(callback, new Error(1));
            return false;
        }
    }

    /**
     * Returns the kAuth handle number, importing kAuth from the user's stored blob when no handle
     * is set or no pointer is registered under it. The blob is decrypted with the user's IV,
     * checked against its checksum, and imported with the same fixed password exportKeys uses. It
     * returns 0 when kAuth is missing, the checksum fails, or the import fails.
     */
    @Override
    public long getHandleAuth(User user) {
        _LogSystem.d(TAG, "Current handle for kAuth: " + handleKAuth);
        long handle = 0;
        if (handleKAuth != 0) {
            handle = _HandlesHelper.getHandlePointerByHandle(handleKAuth);
            _LogSystem.d(TAG, "Got  handle for kAuth: " + handle);
        }
        if (handleKAuth == 0 || handle == 0) {
            if (user.kAuth == null) {
                _LogSystem.w(TAG, "kAuth is null, handle won't be calculated");
                return 0;
            }
            // A missing checksum is only logged; validateCheckSum below decides whether the import
            // goes ahead.
            if (user.kAuth.getCheckSum() == null) {
                _LogSystem.w(TAG, "Checksum for kAuth is null, probably it has not been exported yet");
            }
            byte[] kAuthDecode = user.kAuth.decode(user.getIV());
            if (user.kAuth.validateCheckSum(kAuthDecode) == false) {
                _LogSystem.e(TAG, "Checksums don't match for KAuth after hardware decryption");
                return 0;
            }
            Error error = importEncryptedKey(user, kAuthDecode, "KrB+DDJh,.),7R5V", KEY_TYPE_AUTH, false);
            if (error.getType() != 0) {
                _LogSystem.e(TAG, "Decoding KAuth with default password failed with result: " + error.getMessage());
                return 0;
            }
        }
        // The result is the handle number, not the native pointer; callers turn it into a pointer
        // through _HandlesHelper.
        return handleKAuth;
    }

    @Override
    public AuthKeyType getAuthKeyType() {
        return AuthKeyType.sdkBase;
    }

    /**
     * Signs a certificate signing request in native code, inside the container named by keyInfo,
     * using chosenPassword. It records the request id on keyInfo if none is set yet, then sends
     * the PKCS#7 result to the network manager. The server's signed certificate or error is
     * relayed to callback, together with the source s.
     */
    @Override
    public void signCertificateRequest(final _CKeyCore core, final User user, final Certificate certificate, final KeyInfo keyInfo, String chosenPassword, final KeysSource s, final SignCertificateRequestCallback callback) {
        // certificate.content carries the CSR as Base64; it is decoded to raw bytes for the native
        // call.
        byte[] csr = _ByteConverter.base64ToByte(certificate.content);
        byte[] pkcs7cert;
        int[] result = new int[1];
        pkcs7cert = NativeLibraryWrapper.signCertificateRequest(keyInfo.provName, keyInfo.provType, keyInfo.containerName, chosenPassword, csr, csr.length, result);

        if (pkcs7cert == null) {
            _CallbackInvoker.finishWithError(callback, new Error(37, result[0]), s);
            return;
        }

        // The request id is stored only once. If storing it fails, the flow stops with type 6
        // before anything is sent.
        if (keyInfo.requestId == null) {
            keyInfo.requestId = certificate.requestId;
            if (!core.storageManager.updateKeyInfo(keyInfo)) {
                _CallbackInvoker.finishWithError(callback, new Error(6), s);
                return;
            }
        }

        _LogSystem.i(TAG, "Signed certificate request: " + _ByteConverter.byteToHex(pkcs7cert));
        // The anonymous network callback relays task creation, success and errors to the caller's
        // callback, passing s along with each result.
        core.networkManager.certificateSignRequest(user, certificate.caID, certificate.requestId, certificate.subjectDn, pkcs7cert, new CertificateNetworkCallback() {
            @Override
            public void onTaskCreated(final AsyncTask task) {
                _CallbackInvoker.notifyTaskCreated(callback, task);
            }

            @Override
            public void success(final Certificate signedCertificate) {
                _LogSystem.i(TAG, "Got signed request data");
                _CallbackInvoker.finishWithSuccess(callback, user, signedCertificate, s);
            }

            @Override
            public void error(final NetworkError error) {
                _CallbackInvoker.finishWithError(callback, error, s);
            }
        });
    }

    /**
     * Signs documents with a local key container in one of two ways. When the operation needs full
     * documents, each document's content is downloaded or read from cache, signed, and uploaded as
     * a new signed document. Otherwise only GOST3410 is handled, and each document's pre-signed
     * hash is signed directly. Confirmed documents go to endSignDocuments; failures go to the
     * callback in the form its type expects.
     */
    @Override
    public void signDocumentsWithLocalSignature(final _CKeyCore core, final User user, final OperationsManager.ApproveRequest.Builder opsReqBuilder, final Operation operation, Operation.SignatureType type, boolean isDetachedSignature,
                                                KeyInfo matchingKey, String password, final List<Operation.Document> docs, final AnyCallback callback) {
        // Synchronized because the document listeners add to it from the worker threads started in
        // DocumentBinaryDataCallback.success.
        final List<OperationsManager.ConfirmedDocument> confirmed = Collections.synchronizedList(new ArrayList<>());
        if (operation.isFullDocRequired) {
            // Downloaded document content is cached in this subdirectory of the app cache, one
            // file per document id and expiry time.
            final File docsFiles = new File(core.context.getCacheDir(), "my-downloaded-docs");
            // Receives the two native values from openContainer. Both are needed by closeContainer
            // and by the CMS signing and decryption calls.
            final long[] handles = new long[2];
            _LogSystem.i(TAG, "--openContainer");
            final int res = NativeLibraryWrapper.openContainer(matchingKey.provName, matchingKey.provType, matchingKey.containerName, password, handles);
            if (res != 0) {
                openContainerFailed(res, callback);
                return;
            }
            // Starts at the number of documents, and each success or error callback counts down
            // once. await blocks until the count reaches zero; an empty list does not block at
            // all.
            final CountDownLatch countDownLatch = new CountDownLatch(docs.size());
            // A one-element array lets the anonymous listener record an error for the specific
            // native code checked below. That error then replaces the generic failure in the final
            // report.
            final Error[] pinBlockError = new Error[1];
            for (final Operation.Document doc : docs) {
                // The file name combines the document id and the operation's expiry with a .dbd
                // suffix. DocumentBinaryDataCallback reads the document id back from this name.
                final File docFile = new File(docsFiles, doc.id + "_" + operation.expiresAt + ".dbd");
                GetDocumentBinaryDataCallback getDocumentBinaryDataCallback =
                        new SignDocumentBinaryDataCallback(core, handles, user, docFile, type, matchingKey.provType,
                                isDetachedSignature, new DocumentProcessingListener() {
                            @Override
                            public void success(String signedDocId) {
                                confirmed.add(new OperationsManager.ConfirmedDocument(doc.id, doc.documentHash, null, signedDocId));
                                countDownLatch.countDown();
                            }

                            @Override
                            public void error(Error error) {
                                _LogSystem.e(TAG, "Failed to sign " + doc.id + ": " + error.getMessage());
                                countDownLatch.countDown();
                                // This one native code is kept as type 37 so the final report can
                                // carry it instead of network error 110.
                                if (error.getNativeErrorCode() == -2146434967) {
                                    pinBlockError[0] = new Error(37, error.getNativeErrorCode());
                                }
                            }

                            @Override
                            public void error(NetworkError error) {
                                _LogSystem.e(TAG, "Failed to sign " + doc.id + ": " + error.getMessage());
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onTaskCreated(AsyncTask task) {
                                _CallbackInvoker.notifyTaskCreated(callback, task);
                            }
                        });
                // A cached file from an earlier attempt is handed straight to success. That starts
                // the same worker thread as a fresh download would.
                if (docFile.exists()) {
                    _LogSystem.i(TAG, "File exists, skip downloading");
                    getDocumentBinaryDataCallback.success(docFile);
                } else {
                    OperationsManager.getDocumentBinaryData(user, doc.id, getDocumentBinaryDataCallback);
                }
            }
            // If the wait is interrupted, the container is closed and the flow ends with network
            // error 109.
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                _LogSystem.i(TAG, "--closeContainer");
                NativeLibraryWrapper.closeContainer(handles[0], handles[1]);
                _LogSystem.e(TAG, "Caught exception while processing documents", e);
                NetworkError networkError = new NetworkError(109);
                // Results depend on the callback type. Approve-request callbacks receive an
                // ApproveRequest built from the error, and sign-result callbacks receive the error
                // itself. Any other callback type receives nothing.
                if (callback instanceof ApproveRequestNetworkCallback) {
                    ApproveRequestNetworkCallback cb = (ApproveRequestNetworkCallback) callback;
                    _CallbackInvoker.finishWithResult(cb, new OperationsManager.ApproveRequest.Builder().build(networkError));
                } else if (callback instanceof SignResultNetworkCallback) {
                    _CallbackInvoker.finishWithError(callback, networkError);
                }
                return;
            }
            _LogSystem.i(TAG, "--closeContainer");
            // The container is closed only after the latch is released, because the signing
            // threads use its handles.
            NativeLibraryWrapper.closeContainer(handles[0], handles[1]);

            _LogSystem.i(TAG, confirmed.size() + " of " + docs.size() + " docs signed");

            // A single missing confirmation fails the whole operation. A recorded native error is
            // reported in preference to network error 110.
            if (confirmed.size() != docs.size()) {
                if (pinBlockError[0] == null) {
                    NetworkError networkError = new NetworkError(110);
                    if (callback instanceof ApproveRequestNetworkCallback) {
                        ApproveRequestNetworkCallback cb = (ApproveRequestNetworkCallback) callback;
                        _CallbackInvoker.finishWithResult(cb, new OperationsManager.ApproveRequest.Builder().build(networkError));
                    } else if (callback instanceof SignResultNetworkCallback) {
                        _CallbackInvoker.finishWithError(callback, networkError);
                    }
                } else if (callback instanceof ApproveRequestNetworkCallback) {
                    ApproveRequestNetworkCallback cb = (ApproveRequestNetworkCallback) callback;
                    _CallbackInvoker.finishWithResult(cb, new OperationsManager.ApproveRequest.Builder().build(pinBlockError[0]));
                } else if (callback instanceof SignResultNetworkCallback) {
                      _CallbackInvoker.finishWithError(callback, pinBlockError[0]);
                }
                return;
            }
            // Full-document results go through user.protocol.endSignDocuments, while the hash path
            // below calls this instance's endSignDocuments.
            user.protocol.endSignDocuments(core, user, opsReqBuilder, operation, confirmed, callback);

        } else {
            // Any signature type other than GOST3410 fails here with type 34, without opening the
            // container.
            if (type == Operation.SignatureType.GOST3410) {
                final long[] handles = new long[2];
                _LogSystem.i(TAG, "--openContainer");
                final int res = NativeLibraryWrapper.openContainer(matchingKey.provName, matchingKey.provType, matchingKey.containerName, password, handles);
                if (res != 0) {
                    openContainerFailed(res, callback);
                    return;
                }
                // Documents are signed one after another on the calling thread. The first failure
                // closes the container and returns, discarding signatures already made.
                for (Operation.Document doc : docs) {
                    final byte[] signature;

                    if (doc.documentPreSignedHash != null) {
                        int[] errCode = new int[1];
                        // The third argument is true here, where the input is a pre-computed hash;
                        // SignDocumentBinaryDataCallback passes false with the raw content.
                        signature = NativeLibraryWrapper.sign(matchingKey.provType, handles[0],
                                true, doc.documentPreSignedHash, doc.documentPreSignedHash.length, errCode);
                        if (signature == null) {
                            _LogSystem.i(TAG, "--closeContainer");
                            NativeLibraryWrapper.closeContainer(handles[0], handles[1]);
                            _LogSystem.e(TAG, "Signature for document " + doc.id + " was not calculated due to error " + errCode[0]);
                            // These two native codes are reported as type 37 carrying the code;
                            // any other failure becomes network error 110.
                            if ((errCode[0] == -2146434967) ||
                                    (errCode[0] == -2146434965)) {
                                Error sdkError = new Error(37, errCode[0]);
                                if (callback instanceof ApproveRequestNetworkCallback) {
                                    ApproveRequestNetworkCallback cb = (ApproveRequestNetworkCallback) callback;
                                    _CallbackInvoker.finishWithResult(cb, new OperationsManager.ApproveRequest.Builder().build(sdkError));
                                } else if (callback instanceof SignResultNetworkCallback) {
                                    _CallbackInvoker.finishWithError((SignResultNetworkCallback) callback, sdkError);
                                }
                            } else {
                                NetworkError networkError = new NetworkError(110);
                                if (callback instanceof ApproveRequestNetworkCallback) {
                                    ApproveRequestNetworkCallback cb = (ApproveRequestNetworkCallback) callback;
                                    _CallbackInvoker.finishWithResult(cb, new OperationsManager.ApproveRequest.Builder().build(networkError));
                                } else if (callback instanceof SignResultNetworkCallback) {
                                    _CallbackInvoker.finishWithError((SignResultNetworkCallback) callback, networkError);
                                }
                            }
                            return;
                        }
                        _LogSystem.i(TAG, "Signature calculated for document with ID " + doc.id + ": " + signature.length + " bytes");
                        // The signature is stored as hex on the confirmed document, with no signed
                        // document id, unlike the full-document path.
                        confirmed.add(new OperationsManager.ConfirmedDocument(doc.id, doc.documentHash, _ByteConverter.byteToHex(signature), null));
                    } else {
                        // A document without a pre-signed hash fails the whole operation with
                        // network error 110.
                        _LogSystem.i(TAG, "--closeContainer");
                        NativeLibraryWrapper.closeContainer(handles[0], handles[1]);
                        _LogSystem.e(TAG, "No hash available for document " + doc.id);
                        NetworkError networkError = new NetworkError(110);
                        if (callback instanceof ApproveRequestNetworkCallback) {
                            ApproveRequestNetworkCallback cb = (ApproveRequestNetworkCallback) callback;
                            _CallbackInvoker.finishWithResult(cb, new OperationsManager.ApproveRequest.Builder().build(networkError));
                        } else if (callback instanceof SignResultNetworkCallback) {
                            _CallbackInvoker.finishWithError(callback, networkError);
                        }
                        return;
                    }
                }
                _LogSystem.i(TAG, "--closeContainer");
                NativeLibraryWrapper.closeContainer(handles[0], handles[1]);
                endSignDocuments(core, user, opsReqBuilder, operation, confirmed, callback);
            } else {
                Error error = new Error(34);
                if (callback instanceof ApproveRequestNetworkCallback) {
                    ApproveRequestNetworkCallback cb = (ApproveRequestNetworkCallback) callback;
                    _CallbackInvoker.finishWithResult(cb, new OperationsManager.ApproveRequest.Builder().build(error));
                } else if (callback instanceof SignResultNetworkCallback) {
                    _CallbackInvoker.finishWithError(callback, error);
                }
            }
        }
    }

    /**
     * If the user has a seed, its Base64 bytes go to NativeLibraryWrapper.addEntropy first. Then
     * user.encryptedBlobs is decrypted with the transport key and the user's public key, and the
     * output is split in half: the first half becomes kAuth and the rest kConf. Example: 96 bytes
     * give kAuth bytes 0 to 47 and kConf bytes 48 to 95; with 97 bytes the extra byte goes to
     * kConf. Errors go to finishWithError, not to the callback argument.
     */
    @Override
    public boolean decryptEncryptedKey(User user, UserCallback callback) {
        int[] result = new int[1];
        _LogSystem.d(TAG, " --- decryptEncryptedKey");
        if (user.seed != null && (!user.seed.isEmpty())) {
            result[0] = NativeLibraryWrapper.addEntropy(_ByteConverter.base64ToByte(user.seed));
            _LogSystem.d(TAG, "Added entropy with result: " + result[0]);
            if (result[0] != 0) {
                _LogSystem.e(TAG, "Failed to add entropy");
                finishWithError(new Error(37, result[0]));
                return false;
            }
        }
        // (byte) 4 equals KEY_TYPE_TRANSPORT, so this looks up the transport key that
        // getTransportKey registered; that call has to have succeeded earlier.
        long handle = _HandlesHelper.getHandlePointerByHandle(user.protocol.calculateHandle("", (byte) 4));
        byte[] publicKey = _ByteConverter.base64ToByte(user.publicKey);
        byte[] encryptedBlobs = _ByteConverter.base64ToByte(user.encryptedBlobs);
        byte[] resultBlobs = NativeLibraryWrapper.decryptEncryptedKey(handle, publicKey, publicKey.length, encryptedBlobs, encryptedBlobs.length, result);
        if (resultBlobs == null) {
            _LogSystem.e(TAG, "Error in decryptEncryptedKey, result is " + result[0]);
            finishWithError(new Error(37, result[0]));
            return false;
        }
        _LogSystem.d(TAG, "Got blobs with length of " + resultBlobs.length + " bytes");
        user.kAuth = new _KeyBlob(Arrays.copyOfRange(resultBlobs, 0, resultBlobs.length / 2));
        user.kConf = new _KeyBlob(Arrays.copyOfRange(resultBlobs, resultBlobs.length / 2, resultBlobs.length));
        return true;
    }

    /**
     * Obtains a native transport key and registers its pointer under the transport handle number
     * that getPublicKey and decryptEncryptedKey look up. A failure is reported as type 37 with the
     * native result through finishWithError, and the method returns false.
     */
    @Override
    public boolean getTransportKey(UserCallback callback) {
        long[] handleOut = new long[1];
        int result = NativeLibraryWrapper.getTransportKey(handleOut);
        if (result != 0) {
            finishWithError(new Error(37, result));
            return false;
        }
        _HandlesHelper.addHandle(calculateHandle("", KEY_TYPE_TRANSPORT), new _HandleKey(handleOut[0]));
        return true;
    }

    /**
     * Reads the public key info of the registered transport key. On failure it reports type 37
     * with the native code to callback and returns null.
     */
    @Override
    public byte[] getPublicKey(UserCallback callback) {
        _LogSystem.d(TAG, " --- getPublicKeyInfo");

        long phKey = _HandlesHelper.getHandlePointerByHandle(calculateHandle("", KEY_TYPE_TRANSPORT));
        int[] result = new int[1];

        byte[] publicKeyInfo = NativeLibraryWrapper.getPublicKeyInfo(phKey, result);
        if (publicKeyInfo == null) {
            _LogSystem.e(TAG, "Error in getPublicKeyInfo, result is " + result[0]);
            _CallbackInvoker.finishWithError(callback, new Error(37, result[0]));
            return null;
        }
        return publicKeyInfo;
    }

    /**
     * Computes a 32-byte HMAC of data with the native key pointer handleK. On failure it writes
     * the native code to result[0] and returns null. On success result is left untouched, so
     * callers must pass an array that starts at zero.
     */
    @Override
    public byte[] generateHMAC(long handleK, byte[] data, int[] result) {
        _LogSystem.d(TAG, "   --- generateHMAC");
        byte[] hmac = new byte[32];
        Arrays.fill(hmac, (byte) 0x00);

        int hashRes = NativeLibraryWrapper.generateHMAC(handleK, data, data.length, 0, hmac);
        if (hashRes != 0) {
            _LogSystem.e(TAG, "Failed go generate HMAC with result " + hashRes);
            result[0] = hashRes;
            return null;
        }

        _LogSystem.d(TAG, "Generated HMAC: " + _ByteConverter.byteToHex(hmac));
        return hmac;
    }

    /**
     * Builds the authorization header for a request. It selects the key for method.authType and
     * takes or generates a 32-byte nonce. It then concatenates the hex of the key id, the optional
     * device fingerprint, the body, the nonce and the time-step number, HMACs the result, and
     * formats the header. It returns null after reporting any error.
     */
    @Override
    public String getAuth(User user, User.KInit kInit, String bBody, __net_Api.Method method, byte[] bNonce, AnyCallback callback) {
        String key_id;
        String time;
        _LogSystem.ms(TAG, "Calculating HMAC");
        if (CKey.getInstance() == null) {
            finishWithError(new Error(53));
            return null;
        }

        long handle = 0;
        boolean bReady = true;
        __net_Api.AuthType authType = method.authType;
        // For KEY_AUTH, getHandleAuth may import kAuth first, so the pointer is re-read from
        // handleKAuth afterwards.
        if (authType == __net_Api.AuthType.KEY_AUTH) {
            handle = getHandleAuth(user);
            bReady = _HandlesHelper.hasValid(handle);
            handle = _HandlesHelper.getHandlePointerByHandle(handleKAuth);
        } else {
            // KEY_CONF readiness comes from user.isReadyToSign(). For KEY_INIT, a zero KInit
            // handle means not ready. Any other auth type keeps handle 0 and stays ready.
            if (authType == __net_Api.AuthType.KEY_CONF) {
                bReady = user.isReadyToSign();
                handle = _HandlesHelper.getHandlePointerByHandle(handleKConf);
            } else {
                if (authType == __net_Api.AuthType.KEY_INIT) {
                    if (kInit.handle == 0) {
                        bReady = false;
                    } else {
                        handle = kInit.handle;
                    }
                }
            }
        }

        if (!bReady) {
            _LogSystem.e(TAG, "Required key for calculating HMAC is not available");
            _CallbackInvoker.finishWithError(callback, new NetworkError(5));
            return null;
        }

        // A nonce supplied by the caller is used as is; otherwise 32 bytes are filled by the
        // native generator, and a failure there yields network error 107.
        byte[] nonce = bNonce;
        if (nonce == null) {
            nonce = new byte[32];
            int res = NativeLibraryWrapper.genNonce(nonce);
            if (res != 0) {
                _LogSystem.e(TAG, "Failed to acquire nonce");
                _CallbackInvoker.finishWithError(callback, new NetworkError(107));
                return null;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Without a user, the KInit key id is used, so kInit must then be non-null.
        if (user == null) {
            key_id = kInit.kid;
        } else {
            key_id = user.cKeyId;
        }

        String kid = _ByteConverter.byteToHex(key_id.getBytes(StandardCharsets.UTF_8));
        _LogSystem.v(TAG, "kid hex = " + kid);
        stringBuilder.append(kid);

        // The fingerprint part is added only when isFingerPrintSet is true. It comes from the
        // stored encrypted copy when present, otherwise from the core's current fingerprint.
        if (user != null && user.isFingerPrintSet) {
            byte[] fingerPrint;
            if (user.encryptedFingerprint == null) {
                String userFingerprint =
                        CKey.getInstance().core.getFingerPrint();
                fingerPrint = userFingerprint.getBytes(StandardCharsets.UTF_8);
            } else {
                fingerPrint = _CryptoStoreManager.decode(user.encryptedFingerprint, user.getIV());
                if (fingerPrint == null) {
                    _LogSystem.e(TAG, "Failed to decode device fingerprint");
                    _CallbackInvoker.finishWithError(callback, new NetworkError(34));
                    return null;
                }
            }
            String deviceFingerprintStr = _ByteConverter.byteToHex(fingerPrint);
            _LogSystem.v(TAG, "Device fingerprint hex = " + deviceFingerprintStr);
            stringBuilder.append(deviceFingerprintStr);
        }

        // A null body and the literal "{}" both contribute nothing, so they produce the same HMAC
        // input.
        if (bBody != null && !bBody.equals("{}")) {
            String bodyStr = _ByteConverter.byteToHex(bBody.getBytes(StandardCharsets.UTF_8));
            _LogSystem.v(TAG, "Body hex = " + bodyStr);
            stringBuilder.append(bodyStr);
        }

        String stringNonce = _ByteConverter.byteToHex(nonce);
        _LogSystem.v(TAG, "Nonce hex = " + stringNonce);
        stringBuilder.append(stringNonce);

        // The time part counts whole intervals of now() / 1000: 180 without a user,
        // user.codeExpirationInterval otherwise. Example: now() = 1,800,000 gives 1800 / 180 = 10,
        // and the text "10" is appended as hex "3130".
        long timeInterval;
        if (user == null) {
            timeInterval = (((CKey.getInstance().core.now()) / 1000) / 180);
        } else {
            timeInterval = (((CKey.getInstance().core.now()) / 1000) / user.codeExpirationInterval);
        }
        _LogSystem.v(TAG, "Calculated time interval: " + timeInterval);
        time = timeInterval + "";

        String stringTime = _ByteConverter.byteToHex(time.getBytes(StandardCharsets.UTF_8));
        _LogSystem.v(TAG, "Time hex = " + stringTime);
        stringBuilder.append(stringTime);

        String stringRequest = stringBuilder.toString();
        _LogSystem.v(TAG, "Request hex = " + stringRequest);

        int[] result = new int[1];
        // The hex pieces are joined into one string and decoded back to bytes, so the HMAC input
        // is just the raw parts placed end to end.
        byte[] hmac = generateHMAC(handle, _ByteConverter.hexStr2Bytes(stringRequest), result);
        // Failure is detected through result[0], because generateHMAC writes it only on error.
        if (result[0] != 0) {
            _LogSystem.e(TAG, "HMAC is null, error code = " + result[0]);
            _CallbackInvoker.finishWithError(callback, new NetworkError(107));
            return null;
        }

        // The key id appears in the header as plain text, while the HMAC and the nonce are Base64.
        return String.format("myDSS %1$s:%2$s:%3$s",
                user == null ? kInit.kid : user.cKeyId,
                _ByteConverter.byteToBase64String(hmac),
                _ByteConverter.byteToBase64String(nonce));
    }

    /**
     * Reports a failed openContainer. One specific native code becomes type 5 and any other
     * becomes type 37 carrying the code. The error is delivered in the same
     * callback-type-dependent form as the signing errors.
     */
    public static void openContainerFailed(int nativeError, AnyCallback callback) {
        _LogSystem.i(TAG, "Failed open container with code: 0x" + Integer.toHexString(nativeError));
        Error error;
        if (nativeError == -2146434965) {
            error = new Error(5);
        } else {
            error = new Error(37, nativeError);
        }
        if (callback instanceof ApproveRequestNetworkCallback) {
            ApproveRequestNetworkCallback cb = (ApproveRequestNetworkCallback) callback;
            OperationsManager.ApproveRequest result = new OperationsManager.ApproveRequest.Builder().build(error);
            _CallbackInvoker.finishWithResult(cb, result);
        } else if (callback instanceof SignResultNetworkCallback) {
            _CallbackInvoker.finishWithError(callback, error);
        }
    }

    @Override
    public String toString() {
        return "ProtocolSdk{}";
    }


    /**
     * PasswordPolicy class.
     * Directory for password input policy.
     */
    public enum PasswordPolicy {
        /**
         * isValidPassword indexes values() with the stored integer, so the declaration order
         * defines policy values 0 to 3, and reordering the constants changes how stored policies
         * are read.
         */
        NoPolicy,

        Weak,

        Medium,

        Strong
    }

    /**
     * Signs downloaded document content with the open container's handles. GOST3410 uses the raw
     * sign call with provType, CMS and CAdES use signCms with the detached flag, and any other
     * type reports type 34. A failed signature reports type 37 with the native code. On either
     * failure it returns null, so nothing is uploaded.
     */
    public static class SignDocumentBinaryDataCallback extends DocumentBinaryDataCallback {

        private final Operation.SignatureType signatureType;
        private final int provType;
        private final boolean isSignatureDetached;

        public SignDocumentBinaryDataCallback(_CKeyCore core, long[] handles, User user, File file, Operation.SignatureType signatureType, int provType,
                                       boolean isSignatureDetached, DocumentProcessingListener listener) {
            super(core, handles, user, file, listener);
            this.signatureType = signatureType;
            this.provType = provType;
            this.isSignatureDetached = isSignatureDetached;
        }

        @Override
        public byte[] actionWithContent(byte[] docContent) {
            byte[] signature;
            int[] errCode = new int[1];
            if (signatureType == Operation.SignatureType.GOST3410) {
                signature = NativeLibraryWrapper.sign(provType, handles[0], false,
                        docContent, docContent.length, errCode);
            } else if (signatureType == Operation.SignatureType.CMS || signatureType == Operation.SignatureType.CAdES) {
                signature = NativeLibraryWrapper.signCms(handles[0], handles[1], isSignatureDetached,
                        docContent, docContent.length, errCode);
            } else {
                listener.error(new Error(34));
                return null;
            }
            if (signature == null) {
                _LogSystem.e(TAG, "Signature was not calculated for document with ID " + docId
                        + " due to error " + errCode[0]);
                listener.error(new Error(37, errCode[0]));
                return null;
            }
            _LogSystem.i(TAG, "Signature calculated for doc " + docId + ": " + signature.length + " bytes");
            return signature;
        }
    }

    /**
     * Decrypts downloaded document content. Without an XML encrypted key the content is treated as
     * CMS; otherwise it is treated as XML, with that key and the scenario flag passed as 1 or 0.
     * The decrypted bytes are returned where a signature would be, so the base class uploads them
     * the same way. A failure reports type 37 and returns null.
     */
    public static class DecryptDocumentBinaryDataCallback extends DocumentBinaryDataCallback {

        private final byte[] xmlEncryptedKey;
        private final boolean useFssScenario;

        public DecryptDocumentBinaryDataCallback(_CKeyCore core, long[] handles, User user, File file, byte[] xmlEncryptedKey,
                                                 boolean useFssScenario, DocumentProcessingListener listener) {
            super(core, handles, user, file, listener);
            this.xmlEncryptedKey = xmlEncryptedKey;
            this.useFssScenario = useFssScenario;
        }

        @Override
        public byte[] actionWithContent(byte[] docContent) {
            byte[] decrypted;
            int[] errCode = new int[1];
            if (xmlEncryptedKey == null) {
                _LogSystem.i(TAG, "Decrypting CMS-encrypted document");
                decrypted = NativeLibraryWrapper.decryptCms(handles[0], handles[1], docContent, docContent.length, errCode);
            } else {
                _LogSystem.i(TAG, "Decrypting XML-encrypted document, encrypted key = " + _ByteConverter.byteToHex(xmlEncryptedKey));
                decrypted = NativeLibraryWrapper.decryptXml(handles[0], handles[1], useFssScenario ? 1 : 0,
                        docContent, docContent.length, xmlEncryptedKey, xmlEncryptedKey.length, errCode);
            }
            if (decrypted == null) {
                _LogSystem.e(TAG, "Document " + docId + " was not decrypted due to error " + errCode[0]);
                listener.error(new Error(37, errCode[0]));
                return null;
            }
            _LogSystem.i(TAG, "Decrypted data for doc " + docId + ": " + decrypted.length + " bytes");
            return decrypted;
        }
    }

    /**
     * Receives one outcome per document: success with the uploaded document's id, or one of the
     * two error variants. onTaskCreated only relays network tasks and is not an outcome.
     */
    public interface DocumentProcessingListener {
        void success(String signedDocId);

        void error(Error error);

        void error(NetworkError error);

        void onTaskCreated(AsyncTask task);
    }

    /**
     * Connects a document download to its processing. On success it moves the work to a new
     * thread, reads the file, caches it under resultFile, runs the subclass's actionWithContent
     * and uploads the result, then passes the new document id to the listener. On a download error
     * it may keep the partial download, and it always forwards the error to the listener.
     */
    public abstract static class DocumentBinaryDataCallback implements GetDocumentBinaryDataCallback {

        /**
         * These are the two values filled by openContainer, shared with the caller that opened the
         * container and closes it after all documents finish.
         */
        protected final long[] handles;
        private final User user;
        protected final File resultFile;
        private final _CKeyCore core;
        protected final String docId;
        protected final DocumentProcessingListener listener;

        public DocumentBinaryDataCallback(_CKeyCore core, long[] handles, User user, File resultFile, DocumentProcessingListener listener) {
            this.core = core;
            this.handles = handles;
            this.user = user;
            this.resultFile = resultFile;
            // The document id is the first element of the pair parsed from the result file's name.
            docId = (String) getDocIdAndExpiresAt(resultFile).first;
            this.listener = listener;
        }

        public abstract byte[] actionWithContent(byte[] docContent);

        /**
         * The content is read into memory before the rename. The rename into the cache name
         * happens only when no cached file exists yet, and a failed rename is only logged.
         */
        private void handleDownloadedFile(final File downloadFile) {
            _LogSystem.i(TAG, "Downloaded document with ID " + docId);
            byte[] docContent = _FileUtils.readFileToByteArray(downloadFile);
            if (resultFile.exists() == false) {
                try {
                    boolean renamed = downloadFile.renameTo(resultFile);
                    _LogSystem.i(TAG, "Download file " + downloadFile.getName() + " was renamed to: " + resultFile.getName() + ": " + renamed);
                } catch (SecurityException e) {
                    _LogSystem.e(TAG, "Failed to rename download file", e);
                }
            }
            // A null result means actionWithContent has already reported the error to the
            // listener, so no upload is started.
            byte[] signature = actionWithContent(docContent);
            if (signature != null) {
                // The upload uses the download file's name. On success, the server's id for the
                // processed document is passed to the listener.
                OperationsManager.uploadDocument(user, downloadFile.getName(), null, null, signature,
                        new DocumentIdNetworkCallback() {
                            @Override
                            public void success(String id) {
                                _LogSystem.i(TAG, "For document " + docId + " signed doc id is " + id);
                                listener.success(id);
                            }

                            @Override
                            public void error(NetworkError error) {
                                _LogSystem.e(TAG, "Got an error while uploading: " + error.getMessage());
                                listener.error(error);
                            }

                            @Override
                            public void onTaskCreated(AsyncTask task) {
                                listener.onTaskCreated(task);
                            }
                        });
            }
        }

        @Override
        public void success(final File file) {
            // Each document is handled on its own new thread, so a cached file passed in directly
            // from signDocumentsWithLocalSignature is not processed on that caller's thread.
            new Thread(() -> handleDownloadedFile(file)).start();
        }

        @Override
        public void error(final NetworkError error) {
            _LogSystem.e(TAG, "Got an error while downloading document content: " + error.getMessage());
            // Only error types 2 and 102 try to keep a partial download. If the in-progress file
            // exists and its name carries no expiry part, it is renamed to the result file's name
            // plus ".Part", unless such a part file already exists.
            if (error.getType() == 2
                    || error.getType() == 102) {
                File downloadFile = core.networkManager.getDownloadingFileForDoc(resultFile);
                Pair docPair = getDocIdAndExpiresAt(downloadFile);
                if (downloadFile.exists() && docPair.second == null) {
                    File downloadingPart = new File(downloadFile.getParentFile(), resultFile.getName() + ".Part");
                    if (downloadingPart.exists() == false) {
                        boolean renamed = downloadFile.renameTo(downloadingPart);
                        _LogSystem.i(TAG, "Downloading file " + downloadFile.getName() + " was renamed to: " + downloadingPart.getName() + ": " + renamed);
                    } else _LogSystem.i(TAG, "Downloading file exists");
                } else {
                    _LogSystem.i(TAG, "Download file not exist or contain part with death time: " + downloadFile.getName());
                }
            }
            // The error is forwarded in every case, so the waiting latch in
            // signDocumentsWithLocalSignature still counts this document.
            listener.error(error);
        }
    }
}
