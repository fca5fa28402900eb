/*
 * Re-derives each stored key's client dmask before the password change is confirmed. For every key
 * that has one, the base64 value is set on the native context, and the transformed value is read
 * back and written into the same KeyInfo along with the user's cKeyId. The modified list then
 * goes, with the storage manager, to ChangePasswordSaveCallback, so nothing is persisted until the
 * server confirms. Context and callback are reached through outer.outer, the
 * ChangePasswordUserCallback that began the change.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.List;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfosCallback;

class ChangePasswordKeyInfosCallback implements KeyInfosCallback {
    ChangePasswordSskCallback outer;

    final byte[] newKConf;

    public ChangePasswordKeyInfosCallback(ChangePasswordSskCallback outer, byte[] newKConf) {
        this.outer = outer;
        this.newKConf = newKConf;
    }

    @Override
    public void error(ru.cytatix.ckey.sdk.v1.utils.Error error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(outer.outer.handleContext);

        outer.outer.callback.error(error);
    }

    @Override
    public void success(List<KeyInfo> keyInfoList) {
        for (KeyInfo keyInfo : keyInfoList) {
            // Keys without a dmask are left untouched, including their cKeyId.
            if (keyInfo.dskClientDmask != null) {

                byte[] deviceB = _ByteConverter.base64ToByte(keyInfo.dskClientDmask);

                if (!outer.outer.protocol.setProtocolParam(outer.outer.handleContext, 6, deviceB, outer.outer.callback)) {
                    return;
                }

                // One-element array used as an out-parameter for the native error code.
                int[] errCode = new int[1];
                byte[] mask = NativeLibraryWrapper.CryptoKeyGetParam(outer.outer.handleContext, 44, errCode);

                // A failed read aborts the whole change, so no key is saved with its old dmask.
                if (errCode[0] != 0) {
                    _LogSystem.w(_ProtocolCryptoKey.TAG, "Got dmask for " + keyInfo + " failed with error code " + errCode[0]);
                    NativeLibraryWrapper.CryptoKeyReleaseContext(outer.outer.handleContext);
                    // Reported as error 37 carrying the native code.
                    _CallbackInvoker.finishWithError(outer.outer.callback, new ru.cytatix.ckey.sdk.v1.utils.Error(37, errCode[0]));
                    return;
                }

                keyInfo.dskClientDmask = _ByteConverter.byteToBase64String(mask);
                keyInfo.cKeyId = outer.user.cKeyId;
            }
        }
        if (CKey.getInstance() == null) {
            ErrorReporter.reportError(53, outer.outer.callback);
            return;
        }

        _StorageManager storageManager = CKey.getInstance().core.storageManager;

        // The list passed on is the same one mutated above, so the new dmask values reach storage
        // only through the save step.
        outer.outer.networkManager.deviceSskChangeConfirm(
                outer.user,
                outer.outer.handleContext,
                new ChangePasswordSaveCallback(this, storageManager, keyInfoList)
        );

    }
}
