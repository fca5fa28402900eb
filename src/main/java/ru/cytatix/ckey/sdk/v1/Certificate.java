/*
 * Models a certificate or certificate request received from the API. importFromAPI parses a JSON
 * string into the package-private fields, records the outcome in the inherited wasImported flag
 * and returns the same object, and the getters expose the parsed values. A failure reading a
 * required key aborts the import. Optional sections such as the distinguished name, state and
 * allowed storage types fail on their own and leave the rest imported. Storage types arrive as
 * integer codes that the nested enum maps to constants.
 */
package ru.cytatix.ckey.sdk.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Сертификат или запрос на сертификат, импортированный из ответа API.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Certificate extends __net_ApiResult implements Serializable {

    private static final String TAG = "Certificate";

    // Set from "cid"; required when type is Crt and may be null for requests.
    String certificateId;
    // Set from "rid"; required when type is Req.
    String requestId;
    int caID;
    // Read with getLong, so a missing value aborts the whole import.
    long notBefore;
    long notAfter;

    // Filled from the JSON "dn" object. Entries are added without clearing first, so importing
    // twice into one object merges both sets.
    final @NonNull HashMap<String,String> subjectDn = new HashMap<>();
    final @NonNull HashMap<String,String> issuerDn = new HashMap<>();

    public enum State {
        registration,
        pending,
        accepted,
        rejected,
        active,
        out_of_order,
        hold,
        revoked,
        not_valid,
        sign_wait
    }

    public enum Type {
        Req,
        Crt
    }

    State state;
    KeysSourceIdentifier keysSourceIdentifier;

    Type type;
    String content;
    String friendlyName;
    boolean isDefault;
    boolean isClient;
    /**
     * Имя контейнера
     */
    String containerName;

    @Override
    public @NonNull Certificate importFromAPI(@NonNull String jsonString) {
        try {
            @NonNull final JSONObject json = new JSONObject(jsonString);
            // Type.valueOf is case-sensitive: "crt" instead of "Crt" throws, and the outer catch
            // marks the import failed. A missing "content" key fails the same way.
            type = Type.valueOf(json.getString("type"));
            content = json.getString("content");
            certificateId = _JSONUtils.getString(json, "cid");
            requestId = _JSONUtils.getString(json, "rid");
            // The identifier matching the type must be present. For example, a Crt carrying only a
            // request id is rejected before any later field is read.
            if (type == Type.Crt && certificateId == null) {
                _LogSystem.e(TAG, "No certificate id for a certificate");
                wasImported = false;
            } else if (type == Type.Req && requestId == null) {
                _LogSystem.e(TAG, "No request id for a request");
                wasImported = false;
            } else {

                // These two reads are the last ones that can abort the import; each block below
                // catches its own errors.
                notAfter = json.getLong("notAfter");
                notBefore = json.getLong("notBefore");
                try {
                    // An absent or JSON-null dn is skipped. An exception mid-loop keeps the
                    // entries copied so far.
                    if (json.has("dn") && !json.isNull("dn")) {
                        final JSONObject dn = json.getJSONObject("dn");
                        Iterator<String> iterator = dn.keys();
                        while (iterator.hasNext()) {
                            String dnKey = iterator.next();
                            subjectDn.put(dnKey, dn.getString(dnKey));
                        }
                    }
                } catch (Exception e) {
                    _LogSystem.w(TAG, "Failed to import distinguished name", e);
                }

                try {
                    // An unknown state name leaves state at its previous value, which is null on a
                    // fresh object, and the import still succeeds.
                    state = State.valueOf(json.getString("state"));
                } catch (Exception e) {
                    _LogSystem.e(TAG, "Failed to import certificate state", e);
                }

                {
                    caID = _JSONUtils.getInt(json, "caId");
                    friendlyName = _JSONUtils.getString(json, "friendlyName");
                    isDefault = _JSONUtils.getBoolean(json, "isDefault");
                    isClient = _JSONUtils.getBoolean(json, "isClient");
                    isArchived = _JSONUtils.getBoolean(json, "isArchived");
                }

                {
                    try {
                        if (json.has("allowedStorageTypes") && !json.isNull("allowedStorageTypes")) {
                            final JSONArray types = json.getJSONArray("allowedStorageTypes");
                            final ArrayList<AllowedStorageTypes> allowed = new ArrayList<>();
                            for (int i = 0; i < types.length(); i++) {
                                // Each integer code goes through AllowedStorageTypes.valueOf, so
                                // [1, 9] becomes [Device, Unknown]. An empty array gives an empty
                                // result rather than the defaults.
                                allowed.add(AllowedStorageTypes.valueOf(types.getInt(i)));
                            }
                            allowedStorageTypes = allowed.toArray(new AllowedStorageTypes[0]);
                        } else {
                            // An absent or null key defaults to every listed type except Unknown.
                            allowedStorageTypes = new AllowedStorageTypes[] {
                                AllowedStorageTypes.Device,
                                AllowedStorageTypes.TokenFkn,
                                AllowedStorageTypes.TokenPkcs11,
                                AllowedStorageTypes.Distributed
                            };
                        }
                        _LogSystem.d(TAG, "Allowed storage types:" + Arrays.toString(allowedStorageTypes));
                    } catch (Exception e) {
                        // On failure the field keeps its earlier value.
                        _LogSystem.w(TAG, "Failed to import allowed storage types", e);
                    }
                }

                // Reached only when both identifier checks passed. The method returns this in
                // every case, and wasImported tells the outcome.
                wasImported = true;

            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to import certificate", e);
            wasImported = false;
        }
        return this;
    }

    // Assigned only by importFromAPI.
    @NonNull AllowedStorageTypes[] allowedStorageTypes;

    public @NonNull AllowedStorageTypes[] getAllowedStorageTypes() {
        return allowedStorageTypes;
    }

    public int getCaID() {
        return caID;
    }

    /**
     * Идентификатор сертификата может быть null
     */
    public @Nullable String getCertificateId() {
        return certificateId;
    }

    /**
     * Идентификатор запроса на сертификат
     */
    public @Nullable String getCertificateRequestId() {
        return requestId;
    }

    public @Nullable String getContainerName() {
        return containerName;
    }

    public String getContent() {
        return content;
    }

    public @Nullable String getFriendlyName() {
        return friendlyName;
    }

    public @NonNull HashMap<String,String> getIssuerDN() {
        return issuerDn;
    }

    public @NonNull KeysSourceIdentifier getKeysSourceIdentifier() {
        return keysSourceIdentifier;
    }

    public long getNotAfter() {
        return notAfter;
    }

    public long getNotBefore() {
        return notBefore;
    }

    public @NonNull State getState() {
        return state;
    }

    public @NonNull HashMap<String,String> getSubjectDN() {
        return subjectDn;
    }

    public Type getType() {
        return type;
    }

    public boolean isArchived() {
        return isArchived;
    }

    // Set from "isArchived" during import.
    @SuppressWarnings("ConstantConditions")
    boolean isArchived;

    public boolean isDefault() {
        return isDefault;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public @NonNull String toString() {
        // Omits content, containerName, both DN maps and the storage types.
        return "Certificate{" +
            "certificateId='" + certificateId + '\'' +
            ", requestId='" + requestId + '\'' +
            ", caID=" + caID +
            ", notBefore=" + notBefore +
            ", notAfter=" + notAfter +
            ", state=" + state +
            ", type=" + type +
            ", friendlyName='" + friendlyName + '\'' +
            ", isDefault=" + isDefault +
            ", isClient=" + isClient +
            ", isArchived=" + isArchived +
            '}';
    }

    // Maps storage kinds to the integer codes used in the allowedStorageTypes JSON array.
    public enum AllowedStorageTypes {

        /**
         * Хранилище на устройстве
         */
        Device(1),
        /**
         * Токен ФКН
         */
        TokenFkn(2),
        /**
         * Токен PKCS#11
         */
        TokenPkcs11(3),
        Distributed(4),
        Unknown(5);

        /**
         * Holds the declared code; valueOf(int) maps codes through its own switch and does not
         * read this field.
         */
        private final int type;

        AllowedStorageTypes(int type) {
            this.type = type;
        }

        /**
         * Overloads the built-in valueOf(String). Any code outside 1 to 4, including 5, returns
         * Unknown rather than throwing.
         */
        public static @NonNull AllowedStorageTypes valueOf(int type) {
            switch (type) {
                case 1: return Device;
                case 2: return TokenFkn;
                case 3: return TokenPkcs11;
                case 4: return Distributed;
                default: return Unknown;
            }
        }

    }

}
