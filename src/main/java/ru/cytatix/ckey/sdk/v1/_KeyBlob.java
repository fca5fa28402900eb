package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains information about the saved key.
 */
final class _KeyBlob implements Serializable {

    private static final String TAG = "KeyBlob";
    @Deprecated
    private static final int KEY_BLOB_LENGTH = 81;

    byte[] blob;

    private final int type;

    private String checkSum = null;

    /**
     * This method provides an encrypted representation of the key.
     *
     * @param raw bytes
     */
    public _KeyBlob(byte[] raw) {
        // No checksum is set, so exportToJSON returns null until saveChecksum runs, and
        // validateCheckSum accepts any data.
        type = 1;
        blob = raw;
        _LogSystem.w(TAG, "Raw key blob created, type=" + type);
    }

    public _KeyBlob(JSONObject data, String origName) throws JSONException {
        // Two stored formats: an object holding type, blob and checksum, or a bare hex string.
        // optJSONObject gives null both for the string form and for a missing name; in the missing
        // case getString below throws JSONException.
        JSONObject keyOrObject = data.optJSONObject(origName);
        if (keyOrObject == null) {
            _LogSystem.w(TAG, "Detect deprecated key array");
            type = 1;
            blob = _ByteConverter.hexStr2Bytes(data.getString(origName));
            // In the string form the checksum lives in a sibling field chosen by origName; any
            // other name leaves checkSum null.
            if (origName.equals(_StorageManager.Fields.KEY_AUTH.name)) {
                checkSum = data.getString(_StorageManager.Fields.CHECKSUM_KEY_AUTH.name);
            } else if (origName.equals(_StorageManager.Fields.KEY_CONF.name)) {
                checkSum = data.getString(_StorageManager.Fields.CHECKSUM_KEY_CONF.name);
            }
        } else {
            // Each of these three fields is required; a missing one throws JSONException.
            type = keyOrObject.getInt(_StorageManager.Fields.KEYBLOB_TYPE.name);
            blob = _ByteConverter.hexStr2Bytes(keyOrObject.getString(_StorageManager.Fields.KEYBLOB.name));
            checkSum = keyOrObject.getString(_StorageManager.Fields.KEYBLOB_CHECKSUM.name);
        }
    }

    /**
     * This method decrypts the blob.
     *
     * @param encryptedData IV used for decryption; if null, the deprecated blob length is used instead.
     * @return decrypted data
     */
    public byte[] decode(byte[] encryptedData) {
        if (encryptedData == null) {
            return _CryptoStoreManager.decode(blob, KEY_BLOB_LENGTH);
        } else {
            return _CryptoStoreManager.decode(blob, encryptedData);
        }
    }

    /**
     * This method encrypts the blob.
     *
     * @param originData IV used for encryption
     * @return true if encryption was successful; otherwise, false
     */
    public boolean encode(byte[] originData) {
        // blob is replaced only when encoding yields a result; on failure the old blob stays.
        byte[] _blob = _CryptoStoreManager.encode(blob, originData);
        if (_blob != null) {
            blob = _blob;
            return true;
        }
        return false;
    }

    /**
     * This method verifies that the instance and the object match.
     *
     * @param obj instance object
     * @return true if objects match their parameters; otherwise, false
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        _KeyBlob blob = (_KeyBlob) obj;
        // Blobs are compared by content, not by array identity.
        return type == blob.type &&
                Objects.equals(checkSum, blob.checkSum) &&
                Arrays.equals(this.blob, blob.blob);
    }

    /**
     *  This method converts an instance to a JSON object;
     *  returns null if there is any missing information in the object.
     * @return {@link JSONObject}
     */
    public JSONObject exportToJSON() {
        // Both blob and checksum are needed; a blob made from raw bytes has no checksum until
        // saveChecksum is called.
        if (blob != null && checkSum != null) {
            try {
                JSONObject object = new JSONObject();
                object.put(_StorageManager.Fields.KEYBLOB_TYPE.name, type);
                object.put(_StorageManager.Fields.KEYBLOB.name, _ByteConverter.byteToHex(blob));
                object.put(_StorageManager.Fields.KEYBLOB_CHECKSUM.name, checkSum);
                return object;
            } catch (Exception e) {
                _LogSystem.e(TAG, "Cannot export ke blob", e);
            }
        } else {
            _LogSystem.e(TAG, "Cannot export key blob: some data is missing");
        }
        return null;
    }

    public String getCheckSum() {
        return checkSum;
    }

    /**
     * This method calculates the hash sum for the {@link _KeyBlob} object.
     *
     * @return the hash sum
     */
    @Override
    public int hashCode() {
        // Uses the array content hash, matching the content comparison in equals.
        return Objects.hash(Arrays.hashCode(blob), checkSum, type);
    }

    /**
     * This method converts a key stored in the old SDK to a key for the new SDK.
     *
     * @param iv IV for new master key
     * @return true, if the key is encrypted successfully; otherwise, false
     */
    public boolean migrate(byte[] iv) {
        if (iv == null) {
            _LogSystem.e(TAG, "IV is null");
            return false;
        }
        // A copy of the current blob is kept so it can be restored if migration does not complete.
        byte[] origin = new byte[blob.length];
        System.arraycopy(this.blob, 0, origin, 0, this.blob.length);

        // A null argument selects the legacy decode with KEY_BLOB_LENGTH.
        byte[] result = decode(null);
        if (result != null) {
            this.blob = result;
            if (encode(iv)) {
                _LogSystem.i(TAG, "Migrated successfully");
                return true;
            } else {
                _LogSystem.e(TAG, "Failed to migrate");
            }
            this.blob = origin;
        }
        return false;
    }

    /**
     * This method stores the SHA-256 checksum of the blob.
     */
    public void saveChecksum() {
        // The checksum covers the blob as it is at this moment; a later encode or migrate changes
        // blob, and the stored value then refers to the old bytes.
        checkSum = _CryptoHelper.getSHA256(this.blob);
    }

    /**
     * This method converts the {@link _KeyBlob}
     * fields into string form for logging.
     *
     * @return the string form
     */
    @Override
    public String toString() {
        return "KeyBlob{" +
                "type=" + type +
                ", blob=" + _ByteConverter.byteToHex(blob) +
                ", checksum=" + checkSum;
    }

    /**
     * This method compares the stored checksum with the SHA-256 of the given data.
     *
     * @param binaryData key blob
     * @return true if no checksum is stored or the checksums match; otherwise, false
     */
    public boolean validateCheckSum(byte[] binaryData) {
        // A missing or empty checksum accepts any data.
        if (checkSum == null || checkSum.isEmpty()) {
            return true;
        } else {
            String checksum = _CryptoHelper.getSHA256(binaryData);
            _LogSystem.d(TAG, "Checksums: " + checkSum + "/" + checksum);
            // Case-insensitive, so an upper-case stored hex digest still matches a lower-case
            // computed one.
            return checkSum.equalsIgnoreCase(checksum);
        }
    }
}
