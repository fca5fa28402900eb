/*
 * Parses and holds the content of a Kinit QR code: key id, user id, service URL, activation state,
 * key data and auth key type. The string constructor reads the "data" object of the QR JSON and
 * records success in dataIsCorrect, which isCorrect reports. The field constructor marks itself
 * correct without any checks. Activation state is an enum whose constants carry protocol, data and
 * init fields, so these values live on the shared constants and are seen by every object holding
 * the same state.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Класс-обёртка QR-кода Kinit
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class QRCodeKinit implements  QRCode, Serializable{

    private static final String TAG = "QRCodeKinit";

    // Each constant exposes only one of its payloads: init when activated, data when notActivated;
    // the other getter returns null.
    public enum QRContentState {
        activated,
        notActivated;

        /**
         * Fields on an enum constant exist once per JVM, so a later parse overwrites what an
         * earlier QRCodeKinit stored here.
         */
        _Protocol protocol;
        byte[] data;
        User.KInit init;

        /**
         * Вернуть данные инициализации, если состояние {@code activated}, иначе null.
         */
        public User.KInit getInit() {
            if (this == activated) {
                return init;
            }
            return null;
        }

        public byte[] getData() {
            if (this == notActivated) {
                return data;
            }
            return null;
        }

        @Override
        public String toString() {
            return "QRContentState{" +
                    "protocol='" + protocol + '\'' +
                    '}';
        }

    }

    public AuthKeyType getAuthKeyType() {
        return authType;
    }

    public QRContentState getContent() {
        return content;
    }

    public String getKid() {
        return kid;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    public String getUid() {
        return uid;
    }

    public boolean getWeakness(){
        return weakness;
    }

    /**
     * Вернёт true, если пользователя можно сразу активировать, или false, если этого нельзя сделать.
     */
    public boolean isActivated() {
        // An activation_required value of true in the QR maps to notActivated, so for such codes
        // this returns false.
        return content == QRContentState.activated;
    }

    @Override
    public boolean isCorrect() {
        return dataIsCorrect;
    }

    @Override
    public String toString() {
        return "QRCodeKinit{" +
                "kid='" + kid + '\'' +
                ", uid='" + uid + '\'' +
                ", serviceURL=" + serviceURL + '\'' +
                ", content='" + content + '\'' +
                ", authType='" + authType + '\'' +
                '}';
    }

    String kid;
    String uid;
    QRContentState content;
    AuthKeyType authType;
    String serviceURL;
    boolean dataIsCorrect;
    boolean weakness;

    //constructor
    public QRCodeKinit(String kid, String uid, String serviceURL, boolean weakness, QRCodeKinit.QRContentState content, AuthKeyType authType) {
        this.kid = kid;
        this.uid = uid;
        this.serviceURL = serviceURL;
        this.weakness = weakness;
        this.content = content;
        this.authType = authType;
        this.dataIsCorrect = true;
    }
    public QRCodeKinit(String qrCodeContent) {
        try {
            // A missing key, a wrong type or bad Base64 throws into the catch below; dataIsCorrect
            // becomes false, and the fields read before the failure stay set.
            JSONObject object = new JSONObject(qrCodeContent).getJSONObject("data");
            this.kid = object.getString("kid");
            this.uid = object.getString("uid");
            this.serviceURL = object.getString("service_url");

            boolean activationRequired = object.getBoolean("activation_required");
            // Example: "activation_required": false selects activated, and true selects
            // notActivated.
            content = (activationRequired ? QRContentState.notActivated : QRContentState.activated);

            content.protocol = null;
            // key_content is decoded from Base64 and stored on the constant in both states,
            // although getData returns it only for notActivated.
            content.data = _ByteConverter.base64ToByte(object.getString("key_content"));

            // get auth key type
            if(object.has("auth_key_type")) {
                authType = AuthKeyType.valueOf(object.getInt("auth_key_type"));
                _LogSystem.i(TAG, "QR contained auth key type is " + authType);
            } else {
                authType = AuthKeyType.sdkBase;
                _LogSystem.i(TAG, "Used default("+ authType + ") auth key type");
            }

            dataIsCorrect = true;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot parse QRCodeKinit from JSON", e);
            dataIsCorrect = false;
        }
    }

    private QRCodeKinit() {

    }
}
