package ru.cytatix.ckey.sdk.v1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains auxiliary methods for working with JSON.
 */
final class _JSONUtils {

    private static final String TAG = "JSONUtils";

    /**
     * This method retrieves data of the boolean type from a JSON object
     * that has an invalid structure or absent parameters.
     *
     * @param json JSON object from which the data is retrieved
     * @param name parameter name
     * @return parameter value if present; otherwise, false
     */
    public static boolean getBoolean(JSONObject json, String name) {
        // None of these getters throw: a null object, a missing name, JSON null or a wrong type
        // all give the default.
        if (json == null) {
            _LogSystem.d(TAG, "Expected JSON object but got null");
            return false;
        } else if (json.has(name)) {
            // JSON null is checked first, because a typed getter would throw on it, and getString
            // would turn it into the text "null".
            if (json.isNull(name)) {
                _LogSystem.d(TAG, "Parameter " + name + " is null");
                return false;
            } else {
                try {
                    // org.json also accepts the strings "true" and "false" here, ignoring case.
                    return json.getBoolean(name);
                } catch (JSONException ex) {
                    _LogSystem.d(TAG, "Failed to read parameter " + name + " as boolean", ex);
                    return false;
                }
            }
        } else {
            _LogSystem.d(TAG, "Parameter " + name + " is absent");
        }
        return false;
    }

    /**
     * This method retrieves data of the integer type from a JSON object
     * that has an invalid structure or absent parameters.
     *
     * @param json JSON object from which the data is retrieved
     * @param name parameter name
     * @param defaultValue default value
     * @return parameter value if present; otherwise, default value
     */
    public static int getInt(JSONObject json, String name, int defaultValue) {
        if (json == null) {
            _LogSystem.d(TAG, "Expected JSON object but got null");
            return defaultValue;
        } else if (json.has(name)) {
            if (json.isNull(name)) {
                _LogSystem.d(TAG, "Parameter " + name + " is null");
                return defaultValue;
            } else {
                try {
                    // Numbers and numeric strings are coerced and truncated, e.g. 3.9 and "3.9"
                    // both give 3.
                    return json.getInt(name);
                } catch (JSONException ex) {
                    _LogSystem.d(TAG, "Failed to read parameter " + name + " as int", ex);
                    return defaultValue;
                }
            }
        } else {
            _LogSystem.d(TAG, "Parameter " + name + " is absent");
        }
        return defaultValue;
    }

    /**
     * This method retrieves data from a JSON object
     * that has an invalid structure or absent parameters.
     *
     * @param json JSON object from which the data is retrieved
     * @param name parameter name
     * @return parameter value if present; otherwise, null.
     */
    public static JSONObject getJSONObject(JSONObject json, String name) {
        if (json == null) {
            _LogSystem.d(TAG, "Expected JSON object but got null");
            return null;
        } else if (json.has(name)) {
            if (json.isNull(name)) {
                _LogSystem.d(TAG, "Parameter " + name + " is null");
                return null;
            } else {
                try {
                    // An array or primitive value under this name gives null, not an exception.
                    return json.getJSONObject(name);
                } catch (JSONException ex) {
                    _LogSystem.d(TAG, "Failed to read parameter " + name + " as nested JSONObject", ex);
                    return null;
                }
            }
        } else {
            _LogSystem.d(TAG, "Parameter " + name + " is absent");
            return null;
        }
    }

    /**
     * This method retrieves long-type data from a JSON object
     * that has an invalid structure or absent parameters.
     *
     * @param json JSON object from which the data is retrieved
     * @param name parameter name
     * @return parameter value if present; otherwise, 0
     */
    public static long getLong(JSONObject json, String name) {
        // 0 is returned both for a stored 0 and for any failure, so the two cannot be told apart.
        if (json == null) {
            _LogSystem.d(TAG, "Expected JSON object but got null");
            return 0L;
        } else if (json.has(name)) {
            if (json.isNull(name)) {
                _LogSystem.d(TAG, "Parameter " + name + " is null");
                return 0L;
            } else {
                try {
                    // Same coercion as getInt, e.g. "12" gives 12L.
                    return json.getLong(name);
                } catch (JSONException ex) {
                    _LogSystem.d(TAG, "Failed to read parameter " + name + " as long", ex);
                    return 0L;
                }
            }
        } else {
            _LogSystem.d(TAG, "Parameter " + name + " is absent");
            return 0L;
        }
    }

    /**
     * This method retrieves String-type data from a JSON object
     * that has an invalid structure or absent parameters.
     *
     * @param json JSON object from which the data is retrieved
     * @param name parameter name
     * @return parameter value if present; otherwise, null
     */
    public static String getString(JSONObject json, String name) {
        if (json == null) {
            _LogSystem.d(TAG, "Expected JSON object but got null");
            return null;
        } else if (json.has(name)) {
            if (json.isNull(name)) {
                _LogSystem.d(TAG, "Parameter " + name + " is null");
                return null;
            } else {
                try {
                    // Non-string values come back as their text, e.g. 5 gives "5".
                    return json.getString(name);
                } catch (JSONException ex) {
                    _LogSystem.d(TAG, "Failed to read parameter " + name + " as string", ex);
                    return null;
                }
            }
        } else {
            _LogSystem.d(TAG, "Parameter " + name + " is absent");
            return null;
        }
    }

    /**
     * Absence and a stored 0 both give 0.
     */
    public static int getInt(JSONObject json, String name) {
        return getInt(json, name, 0);
    }
}
