/*
 * Handles the server's reply to the password-change request. serverB is set on the native context
 * and a protocol step runs. The new kConf it produces is carried to ChangePasswordKeyInfosCallback
 * while the user's keys are loaded, and errors release the context and go straight to the caller's
 * callback.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

class ChangePasswordSskCallback implements _ProtocolCryptoKey.SSKResponseCallback {
    ChangePasswordUserCallback outer;

    /**
     * Read later through outer by ChangePasswordKeyInfosCallback and through outer.outer by
     * ChangePasswordSaveCallback.
     */
    final User user;

    public ChangePasswordSskCallback(ChangePasswordUserCallback outer, User user) {
        this.outer = outer;
        this.user = user;
    }

    @Override
    public void error(ru.cytatix.ckey.sdk.v1.utils.Error error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(outer.handleContext);

        outer.callback.error(error);
    }

    @Override
    public void success(_ProtocolCryptoKey.SskResponse response) {
        if (!outer.protocol.setProtocolParam(outer.handleContext, 43, response.serverB, outer.callback)) {
            return;
        }

        if (outer.protocol.perform(outer.handleContext, outer.callback).getType() != 0) {
            return;
        }

        byte[] newKConf = outer.protocol.getProtocolParam(outer.handleContext, 23, outer.callback);

        // Null means the read failed; the change stops here.
        if (newKConf == null) {
            return;
        }

        KeysManagerNonQual.getKeysForUser(user, new ChangePasswordKeyInfosCallback(this, newKConf));
    }

    @Override
    public void error(NetworkError error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(outer.handleContext);

        outer.callback.error(error);
    }
}
