/*
 * Persistable map of route indices that converts itself to JSON under an "indices" field and
 * compares by the map alone; serializer is the shared PolicyParser used for its file store.
 */
package com.vk.push.core.network.http.networkpolicy;

import app.core.PolicyParser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.vk.push.core.filedatastore.JsonSource;

public final class NetworkPolicyRouteData implements JsonSource {
    public static final PolicyParser serializer = new PolicyParser();
    public final Map indices;

    public NetworkPolicyRouteData(Map indices) {
        this.indices = indices;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Map keys become JSON field names through JSONObject's map constructor; e.g. a map of x
        // to 1 gives {"indices":{"x":1}}.
        return new JSONObject().put("indices", new JSONObject(indices));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NetworkPolicyRouteData) && indices.equals(((NetworkPolicyRouteData) obj).indices);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return indices.hashCode();
    }

    @Override
    public final String toString() {
        return "NetworkPolicyRouteData(indices=" + indices + ")";
    }
}
