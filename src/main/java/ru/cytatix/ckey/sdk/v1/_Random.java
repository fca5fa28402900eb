/*
 * Holds the random value of an API response, parsed from its JSON field named random.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;

import org.json.JSONObject;

final class _Random extends __net_ApiResult implements Serializable {

    private static final String TAG = "Random";

    String random;

    public String getRandom() {
        return random;
    }


    @Override
    public _Random importFromAPI(String response) {
        // Any parse failure, including a missing field, only logs and clears wasImported; this is
        // returned either way, so callers must check that flag.
        try {
            JSONObject json = new JSONObject(response);

            random = json.getString("random");

            wasImported = true;
            return this;

        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while trying to import device data", e);
            wasImported = false;
            return this;
        }
    }

    @Override
    public String toString() {
        return "Random{" +
                "random='" + random + '\'' +
                '}';
    }
}
