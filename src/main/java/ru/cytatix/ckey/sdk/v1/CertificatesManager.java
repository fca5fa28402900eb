package ru.cytatix.ckey.sdk.v1;

import java.util.Map;

import ru.cytatix.ckey.sdk.v1.utils.CertificateNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.CertificatesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

/**
 * <p>Определение всех функций работы с сертификатами.</p>
 */

public final class CertificatesManager extends _CallbackInvoker {
    /**
     * Log tag shared by every method of this class.
     */
    private static final String TAG = "CertificatesManager";

    /**
     * <p>Создание запроса сертификата.</p>
     * @param user пользователь, для которого предназначается создание запроса
     * @param certType Тип сертификата, на создание которого подается заявка.
     * @param profileName Имя профиля сертификата.
     * @param fieldValues Поля, которые требуется внести в сертификат.
     * @param callback CertificateNetworkCallback
     */
    public static void createCertificate(User user, int certType, String profileName, Map<String, String> fieldValues, CertificateNetworkCallback callback) {
        // Unlike the other methods here, this one does no initialization check itself and hands
        // the user, fields and callback straight to BaseCertificatesManagerNonQual.
        _LogSystem.ms(TAG, UserSuffixText.appendUser("createCertificate() for ", user));
        BaseCertificatesManagerNonQual.createCertificate(user, certType, profileName, fieldValues, callback);
    }

    /**
     * <p>Удаление существующего сертификата.</p>
     * @param user пользователь, для которого предназначается удаление
     * @param certificateId id сертификата
     * @param requestId id запроса
     * @param callback NetworkCallback
     */
    public static void deleteCertificate(User user, String certificateId, String requestId, NetworkCallback callback) {
        _LogSystem.ms(TAG, "deleteCertificate() for " + user + "; cid = " + certificateId);
        // Every network-backed entry point fails fast with NetworkError 113 when CKey has no
        // instance, so the callback still gets an answer instead of the call reaching core below.
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        // Final so the anonymous callback can reach the storage manager after the server replies.
        final _CKeyCore core = CKey.getInstance().core;
        core.networkManager.certificateDelete(user, certificateId, requestId, new NetworkCallback() {
            @Override
            public void success() {
                // Local cleanup runs only after the server confirms deletion; on error the stored
                // key pair is left untouched.
                _LogSystem.i(TAG, "Certificate was deleted, checking if any asymmetric keys must be deleted");
                // At most one KeyInfo is removed. For each entry the request id is compared before
                // the certificate id, and the loop stops at the first hit of either. Null ids
                // never match.
                for (KeyInfo keyInfo : core.storageManager.findKeysInfoForUser(user)) {
                    String existingRequestId = keyInfo.requestId;
                    if (existingRequestId != null && existingRequestId.equals(requestId)) {
                        _LogSystem.i(TAG, "Deleted key pair by request id: " + core.storageManager.removeKeyPair(keyInfo));
                        break;
                    }

                    String existingCertificateId = keyInfo.certificateId;
                    if (existingCertificateId != null && existingCertificateId.equals(certificateId)) {
                        _LogSystem.i(TAG, "Deleted key pair by certificate id: " + core.storageManager.removeKeyPair(keyInfo));
                        break;
                    }
                }

                // Success is reported even when no local key matched.
                finishWithSuccess(callback);
            }

            @Override
            public void error(NetworkError error) {
                finishWithError(callback, error);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                // Passes the created task on to the caller's callback.
                notifyTaskCreated(callback, task);
            }
        });
    }

    /**
     * <p>Получение списка сертификатов пользователя</p>
     * @param user пользователь, для которого предназначается список
     * @param callback NetworkCallback
     */
    public static void listCertificates(User user, CertificatesNetworkCallback callback) {
        _LogSystem.ms(TAG, UserSuffixText.appendUser("listCertificates() for ", user));
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        core.networkManager.certificates(user, callback);
    }

    /**
     * <p>Отзыв сертификата.</p>
     * @param user пользователь, для которого предназначается отзыв
     * @param certificateId id сертификата
     * @param revoke RevokeReason
     * @param date дата
     * @param callback NetworkCallback
     */
    public static void revokeCertificate(User user, String certificateId, RevokeReason revoke, long date, NetworkCallback callback) {
        _LogSystem.ms(TAG, "revokeCertificate() for " + user + "; cid = " + certificateId);
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        core.networkManager.certificateRevoke(user, certificateId, revoke, date, callback);
    }

    /**
     * <p>Сохранение сертификата и его отображение в хранилище приложения.</p>
     * @param user пользователь, для которого предназначается сертификат
     * @param certificate сертификат
     * @param callback CertificateNetworkCallback
     */
    public static void setCertificate(User user, Certificate certificate, CertificateNetworkCallback callback) {
        _LogSystem.ms(TAG, UserSuffixText.appendUser("setCertificate() for ", user));
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        final _CKeyCore core = CKey.getInstance().core;
        // Cryptokey users are refused with NetworkError 114 before any storage lookup or network
        // call.
        if(user.isCryptokey()) {
            finishWithError(callback, new NetworkError(114));
            return;
        }

        KeyInfo existKeyInfo = null;
        // Same lookup as in deleteCertificate: the first KeyInfo whose requestId equals the
        // certificate's requestId, or whose certificateId equals its certificateId.
        for (KeyInfo keyInfo : core.storageManager.findKeysInfoForUser(user)) {
            String existingRequestId = keyInfo.requestId;
            if (existingRequestId != null && existingRequestId.equals(certificate.requestId)) {
                existKeyInfo = keyInfo;
                break;
            }

            String existingCertificateId = keyInfo.certificateId;
            if (existingCertificateId != null && existingCertificateId.equals(certificate.certificateId)) {
                existKeyInfo = keyInfo;
                break;
            }
        }

        final KeyInfo finalExistKeyInfo = existKeyInfo;
        // The install needs key data to attach to: either an existing KeyInfo or a containerName
        // carried by the certificate. With neither, it stops with Error 34 before contacting the
        // server.
        if(finalExistKeyInfo == null && certificate.containerName == null) {
            _LogSystem.e(TAG, "Container name not set or keyInfo not found");
            finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(34));
            return;
        }

        // Storage is touched only inside the success callback, so a failed install leaves local
        // key data as it was.
        core.networkManager.certificateInstall(user, certificate, new CertificateNetworkCallback() {
            @Override
            public void success(Certificate resultCert) {
                // A new KeyInfo is built for the user instead of editing the found one. Container
                // and key source are copied from the found record when there is one, otherwise
                // from the certificate.
                KeyInfo newKeyInfo = new KeyInfo(user.userId);
                if(newKeyInfo.certificateId == null) {
                    _LogSystem.d(TAG, "Save cid into keyInfo from installed certificate");
                    newKeyInfo.certificateId = resultCert.certificateId;
                }

                if(finalExistKeyInfo != null) {
                    newKeyInfo.containerName = finalExistKeyInfo.containerName;
                    newKeyInfo.keysSourceIdentifier = finalExistKeyInfo.keysSourceIdentifier;
                    _LogSystem.d(TAG, "KeyInfo was existed before");
                } else {
                    newKeyInfo.containerName = certificate.containerName;
                    newKeyInfo.keysSourceIdentifier = certificate.keysSourceIdentifier;
                    _LogSystem.d(TAG, "Transfered keyinfo from certificate");
                }

                // Keys whose source is a Ralvitor are marked non-exportable.
                if(newKeyInfo.keysSourceIdentifier.isRalvitor()) {
                    newKeyInfo.isExportable = false;
                }

                // Upsert: addKeyInfo runs only when updateKeyInfo returns false.
                if(!core.storageManager.updateKeyInfo(newKeyInfo))
                    core.storageManager.addKeyInfo(newKeyInfo);

                finishWithSuccess(callback, resultCert);
            }

            @Override
            public void error(NetworkError error) {
                finishWithError(callback, error);
            }
        });
    }

    /**
     * <p>Установка «удобочитаемого» имени сертификата</p>
     * @param user пользователь, для которого предназначается имя
     * @param certificateId id сертификата
     * @param callback NetworkCallback
     */
    public static void setCertificateFriendlyName(User user, String certificateId, String friendlyName, NetworkCallback callback) {
        _LogSystem.ms(TAG, "setCertificateFriendlyName() for " + user + "; cid = " + certificateId);
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        core.networkManager.certificateFriendlyName(user, certificateId, friendlyName, callback);
    }

    /**
     * <p>Установить сертификат, заданный по умолчанию.</p>
     * @param user пользователь, для которого предназначается сертификат, заданный по умолчанию
     * @param certificateId id сертификата
     * @param callback NetworkCallback
     */
    public static void setDefaultCertificate(User user, String certificateId, NetworkCallback callback) {
        _LogSystem.ms(TAG, "setDefaultCertificate() for " + user + "; cid = " + certificateId);
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        core.networkManager.certificateDefault(user, certificateId, callback);
    }

    /**
     * <p>Установить ограничение на исполнение сертификата.</p>
     * @param user пользователь, для которого предназначается ограничение
     * @param certificateId id сертификата
     * @param begin дата начала действия ограничений
     * @param end дата конца действия ограничений
     * @param callback NetworkCallback
     */
    public static void suspendCertificate(User user, String certificateId, long begin, long end, NetworkCallback callback) {
        _LogSystem.ms(TAG, "suspendCertificate() for " + user + "; cid = " + certificateId);
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        core.networkManager.certificateHold(user, certificateId, begin, end, callback);
    }

    /**
     * <p>Снять наложенное ограничение.</p>
     * @param user пользователь, для которого предназначается действие
     * @param certificateId id сертификата
     * @param callback NetworkCallback
     */
    public static void unSuspendCertificate(User user, String certificateId, NetworkCallback callback) {
        _LogSystem.ms(TAG, "unSuspendCertificate() for " + user + "; cid = " + certificateId);
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        core.networkManager.certificateUnhold(user, certificateId, callback);
    }

    /**
     * <p>Причина отзыва сертификата.</p>
     */
    public enum RevokeReason {
        CRL_REASON_UNSPECIFIED,
        CRL_REASON_KEY_COMPROMISE,
        CRL_REASON_CA_COMPROMISE,
        CRL_REASON_AFFILIATION_CHANGED,
        CRL_REASON_SUPERSEDED,
        CRL_REASON_CESSATION_OF_OPERATION
    }
}
