/*
 * Builds the JSON request bodies sent to the server, one static method per call. Each method
 * creates a JSONObject, puts its fields and returns the object's text. Any exception during the
 * puts is logged under TAG and swallowed, so the caller still gets a string holding whichever
 * fields were added before the failure, down to {}. Byte arrays are turned into text by
 * _ByteConverter.byteToBase64String. The registration and device-update builders also read device
 * details from CKey.getInstance().core, and documentUploadRequest returns Base64-encoded JSON
 * rather than plain JSON.
 */
package ru.cytatix.ckey.sdk.v1;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Utility class for building request JSONs.
 */
final class __net_Request {

    /**
     * Log tag for every failure message written here through _LogSystem.
     */
    private static final String TAG = "Request";
    /**
     * Sent as AppId in the registration body and used nowhere else in this class.
     */
    private static final String APPID = "YOUR_APP_ID";

    /**
     * The PFX is sent Base64-encoded under pfx, and the pin key is present only when a pin is
     * given.
     */
    public static String archiveCertificate(final String certificateId, final byte[] pfx, final String pin) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("certificateId", certificateId).put("pfx", _ByteConverter.byteToBase64String(pfx));
            if (pin != null) {
                jsonRequest.put("pin", pin);
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for archived certificate", e);
        }
        return jsonRequest.toString();
    }

    /**
     * isDefault is always true, so this body can only mark a certificate as default and never
     * clear the flag.
     */
    public static String certificateDefault(final String certificateId) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("cid", certificateId).put("isDefault", true);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for setting default certificate request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * With org.json, putting a null value removes the key, so a null reason leaves rid out of the
     * body instead of sending null. The same holds for the other nullable string arguments in this
     * class.
     */
    public static String certificateDeletion(final String certificateId, final String reason) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("cid", certificateId).put("rid", reason);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for certificate deletion request", e);
        }
        return jsonRequest.toString();
    }

    public static String certificateFriendlyName(final String certificateId, final String newSubject) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("cid", certificateId).put("friendlyName", newSubject);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for setting certificate friendly name request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * Both dates pass through unchanged as JSON numbers under holdDate and unholdDate.
     */
    public static String certificateHold(final String certificateId, final long holdPeriodStart, final long holdPeriodEnd) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("cid", certificateId).put("holdDate", holdPeriodStart).put("unholdDate", holdPeriodEnd);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for certificate holding request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * isForTls is sent under the key isClient.
     */
    public static String certificateInstallation(final String certificate, final boolean isForTls, final KeysSourceIdentifier keyContainer) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // keyCarrier is 2 for a Ralvitor container and 1 otherwise. If keyContainer is null,
            // the earlier puts have already run, so the body keeps crt and isClient without
            // keyCarrier.
            jsonRequest.put("crt", certificate).put("isClient", isForTls).put("keyCarrier", keyContainer.isRalvitor() ? 2 : 1);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for certificate installation request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * The distinguished-name map becomes a nested object under dn, with one string member per
     * entry, and the template goes under tid.
     */
    public static String certificateRequest(final int caId, final String template, final Map<String, String> data) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("caId", caId).put("tid", template).put("dn", new JSONObject(data));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for certificate request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * A null reason is replaced by CRL_REASON_UNSPECIFIED, and the constant's name() is what gets
     * sent, so renaming a RevokeReason constant changes the value on the wire.
     */
    public static String certificateRevoke(final String certificateId, final CertificatesManager.RevokeReason reason, final long revocationDate) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("cid", certificateId).put("revokeReason", (reason == null ? CertificatesManager.RevokeReason.CRL_REASON_UNSPECIFIED : reason).name()).put("date", revocationDate);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for certificate revocation request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * Same layout as certificateRequest, except that type is sent under requestId and the extra
     * content bytes go Base64-encoded under content.
     */
    public static String certificateSignRequest(final int caId, final String type, final HashMap<String, String> data, final byte[] content) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("caId", caId).put("requestId", type).put("dn", new JSONObject(data)).put("content", _ByteConverter.byteToBase64String(content));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for signed certificate request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * Produces the same one-key body with cid as deletePfx does; only the endpoint tells the two
     * apart.
     */
    public static String certificateUnhold(final String certificateId) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("cid", certificateId);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for certificate unholding request", e);
        }
        return jsonRequest.toString();
    }

    public static String deletePfx(final String certificateId) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("cid", certificateId);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for deleting PFX", e);
        }
        return jsonRequest.toString();
    }

    /**
     * The body holds only kid and names no action, so the action is carried entirely by the
     * endpoint it is sent to.
     */
    public static String deviceAction(final String deviceId) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("kid", deviceId);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for device deletion request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * kid and uid are sent as separate members, and a null uid drops that key.
     */
    public static String deviceCheck(final String kid, final String uid) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("kid", kid).put("uid", uid);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for device checkup request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * Unlike most builders here, the keys are capitalised (ClientA, Type), and their spelling and
     * case must match the server exactly. Type comes from type.getValue(), so a null type throws
     * inside the try and leaves a body with ClientA only.
     */
    public static String deviceSsk(final byte[] clientA, final _ProtocolCryptoKey.SskRequestType type) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("ClientA", _ByteConverter.byteToBase64String(clientA));
            jsonRequest.put("Type", type.getValue());
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for device SSK request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * The uid goes out under nonce and fp under profileHmac. signature is added only when signed
     * information is supplied.
     */
    public static String deviceVerification(final String uid, final String fp, final String signedInformation) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("nonce", uid).put("profileHmac", fp);
            if (signedInformation != null) {
                jsonRequest.put("signature", signedInformation);
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for verification request", e);
        }
        return jsonRequest.toString();
    }

    public static String devicesSskAuth(final byte[] response) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Response", _ByteConverter.byteToBase64String(response));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for device SSK auth request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * Returns Base64 of the UTF-8 JSON text rather than the JSON itself. A failure still yields
     * Base64 of whatever JSON was built, which is the Base64 of {} if the first put throws.
     */
    public static String documentUploadRequest(final String info, final String snippet, String preview) {
        JSONObject documentInfo = new JSONObject();
        try {
            documentInfo
                    .put("DocumentInfo", info)
                    .put("SnippetTemplate", snippet)
                    .put("PreviewTemplate", preview);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for MDAG-UPLOAD", e);
        }

        return _ByteConverter.byteToBase64String(documentInfo.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * clientQSize is sent under ProviderType, and clientQ goes Base64-encoded under CommitmentQ.
     */
    public static String dskGenKey(final String requestId, final byte[] clientQ, final int clientQSize) {
        JSONObject json = new JSONObject();
        try {
            json.put("RequestId", requestId);
            json.put("CommitmentQ", _ByteConverter.byteToBase64String(clientQ));
            json.put("ProviderType", clientQSize);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for gen key request", e);
        }
        return json.toString();
    }

    /**
     * Like archiveCertificate without the PFX: certificateId is always sent, and pin only when it
     * is non-null.
     */
    public static String exportPfx(final String certificateId, final String pin) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("certificateId", certificateId);
            if (pin != null) {
                jsonRequest.put("pin", pin);
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for importing PFX", e);
        }
        return jsonRequest.toString();
    }

    /**
     * Each of the three maps becomes its own nested object, under opS, sC and signature
     * respectively, with keys copied from the maps as given.
     */
    public static String getTicket(final String operationId, final HashMap<String, String> dataForUserSign, final HashMap<String, String> dataForDacSign, final HashMap<String, String> dataForSkSign) {
        JSONObject json = new JSONObject();
        try {
            json.put("opId", operationId);
            json.put("opS", new JSONObject(dataForUserSign));
            json.put("sC", new JSONObject(dataForDacSign));
            json.put("signature", new JSONObject(dataForSkSign));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for get ticket request", e);
        }
        return json.toString();
    }

    /**
     * Uses the same keys rC, opR and commS as setSignCommitment2. Here each key holds a Base64
     * string, whereas there each holds a nested object.
     */
    public static String midSignRequest(final String requestId, final byte[] clientR, final byte[] opToSign, final byte[] preSign) {
        JSONObject json = new JSONObject();
        try {
            json.put("RequestId", requestId);
            json.put("rC", _ByteConverter.byteToBase64String(clientR));
            json.put("opR", _ByteConverter.byteToBase64String(opToSign));
            json.put("commS", _ByteConverter.byteToBase64String(preSign));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for midsign request", e);
        }
        return json.toString();
    }

    /**
     * s1 goes under clientSignature, s2 under signature and clientU2 under opS, each
     * Base64-encoded.
     */
    public static String postSign2Request(final String requestId, final byte[] s1, final byte[] s2, final byte[] clientU2) {
        JSONObject json = new JSONObject();
        try {
            json.put("RequestId", requestId);
            json.put("clientSignature", _ByteConverter.byteToBase64String(s1));
            json.put("signature", _ByteConverter.byteToBase64String(s2));
            json.put("opS", _ByteConverter.byteToBase64String(clientU2));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for postsign request", e);
        }
        return json.toString();
    }

    /**
     * Uses capitalised keys, with clientQ under ClientPublicKey, opToSign under OpR and signature
     * under ClientSignature, each Base64-encoded.
     */
    public static String postSignRequest(final String requestId, final byte[] clientQ, final byte[] opToSign, final byte[] signature) {
        JSONObject json = new JSONObject();
        try {
            json.put("RequestId", requestId);
            json.put("ClientPublicKey", _ByteConverter.byteToBase64String(clientQ));
            json.put("OpR", _ByteConverter.byteToBase64String(opToSign));
            json.put("ClientSignature", _ByteConverter.byteToBase64String(signature));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for postsign request", e);
        }
        return json.toString();
    }

    /**
     * commR is added as the given string, not Base64-encoded, and only when it is non-null. The
     * byte arrays go under PublicKey and OpQ.
     */
    public static String preSignRequest(final String requestId, final byte[] clientQ, final byte[] opToSign, final String commR) {
        JSONObject json = new JSONObject();
        try {
            json.put("RequestId", requestId);
            json.put("PublicKey", _ByteConverter.byteToBase64String(clientQ));
            json.put("OpQ", _ByteConverter.byteToBase64String(opToSign));
            if (commR != null) {
                json.put("commR", commR);
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for presign request", e);
        }
        return json.toString();
    }

    /**
     * Builds the device registration body. kid is sent as publicKey, and without notification data
     * osType defaults to 2 and pushAddress is left out. For example, with userName, alias and
     * authKeyType null and uid set, the body holds the device fields plus deviceName, publicKey,
     * uid and AppId.
     */
    public static String registration(final String userName, final String deviceName, final String alias, final PushNotificationData notificationData, final String kid, final String uid, final AuthKeyType authKeyType) {
        JSONObject jsonRequest = new JSONObject();
        // Without an initialized CKey instance no device fields can be read, so {} is returned
        // after logging.
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            return jsonRequest.toString();
        }
        try {
            // The instance is fetched again for every field. A null core, deviceInfo or
            // getDeviceInfo() result throws partway through the chain, and the body then keeps
            // only the fields put so far.
            jsonRequest
                    .put("deviceFingerprint", CKey.getInstance().core.getFingerPrint())
                    .put("osVersion", CKey.getInstance().core.deviceInfo.getOSVersion())
                    .put("deviceModel", CKey.getInstance().core.deviceInfo.getDeviceInfo().getModel())
                    .put("locale", CKey.getInstance().core.deviceInfo.getLocale())
                    .put("timeZoneUTCOffset", CKey.getInstance().core.deviceInfo.getTimeZoneUTCOffset())
                    .put("osType", notificationData == null ? 2 : notificationData.osType)
                    .put("deviceName", deviceName)
                    .put("publicKey", kid);

            // Optional members are added only when their argument is non-null, so omitted ones are
            // absent rather than null.
            if (userName != null) {
                jsonRequest.put("userName", userName);
            }
            if (notificationData != null) {
                jsonRequest.put("pushAddress", notificationData.getDeviceToken());
            }
            if (alias != null) {
                jsonRequest.put("alias", alias);
            }
            if (uid != null) {
                jsonRequest.put("uid", uid);
            }
            if (authKeyType != null) {
                jsonRequest.put("authKeyType", authKeyType.getValue());
            }
            // AppId is put last inside the try, so any earlier exception leaves it out of the
            // body.
            jsonRequest.put("AppId", APPID);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for registration request", e);
        }
        return jsonRequest.toString();
    }

    /**
     * The commitment map is sent as a nested object under commitment, next to the operation id
     * under opId.
     */
    public static String setSignCommitment(final String operationId, final HashMap<String, String> commitment) {
        JSONObject json = new JSONObject();
        try {
            json.put("opId", operationId);
            json.put("commitment", new JSONObject(commitment));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for set sign commitment request", e);
        }
        return json.toString();
    }

    /**
     * The three commitment maps are each sent as their own nested object under rC, opR and commS,
     * alongside opId.
     */
    public static String setSignCommitment2(final String operationId,
                                     final HashMap<String, String> commitmentR,
                                     final HashMap<String, String> commitmentOpR,
                                     final HashMap<String, String> commitmentS) {
        JSONObject json = new JSONObject();
        try {
            json.put("opId", operationId);
            json.put("rC", new JSONObject(commitmentR));
            json.put("opR", new JSONObject(commitmentOpR));
            json.put("commS", new JSONObject(commitmentS));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for set sign commitment request", e);
        }
        return json.toString();
    }

    /**
     * Differs from registration in its keys: alias is sent here as deviceName rather than alias,
     * and there is no fingerprint, publicKey, userName or AppId. osType again defaults to 2
     * without notification data.
     */
    public static String updateDeviceInfoRequest(final PushNotificationData notificationData, final String alias) {
        JSONObject jsonRequest = new JSONObject();
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            return jsonRequest.toString();
        }
        try {
            jsonRequest
                    .put("osVersion", CKey.getInstance().core.deviceInfo.getOSVersion())
                    .put("deviceModel", CKey.getInstance().core.deviceInfo.getDeviceInfo().getModel())
                    .put("locale", CKey.getInstance().core.deviceInfo.getLocale())
                    .put("timeZoneUTCOffset", CKey.getInstance().core.deviceInfo.getTimeZoneUTCOffset())
                    .put("osType", notificationData == null ? 2 : notificationData.osType);

            if (notificationData != null) {
                jsonRequest.put("pushAddress", notificationData.getDeviceToken());
            }
            if (alias != null) {
                jsonRequest.put("deviceName", alias);
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Got exception while constructing JSON for registration request", e);
        }
        return jsonRequest.toString();
    }
}
