/*
 * Turns a JSON operation payload into an operation record with its state, timestamps, key-value
 * description, parameters and a list of actions, each parsed by Action.importFromJSON.
 * importFromAPI fills the fields in a fixed order: scalar fields and state, then description, then
 * actions, then parameters. Ticket entries found among the parameters are attached to the
 * already-parsed actions by matching document IDs. Each section catches its own exceptions, so a
 * bad section is logged and left empty or partial while the rest still imports. Only an unreadable
 * payload or a missing "id" sets wasImported to false, and unrecognised state or status strings
 * become null rather than stopping the import.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation information
 */
public final class OperationInfo extends __net_ApiResult implements Serializable {

    /**
     * Shared log tag; the nested Action class logs under it too, so action parsing messages appear
     * under the operation tag.
     */
    private static final String TAG = "OperationInfo";

    /**
     * Operation state
     */
    public enum State {
        /**
         * Constant names must match the incoming "state" string exactly, since importFromAPI uses
         * State.valueOf; a value with no matching constant parses as a null state.
         */
        Created,
        Challenged,
        Running,
        Processing,
        Declined,
        Cancelled,
        Error,
        Expired,
        Completed,
        Confirmed
    }

    /**
     * Operation action
     */
    public static class Action implements Serializable {

        /**
         * Status of operation action
         */
        public enum ActionStatus {
            /**
             * Matched against the action's "status" string with valueOf, so spelling and case must
             * equal the incoming value; anything else yields a null status.
             */
            Considering,
            Approved,
            Declined,
            Postponed,
            Error
        }

        /**
         * State of operation action
         */
        public enum ActionState {
            /**
             * Matched against the action's "state" string with valueOf; a value with no matching
             * constant leaves the action state null.
             */
            Pending,
            Executing,
            Executed,
            Error
        }

        /**
         * Try to parse action information from JSON
         *
         * @param d JSON data
         * @return Parsed action information or {@code null} in case of error
         */
        public static Action importFromJSON(JSONObject d) {
            // Builds a fresh Action from one array element; the ticket field is not set here and
            // is only filled later by OperationInfo.importFromAPI. Any exception outside the two
            // enum lookups discards the whole action by returning null, and the caller skips
            // nulls.
            try {
                Action av = new Action();
                av.id = _JSONUtils.getString(d, "id");
                av.documentId = _JSONUtils.getString(d, "documentId");
                av.originalDocumentId = _JSONUtils.getString(d, "originalDocumentId");

                String statusString = _JSONUtils.getString(d, "status");
                // Enum.valueOf throws for a null or unknown name; catching it keeps the rest of
                // the action, e.g. a status of "approved" in lower case yields a null status but
                // the IDs and result are still read.
                try {
                    av.status = ActionStatus.valueOf(statusString);
                } catch (Exception ignored) {
                    // parsing failed
                    _LogSystem.w(TAG, "Unknown action status", ignored);
                    av.status = null;
                }
                String stateString = _JSONUtils.getString(d, "state");
                try {
                    av.state = ActionState.valueOf(stateString);
                } catch (Exception ignored) {
                    // parsing failed
                    _LogSystem.w(TAG, "Unknown action state", ignored);
                    av.state = null;
                }

                av.resultValue = _JSONUtils.getString(d, "resultValue");
                av.error = _JSONUtils.getString(d, "error");
                av.errorDescription = _JSONUtils.getString(d, "errorDescription");

                return av;
            } catch (Exception ex) {
                _LogSystem.w(TAG, "Failed to parse action info", ex);
                return null;
            }
        }

        /**
         * Document ID
         */
        protected String documentId;

        /**
         * Error message
         */
        protected String error;

        /**
         * Verbose error description
         */
        protected String errorDescription;

        /**
         * Action ID
         */
        protected String id;

        /**
         * Original document ID
         */
        protected String originalDocumentId;

        /**
         * Result value
         */
        protected String resultValue;

        /**
         * Operation action state
         */
        protected ActionState state;

        /**
         * Operation action status
         */
        protected ActionStatus status;

        /**
         * Ticket information
         */
        protected OperationsManager.Ticket ticket;

        /**
         * @return Document ID
         */
        public String getDocumentId() {
            return documentId;
        }

        /**
         * @return Error message
         */
        public String getError() {
            return error;
        }

        /**
         * @return Verbose error description
         */
        public String getErrorDescription() {
            return errorDescription;
        }

        /**
         * @return Action ID
         */
        public String getId() {
            return id;
        }

        /**
         * @return Original document ID
         */
        public String getOriginalDocumentId() {
            return originalDocumentId;
        }

        /**
         * @return Result value
         */
        public String getResultValue() {
            return resultValue;
        }

        /**
         * @return Operation action state
         */
        public ActionState getState() {
            return state;
        }

        /**
         * @return Operation action status
         */
        public ActionStatus getStatus() {
            return status;
        }

        /**
         * @return Signed document ticket
         */
        public OperationsManager.Ticket getTicket() {
            // Null unless importFromAPI found an entry for this action's documentId in the
            // parameters' ticket object and the certificate and non-zero time were also present.
            return ticket;
        }

        @Override
        public String toString() {
            return "Action{id='"+id+"', documentId='"+documentId+"', originalDocumentId='"+originalDocumentId+"', status='"+status+"', state='"+state+"', resultValue='"+resultValue+"', error='"+error+"', errorDescription='"+errorDescription+"'}";
        }
    }

    /**
     * Operation parameters
     */
    HashMap<String, String> parameters;

    /**
     * Actions
     */
    Action[] actions;

    /**
     * Operation description
     */
    Map<String, String> description;

    /**
     * Operation type
     */
    String type;

    /**
     * Operation ID
     */
    String id;

    /**
     * Operation creation time
     */
    long createdAt;

    /**
     * Operation completion time (if completed)
     */
    long completedAt;

    /**
     * Operation confirmation time
     */
    long confirmedAt;

    /**
     * Operation state
     */
    State state;

    /**
     * Try to match document ID to operation action
     *
     * @param docId  Document ID
     * @param action Operation action
     * @return {@code true} if document ID matches action, {@code false} otherwise
     */
    public static boolean matchesDocumentId(String docId, OperationInfo.Action action) {
        // Compares with Objects.equals, so a null docId matches an action whose documentId is also
        // null; the action itself must not be null because its field is read directly.
        return OperationInfo.documentIdMatches(docId, action);
    }

    private static boolean documentIdMatches(String docId, OperationInfo.Action action) {
        return Objects.equals(docId, action.documentId);
    }

    /**
     * Get actions
     */
    public Action[] getActions() {
        // Replaces a null array with an empty one, which happens when the payload had no "actions"
        // key, so callers can iterate without a null check; the returned array is this object's
        // own, so writing to its slots changes this operation.
        if (this.actions == null)
            this.actions = new Action[0];
        return this.actions;
    }

    /**
     * Get completion time
     *
     * @return Operation completion time (if operation was completed)
     */
    public long getCompletedAt() {
        return completedAt;
    }

    /**
     * Get confirmation time
     *
     * @return Operation confirmation time
     */
    public long getConfirmedAt() {
        return confirmedAt;
    }

    /**
     * Get operation creation time
     *
     * @return Operation creation time
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Gets map containing key-value operation description
     *
     * @return Map containing key-value operation description
     */
    public Map<String, String> getDescription() {
        return description;
    }

    /**
     * Get operation ID
     *
     * @return Operation ID
     */
    public String getId() {
        return id;
    }

    /**
     * Gets operation parameters
     */
    public HashMap<String, String> getParameters() {
        // Creates the map lazily for an instance that was never imported; the live map is
        // returned, so edits by the caller change this object.
        if (parameters == null)
            parameters = new HashMap<>();
        return parameters;
    }

    /**
     * Get operation state
     *
     * @return Operation state
     */
    public State getState() {
        return state;
    }

    /**
     * Get operation type
     *
     * @return Operation type
     */
    public String getType() {
        return type;
    }

    @Override
    public OperationInfo importFromAPI(String data) {
        try {
            JSONObject d = new JSONObject(data);

            // Uses the strict getString, so a missing "id" throws straight to the outer catch and
            // the import is reported as unsuccessful with no other field filled.
            id = d.getString("id");
            type = _JSONUtils.getString(d, "type");
            createdAt = _JSONUtils.getLong(d, "createdAt");
            confirmedAt = _JSONUtils.getLong(d, "confirmedAt");
            completedAt = _JSONUtils.getLong(d, "completedAt");

            String stateString = _JSONUtils.getString(d, "state");
            try {
                state = State.valueOf(stateString);
            } catch (Exception ignored) {
                _LogSystem.e(TAG, "Operation state is undefined", ignored);
                state = null;
            }

            // The map is replaced before parsing, so an exception part-way leaves only the entries
            // added so far and never a null map.
            description = new HashMap<>();
            try {
                if (d.has("description") && !d.isNull("description")) {
                    // The description arrives as a string holding JSON, so it is parsed a second
                    // time; inside, "keys" and "values" pair a label and a text under the same
                    // entry id, e.g. keys {"1":"Amount"} and values {"1":"100"} give the entry
                    // Amount=100.
                    JSONObject descriptionData = new JSONObject(d.getString("description"));

                    // "keys" and "values" are objects sharing the same entry ids
                    JSONObject keys = descriptionData.getJSONObject("keys");
                    JSONObject values = descriptionData.getJSONObject("values");
                    Iterator<String> keysIterator = keys.keys();
                    while (keysIterator.hasNext()) {
                        String key = keysIterator.next();
                        String keyValue = _JSONUtils.getString(keys, key);
                        String value = _JSONUtils.getString(values, key);
                        // An entry with a missing or empty label or text is skipped; two entries
                        // with the same label keep whichever is put last.
                        if (keyValue == null || value == null || keyValue.isEmpty() || value.isEmpty()) {
                            _LogSystem.w(TAG, "Failed to parse key " + key);
                            continue;
                        }
                        description.put(keyValue, value);
                    }
                }
            } catch (Exception ignored) {
                _LogSystem.w(TAG, "Failed to parse operation description", ignored);
            }

            // When the key is absent or null, actions keeps its previous value, which is null on a
            // fresh instance and reads as empty through getActions.
            if (d.has("actions") && !d.isNull("actions")) {
                try {
                    JSONArray actionVariants = d.getJSONArray("actions");
                    ArrayList<Action> actionVariantArrayList = new ArrayList<>();
                    for (int s = 0; s < actionVariants.length(); s++) {
                        // A null result means that element could not be parsed and it is left out,
                        // so the array can be shorter than the JSON array; an element that is not
                        // an object throws instead and empties the whole list via the catch.
                        Action av = Action.importFromJSON(actionVariants.getJSONObject(s));
                        if (av != null) {
                            actionVariantArrayList.add(av);
                        }
                    }
                    actions = new Action[actionVariantArrayList.size()];
                    actionVariantArrayList.toArray(actions);
                } catch (Exception exception) {
                    _LogSystem.e(TAG, "Cannot parse actions information properly", exception);
                    actions = new Action[0];
                }
            }

            // This section must run after actions are parsed, because ticket entries found here
            // are attached to those Action objects.
            parameters = new HashMap<>();
            try {
                if (d.has("parameters") && !d.isNull("parameters")) {
                    JSONObject parametersData = d.getJSONObject("parameters");
                    Iterator<String> keysIterator = parametersData.keys();

                    JSONObject dskTickets = null;
                    long dskTicketTime = 0;
                    String dskTicketSigningCert = null;

                    while (keysIterator.hasNext()) {
                        String key = keysIterator.next();
                        // The three ticket keys are held aside instead of being copied into
                        // parameters; every other key is stored as a string, and an exception on
                        // any value ends the loop, keeping only the entries put before it.
                        if ("dskTicket".equals(key)) {
                            dskTickets = new JSONObject(parametersData.getString("dskTicket"));
                            continue;
                        } else if ("dskTicketTime".equals(key)) {
                            dskTicketTime = parametersData.getLong("dskTicketTime");
                            continue;
                        } else if ("dskTicketSigningCert".equals(key)) {
                            dskTicketSigningCert = parametersData.getString("dskTicketSigningCert");
                            continue;
                        }
                        parameters.put(key, parametersData.getString(key));
                    }

                    try {
                        // Tickets are attached only when the ticket object, signing certificate, a
                        // non-zero time and the action array are all present; one certificate and
                        // one time are shared by every ticket.
                        if (dskTickets != null && actions != null && dskTicketSigningCert != null && dskTicketTime != 0) {
                            Iterator<String> dskKeys = dskTickets.keys();
                            while (dskKeys.hasNext()) {
                                String key = dskKeys.next();
                                // Each key of the ticket object is a document ID; the first action
                                // with an equal documentId gets the ticket, e.g. key "doc-7" goes
                                // to the action whose documentId is "doc-7", and keys with no such
                                // action are logged and skipped.
                                Action action = Arrays.stream(actions).filter(action1 -> Objects.equals(key, action1.documentId)).findFirst()
                                        .orElse(null);
                                if (action == null) {
                                    _LogSystem.w(TAG, "Action not found");
                                    continue;
                                }

                                action.ticket = new OperationsManager.Ticket(
                                        dskTickets.getString(key),
                                        dskTicketSigningCert,
                                        dskTicketTime
                                );

                                _LogSystem.v(TAG, "Action ticket is " + action.ticket);
                            }
                        }
                    } catch (JSONException exception) {
                        // Only JSON exceptions are caught here, so tickets attached before the
                        // exception stay and the parameters map is kept; other exceptions fall to
                        // the outer parameters catch.
                        _LogSystem.w(TAG, "Failed to parse tickets", exception);
                    }
                }
            } catch (Exception ignored) {
                _LogSystem.w(TAG, "Failed to parse operation parameters", ignored);
            }

            // Reached even when description, actions or parameters threw inside their own catches,
            // so true means the payload and id were readable, not that every section parsed.
            wasImported = true;
        } catch (Exception ex) {
            _LogSystem.e(TAG, "Caught exception while trying to import operation info data");
            wasImported = false;
        }
        return this;
    }

    @Override
    public String toString() {
        return "OperationInfo{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", description=" + description +
                ", createdAt=" + createdAt +
                ", completedAt=" + completedAt +
                ", confirmedAt=" + confirmedAt +
                ", state=" + state +
                ", actions=" + Arrays.toString(actions) +
                '}';
    }
}
