/*
 * Holds one operation received as JSON, together with its documents, and fills it in place through
 * importFromAPI. That method reads the top-level fields first, then hands nested parts to
 * OperationDescription.parseFromJSON, Document.importFromAPI for each array element, and
 * AppSystemInfo.parseFromJSON, and maps two string fields onto enums. Each optional section has
 * its own try block, so a bad section leaves only its own field unset. The wasImported flag
 * records whether the top-level fields were read. The deprecated builders set the same fields
 * directly without JSON. getDocuments and getParameters swap a null for an empty container and
 * store it.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Operation extends __net_ApiResult implements Serializable {
    /**
     * Log tag shared by Operation and its nested classes, so their log lines are all grouped under
     * one tag.
     */
    private static final String TAG = "Operation";
    AppSystemInfo appSystemInfo;
    String certificateId;
    long createdAt;
    /**
     * Set only when the JSON has a non-null "description" object; otherwise it keeps its previous
     * value, which is null on a new instance.
     */
    OperationDescription description;
    /**
     * Stays null until importFromAPI finds a "documents" array or a builder sets it, which is why
     * getDocuments checks for null.
     */
    Document[] documents;
    long expiresAt;
    boolean isClientSide;
    boolean isFullDocRequired;
    /**
     * Exposed as getOperationId; the deprecated Builder writes its operationId here.
     */
    String transactionId;
    /**
     * Decoded from a base64 string in importFromAPI; no getter for it appears in this class.
     */
    byte[] dskTicketSigningCert;
    /**
     * A primitive, so getLocalDocumentView boxes it and never returns null, unlike
     * getInstantDocumentView.
     */
    boolean localDocumentView;
    PackageOperationConfirmationMode documentSelectionMode;
    /**
     * Created non-null so importFromAPI can put entries straight into it; importFromAPI adds keys
     * without clearing, so a second import merges with earlier entries.
     */
    HashMap<String, String> parameters = new HashMap<>();
    /**
     * Отображается ли только первый документ (вместо списка).
     * Равно null, если значение не передано.
     */
    Boolean instantDocumentView;

    /**
     * Read from its own JSON key and not computed from documents, so it can differ from
     * getDocuments().length, for example when some documents fail to import.
     */
    int documentCount;
    /**
     * статус режима автоподписи
     */
    AutoSignState autoSignState;

    @Deprecated
    public static final class Builder {
        String certificateId;
        long createdAt;
        OperationDescription description;
        Document[] documents;
        long expiresAt;
        boolean isClientSide;
        boolean isFullDocRequired;
        String operationId;
        int documentCount;
        HashMap<String, String> parameters;

        /**
         * Copies only the fields this builder holds. appSystemInfo, instantDocumentView,
         * autoSignState, documentSelectionMode and dskTicketSigningCert keep their defaults. If
         * parameters() was never called, the null here replaces the field's empty map, and
         * getParameters later restores an empty one. The documents array and the parameters map
         * are stored as the same instances, not copies.
         */
        public Operation build() {
            Operation result = new Operation();
            result.transactionId = operationId;
            result.description = description;
            result.expiresAt = expiresAt;
            result.createdAt = createdAt;
            result.documentCount = documentCount;
            result.documents = documents;
            result.isClientSide = isClientSide;
            result.isFullDocRequired = isFullDocRequired;
            result.certificateId = certificateId;
            result.parameters = parameters;
            return result;
        }

        public Builder certificateId(String certificateId) {
            this.certificateId = certificateId;
            return this;
        }

        public Builder createdAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder description(OperationDescription description) {
            this.description = description;
            return this;
        }

        public Builder documentCount(int documentCount) {
            this.documentCount = documentCount;
            return this;
        }

        public Builder documents(Document[] documents) {
            this.documents = documents;
            return this;
        }

        public Builder expiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public Builder isClientSide(boolean isClientSide) {
            this.isClientSide = isClientSide;
            return this;
        }

        public Builder isFullDocRequired(boolean isFullDocRequired) {
            this.isFullDocRequired = isFullDocRequired;
            return this;
        }

        public Builder operationId(String operationId) {
            this.operationId = operationId;
            return this;
        }

        public Builder parameters(HashMap<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }
    }

    /**
     * One document of an operation, filled from JSON by importFromAPI. The binary fields arrive as
     * hex strings and are stored as decoded bytes.
     */
    public static class Document extends __net_ApiResult implements Serializable {
        protected byte[] agreeKeyPublicKey;
        protected byte[] agreeKeyUkm;
        protected int agreeKeyVkoAlgId;
        protected byte[] data;
        protected String documentHash;
        protected String documentInfo;
        protected String documentPreDataId;
        protected byte[] documentPreSignedHash;
        protected byte[] dskServerPublicKey;
        protected String id;
        protected boolean isPrintableViewAvailable;
        protected boolean isRawViewAvailable;
        protected boolean isSnippetViewAvailable;
        protected String snippet;
        protected String snippetHash;
        protected float size;
        protected long fileSize;
        /**
         * Sort key read through Operation.documentOrder; documents keep the default 0 when the
         * JSON omits it or when they are made by the Builder.
         */
        protected int order;
        protected byte[] xmlEncryptedKey;

        /**
         * Identity covers only id and documentHash, matching hashCode, so two documents with equal
         * ids and hashes are equal even if their snippet or data differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Document document = (Document) o;
            // id is compared with this.id.equals, while documentHash goes through Objects.equals,
            // which accepts null on both sides.
            return this.id.equals(document.id) && Objects.equals(documentHash, document.documentHash);
        }

        public byte[] getData() {
            return data;
        }

        public String getDocumentHash() {
            return documentHash;
        }

        public String getDocumentInfo() {
            return documentInfo;
        }

        public byte[] getDocumentPreSignedHash() {
            return documentPreSignedHash;
        }

        public long getFileSize() {
            return fileSize;
        }

        public String getId() {
            return id;
        }

        public int getOrder() {
            return order;
        }

        public String getSnippet() {
            return snippet;
        }

        public String getSnippetHash() {
            return snippetHash;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.id, documentHash);
        }

        /**
         * Assigns fields in the order written, and returns this whether or not parsing succeeded,
         * so callers must read wasImported.
         */
        @Override
        public Document importFromAPI(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                this.id = _JSONUtils.getString(jsonObject, "id");
                this.documentInfo = _JSONUtils.getString(jsonObject, "documentInfo");
                // Unlike the neighbouring fields, documentHash and snippetHash use
                // JSONObject.getString, which throws JSONException when the key is absent. The
                // jump to the catch leaves wasImported false; for example, a JSON without
                // snippetHash still has id, documentInfo, documentHash and snippet set, but
                // Operation.importFromAPI drops that document.
                this.documentHash = jsonObject.getString("documentHash");
                this.snippet = _JSONUtils.getString(jsonObject, "snippet");
                this.snippetHash = jsonObject.getString("snippetHash");
                this.fileSize = _JSONUtils.getLong(jsonObject, "fileSize");
                this.isPrintableViewAvailable = _JSONUtils.getBoolean(jsonObject, "isPrintableViewAvailable");
                this.isRawViewAvailable = _JSONUtils.getBoolean(jsonObject, "isRawViewAvailable");
                this.isSnippetViewAvailable = _JSONUtils.getBoolean(jsonObject, "isSnippetViewAvailable");
                // Each hex string is turned into a byte array by _ByteConverter.hexStr2Bytes
                // before storing.
                this.documentPreSignedHash = _ByteConverter.hexStr2Bytes(_JSONUtils.getString(jsonObject, "documentPreSignedHash"));
                this.xmlEncryptedKey = _ByteConverter.hexStr2Bytes(_JSONUtils.getString(jsonObject, "xmlEncryptedKey"));
                this.documentPreDataId = _JSONUtils.getString(jsonObject, "documentPreDataId");
                this.dskServerPublicKey = _ByteConverter.hexStr2Bytes(_JSONUtils.getString(jsonObject, "dskServerPublicKey"));
                this.agreeKeyUkm = _ByteConverter.hexStr2Bytes(_JSONUtils.getString(jsonObject, "agreeKeyUkm"));
                this.agreeKeyPublicKey = _ByteConverter.hexStr2Bytes(_JSONUtils.getString(jsonObject, "agreeKeyPublicKey"));
                this.agreeKeyVkoAlgId = _JSONUtils.getInt(jsonObject, "agreeKeyVkoAlgId");
                this.order = _JSONUtils.getInt(jsonObject, "order");
                wasImported = true;
                return this;
            } catch (Exception ex) {
                _LogSystem.e(TAG, "Failed to import Document", ex);
                wasImported = false;
                return this;
            }
        }

        public boolean isPrintableViewAvailable() {
            return isPrintableViewAvailable;
        }

        public boolean isRawViewAvailable() {
            return isRawViewAvailable;
        }

        public boolean isSnippetViewAvailable() {
            return isSnippetViewAvailable;
        }

        @Override
        public String toString() {
            // Lists only the text, size, flag and order fields; the byte-array fields are not
            // printed.
            return "Document{" +
                    "id='" + id + '\'' +
                    ", documentInfo='" + documentInfo + '\'' +
                    ", documentHash='" + documentHash + '\'' +
                    ", snippet='" + snippet + '\'' +
                    ", snippetHash='" + snippetHash + '\'' +
                    ", fileSize=" + fileSize +
                    ", isPrintableViewAvailable=" + isPrintableViewAvailable +
                    ", isRawViewAvailable=" + isRawViewAvailable +
                    ", isSnippetViewAvailable=" + isSnippetViewAvailable +
                    ", order=" + order +
                    '}';
        }

        @Deprecated
        public static final class Builder {
            byte[] data;
            String documentHash;
            String documentInfo;
            String documentPreDataId;
            byte[] documentPreSignedHash;
            long fileSize;
            String id;
            boolean isPrintableViewAvailable;
            boolean isRawViewAvailable;
            boolean isSnippetViewAvailable;
            String snippet;
            String snippetHash;
            byte[] xmlEncryptedKey;

            /**
             * Does not set order, dskServerPublicKey or the agreeKey fields, so a built document
             * has order 0 and null key material. documentPreSignedHash, xmlEncryptedKey and
             * documentPreDataId are copied but have no setter in this builder.
             */
            public Document build() {
                Document result = new Document();
                result.id = id;
                result.documentInfo = documentInfo;
                result.documentHash = documentHash;
                result.snippet = snippet;
                result.snippetHash = snippetHash;
                result.fileSize = fileSize;
                result.isPrintableViewAvailable = isPrintableViewAvailable;
                result.isRawViewAvailable = isRawViewAvailable;
                result.isSnippetViewAvailable = isSnippetViewAvailable;
                result.documentPreSignedHash = documentPreSignedHash;
                result.xmlEncryptedKey = xmlEncryptedKey;
                result.documentPreDataId = documentPreDataId;
                result.data = data;
                return result;
            }

            public Builder data(byte[] data) {
                this.data = data;
                return this;
            }

            public Builder documentHash(String documentHash) {
                this.documentHash = documentHash;
                return this;
            }

            public Builder documentInfo(String documentInfo) {
                this.documentInfo = documentInfo;
                return this;
            }

            public Builder fileSize(long fileSize) {
                this.fileSize = fileSize;
                return this;
            }

            public Builder id(String id) {
                this.id = id;
                return this;
            }

            public Builder printableViewAvailable(boolean printableViewAvailable) {
                this.isPrintableViewAvailable = printableViewAvailable;
                return this;
            }

            public Builder rawViewAvailable(boolean rawViewAvailable) {
                this.isRawViewAvailable = rawViewAvailable;
                return this;
            }

            public Builder snippet(String snippet) {
                this.snippet = snippet;
                return this;
            }

            public Builder snippetHash(String snippetHash) {
                this.snippetHash = snippetHash;
                return this;
            }

            public Builder snippetViewAvailable(boolean snippetViewAvailable) {
                this.isSnippetViewAvailable = snippetViewAvailable;
                return this;
            }
        }
    }

    public static class AppSystemInfo implements Serializable {
        private String clientId;
        private String title;
        private String description;

        /**
         * Returns null for null input, and also when "clientId" is missing, because
         * JSONObject.getString throws and the catch falls through to the final return.
         */
        public static AppSystemInfo parseFromJSON(JSONObject json) {
            if (json == null) {
                return null;
            }
            AppSystemInfo value = new AppSystemInfo();
            try {
                // clientId is the only field read with JSONObject.getString; title and description
                // go through _JSONUtils.getString.
                value.clientId = json.getString("clientId");
                value.title = _JSONUtils.getString(json, "title");
                value.description = _JSONUtils.getString(json, "description");
                return value;
            } catch (JSONException e) {
                _LogSystem.e(TAG, "Failed to parse description", e);
            }

            return null;
        }

        public String getClientId() {
            return clientId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class OperationDescription implements Serializable {
        private String caption;
        private String description;
        private String type;

        /**
         * @deprecated Для конвертации json в объект используйте
         * {@link OperationDescription#parseFromJSON(JSONObject)}
         */
        @Deprecated()
        public OperationDescription(String type, String caption, String description) {
            this.type = type;
            this.caption = caption;
            this.description = description;
        }

        private OperationDescription() {}

        /**
         * Always returns an object, never null. If a read throws, the exception is logged and the
         * fields read before it keep their values, while the rest stay null.
         */
        public static OperationDescription parseFromJSON(JSONObject json) {
            OperationDescription value = new OperationDescription();
            try {
                value.caption = _JSONUtils.getString(json, "caption");
                value.type = _JSONUtils.getString(json, "type");
                value.description = _JSONUtils.getString(json, "description");
            } catch (Exception e) {
                _LogSystem.e(TAG, "Failed to parse description", e);
            }
            return value;
        }

        public String getCaption() {
            return caption;
        }

        public String getDescription() {
            return description;
        }

        public String getType() {
            return type;
        }

        /**
         * Для получения списка из {@link Caption} в данном описании операции
         */
        public List<Caption> parseCaption() {
            // Returns an empty list when caption is null or cannot be parsed, so callers never
            // have to handle null.
            List<Caption> result = new ArrayList<>();
            if (caption != null) {
                try {
                    // caption holds a JSON string with two objects, "keys" and "values", that
                    // share key names. For example, {"keys":{"a":"Amount"},"values":{"a":"100"}}
                    // produces one Caption("Amount","100").
                    JSONObject jsonObject = new JSONObject(caption);
                    JSONObject keys = jsonObject.getJSONObject("keys");
                    JSONObject values = jsonObject.getJSONObject("values");
                    // Walks only the names in "keys"; a name that appears only in "values" is
                    // ignored. The order of the result follows the order of keys().
                    Iterator<String> it = keys.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String title = _JSONUtils.getString(keys, key);
                        String value = _JSONUtils.getString(values, key);

                        // A key whose title or value is missing or empty is logged and skipped.
                        // For example, "a" with no entry in "values" adds nothing, and the loop
                        // moves to the next key.
                        if (title == null || value == null || title.isEmpty() || value.isEmpty()) {
                            _LogSystem.w(TAG, "Failed to parse key " + key + " in caption");
                            continue;
                        }

                        result.add(new Caption(title, value));
                    }
                } catch (Exception e) {
                    _LogSystem.w(TAG, "Caption was not parsed correctly", e);
                }
            }
            return result;
        }
    }

    /**
     * Immutable title and value pair produced by OperationDescription.parseCaption.
     */
    public static class Caption implements Serializable {
        private final String title;
        private final String value;

        public Caption(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * importFromAPI maps the "documentSelectionMode" string to these constants with valueOf, so
     * renaming a constant changes which JSON values are accepted.
     */
    public enum PackageOperationConfirmationMode {
        None,
        ForcePartialPackageOperation,
        ForceEntirePacketOperation
    }

    @Deprecated
    public static Builder builder() {
        return new Builder();
    }

    public AppSystemInfo getAppSystemInfo() {
        return appSystemInfo;
    }

    public AutoSignState getAutoSignState() {
        return autoSignState;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public OperationDescription getDescription() {
        return description;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public PackageOperationConfirmationMode getDocumentSelectionMode() {
        return documentSelectionMode;
    }

    public Document[] getDocuments() {
        // The empty array is stored in the field, so later calls return that same instance.
        if (documents == null) {
            documents = new Document[0]; //гарантированно getDocuments() возвращает пустой массив, а не null
        }
        return documents;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public Boolean getInstantDocumentView() {
        return instantDocumentView;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getLocalDocumentView() {
        return localDocumentView;
    }

    public String getOperationId() {
        return transactionId;
    }

    /**
     * Returns the live map, so callers' changes affect this operation and later imports add to
     * what they put in.
     */
    public HashMap<String, String> getParameters() {
        if (parameters == null) {
            parameters = new HashMap<>();
        }
        return parameters;
    }

    /**
     * Reads the JSON in a fixed order. Only the top-level reads sit outside nested try blocks, so
     * an exception there skips every later section and leaves wasImported false. Each later
     * section has its own try and affects only its own field. Returns this in every case.
     */
    @Override
    public Operation importFromAPI(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // JSONObject.getString throws when "transactionId" is absent, so the outer catch makes
            // every such JSON a failed import.
            transactionId = jsonObject.getString("transactionId");
            createdAt = _JSONUtils.getLong(jsonObject, "createdAt");
            expiresAt = _JSONUtils.getLong(jsonObject, "expiresAt");
            documentCount = _JSONUtils.getInt(jsonObject, "documentCount");
            isClientSide = _JSONUtils.getBoolean(jsonObject, "isClientSide");
            isFullDocRequired = _JSONUtils.getBoolean(jsonObject, "isFullDocRequired");
            certificateId = _JSONUtils.getString(jsonObject, "certificateId");
            dskTicketSigningCert = _ByteConverter.base64ToByte(_JSONUtils.getString(jsonObject, "dskTicketSigningCert"));

            // Gives three states: null when the key is absent or JSON null, otherwise the value
            // read by _JSONUtils.getBoolean.
            if (jsonObject.has("instantDocumentView") && !jsonObject.isNull("instantDocumentView")) {
                instantDocumentView = _JSONUtils.getBoolean(jsonObject, "instantDocumentView");
            } else {
                instantDocumentView = null;
            }

            localDocumentView = _JSONUtils.getBoolean(jsonObject, "localDocumentView");

            try {
                // When "description" is absent or null, the field is not reset and keeps any
                // earlier value.
                if (jsonObject.has("description") && !jsonObject.isNull("description")) {
                    description = OperationDescription.parseFromJSON(jsonObject.getJSONObject("description"));
                }
            } catch (Exception ex) {
                _LogSystem.w(TAG, "Failed to parse operation description", ex);
            }

            try {
                if (jsonObject.has("parameters") && !jsonObject.isNull("parameters")) {
                    JSONObject params = jsonObject.getJSONObject("parameters");
                    Iterator<String> keys = params.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // JSONObject.getString throws for a key whose value cannot be read as a
                        // string, which ends the loop. Keys put before that point stay in the map.
                        String value = params.getString(key);
                        parameters.put(key, value);
                    }
                }
            } catch (Exception ex) {
                _LogSystem.w(TAG, "Failed to parse operation parameters", ex);
            }

            try {
                // When the key is absent, documents is not touched, so a new instance keeps null
                // and getDocuments returns an empty array.
                if (jsonObject.has("documents") && !jsonObject.isNull("documents")) {
                    JSONArray jsonDocs = jsonObject.getJSONArray("documents");
                    List<Document> docs = new ArrayList<>();
                    for (int i = 0; i < jsonDocs.length(); i++) {
                        String documentJSON = jsonDocs.getJSONObject(i).toString();
                        Document doc = new Document().importFromAPI(documentJSON);
                        // Documents whose own import failed are left out, so the array can be
                        // shorter than the JSON list and than documentCount.
                        if (doc.wasImported)
                            docs.add(doc);
                        else
                            _LogSystem.w(TAG, "Failed to import document from " + documentJSON);
                    }

                    // List.sort is stable, so documents with equal order keep their JSON order.
                    // For example, orders 2, 0, 1 come out as 0, 1, 2.
                    docs.sort(Comparator.comparingInt(Operation::documentOrder));

                    // Assigned only after the whole loop and the sort succeed; an exception inside
                    // the loop leaves the previous documents value in place.
                    this.documents = new Document[docs.size()];
                    docs.toArray(this.documents);
                }
            } catch (Exception ex) {
                _LogSystem.w(TAG, "Failed to parse documents", ex);
            }

            try {
                // Matching ignores case, so "enabled" and "ENABLED" both give Enabled. An
                // unrecognised string or an absent key gives null.
                if (jsonObject.has("autoSignState") && !jsonObject.isNull("autoSignState")) {
                    String state = jsonObject.getString("autoSignState");
                    if (state.equalsIgnoreCase(AutoSignState.Aware.name())) {
                        autoSignState = AutoSignState.Aware;
                    } else if(state.equalsIgnoreCase(AutoSignState.Enabled.name())) {
                        autoSignState = AutoSignState.Enabled;
                    } else if(state.equalsIgnoreCase(AutoSignState.Disabled.name())) {
                        autoSignState = AutoSignState.Disabled;
                    } else {
                        autoSignState = null;
                        _LogSystem.w(TAG, "Unknown autoSignState: " + state);
                    }
                } else {
                    autoSignState = null;
                }
            } catch (JSONException ex) {
                autoSignState = null;
                _LogSystem.w(TAG, "Failed to get autoSignState", ex);
            }

            try {
                // A present object still yields null if parseFromJSON cannot read its "clientId".
                if (jsonObject.has("appSystemInfo") && !jsonObject.isNull("appSystemInfo")) {
                    appSystemInfo = AppSystemInfo.parseFromJSON(jsonObject.getJSONObject("appSystemInfo"));
                } else {
                    appSystemInfo = null;
                }
            } catch (JSONException ex) {
                appSystemInfo = null;
                _LogSystem.w(TAG, "Failed to get appSystemInfo", ex);
            }

            try {
                // Unlike autoSignState, the name must match a constant exactly, case included.
                // valueOf throws IllegalArgumentException for any other value, which this catch
                // takes, so only this field is left null.
                if (jsonObject.has("documentSelectionMode") && !jsonObject.isNull("documentSelectionMode")) {
                    String mode = jsonObject.getString("documentSelectionMode");
                    documentSelectionMode = PackageOperationConfirmationMode.valueOf(mode);
                } else {
                    documentSelectionMode = null;
                }
            } catch (JSONException | IllegalArgumentException ex) {
                documentSelectionMode = null;
                _LogSystem.w(TAG, "Failed to get documentSelectionMode", ex);
            }

            // Set even when optional sections failed and were left null or unset; it only shows
            // that the top-level reads succeeded.
            wasImported = true;
        } catch (Exception ex) {
            _LogSystem.e(TAG, "Failed to import Operation", ex);
            wasImported = false;
        }
        return this;
    }

    /**
     * Ключ сортировки документов операции по их порядковому номеру.
     */
    public static int documentOrder(Document document) {
        // Reads the field directly and is used as the Comparator key when importFromAPI sorts
        // documents.
        return document.order;
    }

    public boolean isFullDocRequired() {
        return isFullDocRequired;
    }

    public void setCertificateId(String certificateId) {
        // Replaces the certificate id read from JSON or set by the builder; nothing else in this
        // class changes.
        this.certificateId = certificateId;
    }

    public enum SignatureType {
        GOST3410,
        CMS,
        CAdES
    }

    public enum EncryptionType {
        CMS,
        XML
    }

    public enum OperationDataType {
        pdf,
        utf8,
        other
    }

    /**
     * Статус режима автоподписи
     */
    public enum AutoSignState {
        /**
         * importFromAPI matches these names ignoring case and maps any other string to null.
         */
        Aware,
        Enabled,
        Disabled
    }
}
