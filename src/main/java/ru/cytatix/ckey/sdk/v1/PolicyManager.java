package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.PolicyNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.PolicySignServerNetworkCallback;

/**
 * Менеджер, который содержит методы для получения параметров политик.
 */
public final class PolicyManager {

    static private final String TAG = "PolicyManager";

    /**
     * Получение политики ключей для пользователя.
     *
     * @param user Пользователь, для которого хотим запросить политики ключей.
     * @param callback Обратный вызов.
     */
    public static void getParams(User user, PolicyNetworkCallback callback) {
        _LogSystem.ms(TAG, UserSuffixText.appendUser("getParams() for ", user));
        // Every public method first checks for an initialized SDK. Without it no request is sent,
        // and the callback gets error 113 instead.
        if(CKey.getInstance() == null){
            // 113 - SDK не инициализирован
            _CallbackInvoker.finishWithError(callback, new NetworkError(113));
            return;
        }
        CKey.getInstance().core.networkManager.policy(user.serviceUrl, callback);
    }

    /**
     * Получение параметров подписи пользователя.
     *
     * @param user Пользователь, для которого хотим запросить политики ключей.
     * @param callback Обратный вызов.
     */
    public static void getSignParams(User user, PolicySignServerNetworkCallback callback) {
        _LogSystem.ms(TAG, UserSuffixText.appendUser("getSignParams() for ", user));
        if(CKey.getInstance() == null){
            _LogSystem.e(TAG, "Sdk not initialized");
            // Here the error goes straight to callback.error rather than through _CallbackInvoker,
            // so the callback must not be null.
            callback.error(new NetworkError(113));
            return;
        }
        // false asks for the basic sign parameters; getSignParamsExtended passes true for the
        // extended set.
        CKey.getInstance().core.networkManager.signServerPolicy(user, false, callback);
    }

    /**
     * Получение расширенного набора параметров подписи пользователя.
     *
     * @param user Пользователь, для которого хотим запросить политики ключей.
     * @param callback Обратный вызов.
     */

    public static void getSignParamsExtended(User user, PolicySignServerNetworkCallback callback){
        _LogSystem.ms(TAG, UserSuffixText.appendUser("getSignParamsExtended() for ", user));
        if(CKey.getInstance() == null){
            _LogSystem.e(TAG, "Sdk not initialized");
            callback.error(new NetworkError(113));
            return;
        }
        CKey.getInstance().core.networkManager.signServerPolicy(user, true, callback);
    }

    /**
     * Получение политики ключей для сервиса CKey.
     * @param serviceUrl URL сервиса CKey, получить политики ключей для которого
     * @param callback Обратный вызов
     */
    public static void getParams(String serviceUrl, PolicyNetworkCallback callback) {
        // Same request as getParams(User, ...), but for an explicit service URL instead of the
        // user's.
        _LogSystem.ms(TAG, PairConcat.concatPair("getParams() for ", serviceUrl));
        if(CKey.getInstance() == null){
            _CallbackInvoker.finishWithError(callback, new NetworkError(113));
            return;
        }
        CKey.getInstance().core.networkManager.policy(serviceUrl, callback);
    }
}
