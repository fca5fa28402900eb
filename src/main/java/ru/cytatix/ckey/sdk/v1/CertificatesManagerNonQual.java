package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import ru.cytatix.ckey.sdk.v1.utils.ExternalCertificatesCallback;

/**
 * Определение некоторых функций работы с сертификатами.
 */
public class CertificatesManagerNonQual extends BaseCertificatesManagerNonQual {
    /**
     * <p>Получение внешних сертификатов.</p>
     * @param activity ссылка на активность, из которой выполняется вызов метода.
     * @param callback ExternalCertificatesCallback
     */
    public static void getExternalCertificates(Activity activity, ExternalCertificatesCallback callback) {
        // Logs under the base class tag, not a tag of its own.
        _LogSystem.ms("BaseCertificatesManagerNonQual", "getExternalCertificates()");

        if(CKey.getInstance() == null) {
            _LogSystem.e("BaseCertificatesManagerNonQual", "Sdk not initialized");
            // Not-initialized here yields Error 53, not the NetworkError 113 used by the
            // network-backed managers.
            _CallbackInvoker.finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return;
        }

        // The callback is saved first, because the coordinator call that follows takes only the
        // activity.
        CKey.getInstance().core.coordinator.saveCallback(callback);
        CKey.getInstance().core.coordinator.getExternalCertificates(activity);
    }

    /**
     * <p>Получение внешних сертификатов.</p>
     * @param callback ExternalCertificatesCallback
     */
    public static void getExternalCertificates(ExternalCertificatesCallback callback) {
        // Delegates with a null activity.
        getExternalCertificates(null, callback);
    }

}
