/*
 * Starts the password-change chain once the user is available. A protocol step runs on the
 * prepared native context, and its output clientA is sent to the server, whose reply goes to
 * ChangePasswordSskCallback. The fields are the root of the shared state: later callbacks reach
 * them as outer, outer.outer or outer.outer.outer. callback is the one that finally receives the
 * updated user or an error.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

class ChangePasswordUserCallback implements UserCallback {
    final _ProtocolCryptoKey protocol;
    final long handleContext;
    final UserCallback callback;
    final __net_NetworkManager networkManager;

    public ChangePasswordUserCallback(_ProtocolCryptoKey protocol, long handleContext, UserCallback callback, __net_NetworkManager networkManager) {
        this.protocol = protocol;
        this.handleContext = handleContext;
        this.callback = callback;
        this.networkManager = networkManager;
    }

    @Override
    public void error(ru.cytatix.ckey.sdk.v1.utils.Error error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(handleContext);

        callback.error(error);
    }

    @Override
    public void success(User user) {
        // perform runs before parameter 42 is read; a non-zero error type aborts without
        // contacting the server.
        if (protocol.perform(handleContext, callback).getType() != 0) {
            return;
        }

        byte[] clientA = protocol.getProtocolParam(
                handleContext,
                42,
                callback
        );

        // Null means the read failed; no request is sent.
        if (clientA == null) {
            return;
        }

        networkManager.deviceSskChange(
                user,
                handleContext,
                clientA,
                new ChangePasswordSskCallback(this, user)
        );
    }

    @Override
    public void error(NetworkError error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(handleContext);

        callback.error(error);
    }
}
