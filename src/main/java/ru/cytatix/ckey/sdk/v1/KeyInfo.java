/*
 * Describes one key pair container: provider name and type, container name, owning user,
 * exportability, certificate and request ids, and keys source. toJson writes every field under
 * fixed keys, and fromJson reads them back over the one-argument constructor's defaults, so the
 * two must change together. getPin derives a PIN from a user id for callers that give none. equals
 * and hashCode identify a container by user, provider and name, not by its certificate state.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Class consists of information about key pair container.<br>
 * It can be obtained through:<br>
 * <ul>
 *   <li>{@link KeysManagerNonQual#listKeys(ru.cytatix.ckey.sdk.v1.utils.KeyInfosCallback)} method</li>
 *   <li>{@link KeysManagerNonQual#getKeysForUser} method</li>
 * </ul>
 */
public final class KeyInfo implements Serializable {
    private static final String TAG = "KeyInfo";
    static final String PROV_NAME_PREFIX = "\\\\.\\HDIMAGE\\";

    /**
     * The only final field; the rest may be changed after construction by fromJson, update or
     * KeysManagerNonQual.
     */
    final String userId;
    String cKeyId;
    String provName;
    int provType;
    String containerName;
    boolean isExportable;
    String requestId;
    String certificateId;
    /**
     * Every constructor sets localGeneric, and toJson and toString dereference it.
     */
    KeysSourceIdentifier keysSourceIdentifier;
    /**
     * A non-null value makes createBackup stop with Error(52) before any work starts.
     */
    String dskClientDmask;
    String dskClientPublicKey;

    /**
     * Same as the four-argument constructor, except that isExportable comes from the caller
     * instead of defaulting to true.
     */
    public KeyInfo(String userId, String provName, int provType, String containerName, boolean isExportable) {
        this(userId, provName, provType, containerName);
        this.isExportable = isExportable;
    }

    /**
     * Gives a new random UUID container name and a null provName on every call, so two objects
     * built this way for one user are not equal. createKeyPair later replaces that name with the
     * one the native call returns.
     */
    public KeyInfo(String userId) {
        this.userId = userId;
        this.provName = null;
        this.provType = 80;
        this.containerName = UUID.randomUUID().toString();
        this.isExportable = true;
        this.keysSourceIdentifier = KeysSourceIdentifier.localGeneric;
    }

    public KeyInfo(String userId, String provName, int provType, String containerName) {
        this.userId = userId;
        this.provName = provName;
        this.provType = provType;
        this.containerName = containerName;
        this.isExportable = true;
        this.keysSourceIdentifier = KeysSourceIdentifier.localGeneric;
    }

    /**
     * Returns null instead of throwing when json is null or userId, provType or containerName is
     * missing or mistyped, because getString and getInt throw and the catch logs and swallows it.
     * Absent or JSON-null optional keys keep the constructor defaults, except isExportable, which
     * becomes false rather than true. For example {"userId":"u","provType":80,"containerName":"c"}
     * yields a non-exportable localGeneric container.
     */
    public static KeyInfo fromJson(final JSONObject json) {
        try {
            KeyInfo keyPairInfo = new KeyInfo(json.getString("userId"));
            keyPairInfo.provType = json.getInt("provType");
            keyPairInfo.containerName = json.getString("containerName");
            if (json.has("provName") && !json.isNull("provName")) {
                keyPairInfo.provName = json.getString("provName");
            }
            if (json.has("certificateId") && !json.isNull("certificateId")) {
                keyPairInfo.certificateId = json.getString("certificateId");
            }
            if (json.has("requestId") && !json.isNull("requestId")) {
                keyPairInfo.requestId = json.getString("requestId");
            }
            if (json.has("isExportable") && !json.isNull("isExportable")) {
                keyPairInfo.isExportable = json.getBoolean("isExportable");
            } else {
                keyPairInfo.isExportable = false;
            }
            if (json.has("keysSourceIdentifier") && !json.isNull("keysSourceIdentifier")) {
                final String identifierValue = json.getString("keysSourceIdentifier");

                keyPairInfo.keysSourceIdentifier = KeysSourceIdentifier.parse(identifierValue);
            } else {
                keyPairInfo.keysSourceIdentifier = KeysSourceIdentifier.localGeneric;
            }

            if (json.has("dskClientDmask") && !json.isNull("dskClientDmask")) {
                keyPairInfo.dskClientDmask = json.getString("dskClientDmask");
            }
            if (json.has("cKeyId") && !json.isNull("cKeyId")) {
                keyPairInfo.cKeyId = json.getString("cKeyId");
            }
            if (json.has("dskClientPublicKey") && !json.isNull("dskClientPublicKey")) {
                keyPairInfo.dskClientPublicKey = json.getString("dskClientPublicKey");
            }
            return keyPairInfo;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot construct JSON for KeyPair container", e);
            return null;
        }
    }

    /**
     * Hashes the UTF-8 bytes of userId and keeps the first half of the digest (bytes 0 to 15 of a
     * 32-byte digest). It passes userIdBytes and that half to _CryptoStoreManager.encode and
     * returns the result as Base64. Every failure is logged and ends in null, including a null
     * userId, which throws inside the try; callers in KeysManagerNonQual turn null into Error(4).
     */
    public static String getPin(final String userId) {
        try {
            final byte[] userIdBytes = userId.getBytes(StandardCharsets.UTF_8);
            final byte[] userIdHash = _CryptoHelper.generateSHA256(userIdBytes);
            if (userIdHash == null) {
                _LogSystem.e(TAG, "Failed to calculate hash of user id");
                return null;
            }
            final byte[] hashSubstring = new byte[userIdHash.length / 2];
            System.arraycopy(userIdHash, 0, hashSubstring, 0, userIdHash.length / 2);
            final byte[] encodedUserId = _CryptoStoreManager.encode(userIdBytes, hashSubstring);
            if (encodedUserId == null) {
                _LogSystem.e(TAG, "Failed to generate PIN");
                return null;
            }
            return _ByteConverter.byteToBase64String(encodedUserId);
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to generate PIN", e);
            return null;
        }
    }

    /**
     * Ignores cKeyId, isExportable, requestId, certificateId and keysSourceIdentifier, so a
     * container stays equal to itself before and after a certificate is issued or update is
     * applied.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        final KeyInfo that = (KeyInfo) obj;

        return (provType == that.provType) &&
                userId.equals(that.userId) &&
                Objects.equals(provName, that.provName) &&
                containerName.equals(that.containerName) &&
                Objects.equals(dskClientDmask, that.dskClientDmask) &&
                Objects.equals(dskClientPublicKey, that.dskClientPublicKey);
    }

    /**
     * Get certificate ID associated with container.
     * @return Certificate identifier.
     */
    public String getCertificateId() {
        return certificateId;
    }

    /**
     * Get container name.
     * @return Container name.
     */
    public String getContainerName() {
        return containerName;
    }

    /**
     * Get source identifier for keys. See {@link KeysSourceIdentifier} class more details.
     * @return Source identifier object.
     */
    public KeysSourceIdentifier getKeysSourceIdentifier() {
        return keysSourceIdentifier;
    }

    /**
     * Get crypto provider name.
     * @return Crypto provider name.
     */
    public String getProvName() {
        return provName;
    }

    /**
     * Get crypto provider integer identifier.
     * @return Crypto provider.
     */
    public int getProvType() {
        return provType;
    }

    /**
     * Get request id that was used to issue certificate.
     * @return Request id.
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Get user id.
     * @return User id.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Hashes a subset of the fields that equals compares, which keeps equal objects at equal hash
     * codes. Adding a field here that equals ignores would break that.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, provName, provType, containerName);
    }

    /**
     * @return <code>true</code> if a certificate ID is associated with this container<br>
     *         <code>false</code> otherwise
     */
    public boolean isCertificateInstalled() {
        return (certificateId != null);
    }

    /**
     * Check if a key pair's container can be exported to a backup.
     * @return <code>true</code> if exportable.
     */
    public boolean isExportable() {
        return isExportable;
    }

    /**
     * org.json put removes a key whose value is null, so unset optional fields are simply absent,
     * and fromJson's has/isNull checks restore their defaults. keysSourceIdentifier is written as
     * its string value, which fromJson maps back to the matching shared instance through parse.
     */
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("cKeyId", cKeyId);
            json.put("provName", provName);
            json.put("provType", provType);
            json.put("containerName", containerName);
            json.put("isExportable", isExportable);
            json.put("certificateId", certificateId);
            json.put("requestId", requestId);
            json.put("keysSourceIdentifier", keysSourceIdentifier.getValue());
            json.put("dskClientDmask", dskClientDmask);
            json.put("dskClientPublicKey", dskClientPublicKey);
        } catch (final Exception e) {
            _LogSystem.e(TAG, "Cannot construct JSON for KeyPair container", e);
        }

        return json;
    }

    /**
     * Leaves out cKeyId and both dsk fields, so those values do not appear in log lines built from
     * it, such as the createBackup and deleteKeyPair messages.
     */
    @Override
    public String toString() {
        return "KeyInfo{" +
                "userId='" + userId + '\'' +
                ", provName='" + provName + '\'' +
                ", provType=" + provType +
                ", containerName='" + containerName + '\'' +
                ", isExportable='" + isExportable + '\'' +
                ", requestId='" + requestId + '\'' +
                ", certificateId='" + certificateId + '\'' +
                ", keysSourceIdentifier='" + keysSourceIdentifier.getValue() + '\'' +
                '}';
    }

    /**
     * Copies only the certificate-related ids; the fields that equals compares are left as they
     * are.
     */
    public void update(KeyInfo keyInfo) {
        this.requestId = keyInfo.requestId;
        this.certificateId = keyInfo.certificateId;
    }
}
