/*
 * Serves the two file data store interfaces and builds some auth-side objects. a always answers
 * FALSE and b always answers null, and neither uses its arguments. c parses a policy JSON into a
 * network policy object. The logger constructor reports a LoginEnterPhoneOrEmail event as soon as
 * the object is created. createDataSource wraps the login API and a cryptogram-auth object built
 * from the flag, auth API and server time, together with the location header manager.
 */
package app.core;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.analytics.LoginEnterPhoneOrEmail;
import ru.evtatia.sdk.auth.location.LocationHeaderManager;

import unnamed.Continuation2;
import unnamed.SuspendingTask2;
import unnamed.lk2;
import unnamed.mj9;
import unnamed.qj9;

public final class PolicyParser implements com.vk.push.core.filedatastore.migration.a, com.vk.push.core.filedatastore.d {
    public PolicyParser() {
    }

    public PolicyParser(AnalyticsLogger logger) {
        logger.onNewEvent(LoginEnterPhoneOrEmail.INSTANCE);
    }

    public static com.vk.push.core.data.source.a createDataSource(ru.evtatia.sdk.auth.api.login.a loginApi, ru.evtatia.sdk.auth.api.d authApi, ru.evtatia.sdk.auth.api.serverTime.b serverTime, boolean flag, LocationHeaderManager locationHeaderManager) {
        return new com.vk.push.core.data.source.a(loginApi, new ru.evtatia.sdk.auth.api.cryptogramAuth.d(flag, authApi, serverTime, 2), locationHeaderManager, 14);
    }

    @Override
    public final Object a(Context context, SuspendingTask2 suspendingTask2) {
        return Boolean.FALSE;
    }

    @Override
    public final Object b(Context context, Continuation2 continuation2) {
        return null;
    }

    @Override
    public final Object c(JSONObject json) throws JSONException {
        // Throws JSONException if "indices" is missing or is not an object; getInt below throws if
        // a value is not convertible to int.
        JSONObject indices = json.getJSONObject("indices");
        Iterator<String> keys = indices.keys();
        mj9 sequence = qj9.u(keys);
        // LinkedHashMap keeps the order in which indices.keys() yields names. For
        // {"indices":{"a":1,"b":2}}, iterating in that order gives the map {a=1, b=2}.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = ((lk2) sequence).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            linkedHashMap.put(next, Integer.valueOf(indices.getInt((String) next)));
        }
        return new com.vk.push.core.network.http.networkpolicy.b(linkedHashMap);
    }
}
