/*
 * Handles the network result of a PFX download. On success it imports the PFX into a container
 * through the native library, installs the certificate content into that container, then saves a
 * new KeyInfo for the user. Each step stops at its first failure: error 37 carries the native
 * code, and error 6 is reported if storage fails.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.ImportPfxCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.PfxNetworkCallback;

class PfxImportNetworkCallback implements PfxNetworkCallback {
    final User val$user;
    final Certificate val$certificate;
    final String val$pin;
    final byte[] val$nonce;
    final int val$result;
    final ImportPfxCallback val$callback;
    final _CKeyCore val$core;

    public PfxImportNetworkCallback(User user, Certificate certificate, String pin, byte[] nonce, int result, ImportPfxCallback callback, _CKeyCore core) {
        val$user = user;
        val$certificate = certificate;
        val$pin = pin;
        val$nonce = nonce;
        val$result = result;
        val$callback = callback;
        val$core = core;
    }

    @Override
    public void error(NetworkError error) {
        // Network failures go to the import callback unchanged.
        BaseCertificatesManagerNonQual.finishWithError(val$callback, error);
    }

    @Override
    public void success(byte[] pfx) {
        // The new KeyInfo's own containerName and isExportable are passed to importPFX, and the
        // name it returns replaces containerName below.
        KeyInfo keyInfo = new KeyInfo(val$user.userId);
        keyInfo.requestId = val$certificate.requestId;
        keyInfo.certificateId = val$certificate.certificateId;
        // These one-element arrays act as out parameters: the native call writes the provider type
        // and the import status into index 0.
        int[] provType = new int[1];
        int[] importPfxResult = new int[1];
        String containerName = NativeLibraryWrapper.importPFX(keyInfo.containerName, val$pin, keyInfo.isExportable, val$nonce, pfx, pfx.length,
                _HandlesHelper.getHandlePointerByHandle(((_ProtocolSdk) val$user.protocol).handleKConf), provType, importPfxResult);

        // A failed import stops here, before anything is installed or saved.
        if (importPfxResult[0] != 0) {
            _LogSystem.e(BaseCertificatesManagerNonQual.TAG, "Failed to import PFX with result " + val$result);
            BaseCertificatesManagerNonQual.finishWithError(val$callback, new Error(37, importPfxResult[0]));
            return;
        }

        _LogSystem.i(BaseCertificatesManagerNonQual.TAG, "Assigned full container name " + containerName);

        keyInfo.provType = provType[0];
        keyInfo.containerName = containerName;

        byte[] contentBuffer = _ByteConverter.base64ToByte(val$certificate.getContent());
        // The install uses the container name and provider type that importPFX just returned.
        int installCertificateResult = NativeLibraryWrapper.installCertificate(keyInfo.provName, keyInfo.provType,
                keyInfo.containerName, val$pin, contentBuffer, contentBuffer.length);

        _LogSystem.i(BaseCertificatesManagerNonQual.TAG, "Installed certificate with result: " + installCertificateResult);

        if (installCertificateResult != 0) {
            BaseCertificatesManagerNonQual.finishWithError(val$callback, new Error(37, installCertificateResult));
            return;
        }

        // The KeyInfo is added only after both native steps succeed, so a failure in either leaves
        // storage unchanged.
        if (!val$core.storageManager.addKeyInfo(keyInfo)) {
            _LogSystem.e(BaseCertificatesManagerNonQual.TAG, "Failed to save key info");
            BaseCertificatesManagerNonQual.finishWithError(val$callback, new Error(6));
            return;
        }

        BaseCertificatesManagerNonQual.finishWithSuccess(val$callback);
    }
}
