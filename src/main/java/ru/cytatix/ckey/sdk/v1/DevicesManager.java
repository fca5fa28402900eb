package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import ru.cytatix.ckey.sdk.v1.utils.DeviceApprovalCallback;
import ru.cytatix.ckey.sdk.v1.utils.DevicesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

/**
 * <p>Класс управления устройствами аутентификации.</p>
 */
public final class DevicesManager extends _CallbackInvoker {

    private static final String TAG = "DevicesManager";

    /**
     * Public entry that skips the initialization and password-expiry checks of
     * processAwaitingDevice and uses the given core directly.
     */
    public static void dispatchAwaitingDevice(_CKeyCore core, DeviceApprovalCallback callback, Activity activity, User user) {
        approveAwaitingDevice(core, callback, activity, user);
    }

    /**
     * Передает колбек координатору и запускает обработку ожидающего устройства.
     * @param core ядро
     * @param callback колбек
     * @param activity активити, из которой инициализирован запуск
     * @param user пользователь
     */
    private static void approveAwaitingDevice(final _CKeyCore core, final DeviceApprovalCallback callback, Activity activity, final User user) {
        // The callback is saved on the coordinator before processing starts, in the same order as
        // getExternalCertificates.
        core.coordinator.saveCallback(callback);
        core.coordinator.processAwaitingDevice(activity, user);
    }

    /**
     * <p>Получение списка устройств авторизации пользователя.</p>
     * @param user пользователь, для которого предназначен список устройств
     * @param callback NetworkCallback
     */
    public static void listDevices(User user, DevicesNetworkCallback callback){
        _LogSystem.ms(TAG, UserSuffixText.appendUser("listDevices() for ", user));
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        core.networkManager.devices(user, callback);
    }

    /**
     * <p>Обработка устройства пользователя, ожидающего подтверждения.</p>
     * @param activity активити
     * @param user пользователь
     * @param callback колбек
     */
    public static void processAwaitingDevice(Activity activity, final User user, final DeviceApprovalCallback callback){
        _LogSystem.ms(TAG, UserSuffixText.appendUser("processAwaitingDevice() for ", user));
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            // Error 53 for not-initialized, as in the other coordinator-driven flows.
            finishWithError(callback, new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return;
        }
        final _CKeyCore core = CKey.getInstance().core;
        // The work is wrapped in a DeviceTask and handed, with the callback, to
        // checkPasswordExpired instead of being started here.
        checkPasswordExpired(core, user, callback, new DeviceTask(core, callback, activity, user,0));
    }

    /**
     * <p>Удаление устройства данного пользователя.</p>
     * @param user пользователь
     * @param device устройство
     * @param callback NetworkCallback
     */
    public static void revoke(User user, Device device, NetworkCallback callback){
        _LogSystem.ms(TAG, "revoke() for " + user + "; device id = " + device);
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new NetworkError(113));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        // Only device.keyId is sent, so device must be non-null. The log line above prints the
        // whole device.
        core.networkManager.deviceDelete(user, device.keyId, callback);
    }

    /**
     * <p>Обработка устройства пользователя, ожидающего подтверждения, без указания активити.</p>
     * @param user пользователь
     * @param callback колбек
     */
    public static void processAwaitingDevice(User user, DeviceApprovalCallback callback){
        // Variant with a null activity.
        processAwaitingDevice(null,user,callback);
    }

    /**
     * <p>Действие над устройством.</p>
     */
    public enum Action {
        /**
         * Подтверждение
         */
        Approve,
        /**
         * Отклонение
         */
        Reject
    }
}
