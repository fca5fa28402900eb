/*
 * Continues a certificate signing request once the server answers key generation. The server key
 * is set on the native context and one protocol step runs. Two key hashes and a commitment string
 * are then read and sent to the server in a pre-sign request, whose reply is handled by
 * CertificatePreSignCallback. The fields are the state shared down that chain, which the next
 * callback reads through its outer reference. Both error overloads release the native context,
 * then end the caller's callback with the error and keysSource.
 */
package ru.cytatix.ckey.sdk.v1;

import android.util.Pair;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.ErrorsHandler;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;

class CertificateDskGenKeyCallback implements _ProtocolCryptoKey.DskGenKeyCallback {
    final _ProtocolCryptoKey protocol;
    /**
     * Native protocol context used by every step of the request; each error overload here releases
     * it before reporting.
     */
    final long handleContextCreateRequest;
    /**
     * Handed to each protocol helper call, whereas callback is the one that receives the final
     * outcome.
     */
    final ErrorsHandler errorsCallback;
    final __net_NetworkManager networkManager;
    final User user;
    final ru.cytatix.ckey.sdk.v1.Certificate request;
    final _CKeyCore core;
    final KeyInfo keyInfo;
    final KeysSource keysSource;
    final SignCertificateRequestCallback callback;

    public CertificateDskGenKeyCallback(_ProtocolCryptoKey protocol, long handleContextCreateRequest, ErrorsHandler errorsCallback, __net_NetworkManager networkManager, User user, ru.cytatix.ckey.sdk.v1.Certificate request, _CKeyCore core, KeyInfo keyInfo, KeysSource keysSource, SignCertificateRequestCallback callback) {
        this.protocol = protocol;
        this.handleContextCreateRequest = handleContextCreateRequest;
        this.errorsCallback = errorsCallback;
        this.networkManager = networkManager;
        this.user = user;
        this.request = request;
        this.core = core;
        this.keyInfo = keyInfo;
        this.keysSource = keysSource;
        this.callback = callback;
    }

    @Override
    public void error(ru.cytatix.ckey.sdk.v1.utils.Error error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextCreateRequest);

        _CallbackInvoker.finishWithError(
                callback,
                error,
                keysSource
        );
    }

    @Override
    public void success(_ProtocolCryptoKey.GenKeyResponse response) {
        _LogSystem.d(_ProtocolCryptoKey.TAG, "Set param for serverB");
        // Any helper failure below returns early without releasing the context here; each helper
        // call is given errorsCallback.
        if (!protocol.setProtocolParam(
                handleContextCreateRequest,
                4,
                response.serverKey,
                errorsCallback)) {
            return;
        }

        // A non-zero error type from perform counts as failure; only type 0 lets the request
        // continue.
        if (protocol.perform(handleContextCreateRequest, errorsCallback).getType() != 0) {
            return;
        }

        byte[] serversKeyHash = protocol.getProtocolParam(
                handleContextCreateRequest,
                30,
                errorsCallback
        );

        if (serversKeyHash == null) {
            return;
        }

        byte[] deviceKeyHash = protocol.getProtocolParam(
                handleContextCreateRequest,
                31,
                errorsCallback
        );

        if (deviceKeyHash == null) {
            return;
        }

        Pair<String, Boolean> dskCommR = protocol.getDskCommR(handleContextCreateRequest, errorsCallback);

        // second is the success flag of the read; first is the commitment value sent to the
        // server.
        if (!dskCommR.second) {
            return;
        }

        // The device hash is passed before the server hash, the reverse of the order in which they
        // were read.
        networkManager.certificateDskPreSignRequest(
                user,
                request.requestId,
                deviceKeyHash,
                serversKeyHash,
                dskCommR.first,
                new CertificatePreSignCallback(this, response)
        );
    }

    @Override
    public void error(NetworkError error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(handleContextCreateRequest);

        _CallbackInvoker.finishWithError(
                callback,
                error,
                keysSource
        );
    }
}
