/*
 * Finishes the certificate signing request after the pre-sign reply. The server's message and
 * public key are set on the shared native context and a protocol step runs. The two results it
 * yields go to endSignCertificateRequest, together with the certificate from the earlier
 * key-generation reply. All state comes from the CertificateDskGenKeyCallback held in outer, and
 * both error overloads release the context and end the caller's callback with the error.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

class CertificatePreSignCallback implements _ProtocolCryptoKey.PreSignRequestCallback {
    final _ProtocolCryptoKey.GenKeyResponse genKeyResponse;
    CertificateDskGenKeyCallback outer;

    public CertificatePreSignCallback(CertificateDskGenKeyCallback outer, _ProtocolCryptoKey.GenKeyResponse genKeyResponse) {
        this.outer = outer;

        // Kept because the certificate arrives in the key-generation reply but is only used once
        // signing completes.
        this.genKeyResponse = genKeyResponse;
    }

    @Override
    public void success(_ProtocolCryptoKey.PreSignRequestResponse response) {
        // The parameter slot for the message depends on the user's protocol: 10 for
        // _ProtocolCryptoKeyV1, 11 for any other implementation.
        if (!outer.protocol.setProtocolParam(
                outer.handleContextCreateRequest,
                outer.user.protocol instanceof _ProtocolCryptoKeyV1 ? 10 : 11,
                response.message,
                outer.errorsCallback
        )) {
            return;
        }

        if (!outer.protocol.setProtocolParam(
                outer.handleContextCreateRequest,
                8,
                response.serverPublicKey,
                outer.errorsCallback
        )) {
            return;
        }

        // Both parameters are set before perform runs; a non-zero error type aborts without
        // further steps.
        if (outer.protocol.perform(outer.handleContextCreateRequest, outer.errorsCallback).getType() != 0) {
            return;
        }

        // A null read means failure and ends the chain early here without releasing the context.
        byte[] finR = outer.protocol.getProtocolParam(
                outer.handleContextCreateRequest,
                12,
                outer.errorsCallback
        );

        if (finR == null) {
            return;
        }

        byte[] dmask = outer.protocol.getProtocolParam(
                outer.handleContextCreateRequest,
                13,
                outer.errorsCallback
        );

        if (dmask == null) {
            return;
        }

        outer.protocol.endSignCertificateRequest(
                outer.core,
                outer.user,
                outer.handleContextCreateRequest,
                outer.request,
                outer.keyInfo,
                outer.keysSource,
                finR,
                dmask,
                genKeyResponse.certificate,
                outer.callback,
                outer.errorsCallback
        );
    }

    @Override
    public void error(ru.cytatix.ckey.sdk.v1.utils.Error error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(outer.handleContextCreateRequest);

        _CallbackInvoker.finishWithError(
                outer.callback,
                error,
                outer.keysSource
        );
    }

    @Override
    public void error(NetworkError error) {
        NativeLibraryWrapper.CryptoKeyReleaseContext(outer.handleContextCreateRequest);

        _CallbackInvoker.finishWithError(
                outer.callback,
                error,
                outer.keysSource
        );
    }
}
