package ru.cytatix.ckey.sdk.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoBackupCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoRestorationCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfosCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeysSourceIdentifierCallback;

/**
 * Class contains methods for managing key pair's on device.<br>
 * Provide the following operations with containers: create, delete, list. <br>
 * {@link KeyInfo} class consists more information about container. <br>
 * Operations with backups performed by the following methods: <br>
 * {@link KeysManagerNonQual#createBackup(KeyInfo, String, KeyInfoBackupCallback)},
 * {@link KeysManagerNonQual#restoreBackup (String, String, KeyInfoRestorationCallback)},
 */
public final class KeysManagerNonQual extends _CallbackInvoker {
    private static final String TAG = "KeysManagerNonQual";

    /**
     * Create backup of key pair.<br>
     * Key pair's container information is consists in {@link KeyInfo} object.
     *
     * @param keyInfo The key pair for which to create backup
     * @param password Password for the backup to be protected with
     * @param pin The PIN code to access the keys, or {@code null} for default PIN deriving from user ID
     * @param callback Method for callback
     *
     * @note Only key pairs from local storage can be backed up.
     *
     */
    public static void createBackup(final KeyInfo keyInfo, final String password, final String pin,
                                    final KeyInfoBackupCallback callback) {
        _LogSystem.ms(TAG, "createBackup() for " + keyInfo);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        final _CKeyCore core = CKey.getInstance().core;

        if (password.isEmpty()) {
            finishWithError(callback, new Error(4));
            return;
        }

        if (keyInfo.dskClientDmask != null) {
            finishWithError(callback, new Error(52));
            return;
        }

        if (!keyInfo.keysSourceIdentifier.equals(KeysSourceIdentifier.localGeneric) && !keyInfo.keysSourceIdentifier.equals(KeysSourceIdentifier.local)) {
            finishWithError(callback, new Error(34));
            return;
        }

        String codeForBackup = pin;

        if (codeForBackup == null) {
            codeForBackup = KeyInfo.getPin(keyInfo.userId);
        }

        if ((codeForBackup == null) || codeForBackup.isEmpty()) {
            finishWithError(callback, new Error(4));
            return;
        }

        final String backupPin = codeForBackup;
        new Thread(() -> performBackup(core, keyInfo, backupPin, password, callback)).start();
    }

    /**
     * Create a new key pair and save key pair's container information inside an SDK storage.
     * Key pair's container refers to key pair itself.
     * <br>
     * Newly created pair can be used by CA (Certificate Authority) to issue certificate.
     *
     * User information is consists in {@link User} object.<br>
     *
     * @param user The user to create key pair for
     * @param keyInfo The key pair info
     * @param keysSource The source of keys to create pair
     * @param callback Method for callback
     *
     */
    public static void createKeyPair(final User user, final KeyInfo keyInfo, final KeysSource keysSource, final KeyInfoCallback callback) {
        _LogSystem.ms(TAG, "createKeyPair() for " + user);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        final _CKeyCore core = CKey.getInstance().core;

        if (user.isCryptokey()) {
            finishWithError(callback, new Error(52));
            return;
        }

        new Thread(() -> performKeyPairCreation(keyInfo, keysSource, user, callback, core)).start();
    }

    /**
     * Delete concrete key pair.
     * Key pair information is consists in {@link KeyInfo} object.<br>
     *
     * @param keyInfo The key pair
     *
     * @return One of values which suits the operation result
     *
     */
    public static Error deleteKeyPair(final KeyInfo keyInfo) {
        _LogSystem.ms(TAG, "deleteKeyPair() for " + keyInfo);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            return new Error(53);
        }

        final int result = NativeLibraryWrapper.deleteKeyPair(keyInfo.provName, keyInfo.provType, keyInfo.containerName);
        _LogSystem.i(TAG, "Deleted key with result: " + result);
        if (result == 0) {
            CKey.getInstance().core.storageManager.removeKeyPair(keyInfo);
            return new Error(0);
        } else {
            return new Error(37, result);
        }
    }

    /**
     * Retrieve all key pair's models from stored items for object {@link User}.
     *
     * {@link User} object consists the essential data about user.<br>
     *
     * @param user The user to return key pairs of
     * @param callback Method for callback
     *
     */
    public static void getKeysForUser(final User user, final KeyInfosCallback callback) {
        _LogSystem.ms(TAG, "getKeysForUser() for " + user);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            callback.error(new Error(53));
            return;
        }

        callback.success(CKey.getInstance().core.storageManager.findKeysInfoForUser(user));
    }

    /**
     * Get the keys source identifier of the key pair with the given certificate ID.<br>
     *
     * @param user The owner of keys
     * @param certificateId The certificate ID of keys
     * @deprecated Use {@link #getKeysSourceIdentifier(User, String, KeysSourceIdentifierCallback)} instead.
     * @return The keys source identifier, or {@code null} if the certificate ID is not found on device.
     *
     */
    @Deprecated
    public static KeysSourceIdentifier getKeysSourceIdentifier(final User user, final String certificateId) {
        return getKeysForUser(user)
                .stream()
                .filter((info) -> Objects.equals(info.certificateId, certificateId))
                .findFirst()
                .map(KeyInfo::getKeysSourceIdentifier)
                .orElse(null);
    }

    /**
     * Get the keys source identifier of the key pair with the given certificate ID.<br>
     * The callback receives {@code null} if the certificate ID is not found on device.
     *
     * @param user The owner of keys
     * @param certificateId The certificate ID of keys
     * @param callback The callback to receive operation result
     *
     */
    public static void getKeysSourceIdentifier(final User user, final String certificateId, final KeysSourceIdentifierCallback callback) {
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            callback.error(new Error(53));
            return;
        }

        getKeysForUser(user, new KeyInfosCallback() {
            @Override
            public void success(final List<KeyInfo> keysInfo) {
                final Optional<KeysSourceIdentifier> result = keysInfo.stream()
                        .filter((info) -> Objects.equals(info.certificateId, certificateId))
                        .findFirst()
                        .map(KeyInfo::getKeysSourceIdentifier);

                callback.success(result.orElse(null));
            }

            @Override
            public void error(final Error error) {
                callback.error(error);
            }
        });
    }

    /**
     * Restore a backup of key pair and save key pair's container information inside an SDK storage.
     * Key pair's container refers to key pair itself.
     * <br>
     * To import, it is necessary to specify the appropriate {@code password}.
     *
     * @param path The path to the backup file
     * @param password The password to protect encrypted data
     * @param pin The PIN code to access the keys, or {@code null}
     * @param callback The callback to receive operation result
     *
     **/
    public static void restoreBackup(final String path, final String password, final String pin, final KeyInfoRestorationCallback callback) {
        _LogSystem.ms(TAG, "importFromBackup()");
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        final _CKeyCore core = CKey.getInstance().core;

        if (password.isEmpty()) {
            finishWithError(callback, new Error(4));
            return;
        }

        new Thread(() -> performRestore(core, path, password, pin, callback)).start();
    }

    /**
     * Retrieve all key pair's models from stored items.<br>
     * Result of call contains information about all users.<br>
     * It is possible some container does not relate to any user.
     *
     * @param callback Method for callback
     *
     */
    public static void listKeys(final KeyInfosCallback callback) {
        _LogSystem.ms(TAG, "listKeys()");
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            callback.error(new Error(53));
            return;
        }

        callback.success(CKey.getInstance().core.storageManager.listKeysInfo());
    }


    /**
     * The version of {@link KeysManagerNonQual#createBackup} with automatic PIN derivation.
     *
     * @param keyInfo The key pair for which to create backup
     * @param password Password for the backup to be protected with
     * @param callback Method for callback
     *
     */
    public static void createBackup(final KeyInfo keyInfo, final String password, final KeyInfoBackupCallback callback) {
        createBackup(keyInfo, password, null, callback);
    }

    /**
     * The version of {@link KeysManagerNonQual#createKeyPair(User, KeyInfo, KeysSource, KeyInfoCallback)}
     * with default key pair information.
     *
     * @param user The user to create key pair for
     * @param callback Method for callback
     *
     */
    public static void createKeyPair(final User user, final KeyInfoCallback callback) {
        if (user.isCryptokey()) {
            finishWithError(callback, new Error(52));
            return;
        }
        _LogSystem.ms(TAG, "createKeyPair() [default] for " + user);
        createKeyPair(user, new KeyInfo(user.userId), new KeysSourceLocalGeneric(), callback);
    }

    private static void performBackup(final _CKeyCore core, final KeyInfo keyInfo, final String pin, final String password, final KeyInfoBackupCallback callback) {
        _BackupsManager.createBackup(core, keyInfo, pin, password, callback);
    }

    private static void performKeyPairCreation(final KeyInfo keyInfo, final KeysSource keysSource, final User user,
                                               final KeyInfoCallback callback, final _CKeyCore core) {
        _LogSystem.i(TAG, "Creating key with provider " + keyInfo.provName + " of type " +
                keyInfo.provType + " in container named " +
                keyInfo.containerName);
        final int[] nativeResult = new int[1];

        String pin = null;
        if (keysSource instanceof KeysSourceLocalGeneric) {
            pin = KeyInfo.getPin(user.userId);
        } else if (keysSource instanceof KeysSourcePinAccessible) {
            pin = ((KeysSourcePinAccessible) keysSource).getPin();
        }

        if ((pin == null) || pin.isEmpty()) {
            finishWithError(callback, new Error(4));
            return;
        }

        String puk = null;
        if (keysSource instanceof KeysSourcePukInitializable) {
            puk = ((KeysSourcePukInitializable) keysSource).getPuk();
            if (puk != null) {
                _LogSystem.i(TAG, "Creating key with set PUK-code");
            }
        }

        String mediaFilter = null;
        if (keysSource instanceof KeysSourceMediaQuerable) {
            mediaFilter = ((KeysSourceMediaQuerable) keysSource).getMediaFilter();
            _LogSystem.i(TAG, "Creating key with media filter: " + mediaFilter);
        }

        final String fullContainerName = NativeLibraryWrapper.createKey(keyInfo.provName, keyInfo.provType, keyInfo.isExportable,
                                                                        keyInfo.containerName,
                                                                        pin, puk, mediaFilter,
                                                                        nativeResult);
        _LogSystem.i(TAG, "Generated key pair with result: 0x" + Integer.toHexString(nativeResult[0]));
        // native result codes mapped to SDK errors
        if (nativeResult[0] == 0) {
            _LogSystem.i(TAG, "Assigned full container name " + fullContainerName);
            keyInfo.containerName = fullContainerName;
            if (core.storageManager.addKeyInfo(keyInfo)) {
                finishWithSuccess(callback, user, keyInfo);
            } else {
                finishWithError(callback, new Error(6));
            }
        } else if (nativeResult[0] == -2146434961) {
            finishWithError(callback, new Error(51));
        } else if (nativeResult[0] == -2146434965) {
            finishWithError(callback, new Error(5));
        } else if (nativeResult[0] == -2146434962) {
            finishWithError(callback, new Error(21));
        } else {
            finishWithError(callback, new Error(37, nativeResult[0]));
        }
    }

    private static void performRestore(final _CKeyCore core, final String path, final String password, final String pin, final KeyInfoRestorationCallback callback) {
        _BackupsManager.restoreBackup(core, path, password, pin, callback);
    }

    /**
     * The version of {@link KeysManagerNonQual#restoreBackup(String, String, String, KeyInfoRestorationCallback)}
     * without PIN code.
     *
     * @param backupId The backup ID
     * @param password The password to protect backup encryption
     * @param callback The callback to receive operation result
     *
     */
    public static void restoreBackup(final String backupId, final String password, final KeyInfoRestorationCallback callback) {
        restoreBackup(backupId, password, null, callback);
    }

    /**
     * @deprecated Use {@link KeysManagerNonQual#listKeys(KeyInfosCallback)} instead.
     */
    @Deprecated
    public static List<KeyInfo> listKeys() {
        _LogSystem.ms(TAG, "Deprecated listKeys()");
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            return new ArrayList<>();
        }

        return CKey.getInstance().core.storageManager.listKeysInfo();
    }

    /**
     * @deprecated Use {@link KeysManagerNonQual#getKeysForUser(User, KeyInfosCallback)} instead.
     */
    @Deprecated
    public static List<KeyInfo> getKeysForUser(final User user) {
        _LogSystem.ms(TAG, "getKeysForUser() for " + user);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            return new ArrayList<>();
        }

        return CKey.getInstance().core.storageManager.findKeysInfoForUser(user);
    }
}
