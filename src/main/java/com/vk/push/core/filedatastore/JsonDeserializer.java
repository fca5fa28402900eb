/*
 * Turns a JSONObject into an object and may throw JSONException.
 */
package com.vk.push.core.filedatastore;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonDeserializer {
    Object deserialize(JSONObject json) throws JSONException;
}
