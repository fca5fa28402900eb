/*
 * Adds identifying entries to a caller-supplied map from one of two sources, picked by the
 * constructor used. One source is the application's package info; the other is the counters held
 * in session preferences. Each constructor sets mode and source together, and collect casts source
 * according to mode.
 */
package com.vk.push.core.remote.config.omicron.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vk.push.core.remote.config.omicron.SessionPreferences;

import java.util.HashMap;


public final class FingerprintCollector implements FingerprintSource {
    public final int mode;
    public final Object source;
    public FingerprintCollector(Context context) {
        this.mode = 0;
        // Keeps the application-wide context, whatever context the caller passed in.
        this.source = context.getApplicationContext();
    }

    public FingerprintCollector(SessionPreferences sessionPreferences) {
        this.mode = 1;
        this.source = sessionPreferences;
    }

    @Override
    public void collect(HashMap map) {
        SharedPreferences sharedPreferences;
        // mode 0 reports application info, mode 1 reports session counters
        switch (this.mode) {
            case 0:{
                Context context = (Context)this.source;
                try {
                    // A missing package is not expected for the app's own name, so the checked
                    // exception is rethrown at once as an IllegalStateException.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    map.put("app_id", context.getPackageName());
                    map.put("app_build", packageInfo.versionCode);
                    // The version string is fixed text and is not read from the package info.
                    map.put("app_version", "7.4.0");
                    return;
                } catch (PackageManager.NameNotFoundException notFoundException) {
                    throw new IllegalStateException(notFoundException);
                }
            }

            // Every mode other than 0 lands here, and the cast is valid only because the session
            // constructor sets mode 1.
            default:{
                sharedPreferences = ((SessionPreferences)this.source).preferences;
                // If a key has never been written, its counter is reported as 0.
                map.put("current_session", sharedPreferences.getInt("current_count", 0));
                map.put("total_sessions", sharedPreferences.getInt("total_count", 0));
                return;
            }
        }

    }
}
