// Stand-in for the JCP preference store on Android: the CSP's settings in the app's shared preferences.
package ru.ZalteVio.JCP.tools.pref_store;

import android.content.Context;

public final class AndroidPrefStore {
    private final android.content.SharedPreferences prefs;

    public AndroidPrefStore(Context context) {
        prefs = context.getSharedPreferences("jcp_prefs", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
