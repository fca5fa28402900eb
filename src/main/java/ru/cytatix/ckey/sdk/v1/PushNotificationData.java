/*
 * Holds a push token and, optionally, MFM identity data, and decides which string is passed on as
 * the device token. Constructors without MFM fields keep the raw token. Constructors with them
 * create an inner MFMData, which on each getDeviceToken call builds a JSON description of the
 * device and app from the SDK's device info and returns it Base64-encoded. MFMData is an inner
 * class, so it reads the enclosing token as the push address. The two constructors that take no OS
 * type argument fix osType at 2.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class PushNotificationData implements Serializable {

    private final static String TAG = "PushNotificationData";


    /**
     * Non-static so that getMFMSecurityToken can read the outer instance's token field; an
     * instance exists only when one of the MFM constructors creates it.
     */
    public class MFMData implements Serializable {

        private final String userSecurityHash;
        private final String deviceUid;
        private final String providerUid;

        private MFMData(String userSecurityHash, String deviceUid, String providerUid) {
            this.userSecurityHash = userSecurityHash;
            this.deviceUid = deviceUid;
            this.providerUid = providerUid;
        }

        /**
         * Получить данные для МФМ
         * @return данные для МФМ в формате base64
         */
        public String getMFMSecurityToken() {
            // Returns an empty string instead of throwing, so a caller of getDeviceToken gets ""
            // while the SDK instance is not available.
            if (CKey.getInstance() == null) {
                _LogSystem.e(TAG, "CKey not initialize");
                return "";
            }

            try {
                _DeviceInfo deviceInfo = CKey.getInstance().core.deviceInfo;

                JSONObject obj = new JSONObject();
                obj.put("userSecurityHash", userSecurityHash);
                obj.put("deviceUid", deviceUid);
                obj.put("deviceSerialNumber", "");
                // A null push token is written as an empty string, so the key is always present in
                // the JSON.
                obj.put("pushAddress", token != null ? token : "");
                obj.put("osName", "Android");
                obj.put("osVersion", deviceInfo.getDeviceInfo().getOsVersion());
                obj.put("deviceModel", deviceInfo.getDeviceInfo().getModel());
                obj.put("deviceName", deviceInfo.getDeviceInfo().getManufacturer());
                obj.put("locale", deviceInfo.getDeviceInfo().getFullLocale());
                // The offset is sent as text with an "ms" suffix; for example, a value of 10800000
                // becomes "10800000ms".
                obj.put("timeZoneUTCOffset", deviceInfo.getDeviceInfo().getTimeZoneUTCOffset() + "ms");
                obj.put("appVersion", deviceInfo.getAppInfo().getAppVersionName());
                obj.put("appPackage", deviceInfo.getAppInfo().getPackageName());
                obj.put("providerUid", providerUid);

                _LogSystem.i(TAG, "Json for MFM Security token = " + obj);

                // The JSON text is encoded as UTF-8 bytes before Base64 and is rebuilt on every
                // call, so changes in device info show up in later tokens.
                return _ByteConverter.byteToBase64String(obj.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to build JSON for MFM token");
                return "";
            }
        }
    }

    final MFMData mfmData;
    final String token;
    final int osType;

    public PushNotificationData(String token, int osType) {
        this.token = token;
        this.mfmData = null;
        this.osType = osType;
    }

    public PushNotificationData(String token, String userSecurityHash, String deviceUid, String providerUid, int osType) {
        this.token = token;
        this.mfmData = new MFMData(userSecurityHash, deviceUid, providerUid);
        this.osType = osType;
    }

    /**
     * Конструктор PushNotificationData для данных для МФМ
     * @param token токен устройства
     * @param userSecurityHash хеш ключа пользователя
     * @param deviceUid id устройства
     * @param providerUid id провайдера
     */
    public PushNotificationData(String token, String userSecurityHash, String deviceUid, String providerUid) {
        this.token = token;
        this.mfmData = new MFMData(userSecurityHash, deviceUid, providerUid);
        this.osType = 2;
    }

    /**
     * Конструктор PushNotificationData без данных для МФМ
     * @param token токен устройства
     */
    public PushNotificationData(String token) {
        this.token = token;
        this.mfmData = null;
        this.osType = 2;
    }

    /**
     * Получить токен устройства.
     * Если данные для МФМ существуют, возвращаются они
     * @return Токен устройства
     */
    public String getDeviceToken() {
        // Callers receive either the raw token or the Base64 MFM payload, with nothing marking
        // which one it is.
        return mfmData == null ? token : mfmData.getMFMSecurityToken();
    }
}
