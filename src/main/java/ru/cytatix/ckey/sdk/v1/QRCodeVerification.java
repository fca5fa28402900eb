/*
 * Holds the key id, user id, service URL, seed and nonce of a verification QR code. The string
 * constructor reads all five as strings from the JSON "data" object. If any of them is missing or
 * unreadable, the catch sets dataIsCorrect to false, which isCorrect reports, and the fields read
 * before the failure stay set.
 */
package ru.cytatix.ckey.sdk.v1;

import org.json.JSONObject;

public final class QRCodeVerification implements QRCode {

    private static final String TAG = "QRCodeVerification";

    String kid;
    String uid;
    String serviceURL;
    /**
     * Seed and nonce have no getters, so only code in the same package reads them.
     */
    String seed;
    String nonce;
    boolean dataIsCorrect;

    public String getKid() {
        return kid;
    }
    public String getServiceURL() {
        return serviceURL;
    }
    public String getUid() {
        return uid;
    }

    @Override
    public boolean isCorrect() {
        return dataIsCorrect;
    }

    //constructor
    public QRCodeVerification(String kid, String uid, String serviceURL, String seed, String nonce) {
        this.kid = kid;
        this.uid = uid;
        this.serviceURL = serviceURL;
        this.seed = seed;
        this.nonce = nonce;
    }

    public QRCodeVerification(String qrCodeContent) {
        try {
            JSONObject object = new JSONObject(qrCodeContent).getJSONObject("data");

            this.kid = object.getString("kid");
            this.uid = object.getString("uid");
            this.serviceURL = object.getString("service_url");
            this.seed = object.getString("seed");
            this.nonce = object.getString("nonce");

            dataIsCorrect = true;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot parse QRCodeVerification from JSON", e);
            dataIsCorrect = false;
        }
    }

    private QRCodeVerification() {

    }

}
