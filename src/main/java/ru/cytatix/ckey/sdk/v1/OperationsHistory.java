/*
 * Turns a JSON history page into a total count, a bookmark and a list of audit records.
 * importFromAPI builds one AuditRecord per array element, and each record's parameters object
 * becomes a Parameters instance. The Parameters constructor parses the processed-documents array
 * into DocumentInfo entries, each with an optional ticket read from a nested JSON string.
 * Exceptions are contained at each level: a bad document entry is dropped, a bad ticket time
 * leaves the entry without a ticket, and a bad record stops the record list at that point while
 * the import still counts as done. Only an unreadable payload or a missing "totalCount" sets
 * wasImported to false.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operations history
 */
public final class OperationsHistory extends __net_ApiResult implements Serializable {

    /**
     * Document info
     */
    public static class DocumentInfo implements Serializable {
        /**
         * Fields are final and set once in the constructor, so a DocumentInfo never changes after
         * Parameters builds it; ticket is null when the entry had no usable ticket.
         */
        private final String contentId;
        private final String contentName;
        private final String originalContentId;
        private final String originalContentName;
        private final OperationsManager.Ticket ticket;

        /**
         * Create document info
         *
         * @param contentId           Content ID
         * @param contentName         Content name
         * @param originalContentId   Original content ID
         * @param originalContentName Original content name
         * @param ticket              Ticket with signed document
         */
        public DocumentInfo(final String contentId, final String contentName, final String originalContentId, final String originalContentName, OperationsManager.Ticket ticket) {
            this.contentId = contentId;
            this.contentName = contentName;
            this.originalContentId = originalContentId;
            this.originalContentName = originalContentName;
            this.ticket = ticket;
        }

        /**
         * @return Content ID
         */
        public String getContentId() {
            return contentId;
        }

        /**
         * @return Content name
         */
        public String getContentName() {
            return contentName;
        }

        /**
         * @return Original content ID
         */
        public String getOriginalContentId() {
            return originalContentId;
        }

        /**
         * @return Original content name
         */
        public String getOriginalContentName() {
            return originalContentName;
        }

        /**
         * @return Signed document info, if present
         */
        public OperationsManager.Ticket getTicket() {
            return ticket;
        }
    }

    /**
     * Operation parameters
     */
    public static class Parameters implements Serializable {

        private final String certificateID;
        /**
         * Filled only by the constructor; entries whose JSON could not be read are missing, so its
         * size can be smaller than the input array.
         */
        private final List<DocumentInfo> documentInfo = new ArrayList<>();
        private final String operationID;
        private final String transactionId;

        /**
         * Create operation parameters
         *
         * @param transactionId  Transaction ID
         * @param operationID    Operation ID
         * @param certificateID  Certificate ID
         * @param documentInfoJO Document info
         */
        public Parameters(final String transactionId, final String operationID, final String certificateID, JSONArray documentInfoJO) {
            this.transactionId = transactionId;
            this.operationID = operationID;
            this.certificateID = certificateID;
            // A null array yields an empty list rather than an exception.
            if (documentInfoJO != null) {
                for (int i = 0; i < documentInfoJO.length(); i++) {
                    try {
                        JSONObject documentInfoJOIndex = documentInfoJO.getJSONObject(i);
                        // The "Ticket" value is itself a JSON string, parsed below into an object
                        // with "time", "ticket" and "cert"; if it is not valid JSON the
                        // JSONException drops this whole document entry.
                        String ticket = _JSONUtils.getString(documentInfoJOIndex, "Ticket");
                        OperationsManager.Ticket ticketObject = null;
                        if (ticket != null) {
                            JSONObject ticketJO = new JSONObject(ticket);

                            long time = 0;
                            // "time" is stored as a decimal string; a non-numeric value is logged
                            // and leaves time at 0, which then blocks the ticket, while a missing
                            // "time" throws JSONException and drops the entry.
                            try {
                                time = Long.parseLong(ticketJO.getString("time"));
                            } catch (NumberFormatException e) {
                                _LogSystem.e(TAG, "Cannot parse ticket time", e);
                            }

                            String ticketString = _JSONUtils.getString(ticketJO, "ticket");
                            String cert = _JSONUtils.getString(ticketJO, "cert");

                            // A ticket is built only with a non-zero time and both strings
                            // present, e.g. {"time":"42","ticket":"t","cert":"c"} gives a ticket
                            // with time 42, while a time of "0" still adds the entry but without a
                            // ticket.
                            if (time == 0 || ticketString == null || cert == null) {
                                _LogSystem.e(TAG, "Cannot parse ticket from " + ticket);
                            } else {
                                ticketObject = new OperationsManager.Ticket(
                                        ticketJO.getString("ticket"),
                                        ticketJO.getString("cert"),
                                        time
                                );
                            }
                        }
                        this.documentInfo.add(new DocumentInfo(
                                _JSONUtils.getString(documentInfoJOIndex, "RefId"),
                                _JSONUtils.getString(documentInfoJOIndex, "ContentInfo"),
                                _JSONUtils.getString(documentInfoJOIndex, "OriginalRefId"),
                                _JSONUtils.getString(documentInfoJOIndex, "OriginalContentInfo"),
                                ticketObject
                        ));
                    } catch (JSONException e) {
                        // The catch is per element, so one unreadable entry is skipped and the
                        // loop continues with the next index.
                        _LogSystem.e(TAG, "Cannot parse documentInfo", e);
                    }
                }
            }
        }

        /**
         * @return Certificate ID
         */
        public String getCertificateID() {
            return certificateID;
        }

        /**
         * @return Document info
         */
        public List<DocumentInfo> getDocumentInfo() {
            // Returns the live list, so changes by the caller alter these parameters.
            return documentInfo;
        }

        /**
         * @return Operation ID
         */
        public String getOperationID() {
            return operationID;
        }

        /**
         * @return Transaction ID
         */
        public String getTransactionId() {
            return transactionId;
        }
    }

    /**
     * Verbose operation information
     */
    public static class AuditRecord implements Serializable {

        /**
         * Operation timestamp
         */
        protected final long date;

        /**
         * Record ID
         */
        protected final int id;

        /**
         * Operation code
         */
        protected final int operationCode;

        /**
         * Parameters
         */
        protected Parameters parameters;

        /**
         * Operation description
         */
        protected final String text;

        /**
         * Create audit record
         *
         * @param id            Record ID
         * @param operationCode Operation code
         * @param text          Operation description
         * @param date          Operation timestamp
         * @param parameters    Parameters
         */
        public AuditRecord(final int id, final int operationCode, final String text, final long date, JSONObject parameters) {
            this.id = id;
            this.operationCode = operationCode;
            this.text = text;
            this.date = date;
            // With a null parameters object the record keeps a null Parameters, so callers of
            // getParameters must check for null.
            if (parameters != null) {
                // The processed documents arrive as a string holding a JSON array; a missing or
                // unparseable string falls back to an empty array, so Parameters is still created
                // with its IDs and no document entries.
                String ssProcessedObjectsString = _JSONUtils.getString(parameters, "ssProcessedDocs");
                JSONArray processedObjects;
                if (ssProcessedObjectsString != null) {
                    try {
                        processedObjects = new JSONArray(ssProcessedObjectsString);
                    } catch (JSONException e) {
                        _LogSystem.e(TAG, "Cannot parse ssProcessedDocs", e);
                        processedObjects = new JSONArray();
                    }
                } else {
                    processedObjects = new JSONArray();
                }
                // JSON keys map to constructor arguments as "idpTransactionId" to transactionId,
                // "ssOperationID" to operationID and "certificateID" to certificateID.
                this.parameters = new Parameters(
                        _JSONUtils.getString(parameters, "idpTransactionId"),
                        _JSONUtils.getString(parameters, "ssOperationID"),
                        _JSONUtils.getString(parameters, "certificateID"),
                        processedObjects
                );
            }
        }

        /**
         * Gets operation timestamp
         *
         * @return Operation timestamp
         */
        public long getDate() {
            return this.date;
        }

        /**
         * Get record ID
         *
         * @return Record ID
         */
        public int getId() {
            return this.id;
        }

        /**
         * Get operation code
         *
         * @return Operation code
         */
        public int getOperationCode() {
            return this.operationCode;
        }

        /**
         * Get parameters
         *
         * @return Parameters
         */
        public Parameters getParameters() {
            return this.parameters;
        }

        /**
         * Get operation description
         *
         * @return Operation description
         */
        public String getText() {
            return this.text;
        }

    }

    /**
     * Also used by the nested Parameters and AuditRecord classes, so their parse messages are
     * logged under the history tag.
     */
    private static final String TAG = "OperationsHistory";

    /**
     * Entries bookmark
     */
    int bookmark;

    /**
     * Total entries count
     */
    int totalCount;

    /**
     * Low-level records
     */
    final List<AuditRecord> records = new ArrayList<>();


    /**
     * Get entries bookmark
     *
     * @return Entries bookmark
     */
    public int getBookmark() {
        return this.bookmark;
    }

    /**
     * Get total entries count
     *
     * @return Total entries count
     */
    public int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public OperationsHistory importFromAPI(String data) {
        try {
            JSONObject d = new JSONObject(data);
            // The strict getInt makes "totalCount" required: if it is missing or not a number the
            // outer catch marks the import unsuccessful, while "bookmark" goes through _JSONUtils
            // instead.
            totalCount = d.getInt("totalCount");
            bookmark = _JSONUtils.getInt(d, "bookmark");

            if (d.has("records") && !d.isNull("records")) {
                try {
                    JSONArray jsonArray = d.getJSONArray("records");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject j = jsonArray.getJSONObject(i);

                        // Records are appended to the final list, which is never cleared, so
                        // importing twice into the same instance keeps the earlier records as
                        // well.
                        records.add(
                                new AuditRecord(
                                        _JSONUtils.getInt(j, "id"),
                                        _JSONUtils.getInt(j, "operationCode"),
                                        _JSONUtils.getString(j, "text"),
                                        _JSONUtils.getLong(j, "date"),
                                        _JSONUtils.getJSONObject(j, "parameters")
                                )
                        );
                    }
                } catch (Exception ex) {
                    // An exception at any element stops the loop there; records added before it
                    // are kept and wasImported is still set to true below.
                    _LogSystem.e(TAG, "Failed to import records", ex);
                }
            }

            wasImported = true;
        } catch (Exception ex) {
            _LogSystem.e(TAG, "Caught exception while importing operations history", ex);
            wasImported = false;
        }
        return this;
    }

    /**
     * Get operations records
     *
     * @return Operations records
     */
    public List<AuditRecord> listRecords() {
        // Returns the live list, so changes by the caller alter this history.
        return this.records;
    }
}
