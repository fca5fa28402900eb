/*
 * Builds and restores password-protected JSON backups of two kinds: a user's exported symmetric
 * keys with account data, and a signature-key container copied from the files under the app's
 * cprocsp/keys directory. Each backup encrypts a JSON payload with the recovery password through
 * NativeLibraryWrapper. It then derives a key from that password and a salt made from the user id,
 * computes an HMAC over the plaintext, and records the plaintext length and a format version.
 * Restoring reverses these steps: decrypt, trim to the recorded length, recompute and compare the
 * HMAC, then rebuild a User or write the container files back to disk. Every public method is
 * static and reports its result only through the given callback via _CallbackInvoker, returning
 * right after the first finishWith call.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoBackupCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoRestorationCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.UserBackupCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

// Class that incapsulate logic for backup management
class _BackupsManager {

    /**
     * Log tag passed to every _LogSystem call in this class.
     */
    private static final String TAG = "BackupsManager";

    /**
     * Version written into new user backups; because it is 2 or more, getSalt hashes the user id
     * instead of using its raw bytes.
     */
    private static final int CURRENT__USER_BACKUP_VERSION = 2;
    /**
     * Version written into new signature-key backups; restore uses the same getSalt rule, so
     * changing this value changes how the HMAC key is derived.
     */
    private static final int CURRENT_KEYS_BACKUP_VERSION = 2;

    public _BackupsManager() {

    }

    /**
     * Backs up a user's symmetric keys. kAuth and kConf are first exported under the recovery
     * password and put in an inner JSON with the plain fingerprint and the password policy. That
     * inner JSON is encrypted with the same password, and an HMAC over its plaintext is keyed by a
     * password-derived KEK. The result is the outer JSON: name, plain device info, encrypted data,
     * plaintext length, version and HMAC. It is delivered as a string to callback.success, and
     * each failure stops with one error callback.
     */
    public static void createBackup(final _CKeyCore ckeyCore, final User user, final String recoveryPassword, final UserBackupCallback callback) {
        // The recovery password is converted to UTF-8 here and again for encryption; both
        // conversions give the same bytes, so the exported keys and the outer encryption share one
        // password.
        SymmetricKeysExportResult symmetricKeysExportResult =
                exportSymmetricKeys(user, recoveryPassword.getBytes(StandardCharsets.UTF_8));
        if (symmetricKeysExportResult.error != null) {
            _LogSystem.e(TAG, "Failed to export symmetric keys: " + symmetricKeysExportResult.error.getMessage());
            _CallbackInvoker.finishWithError(callback, symmetricKeysExportResult.error);
            return;
        }
        // Device info stays outside the encrypted part, because restore must read the user id from
        // it before it can rebuild the salt.
        JSONObject exportedUserData = exportUserData(user);
        if (exportedUserData == null) {
            _LogSystem.e(TAG, "Failed to export User data");
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        byte[] byteRecoveryPassword = recoveryPassword.getBytes(StandardCharsets.UTF_8);
        // Inner payload: the exported keys as Base64, the fingerprint when one is set, and the
        // password policy. It is serialized once and then both encrypted and HMACed.
        JSONObject toBeEncrypted = new JSONObject();
        try {
            toBeEncrypted.put(UserEncryptedData.getJsonKey(UserEncryptedData.ENCRYPTED_KAUTH), _ByteConverter.byteToBase64String(symmetricKeysExportResult.kAuth));
            toBeEncrypted.put(UserEncryptedData.getJsonKey(UserEncryptedData.ENCRYPTED_KCONF), _ByteConverter.byteToBase64String(symmetricKeysExportResult.kConf));
            // No fingerprint entry is written when isFingerPrintSet is false; importUser then
            // leaves the restored user without a fingerprint.
            if (user.isFingerPrintSet) {
                if (user.encryptedFingerprint != null) {
                    // unencrypted fingerprint should be encrypted with recovery password
                    byte[] decodedFingerPrint = _CryptoStoreManager.decode(user.encryptedFingerprint, user.getIV());
                    if (decodedFingerPrint == null) {
                        _CallbackInvoker.finishWithError(callback, new Error(11));
                        return;
                    }
                    toBeEncrypted.put(UserEncryptedData.getJsonKey(UserEncryptedData.FINGERPRINT), new String(decodedFingerPrint));
                } else {
                    // no user fingerprint yet, so that's it
                    toBeEncrypted.put(UserEncryptedData.getJsonKey(UserEncryptedData.FINGERPRINT), ckeyCore.getFingerPrint());
                }
            }
            // Stored as the value returned by getPasswordPolicy; importUser reads it back with
            // getInt and falls back to 0 when the key is absent.
            toBeEncrypted.put(UserEncryptedData.getJsonKey(UserEncryptedData.PASSWORD_POLICY), user.getPasswordPolicy());
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to construct JSON for backup", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        JSONObject result = new JSONObject();
        // These exact bytes are encrypted, HMACed and measured for DATA_LENGTH, so all three
        // describe the same plaintext.
        byte[] dataTobeEncrypted = toBeEncrypted.toString().getBytes(StandardCharsets.UTF_8);
        int[] encryptionExitCode = new int[1];
        // encryptData reports failure by returning null, with its native exit code in
        // encryptionExitCode[0]; that code is carried in Error(37, code).
        byte[] encrypted = NativeLibraryWrapper.encryptData(byteRecoveryPassword, byteRecoveryPassword.length, dataTobeEncrypted, dataTobeEncrypted.length, encryptionExitCode);
        if (encrypted == null) {
            _LogSystem.e(TAG, "Failed to encrypt backup with error " + encryptionExitCode[0]);
            _CallbackInvoker.finishWithError(callback, new Error(37, encryptionExitCode[0]));
            return;
        }
        // The salt comes from the user id and the current version, so restore can rebuild it from
        // DEVICE_INFO's uid and VERSION.
        byte[] entropy = getSalt(user.userId, CURRENT__USER_BACKUP_VERSION);
        // The KEK derivation must use the same password, salt and parameters 2000 and 32 on both
        // sides, or the HMAC check on restore fails with Error(5).
        byte[] kek = _PBKDF2Implementation.PBKDF2withGOST3411(byteRecoveryPassword, entropy, 2000, 32);
        if (kek == null) {
            _LogSystem.e(TAG, "Failed to generate KEK");
            _CallbackInvoker.finishWithError(callback, new Error(43));
            return;
        }
        // The HMAC covers the plaintext, not the ciphertext, so restore can check it only after
        // decryption succeeds.
        byte[] hmac = _CryptoHelper.generateHMAC(kek, dataTobeEncrypted);
        if (hmac == null) {
            _LogSystem.e(TAG, "Failed to generate hmac");
            _CallbackInvoker.finishWithError(callback, new Error(43));
            return;
        }
        // Outer backup JSON. DATA_LENGTH lets restore cut the decrypted buffer back to the
        // original size before computing its HMAC.
        try {
            result.put(UserBackupFields.getJsonKey(UserBackupFields.KEY_NAME), user.name);
            result.put(UserBackupFields.getJsonKey(UserBackupFields.DEVICE_INFO), exportedUserData);
            result.put(UserBackupFields.getJsonKey(UserBackupFields.ENCRYPTED_DATA), _ByteConverter.byteToBase64String(encrypted));
            result.put(UserBackupFields.getJsonKey(UserBackupFields.DATA_LENGTH), dataTobeEncrypted.length);
            result.put(UserBackupFields.getJsonKey(UserBackupFields.VERSION), CURRENT__USER_BACKUP_VERSION);
            result.put(UserBackupFields.getJsonKey(UserBackupFields.HMAC), _ByteConverter.byteToBase64String(hmac));
            _LogSystem.d(TAG, "Final json: " + result);
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to construct final JSON", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        // Success passes the serialized outer JSON, the same string that restoreBackup(ckeyCore,
        // backup, password, callback) accepts.
        _CallbackInvoker.finishWithSuccess(callback, result.toString());
    }

    /**
     * Backs up one signature-key container. exportKeys finds the container files that match
     * keyInfo and returns them as JSON. The pin is added to that JSON, which is encrypted with the
     * recovery password and HMACed under a KEK salted with keyInfo.userId. The outer JSON holds
     * keyInfo in plain form, next to the encrypted data, its length, the version and the HMAC.
     */
    public static void createBackup(final _CKeyCore ckeyCore, final KeyInfo keyInfo, final String pin, final String recoveryPassword, final KeyInfoBackupCallback callback) {
        // exportKeys scans the file system; its result carries either both JSON objects or an
        // error.
        SignatureKeysExportResult signatureKeysExportResult = exportKeys(ckeyCore, keyInfo);
        if (signatureKeysExportResult.error != null) {
            _LogSystem.e(TAG, "Failed to export keys info: " + signatureKeysExportResult.error.getMessage());
            // Any export error is reported as Error(44), whatever error exportKeys set.
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        JSONObject result = new JSONObject();
        try {
            // keyInfo stays unencrypted in the outer JSON, because restore needs its userId for
            // the salt before it can decrypt and check anything.
            result.put(KeysBackupFields.getJsonKey(KeysBackupFields.KEY_INFO), signatureKeysExportResult.keysInfoJson);
            // The pin is stored inside the container JSON, so it is encrypted with the files. On
            // restore it is the old PIN passed to changePin.
            signatureKeysExportResult.containersJson.put(KeysEncryptedData.getJsonKey(KeysEncryptedData.PIN), pin);
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to construct JSON for backup", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        byte[] byteRecoveryPassword = recoveryPassword.getBytes(StandardCharsets.UTF_8);
        // The container JSON, now holding files, name and pin, is serialized once; these bytes are
        // encrypted, HMACed and measured.
        byte[] dataTobeEncrypted =
                signatureKeysExportResult.containersJson.toString().getBytes(StandardCharsets.UTF_8);
        int[] encryptionExitCode = new int[1];
        byte[] encrypted = NativeLibraryWrapper.encryptData(byteRecoveryPassword, byteRecoveryPassword.length, dataTobeEncrypted, dataTobeEncrypted.length, encryptionExitCode);
        if (encrypted == null) {
            _LogSystem.e(TAG, "Failed to encrypt backup with error " + encryptionExitCode[0]);
            _CallbackInvoker.finishWithError(callback, new Error(37, encryptionExitCode[0]));
            return;
        }
        // The salt is taken from keyInfo.userId; restore rebuilds it from the userId of
        // KeyInfo.fromJson on the plain KEY_INFO object.
        byte[] entropy = getSalt(keyInfo.userId, CURRENT_KEYS_BACKUP_VERSION);
        byte[] kek = _PBKDF2Implementation.PBKDF2withGOST3411(byteRecoveryPassword, entropy, 2000, 32);
        if (kek == null) {
            _LogSystem.e(TAG, "Failed to generate KEK");
            _CallbackInvoker.finishWithError(callback, new Error(43));
            return;
        }
        byte[] hmac = _CryptoHelper.generateHMAC(kek, dataTobeEncrypted);
        if (hmac == null) {
            _LogSystem.e(TAG, "Failed to generate hmac");
            _CallbackInvoker.finishWithError(callback, new Error(43));
            return;
        }
        try {
            // No HMAC is made for the outer fields such as keyInfo; only the decrypted container
            // JSON is checked on restore.
            result.put(KeysBackupFields.getJsonKey(KeysBackupFields.ENCRYPTED_DATA), _ByteConverter.byteToBase64String(encrypted));
            result.put(KeysBackupFields.getJsonKey(KeysBackupFields.DATA_LENGTH), dataTobeEncrypted.length);
            result.put(KeysBackupFields.getJsonKey(KeysBackupFields.VERSION), CURRENT_KEYS_BACKUP_VERSION);
            result.put(KeysBackupFields.getJsonKey(KeysBackupFields.HMAC), _ByteConverter.byteToBase64String(hmac));
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to construct final json for backed up keys", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        _CallbackInvoker.finishWithSuccess(callback, result.toString());
    }

    /**
     * Restores a user from a backup made by the user overload of createBackup. The outer JSON must
     * have name, device info, encrypted data, length and HMAC, all non-null. The payload is
     * decrypted with password and trimmed to dataLength, and its HMAC must match the stored one.
     * importUser then rebuilds the User and imports its keys, and the name is taken from the
     * backup. Success is reported only after UsersManager.updateStatus calls back, and its errors
     * are passed through unchanged.
     */
    public static void restoreBackup(final _CKeyCore ckeyCore, final String backup,
                                     final String password, final UserCallback callback) {
        JSONObject backupAsJson = null;
        _LogSystem.d(TAG, "Restoring backup from " + backup);
        try {
            // The whole backup string is logged at debug level before parsing; malformed JSON ends
            // with Error(44).
            backupAsJson = new JSONObject(backup);
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to convert backup to JSON", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        // VERSION is not part of this check, so backups without it still pass; every other outer
        // field must be present and not JSON null, or the result is Error(45).
        if (!(backupAsJson.has(UserBackupFields.getJsonKey(UserBackupFields.KEY_NAME)) &&
                !backupAsJson.isNull(UserBackupFields.getJsonKey(UserBackupFields.KEY_NAME)) &&
                backupAsJson.has(UserBackupFields.getJsonKey(UserBackupFields.DEVICE_INFO)) &&
                !backupAsJson.isNull(UserBackupFields.getJsonKey(UserBackupFields.DEVICE_INFO)) &&
                backupAsJson.has(UserBackupFields.getJsonKey(UserBackupFields.ENCRYPTED_DATA)) &&
                !backupAsJson.isNull(UserBackupFields.getJsonKey(UserBackupFields.ENCRYPTED_DATA)) &&
                backupAsJson.has(UserBackupFields.getJsonKey(UserBackupFields.DATA_LENGTH)) &&
                !backupAsJson.isNull(UserBackupFields.getJsonKey(UserBackupFields.DATA_LENGTH)) &&
                backupAsJson.has(UserBackupFields.getJsonKey(UserBackupFields.HMAC)) &&
                !backupAsJson.isNull(UserBackupFields.getJsonKey(UserBackupFields.HMAC)))) {
            _LogSystem.e(TAG, "Some of key name, device info, data length, hmac or encrypted backup is not specified");
            _CallbackInvoker.finishWithError(callback, new Error(45));
            return;
        }
        // A missing VERSION means version 1, which getSalt treats as raw user-id bytes. An
        // unparsable VERSION is only logged and also leaves 1.
        int version = 1;
        if (backupAsJson.has(UserBackupFields.getJsonKey(UserBackupFields.VERSION))) {
            try {
                version = backupAsJson.getInt(UserBackupFields.getJsonKey(UserBackupFields.VERSION));
            } catch (JSONException e) {
                _LogSystem.e(TAG, "Failed to parse backup version", e);
            }
        }
        _LogSystem.i(TAG, "Symmetric keys backup version is " + version);
        User resultUser = null;
        byte[] decrypted;
        byte[] hmacExternal;
        JSONObject deviceInfoJson, decryptedJson;
        String providedHMACEncoded;
        try {
            // All outer fields are read in one try block; a wrong type on any of them, such as a
            // non-object deviceInfo, ends with Error(44).
            deviceInfoJson = backupAsJson.getJSONObject(UserBackupFields.getJsonKey(UserBackupFields.DEVICE_INFO));
            int dataLength = backupAsJson.getInt(UserBackupFields.getJsonKey(UserBackupFields.DATA_LENGTH));
            String encryptedBackup = backupAsJson.getString(UserBackupFields.getJsonKey(UserBackupFields.ENCRYPTED_DATA));
            providedHMACEncoded = backupAsJson.getString(UserBackupFields.getJsonKey(UserBackupFields.HMAC));
            // The user id for the salt comes from the unencrypted device info, since the HMAC key
            // has to be derived before the payload can be trusted.
            String backupUserId = deviceInfoJson.getString(DeviceInfo.getJsonKey(DeviceInfo.USER_ID));
            byte[] byteRecoveryPassword = password.getBytes(StandardCharsets.UTF_8);
            // base64ToByte returns null on bad input here, which is checked just below, before
            // decryptData is called with its length.
            byte[] cutByteEncryptedString = _ByteConverter.base64ToByte(encryptedBackup);
            hmacExternal = _ByteConverter.base64ToByte(providedHMACEncoded);
            int[] decryptionExitCode = new int[1];
            if (cutByteEncryptedString == null) {
                _LogSystem.e(TAG, "Failed to get encrypted data from Base64");
                _CallbackInvoker.finishWithError(callback, new Error(44));
                return;
            }
            // A wrong password normally shows up here as a null result with the native code in
            // decryptionExitCode[0]. Otherwise it shows up later as an HMAC mismatch.
            decrypted = NativeLibraryWrapper.decryptData(byteRecoveryPassword, byteRecoveryPassword.length, cutByteEncryptedString, cutByteEncryptedString.length, decryptionExitCode);
            if (decrypted == null) {
                _LogSystem.e(TAG, "Failed to decrypt data with result " + decryptionExitCode[0]);
                _CallbackInvoker.finishWithError(callback, new Error(37, decryptionExitCode[0]));
                return;
            }
            // The decrypted buffer is cut to the recorded plaintext length before the HMAC is
            // computed. For example, with dataLength 300 only bytes 0 to 299 are hashed and
            // parsed, matching the 300 bytes hashed by createBackup.
            byte[] cutOtherBytes = new byte[dataLength];
            System.arraycopy(decrypted, 0, cutOtherBytes, 0, dataLength);
            decrypted = cutOtherBytes;
            // The salt is rebuilt with the backup's own version, not the current one, so a
            // version-1 backup still uses the raw user-id bytes.
            byte[] entropy = getSalt(backupUserId, version);
            byte[] kek = _PBKDF2Implementation.PBKDF2withGOST3411(byteRecoveryPassword, entropy, 2000, 32);
            if (kek == null) {
                _LogSystem.e(TAG, "Failed to generate KEK");
                _CallbackInvoker.finishWithError(callback, new Error(43));
                return;
            }
            // The KEK and HMAC are recomputed exactly as in createBackup, then compared byte by
            // byte with the Base64-decoded stored HMAC.
            byte[] hmac = _CryptoHelper.generateHMAC(kek, decrypted);
            if (hmac == null) {
                _LogSystem.e(TAG, "Failed to generate HMAC");
                _CallbackInvoker.finishWithError(callback, new Error(43));
                return;
            }
            _LogSystem.d(TAG, "Original HMAC = " + providedHMACEncoded);
            _LogSystem.d(TAG, "Calculated HMAC = " + _ByteConverter.byteToBase64String(hmac));
            // A mismatch, including a null hmacExternal, ends with Error(5) before any key import
            // happens, so a tampered or wrongly keyed payload never reaches importUser.
            if (!Arrays.equals(hmac, hmacExternal)) {
                _CallbackInvoker.finishWithError(callback, new Error(5));
                return;
            }
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to parse JSON of backup", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        try {
            // The trimmed plaintext is turned back into the inner JSON written by createBackup;
            // the String constructor here uses the platform default charset.
            decryptedJson = new JSONObject(new String(decrypted));
            // The recovery password is passed again as UTF-8 bytes, because the inner kAuth and
            // kConf were exported under that same password.
            UserImportResult userImportResult = importUser(ckeyCore, deviceInfoJson, decryptedJson, password.getBytes(StandardCharsets.UTF_8));
            if (userImportResult.error == null) {
                resultUser = userImportResult.user;
                // The display name is not part of the device info; it comes only from the outer
                // KEY_NAME field.
                resultUser.name = backupAsJson.getString(UserBackupFields.getJsonKey(UserBackupFields.KEY_NAME));
            } else {
                _CallbackInvoker.finishWithError(callback, userImportResult.error);
                return;
            }
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to convert decrypted data into JSON", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        // The freshly built user is not reported yet: its status is refreshed first, and the
        // refreshed user from that callback is the one delivered.
        UsersManager.updateStatus(resultUser, new UserCallback() {
            @Override
            public void success(User user) {
                _LogSystem.i(TAG, "Successfully updated status for " + user);
                _CallbackInvoker.finishWithSuccess(callback, user);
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
     * Restores a signature-key container from a backup made by the KeyInfo overload of
     * createBackup. oldLocalPassword serves as the recovery password for decryption and the HMAC
     * key. The decrypted files are written into a container directory under the first subdirectory
     * of cprocsp/keys. The container PIN is then changed from the backed-up pin to
     * newLocalPassword, or to the stored PIN for the user when newLocalPassword is null. Finally
     * the KeyInfo is saved through storageManager and returned through the callback.
     */
    public static void restoreBackup(final _CKeyCore ckeyCore, final String backup, final String oldLocalPassword, final String newLocalPassword,
                              final KeyInfoRestorationCallback callback) {
        JSONObject backupAsJson = null;
        try {
            backupAsJson = new JSONObject(backup);
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to convert backup to JSON", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        // Only keyInfo, encryptedData and dataLength are required here; HMAC is read later inside
        // the JSON try block, so a missing hmac ends there with Error(44).
        if (!(backupAsJson.has(KeysBackupFields.getJsonKey(KeysBackupFields.KEY_INFO)) &&
                !backupAsJson.isNull(KeysBackupFields.getJsonKey(KeysBackupFields.KEY_INFO)) &&
                backupAsJson.has(KeysBackupFields.getJsonKey(KeysBackupFields.ENCRYPTED_DATA)) &&
                !backupAsJson.isNull(KeysBackupFields.getJsonKey(KeysBackupFields.ENCRYPTED_DATA)) &&
                backupAsJson.has(KeysBackupFields.getJsonKey(KeysBackupFields.DATA_LENGTH)) &&
                !backupAsJson.isNull(KeysBackupFields.getJsonKey(KeysBackupFields.DATA_LENGTH)))) {
            _LogSystem.e(TAG, "Some of key info, data length or encrypted backup is not specified");
            _CallbackInvoker.finishWithError(callback, new Error(45));
            return;
        }
        // As in the user restore, version falls back to 1 when the field is missing or unparsable,
        // which selects the raw user-id salt.
        int version = 1;
        if (backupAsJson.has(KeysBackupFields.getJsonKey(KeysBackupFields.VERSION))) {
            try {
                version = backupAsJson.getInt(KeysBackupFields.getJsonKey(KeysBackupFields.VERSION));
            } catch (JSONException e) {
                _LogSystem.e(TAG, "Failed to parse backup version", e);
            }
        }
        _LogSystem.i(TAG, "Signature keys backup version is " + version);

        KeyInfo restoredKeyInfo = null;
        try {
            // KeyInfo is rebuilt first because its userId is needed for the salt; a null result
            // from fromJson is reported as Error(44).
            restoredKeyInfo =
                    KeyInfo.fromJson(backupAsJson.getJSONObject(
                            KeysBackupFields.getJsonKey(KeysBackupFields.KEY_INFO)));
            if (restoredKeyInfo == null) {
                _CallbackInvoker.finishWithError(callback, new Error(44));
                return;
            }
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to extract key info from backup", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        byte[] decrypted;
        byte[] hmacExternal;
        String providedHMACEncoded;
        // The old local password acts as the recovery password, so it must be the same string
        // passed to createBackup.
        byte[] byteRecoveryPassword = oldLocalPassword.getBytes(StandardCharsets.UTF_8);
        try {
            int dataLength = backupAsJson.getInt(KeysBackupFields.getJsonKey(KeysBackupFields.DATA_LENGTH));
            String encryptedBackup = backupAsJson.getString(KeysBackupFields.getJsonKey(KeysBackupFields.ENCRYPTED_DATA));
            // This reads through UserBackupFields, whose HMAC key is the same "hmac" string as
            // KeysBackupFields.HMAC, so it finds the field written by the keys backup.
            providedHMACEncoded = backupAsJson.getString(UserBackupFields.getJsonKey(UserBackupFields.HMAC));
            byte[] cutByteEncryptedString = _ByteConverter.base64ToByte(encryptedBackup);
            hmacExternal = _ByteConverter.base64ToByte(providedHMACEncoded);
            int[] decryptionExitCode = new int[1];
            // A null result stops with Error(37, code), where the code comes from the native
            // decryptData call.
            decrypted = NativeLibraryWrapper.decryptData(byteRecoveryPassword, byteRecoveryPassword.length, cutByteEncryptedString, cutByteEncryptedString.length, decryptionExitCode);
            if (decrypted == null) {
                _LogSystem.e(TAG, "Failed to decrypt data with result " + decryptionExitCode[0]);
                _CallbackInvoker.finishWithError(callback, new Error(37, decryptionExitCode[0]));
                return;
            }
            // Trimming to dataLength keeps the HMAC and JSON parse on the same bytes that
            // createBackup measured.
            byte[] cutDecrypted = new byte[dataLength];
            System.arraycopy(decrypted, 0, cutDecrypted, 0, dataLength);
            decrypted = cutDecrypted;
            // The salt uses the userId from the plain keyInfo and the backup's own version.
            byte[] entropy = getSalt(restoredKeyInfo.userId, version);
            byte[] kek = _PBKDF2Implementation.PBKDF2withGOST3411(byteRecoveryPassword, entropy,
                    2000, 32);
            if (kek == null) {
                _LogSystem.e(TAG, "Failed to generate KEK");
                _CallbackInvoker.finishWithError(callback, new Error(43));
                return;
            }
            byte[] hmac = _CryptoHelper.generateHMAC(kek, decrypted);
            if (hmac == null) {
                _LogSystem.e(TAG, "Failed to generate HMAC");
                _CallbackInvoker.finishWithError(callback, new Error(43));
                return;
            }
            _LogSystem.d(TAG, "Original HMAC = " + providedHMACEncoded);
            _LogSystem.d(TAG, "Calculated HMAC = " + _ByteConverter.byteToBase64String(hmac));
            // A mismatch ends with Error(5) before anything is written to disk.
            if (!Arrays.equals(hmac, hmacExternal)) {
                _CallbackInvoker.finishWithError(callback, new Error(5));
                return;
            }
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to parse backup json", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        JSONObject keysDataJson;
        try {
            // Decoded as UTF-8, matching how createBackup serialized the container JSON.
            keysDataJson = new JSONObject(new String(decrypted, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to parse decrypted JSON", e);
            _CallbackInvoker.finishWithError(callback, new Error(44));
            return;
        }
        // The payload must carry the file map, the container directory name and the backed-up pin,
        // all non-null, or the result is Error(45).
        if (!(keysDataJson.has(KeysEncryptedData.getJsonKey(KeysEncryptedData.FILES)) &&
                !keysDataJson.isNull(KeysEncryptedData.getJsonKey(KeysEncryptedData.FILES)) &&
                keysDataJson.has(KeysEncryptedData.getJsonKey(KeysEncryptedData.CONTAINER_NAME)) &&
                !keysDataJson.isNull(KeysEncryptedData.getJsonKey(KeysEncryptedData.CONTAINER_NAME)) &&
                keysDataJson.has(KeysEncryptedData.getJsonKey(KeysEncryptedData.PIN)) &&
                !keysDataJson.isNull(KeysEncryptedData.getJsonKey(KeysEncryptedData.PIN)))) {
            _LogSystem.e(TAG, "Information about container does not appear in backup");
            _CallbackInvoker.finishWithError(callback, new Error(45));
            return;
        }
        // Without a context the data directory cannot be found, so the call ends with Error(24)
        // before touching the file system.
        Context maybeContext = ckeyCore.context;
        if (maybeContext == null) {
            _CallbackInvoker.finishWithError(callback, new Error(24));
            return;
        }
        // Context cannot be null
        Context context = maybeContext;
        _LogSystem.d(TAG, "Importing containers with local keys from backup");
        // The same cprocsp/keys location that exportKeys scans; if it is missing or is not a
        // directory, the error carries this File.
        File cProcSp = new File(context.getDataDir(), "cprocsp/keys");
        if (cProcSp.exists() && cProcSp.isDirectory()) {
            String[] cProcSpContent = cProcSp.list();
            if (cProcSpContent == null) {
                _LogSystem.e(TAG, "Cannot list content of cprocsp/keys");
                _CallbackInvoker.finishWithError(callback, new Error(46));
                return;
            }
            // Only the first entry that is a directory is used: its block always ends with return,
            // so later directories are never visited. If there are no subdirectories, the code
            // after the loop reports an error.
            for (String oldProcSpKeys : cProcSpContent) {
                File oldKeysFolder = new File(cProcSp, oldProcSpKeys);
                if (oldKeysFolder.isDirectory()) {
                    _LogSystem.d(TAG, "Found nested keys dir: " + oldKeysFolder);
                    // At this moment key folder exists
                    // Create a new key folder and copy content of a key folder that we were importing
                    try {
                        // The container directory takes the name stored in the backup, which is
                        // the folder name exportKeys found, not restoredKeyInfo.containerName.
                        String containerName = keysDataJson.getString(KeysEncryptedData.getJsonKey(KeysEncryptedData.CONTAINER_NAME));
                        File localContainerStore = new File(oldKeysFolder, containerName);
                        // Rejects names whose canonical path leaves the keys folder, such as one
                        // with "..", and reports Error(44) before anything is created.
                        if (!isInsideFolder(oldKeysFolder, localContainerStore)) {
                            _LogSystem.e(TAG, "Container name points outside of keys dir: " + containerName);
                            _CallbackInvoker.finishWithError(callback, new Error(44));
                            return;
                        }

                        // An existing container directory is reused; only a failed mkdir of a
                        // missing one is an error.
                        if (!localContainerStore.exists() && !localContainerStore.mkdir()) {
                            _LogSystem.e(TAG, "Cannot create directory " + localContainerStore.getAbsolutePath());
                            _CallbackInvoker.finishWithError(callback, new Error(localContainerStore));
                            return;
                        }
                        JSONObject files = keysDataJson.getJSONObject(KeysEncryptedData.getJsonKey(KeysEncryptedData.FILES));
                        Iterator<String> iter = files.keys();
                        while (iter.hasNext()) {
                            String fileName = iter.next();
                            // Each entry of the file map is one file name mapped to its Base64
                            // content, as built by exportKeys.
                            String encodedData = files.getString(fileName);
                            byte[] data = _ByteConverter.base64ToByte(encodedData);
                            _LogSystem.d(TAG, "Adding file " + fileName);
                            // Every file name is checked the same way, so an entry like "../x"
                            // cannot be written outside the container directory.
                            File file = new File(localContainerStore, fileName);
                            if (!isInsideFolder(localContainerStore, file)) {
                                _LogSystem.e(TAG, "File name points outside of container dir: " + fileName);
                                _CallbackInvoker.finishWithError(callback, new Error(44));
                                return;
                            }
                            // Existing files are deleted and recreated, so restoring over a
                            // container replaces matching files but leaves any others in place.
                            // Files already written stay on disk if a later step returns an error.
                            if (file.exists()) {
                                _LogSystem.w(TAG, file.getAbsolutePath() + " already exists and will be deleted");
                                if (!file.delete()) {
                                    _LogSystem.e(TAG, "Failed to delete file " + file.getAbsolutePath());
                                    _CallbackInvoker.finishWithError(callback, new Error(file));
                                    return;
                                }
                            }
                            // createNewFile returns false when the file already exists; this
                            // cannot follow a successful delete, so false here means it could not
                            // be created.
                            if (!file.createNewFile()) {
                                _LogSystem.e(TAG, "Failed to create file " + fileName);
                                _CallbackInvoker.finishWithError(callback, new Error(file));
                                return;
                            }
                            if (!_FileUtils.writeByteArrayToFile(file, data)) {
                                _LogSystem.e(TAG, "Failed to write to " + fileName);
                                _CallbackInvoker.finishWithError(callback, new Error(file));
                                return;
                            }
                        }
                        // The pin from the backup is the container's current PIN, used as the old
                        // value in changePin.
                        String encryptedPin = keysDataJson.getString(KeysEncryptedData.getJsonKey(KeysEncryptedData.PIN));
                        // A null newLocalPassword marks the keys as localGeneric and reuses the
                        // PIN stored for this userId; otherwise the keys are marked local and get
                        // the new password as PIN.
                        if (newLocalPassword == null) {
                            restoredKeyInfo.keysSourceIdentifier = KeysSourceIdentifier.localGeneric;
                        } else {
                            restoredKeyInfo.keysSourceIdentifier = KeysSourceIdentifier.local;
                        }
                        // The value named oldPin here is the PIN the container will have after the
                        // change; null or empty, for example when no PIN is stored for the userId,
                        // gives Error(4).
                        String oldPin = (newLocalPassword == null) ? KeyInfo.getPin(restoredKeyInfo.userId) : newLocalPassword;
                        if (oldPin == null || oldPin.isEmpty()) {
                            _LogSystem.e(TAG, "Failed to get new PIN for container");
                            _CallbackInvoker.finishWithError(callback, new Error(4));
                            return;
                        }
                        // changePin identifies the container by provName, provType and
                        // containerName from restoredKeyInfo; any non-zero result is reported as
                        // Error(37, result).
                        int changePinResult = NativeLibraryWrapper.changePin(restoredKeyInfo.provName,
                                restoredKeyInfo.provType, restoredKeyInfo.containerName, encryptedPin, oldPin);
                        _LogSystem.i(TAG, "Changed PIN with result: " + changePinResult);
                        if (changePinResult != 0) {
                            _LogSystem.e(TAG, "Failed to change PIN for container");
                            _CallbackInvoker.finishWithError(callback, new Error(37, changePinResult));
                            return;
                        }
                        // Save keyInfo
                        _LogSystem.i(TAG, "Container data copied, saving KeyInfo");
                        // KeyInfo is saved only after the files are in place and the PIN is
                        // changed, so a saved KeyInfo always points to a container whose PIN was
                        // changed.
                        if (!ckeyCore.storageManager.addKeyInfo(restoredKeyInfo)) {
                            _LogSystem.e(TAG, "Failed to save KeyInfo into shared prefs");
                            _CallbackInvoker.finishWithError(callback, new Error(6));
                            return;
                        }
                        _LogSystem.i(TAG, "Signature keys restored successfully");
                        _CallbackInvoker.finishWithSuccess(callback, restoredKeyInfo);
                        // Ends the loop after the first nested directory, whether it succeeded or
                        // not.
                        return;

                    } catch (JSONException e) {
                        _LogSystem.e(TAG, "Failed to import container from JSON", e);
                        _CallbackInvoker.finishWithError(callback, new Error(44));
                        return;
                    } catch (IOException e) {
                        _LogSystem.e(TAG, "Failed to copy container into file system", e);
                        _CallbackInvoker.finishWithError(callback, new Error(46));
                        return;
                    }
                }
            }
            // Reached only when cprocsp/keys exists but holds no subdirectory.
            _LogSystem.e(TAG, "Cannot find nested keys dir in cprocsp/keys");
            _CallbackInvoker.finishWithError(callback, new Error(cProcSp));
        } else {
            _LogSystem.e(TAG, "Cannot find cprocsp/keys dir");
            _CallbackInvoker.finishWithError(callback, new Error(cProcSp));
            //noinspection UnnecessaryReturnStatement
            return;
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. The separator
     * is appended so a sibling that shares a prefix does not count. For folder /k/u, the file
     * /k/u2/f has canonical path "/k/u2/f", which does not start with "/k/u/", so the result is
     * false; the file /k/u/f is inside.
     */
    private static boolean isInsideFolder(final File folder, final File file) throws IOException {
        // A file whose canonical path equals the folder itself does not match, because the prefix
        // ends with the separator.
        String folderPath = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(folderPath);
    }

    /**
     * Salt for the KEK derivation, chosen by backup version so that older backups stay readable.
     */
    private static byte[] getSalt(final String userId, final int backupVersion) {
        // For version 2 and later, the GOST 34.11 digest of the UTF-8 user id is the salt;
        // versions below 2, including the default 1, use the raw UTF-8 bytes.
        if (backupVersion >= 2) {
            return _CryptoHelper.generateGOST4311Digest(userId.getBytes(StandardCharsets.UTF_8));
        }
        return userId.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Keys of the outer JSON of a user backup, shared by createBackup and the user restoreBackup;
     * getJsonKey returns the stored string.
     */
    public enum UserBackupFields {
        KEY_NAME("name"),
        DEVICE_INFO("deviceInfo"),
        ENCRYPTED_DATA("encryptedData"),
        DATA_LENGTH("dataLength"),
        VERSION("version"),
        HMAC("hmac");

        private final String name;

        UserBackupFields(final String name) {
            this.name = name;
        }

        public static String getJsonKey(UserBackupFields userBackupFields) {
            return userBackupFields.name;
        }
    }

    /**
     * Keys of the device-info object written by exportUserData and read by importUser; STATE is
     * written but never read back here.
     */
    public enum DeviceInfo {
        ALIAS("alias"),
        KID("kid"),
        USER_ID("uid"),
        SERVICE_URL("serviceUrl"),
        USER_NAME("userName"),
        STATE("state"),
        NOT_AFTER("notAfter"),
        NOT_BEFORE("notBefore"),
        EXTERNAL_ID("externalId");

        private final String name;

        DeviceInfo(final String name) {
            this.name = name;
        }

        public static String getJsonKey(DeviceInfo deviceInfo) {
            return deviceInfo.name;
        }
    }

    /**
     * Keys of the encrypted inner JSON of a user backup: the two exported keys, the plain
     * fingerprint and the password policy.
     */
    public enum UserEncryptedData {
        ENCRYPTED_KAUTH("encryptedKAuth"),
        ENCRYPTED_KCONF("encryptedKConf"),
        FINGERPRINT("fingerprint"),
        PASSWORD_POLICY("passwordPolicy");

        private final String name;

        UserEncryptedData(final String name) {
            this.name = name;
        }

        public static String getJsonKey(UserEncryptedData userEncryptedData) {
            return userEncryptedData.name;
        }
    }

    /**
     * Keys of the outer JSON of a signature-key backup; apart from KEY_INFO, the strings are the
     * same as in UserBackupFields.
     */
    public enum KeysBackupFields {
        KEY_INFO("keyInfo"),
        ENCRYPTED_DATA("encryptedData"),
        DATA_LENGTH("dataLength"),
        VERSION("version"),
        HMAC("hmac");

        private final String name;

        KeysBackupFields(final String name) {
            this.name = name;
        }

        public static String getJsonKey(KeysBackupFields backupFields) {
            return backupFields.name;
        }
    }

    /**
     * Keys of the encrypted container JSON; CONTAINER_NAME is "name" like
     * UserBackupFields.KEY_NAME, but it lives in a different object.
     */
    public enum KeysEncryptedData {
        PIN("pin"),
        CONTAINER_NAME("name"),
        FILES("files");

        private final String name;

        KeysEncryptedData(final String name) {
            this.name = name;
        }

        public static String getJsonKey(KeysEncryptedData encryptedData) {
            return encryptedData.name;
        }
    }

    /**
     * Finds the key container for keyInfo under cprocsp/keys by walking every subdirectory and
     * every container folder in it. Each folder's files are read into a JSON map of file name to
     * Base64 content. A folder matches when keyInfo.containerName contains its name, or when its
     * name.key file ends with the UTF-8 bytes of containerName from index 12 on. When several
     * folders match, the last one scanned is kept. keysInfoJson is always set, while
     * containersJson is set only for a match, otherwise error is Error(45).
     */
    private static SignatureKeysExportResult exportKeys(final _CKeyCore ckeyCore, final KeyInfo keyInfo) {
        SignatureKeysExportResult signatureKeysExportResult = new SignatureKeysExportResult();
        JSONObject keysInfoAsJson = keyInfo.toJson();
        signatureKeysExportResult.keysInfoJson = keysInfoAsJson;
        // requireNonNull throws a NullPointerException when the context is null, instead of
        // returning an error result.
        Context context = Objects.requireNonNull(ckeyCore.context);
        File dataDir = context.getDataDir();
        File cProcSp = new File(dataDir, "cprocsp/keys");
        // A missing or non-directory keys location is returned as an error that carries the File
        // itself.
        if (cProcSp.exists() && cProcSp.isDirectory()) {
            String[] cProcSpContent = cProcSp.list();
            if (cProcSpContent == null) {
                _LogSystem.e(TAG, "Cannot get content of " + cProcSp.getAbsolutePath());
                signatureKeysExportResult.error = new Error(cProcSp);
                return signatureKeysExportResult;
            }
            // Unreadable nested folders are skipped with a log line, so one bad folder does not
            // stop the search.
            for (String oldProcSpKeys: cProcSpContent) {
                File oldKeysFolder = new File(cProcSp, oldProcSpKeys);
                if (oldKeysFolder.isDirectory()) {
                    _LogSystem.d(TAG, "Found nested keys dir: " + oldKeysFolder);
                    String[] nestedKeysDirContent = oldKeysFolder.list();
                    if (nestedKeysDirContent == null) {
                        _LogSystem.e(TAG, "Cannot get content of " + oldKeysFolder.getAbsolutePath());
                        // try other folders
                        continue;
                    } else {
                        _LogSystem.d(TAG, "nestedKeysDirContent size: " + nestedKeysDirContent.length);
                    }
                    // Only directories are treated as containers; plain files in a nested keys
                    // folder are ignored.
                    for (String container: nestedKeysDirContent) {
                        File containerFolder = new File(oldKeysFolder, container);
                        if (containerFolder.isDirectory()) {
                            _LogSystem.d(TAG, "Found container: " + containerFolder.getAbsolutePath());
                            String[] containerContentList = containerFolder.list();
                            if (containerContentList == null) {
                                _LogSystem.e(TAG, "Cannot get content of " + containerFolder.getAbsolutePath());
                                continue;
                            }
                            // All files of every container folder are read and encoded, even ones
                            // that will not match, because the name.key test runs inside the same
                            // loop.
                            JSONObject containerContent = new JSONObject();
                            boolean isThisContainer = false;
                            // This is a substring test, so a folder whose name appears anywhere in
                            // containerName counts as a match; for example, folder "abc" matches
                            // containerName "xyzabc".
                            if (keyInfo.containerName.contains(container)) {
                                isThisContainer = true;
                                _LogSystem.d( TAG,
                                        keyInfo.containerName + " is likely to refer to " + container);
                            }
                            boolean containerFailedToProcess = false;
                            for (String filename: containerContentList) {
                                File innerFile = new File(containerFolder, filename);
                                _LogSystem.d(TAG, filename + " (" + innerFile.length() + " bytes)");
                                // The whole file is loaded into memory and then Base64-encoded
                                // into the JSON map under its plain file name.
                                byte[] innerFileContent = _FileUtils.readFileToByteArray(innerFile);
                                try {
                                    containerContent.put(filename,
                                            _ByteConverter.byteToBase64String(innerFileContent));
                                } catch (JSONException e) {
                                    _LogSystem.e(TAG, "Failed to export " + filename + " to json", e);
                                    containerFailedToProcess = true;
                                }
                                // The name.key check runs only while no match has been found yet
                                // for this folder.
                                if (!isThisContainer && filename.equals("name.key")) {
                                    // check if it has serialNumber the container refers to
                                    byte[] kidAsByte = keyInfo.containerName.substring(12).getBytes(StandardCharsets.UTF_8);
                                    // A name.key shorter than the compared bytes can't match, and
                                    // the length check keeps arraycopy within bounds.
                                    if (innerFileContent.length >= kidAsByte.length) {
                                        byte[] lastMaybeSerialAsByte = new byte[kidAsByte.length];
                                        System.arraycopy(innerFileContent, innerFileContent.length - kidAsByte.length,
                                                lastMaybeSerialAsByte, 0, kidAsByte.length);
                                        if (Arrays.equals(kidAsByte, lastMaybeSerialAsByte)) {
                                            isThisContainer = true;
                                        }
                                    }
                                }
                            }
                            // A failed JSON put is fatal only for a folder that matches; errors in
                            // other folders are ignored.
                            if (isThisContainer) {
                                if (containerFailedToProcess) {
                                    signatureKeysExportResult.error = new Error(44);
                                    return signatureKeysExportResult;
                                }
                                _LogSystem.i(TAG, "Container " + container + " will be exported");
                                try {
                                    JSONObject exportedContainer = new JSONObject();
                                    exportedContainer.put(KeysEncryptedData.getJsonKey(KeysEncryptedData.FILES),
                                            containerContent);
                                    exportedContainer.put(KeysEncryptedData.getJsonKey(KeysEncryptedData.CONTAINER_NAME), container);
                                    // Overwrites any earlier match, so the last matching folder in
                                    // listing order is the one exported.
                                    signatureKeysExportResult.containersJson =  exportedContainer;
                                } catch (JSONException e) {
                                    _LogSystem.e(TAG, "Failed to construct JSON for crypto containers", e);
                                    signatureKeysExportResult.error = new Error(44);
                                    return signatureKeysExportResult;
                                }
                            }
                        }
                    }
                }
            }
            // No matching folder anywhere leaves containersJson null, which becomes Error(45).
            if (signatureKeysExportResult.containersJson == null) {
                _LogSystem.e(TAG, "Failed to find container matching " + keyInfo);
                signatureKeysExportResult.error = new Error(45);
            }
            return signatureKeysExportResult;
        } else {
            _LogSystem.e(TAG, cProcSp.getAbsolutePath() + " is not a directory with keys");
            signatureKeysExportResult.error = new Error(cProcSp);
            return signatureKeysExportResult;
        }
    }

    /**
     * Rebuilds a User from the plain device info and the decrypted inner payload. It creates a new
     * _ProtocolSdk, marks the user ACTIVATED and restored, and resets the wrong-attempt count and
     * last-password-change time under the user's IV. Required device fields are uid, kid,
     * serviceUrl, notAfter and notBefore; alias, externalId and userName are optional. kAuth and
     * kConf are imported with the recovery password, and their native key handles are registered
     * through _HandlesHelper. Exactly one of result.user and result.error is set on return.
     */
    private static UserImportResult importUser(final _CKeyCore ckeyCore,
                                               final JSONObject deviceInfo,
                                               final JSONObject encryptedData,
                                               final byte[] password) {
        UserImportResult userImportResult = new UserImportResult();
        _ProtocolSdk protocolSdk = new _ProtocolSdk();
        // The user gets its own IV through getIV, and every encode call below uses it, so these
        // values can be read only with this user's IV.
        final User user = new User();
        user.setProtocol(protocolSdk);
        user.activationState = User.ActivationState.ACTIVATED;
        user.wasRestored = true;
        // A failure to encode the counter or the time is only logged, and the user keeps its
        // default value for that field.
        byte[] encodedWrongPasswordAttempts =
                _CryptoStoreManager.encode(_ByteConverter.intToByteArray(0), user.getIV());
        if (encodedWrongPasswordAttempts == null) {
            _LogSystem.w(TAG, "Failed to set encrypted count of wrong password attempts");
        }
        else {
            user.encryptedWrongAttemptsCount = encodedWrongPasswordAttempts;
        }
        byte[] encodedCurrentTime =
                _CryptoStoreManager.encode(_ByteConverter.longToByteArray(ckeyCore.totpClock.currentTimeMillis()), user.getIV());
        if (encodedCurrentTime == null) {
            _LogSystem.w(TAG, "Failed to set encrypted time of last password change");
        }
        else {
            user.encryptedLastPasswordChange = encodedCurrentTime;
        }

        try {
            // Both keys are checked before any device field is read, so a payload without them
            // fails with Error(45) before the user is changed.
            if (!(encryptedData.has(UserEncryptedData.getJsonKey(UserEncryptedData.ENCRYPTED_KAUTH)) &&
                    !encryptedData.isNull(UserEncryptedData.getJsonKey(UserEncryptedData.ENCRYPTED_KAUTH)))) {
                _LogSystem.e(TAG, "No encrypted kAuth found in backup");
                userImportResult.error = new Error(45);
                return userImportResult;
            }

            if (!(encryptedData.has(UserEncryptedData.getJsonKey(UserEncryptedData.ENCRYPTED_KCONF)) &&
                    !encryptedData.isNull(UserEncryptedData.getJsonKey(UserEncryptedData.ENCRYPTED_KCONF)))) {
                _LogSystem.e(TAG, "No encrypted kConf found in backup");
                userImportResult.error = new Error(45);
                return userImportResult;
            }

            if (!(deviceInfo.has(DeviceInfo.getJsonKey(DeviceInfo.USER_ID)) &&
                    !deviceInfo.isNull(DeviceInfo.getJsonKey(DeviceInfo.USER_ID)))) {
                _LogSystem.e(TAG, "No user id found in backup");
                userImportResult.error = new Error(45);
                return userImportResult;
            }
            // userId and cKeyId are set before the key import, because cKeyId supplies the key id
            // bytes passed to importEncryptedKey.
            user.userId = deviceInfo.getString(DeviceInfo.getJsonKey(DeviceInfo.USER_ID));

            if (!(deviceInfo.has(DeviceInfo.getJsonKey(DeviceInfo.KID)) &&
                    !deviceInfo.isNull(DeviceInfo.getJsonKey(DeviceInfo.KID)))) {
                _LogSystem.e(TAG, "No kid found in backup");
                userImportResult.error = new Error(45);
                return userImportResult;
            }
            user.cKeyId = deviceInfo.getString(DeviceInfo.getJsonKey(DeviceInfo.KID));

            if (!(deviceInfo.has(DeviceInfo.getJsonKey(DeviceInfo.SERVICE_URL)) &&
                    !deviceInfo.isNull(DeviceInfo.getJsonKey(DeviceInfo.SERVICE_URL)))) {
                _LogSystem.e(TAG, "No service url found in backup");
                userImportResult.error = new Error(45);
                return userImportResult;
            }
            user.serviceUrl = deviceInfo.getString(DeviceInfo.getJsonKey(DeviceInfo.SERVICE_URL));

            if (!(deviceInfo.has(DeviceInfo.getJsonKey(DeviceInfo.NOT_AFTER)) &&
                    !deviceInfo.isNull(DeviceInfo.getJsonKey(DeviceInfo.NOT_AFTER)))) {
                _LogSystem.e(TAG, "No notAfter found in backup");
                userImportResult.error = new Error(45);
                return userImportResult;
            }
            user.notAfter = deviceInfo.getLong(DeviceInfo.getJsonKey(DeviceInfo.NOT_AFTER));

            if (!(deviceInfo.has(DeviceInfo.getJsonKey(DeviceInfo.NOT_BEFORE)) &&
                    !deviceInfo.isNull(DeviceInfo.getJsonKey(DeviceInfo.NOT_BEFORE)))) {
                _LogSystem.e(TAG, "No notBefore found in backup");
                userImportResult.error = new Error(45);
                return userImportResult;
            }
            user.notBefore =
                    deviceInfo.getLong(DeviceInfo.getJsonKey(DeviceInfo.NOT_BEFORE));
            // The optional fields are copied only when present and non-null; otherwise they keep
            // their defaults from new User().
            if (deviceInfo.has(DeviceInfo.getJsonKey(DeviceInfo.ALIAS)) &&
                    !deviceInfo.isNull(DeviceInfo.getJsonKey(DeviceInfo.ALIAS))) {
                user.alias = deviceInfo.getString(DeviceInfo.getJsonKey(DeviceInfo.ALIAS));
            }

            if (deviceInfo.has(DeviceInfo.getJsonKey(DeviceInfo.EXTERNAL_ID)) &&
                    !deviceInfo.isNull(DeviceInfo.getJsonKey(DeviceInfo.EXTERNAL_ID))) {
                user.externalId = deviceInfo.getString(DeviceInfo.getJsonKey(DeviceInfo.EXTERNAL_ID));
            }

            if (deviceInfo.has(DeviceInfo.getJsonKey(DeviceInfo.USER_NAME)) &&
                    !deviceInfo.isNull(DeviceInfo.getJsonKey(DeviceInfo.USER_NAME))) {
                user.userName = deviceInfo.getString(DeviceInfo.getJsonKey(DeviceInfo.USER_NAME));
            }
            // base64ToByte returns null on bad input, which is checked together for both keys and
            // reported as Error(44).
            byte[] kAuth = _ByteConverter.base64ToByte(encryptedData.getString(UserEncryptedData.getJsonKey(UserEncryptedData.ENCRYPTED_KAUTH)));
            byte[] kConf = _ByteConverter.base64ToByte(encryptedData.getString(UserEncryptedData.getJsonKey(UserEncryptedData.ENCRYPTED_KCONF)));
            if (kAuth == null || kConf == null) {
                _LogSystem.e(TAG, "Either KAuth or KConf cannot be parsed from JSON");
                userImportResult.error = new Error(44);
                return userImportResult;
            }
            // Import keys from backup
            long[] resultKeyHandle = new long[1];
            // Four-byte output buffer that the native import fills with the key's flags; it is
            // decoded to an int after each import.
            byte[] qualifiedFlag = new byte[4];
            // Both keys are imported under the same id bytes taken from cKeyId, matching
            // exportSymmetricKeys, which uses the same id for both.
            byte[] kAuthId = user.cKeyId.getBytes();
            // The password is the recovery password the keys were exported with; a native result
            // of 6 is reported as Error(5), the same code used for an HMAC mismatch, and any other
            // non-zero result as Error(37, result).
            int result = NativeLibraryWrapper.importEncryptedKey(kAuthId, kAuthId.length, kAuth,
                    password, password.length, resultKeyHandle, qualifiedFlag);
            if (result != 0) {
                if (result == 6) {
                    _LogSystem.e(TAG, "Failed to decrypt KAuth with recovery password");
                    userImportResult.error = new Error(5);
                    return userImportResult;
                }
                _LogSystem.e(TAG, "Error while decrypting KAuth, result is " + result);
                userImportResult.error = new Error(37, result);
                return userImportResult;
            }
            // The flags and key handle are read before the kConf import, which reuses both buffers
            // and overwrites them.
            int qualifiedFlagAsInt = _ByteConverter.byteArrayToInt(qualifiedFlag);
            _LogSystem.d(TAG, "Imported KAuth flags: " + qualifiedFlagAsInt);
            // The kAuth handle is computed with argument 2 and kConf with 1. exportSymmetricKeys
            // later reaches the native keys through these handles via getHandlePointerByHandle.
            protocolSdk.handleKAuth = protocolSdk.calculateHandle((byte) 2);
            _HandlesHelper.addHandle(protocolSdk.handleKAuth, new _HandleKey(resultKeyHandle[0]));
            user.authKeyFlags = qualifiedFlagAsInt;
            _LogSystem.v(TAG, "Handle for KAuth = " + resultKeyHandle[0]);
            // Second import into the same buffers; on failure the kAuth handle registered above
            // stays registered.
            result = NativeLibraryWrapper.importEncryptedKey(kAuthId, kAuthId.length, kConf,
                    password, password.length, resultKeyHandle, qualifiedFlag);
            if (result != 0) {
                if (result == 6) {
                    _LogSystem.e(TAG, "Failed to decrypt KConf with recovery password");
                    userImportResult.error = new Error(5);
                    return userImportResult;
                }
                _LogSystem.e(TAG, "Error while decrypting KConf, result is " + result);
                userImportResult.error = new Error(37, result);
                return userImportResult;
            }
            qualifiedFlagAsInt = _ByteConverter.byteArrayToInt(qualifiedFlag);
            _LogSystem.d(TAG, "Imported KConf flags: " + qualifiedFlagAsInt);
            protocolSdk.handleKConf = protocolSdk.calculateHandle((byte) 1);
            _HandlesHelper.addHandle(protocolSdk.handleKConf, new _HandleKey(resultKeyHandle[0]));
            user.confirmKeyFlags = qualifiedFlagAsInt;
            _LogSystem.v(TAG, "Handle for KConf = " + resultKeyHandle[0]);
            _LogSystem.i(TAG, "Symmetric keys successfully decrypted");
            // A fingerprint present in the payload is re-encoded with this user's IV and marks the
            // user as having one; failing to encode it gives Error(38).
            if (encryptedData.has(UserEncryptedData.getJsonKey(UserEncryptedData.FINGERPRINT)) &&
                    !encryptedData.isNull(UserEncryptedData.getJsonKey(UserEncryptedData.FINGERPRINT))) {
                byte[] encodedFingerPrint =
                        _CryptoStoreManager.encode(encryptedData.getString(UserEncryptedData.getJsonKey(UserEncryptedData.FINGERPRINT)).getBytes(StandardCharsets.UTF_8), user.getIV());
                if (encodedFingerPrint == null) {
                    _LogSystem.e(TAG, "Failed to save encoded transmitted fingerprint");
                    userImportResult.error = new Error(38);
                    return userImportResult;
                }
                user.isFingerPrintSet = true;
                user.encryptedFingerprint = encodedFingerPrint;
            }

            byte[] encodePasswordPolicy;
            // A missing password policy is stored as 0, so every restored user has an encoded
            // policy; an encoding failure gives Error(38).
            if (encryptedData.has(UserEncryptedData.getJsonKey(UserEncryptedData.PASSWORD_POLICY)) &&
                    !encryptedData.isNull(UserEncryptedData.getJsonKey(UserEncryptedData.PASSWORD_POLICY))) {
                encodePasswordPolicy = _CryptoStoreManager.encode(_ByteConverter
                                .intToByteArray(encryptedData.getInt(UserEncryptedData.getJsonKey(UserEncryptedData.PASSWORD_POLICY))),
                        user.getIV());
            }
            else {
                encodePasswordPolicy = _CryptoStoreManager.encode(_ByteConverter.intToByteArray(0), user.getIV());
            }
            if (encodePasswordPolicy == null) {
                _LogSystem.e(TAG, "Failed to encrypt password policy");
                userImportResult.error = new Error(38);
                return userImportResult;
            }

            user.encryptedPasswordPolicy = encodePasswordPolicy;
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Failed to parse backup JSON", e);
            userImportResult.error = new Error(44);
            return userImportResult;
        }
        // Reached only when every check passed, so user is set and error stays null.
        userImportResult.user = user;
        return userImportResult;
    }

    /**
     * Exports kAuth and kConf under password, using the native key handles registered for the
     * user's protocol. Each key goes with its stored flags as four bytes and the cKeyId bytes as
     * id. Users for which isCryptokey is true are refused with Error(52). On success both arrays
     * are set and error is null; the first failed export sets error and leaves both arrays unset.
     */
    private static SymmetricKeysExportResult exportSymmetricKeys(final User user,
                                                                final byte[] password) {
        SymmetricKeysExportResult symmetricKeysExportResult = new SymmetricKeysExportResult();
        if (user.isCryptokey()) {
            symmetricKeysExportResult.error = new Error(52);
            return symmetricKeysExportResult;
        }
        byte kAuthId[] = user.cKeyId.getBytes(StandardCharsets.UTF_8);
        // Assumes user.protocol is a _ProtocolSdk; a different type throws ClassCastException
        // here.
        _ProtocolSdk protocolSdk = (_ProtocolSdk) user.protocol;
        int[] exitCodeHolder = new int[1];
        byte[] kAuth = null;
        _LogSystem.d(TAG, "Exported KAuth flags: " + user.authKeyFlags);
        // The flags go back in the same four-byte form that importUser decoded them from, so they
        // survive a backup and restore.
        byte[] kAuthQualifiedFlagAsBytes = _ByteConverter.intToByteArray(user.authKeyFlags);
        long kAuthHandle = _HandlesHelper.getHandlePointerByHandle(protocolSdk.handleKAuth);
        // A null result means failure, with the native exit code in exitCodeHolder[0].
        kAuth = NativeLibraryWrapper.exportKey(kAuthHandle, kAuthId, kAuthId.length, password, password.length, 32820, kAuthQualifiedFlagAsBytes, exitCodeHolder);
        if (kAuth == null) {
            _LogSystem.e(TAG, "Failed to export KAuth: " + exitCodeHolder[0]);
            symmetricKeysExportResult.error = new Error(37, exitCodeHolder[0]);
            return symmetricKeysExportResult;
        }
        _LogSystem.d(TAG, "Exported KConf flags: " + user.confirmKeyFlags);
        byte[] kConfQualifiedFlagAsBytes = _ByteConverter.intToByteArray(user.confirmKeyFlags);
        long kConfHandle = _HandlesHelper.getHandlePointerByHandle(protocolSdk.handleKConf);
        // exitCodeHolder is reused, so after a kConf failure it holds the kConf code, not the
        // kAuth one.
        byte[] kConf = NativeLibraryWrapper.exportKey(kConfHandle, kAuthId, kAuthId.length, password, password.length, 32820, kConfQualifiedFlagAsBytes, exitCodeHolder);
        if (kConf == null) {
            _LogSystem.e(TAG, "Failed to export KConf: " + exitCodeHolder[0]);
            symmetricKeysExportResult.error = new Error(37, exitCodeHolder[0]);
            return symmetricKeysExportResult;
        }
        symmetricKeysExportResult.kAuth = kAuth;
        symmetricKeysExportResult.kConf = kConf;

        return symmetricKeysExportResult;
    }

    /**
     * Copies the user's account fields into the DEVICE_INFO JSON, with status written by enum
     * name. It returns null only when JSONObject.put throws, and createBackup then reports
     * Error(44).
     */
    private static JSONObject exportUserData(final User user) {
        try {
            JSONObject result = new JSONObject();
            result.put(DeviceInfo.getJsonKey(DeviceInfo.ALIAS), user.alias);
            result.put(DeviceInfo.getJsonKey(DeviceInfo.STATE),
                    user.status.name());
            result.put(DeviceInfo.getJsonKey(DeviceInfo.NOT_AFTER), user.notAfter);
            result.put(DeviceInfo.getJsonKey(DeviceInfo.NOT_BEFORE), user.notBefore);
            result.put(DeviceInfo.getJsonKey(DeviceInfo.KID), user.cKeyId);
            result.put(DeviceInfo.getJsonKey(DeviceInfo.USER_ID), user.userId);
            result.put(DeviceInfo.getJsonKey(DeviceInfo.SERVICE_URL), user.serviceUrl);
            result.put(DeviceInfo.getJsonKey(DeviceInfo.ALIAS), user.alias);
            result.put(DeviceInfo.getJsonKey(DeviceInfo.EXTERNAL_ID), user.externalId);
            result.put(DeviceInfo.getJsonKey(DeviceInfo.USER_NAME), user.userName);
            return result;
        } catch (JSONException e) {
            _LogSystem.e(TAG, "Cannot export user", e);
        }
        // Reached only after the JSONException was logged.
        return null;
    }


    /**
     * Holder for exportSymmetricKeys: either both key arrays or an error.
     */
    public static class SymmetricKeysExportResult {
        protected byte[] kAuth;
        protected byte[] kConf;
        protected Error error;
    }

    /**
     * Holder for importUser: either the rebuilt user or an error, never both.
     */
    public static class UserImportResult {
        protected User user;
        protected Error error;
    }

    /**
     * Holder for exportKeys: keysInfoJson is always set; containersJson is set only when a
     * container matched and error is null.
     */
    public static class SignatureKeysExportResult {
        protected JSONObject keysInfoJson;
        protected JSONObject containersJson;
        protected Error error;
    }
}
