/*
 * Commits a confirmed password change. The user's kConf blob is replaced with the new value, its
 * checksum is saved and the blob is re-encoded with the user's IV. The user record and every
 * KeyInfo in the list are then written to storage. The native context is released on every path
 * out of the class, after which the user is reset and passed to the caller's callback.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.List;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

class ChangePasswordSaveCallback implements NetworkCallback {
    ChangePasswordKeyInfosCallback outer;

    private final _StorageManager storageManager;
    private final List<KeyInfo> keyInfoList;

    public ChangePasswordSaveCallback(ChangePasswordKeyInfosCallback outer, _StorageManager storageManager, List<KeyInfo> keyInfoList) {
        this.outer = outer;
        this.storageManager = storageManager;
        this.keyInfoList = keyInfoList;
    }

    @Override
    public void error(NetworkError error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(outer.outer.outer.handleContext);

        outer.outer.outer.callback.error(error);
    }

    @Override
    public void success() {
        _LogSystem.d(_ProtocolCryptoKey.TAG, "Replacing user kConf...");
        outer.outer.user.kConf.blob = outer.newKConf;
        // The checksum is taken from the new blob before encode runs on it.
        outer.outer.user.kConf.saveChecksum();

        if (!outer.outer.user.kConf.encode(outer.outer.user.getIV())) {
            NativeLibraryWrapper.CryptoKeyReleaseContext(outer.outer.outer.handleContext);
            _LogSystem.e(_ProtocolCryptoKey.TAG, "Hardware encryption failed for KConf");
            // Encoding failure ends with error 38 before anything is written to storage.
            ErrorReporter.reportError(38, outer.outer.outer.callback);
            return;
        }

        _LogSystem.v(_ProtocolCryptoKey.TAG, "kAuth is" + outer.outer.user.kAuth.toString());
        _LogSystem.v(_ProtocolCryptoKey.TAG, "kConf is" + outer.outer.user.kConf.toString());

        _LogSystem.d(_ProtocolCryptoKey.TAG, "Saving user to storage...");
        storageManager.updateRecord(outer.outer.user);

        for (KeyInfo keyInfo : keyInfoList) {
            CKey.getInstance().core.storageManager.updateKeyInfo(keyInfo);
        }

        _LogSystem.i(_ProtocolCryptoKey.TAG, "Context for change password was released");

        NativeLibraryWrapper.CryptoKeyReleaseContext(outer.outer.outer.handleContext);

        _LogSystem.i(_ProtocolCryptoKey.TAG, "Resetting user...");
        // Reset runs only after storage has been updated, and the same, now reset, object is what
        // the callback receives.
        outer.outer.user.reset();

        _CallbackInvoker.finishWithSuccess(
                outer.outer.outer.callback,
                outer.outer.user
        );
    }
}
