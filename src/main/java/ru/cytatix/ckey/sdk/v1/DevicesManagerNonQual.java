package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

/**
 * <p>Определение некоторых дополнительных функция работы с устройствами авторизации.</p>
 *
 * @see DevicesManager
 */
public final class DevicesManagerNonQual extends _CallbackInvoker {

    /**
     * Package-private log tag.
     */
    static final String TAG = "DevicesManagerNonQual";

    /**
     * <p>Подтверждение запроса авторизации на устройство.</p>
     * @param user пользователь
     * @param device устройство
     * @param callback NetworkCallback
     */
    public static void approve(User user, Device device, NetworkCallback callback) {
        _LogSystem.ms(TAG, "approve() for " + user + "; device = " + device);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }
        // Only devices in ApproveRequired can be processed. Any other status, including a null one
        // left by a failed state import, fails with NetworkError 11 and makes no network call.
        if (device.status != Device.DeviceStatus.ApproveRequired) {
            finishWithError(callback, new NetworkError(11));
            return;
        }
        // true selects approval. reject() sends false through the same call.
        CKey.getInstance().core.networkManager.deviceProcess(user, device.keyId, true, callback);
    }

    /**
     * <p>Отклонение запроса авторизации на устройство.</p>
     * @param user пользователь
     * @param device устройство
     * @param callback NetworkCallback
     */
    public static void reject(User user, Device device, NetworkCallback callback) {
        _LogSystem.ms(TAG, "reject() for " + user + "; device = " + device);
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }
        // Same state guard as approve().
        if (device.status != Device.DeviceStatus.ApproveRequired) {
            finishWithError(callback, new NetworkError(11));
            return;
        }
        CKey.getInstance().core.networkManager.deviceProcess(user, device.keyId, false, callback);
    }

}
