package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * <p>Содержит информацию об устройстве, на котором был сгенерирован ключ для пользователя.</p>
 * <p>Содержит такие поля как:</p>
 * <ul>
 *     <li><p><code>deviceName</code> - название устройства</p></li>
 *     <li><p><code>userId</code> - идентификатор пользователя устройства</p></li>
 *     <li><p><code>keyId</code> - идентификатор CKey устройства</p></li>
 *     <li><p><code>notAfter</code> - время, когда устройство перестанет быть активным</p></li>
 *     <li><p><code>notBefore</code> - время, когда устройство стало активным</p></li>
 * </ul>
 */
public final class Device extends __net_ApiResult implements Serializable {

    /**
     * Log tag used by importFromAPI.
     */
    private static final String TAG = "Device";

    /**
     * Идентификатор пользователя устройства
     */
    String UserId;
    /**
     * Идентификатор CKey устройства
     */
    String keyId;
    /**
     * имя пользователя
     */
    String userName;
    /**
     * алиас устройства
     */
    String alias;
    /**
     * профиль устройства
     */
    String profile;
    /**
     * Название устройства
     */
    String deviceName;
    /**
     * статус устройства
     */
    DeviceStatus status;
    /**
     * требуется ли nonce
     */
    boolean nonceRequired;

    boolean signatureRequired;
    /**
     * Время, когда устройство стало активным
     */
    long notBefore;
    /**
     * Время, когда устройство перестанет быть активным
     */
    long notAfter;
    /**
     * qr code as base64 encoded string
     */
    String qrCode;
    /**
     * qr code data
     */
    String qrCodeData;

    public String getAlias() {
        return alias;
    }

    /**
     * Returns keyId, which importFromAPI reads from the "kid" key.
     */
    public String getCKeyId() {
        return keyId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getNotAfter() {
        return notAfter;
    }

    public long getNotBefore() {
        return notBefore;
    }

    public String getProfile() {
        return profile;
    }

    public DeviceStatus getStatus() {
        return status;
    }

    /**
     * Filled from the "uid" key.
     */
    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNonceRequired() {
        return nonceRequired;
    }

    public boolean isSignatureRequired() {
        return signatureRequired;
    }

    @Override
    public String toString() {
        return "Device{" +
                "UserId='" + UserId + '\'' +
                ", keyId='" + keyId + '\'' +
                ", userName='" + userName + '\'' +
                ", alias='" + alias + '\'' +
                ", profile='" + profile + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", status=" + status +
                ", nonceRequired=" + nonceRequired +
                ", notBefore=" + notBefore +
                ", notAfter=" + notAfter +
                ", qrCode='" + qrCode + '\'' +
                ", qrCodeData='" + qrCodeData + '\'' +
                ", signatureRequired='" + signatureRequired + '\'' +
                '}';
    }

    /**
     * Constant names must match the server's "state" strings exactly, since importFromAPI maps
     * them with valueOf. Renaming a constant stops that state from being recognised.
     */
    public enum DeviceStatus {
        /**
         * New (registration process was not finished)
         */
        Created,
        /**
         * Device was activated by registration process
         */
        Installed,
        /**
         * Nonce for activation request was not confirmed
         */
        NotVerified,
        /**
         * Nonce for activation was confirmed and device waits administrator's action
         */
        ApproveRequired,
        /**
         * Was not activated
         */
        Rejected,
        /**
         * Active device
         */
        Active,
        /**
         * The device has expired
         */
        Expired,
        /**
         * Device was deactivated by administrator's action
         */
        Inactive,
        /**
         * Device waits for its initiation before it can be used
         */
        InitiateRequired
    }

    @Override
    public Device importFromAPI(String jsonObject) {
        try {
            JSONObject jdevice = new JSONObject(jsonObject);
            this.deviceName = jdevice.getString("deviceName");
            this.keyId = jdevice.getString("kid");
            this.UserId = jdevice.getString("uid");
            this.notAfter = jdevice.getInt("notAfter");
            this.notBefore = jdevice.getInt("notBefore");

            String statusString = jdevice.getString("state");
            // An unrecognised state does not fail the import. status keeps its previous value
            // (null on a fresh object), and wasImported can still become true.
            try {
                this.status = DeviceStatus.valueOf(statusString);
            } catch (Exception ex) {
                _LogSystem.w(TAG, "Failed to import device status, it remains unknown", ex);
            }

            // Optional fields are read through _JSONUtils, not the throwing JSONObject getters.
            this.userName = _JSONUtils.getString(jdevice, "userName");
            this.alias = _JSONUtils.getString(jdevice, "alias");
            this.profile = _JSONUtils.getString(jdevice, "profile");
            this.qrCode = _JSONUtils.getString(jdevice,"qrCode");
            this.qrCodeData = _JSONUtils.getString(jdevice, "qrCodeData");
            this.nonceRequired = _JSONUtils.getBoolean(jdevice, "nonceRequired");
            this.signatureRequired = _JSONUtils.getBoolean(jdevice, "signatureRequired");
            // Reached only after every field has been read.
            this.wasImported = true;
            return this;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while trying to import device data", e);
            this.wasImported = false;
            return this;
        }
    }

}
