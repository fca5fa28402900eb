package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wall clock shifted by a stored correction in seconds. The cached correction is cleared whenever
 * the preference key changes, so the next read goes back to SharedPreferences.
 */
final class _TOTPClock implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final SharedPreferences mPreferences;
    private Integer mCachedCorrectionSeconds;
    private final Object mLock = new Object();

    static final String PREFERENCE_KEY_OFFSET_SECONDS = "timeCorrectionSeconds";

    public _TOTPClock(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    public long currentTimeMillis() {
        // The correction is in seconds, so it is scaled to ms before adding. For example, a
        // correction of -30 subtracts 30,000 ms from System.currentTimeMillis().
        return (System.currentTimeMillis()) + (getTimeCorrectionSeconds() * 1000L);
    }

    public long getMillisToSeconds() {
        // Integer division truncates toward zero. For example, 1,234,999 ms gives 1,234 s.
        return (currentTimeMillis()) / 1000L;
    }

    public int getTimeCorrectionSeconds() {
        synchronized (mLock) {
            if (mCachedCorrectionSeconds == null) {

                // Here we try to read the data from Shared Preference Manager;
                // the value may have been stored as a string
                try {
                    // getInt throws ClassCastException if the value was stored as a string. In
                    // that case the string is parsed instead, and a non-numeric string throws
                    // NumberFormatException out of this method.
                    mCachedCorrectionSeconds = mPreferences.getInt(PREFERENCE_KEY_OFFSET_SECONDS, 0);
                } catch (ClassCastException e) {
                    mCachedCorrectionSeconds = Integer.valueOf(mPreferences.getString(PREFERENCE_KEY_OFFSET_SECONDS, "0"));
                }
            }

            return mCachedCorrectionSeconds;
        }
    }

    @Override
    public void onSharedPreferenceChanged (SharedPreferences sharedPreferences, String key) {

         // Only this key, or a clear of all preferences (null key), invalidates the cache. Changes
         // to other preferences leave it untouched.
         if (key == null || key.equals(PREFERENCE_KEY_OFFSET_SECONDS)) {
             synchronized (mLock) {
                mCachedCorrectionSeconds = null;
             }
         }
    }

    public void setTimeCorrectionSeconds(int newOffsetInSeconds) {

        synchronized (mLock) {

            mPreferences.edit().putInt(PREFERENCE_KEY_OFFSET_SECONDS, newOffsetInSeconds).apply();
            mCachedCorrectionSeconds = null; // громко намекаем на то, чтобы при следующем обращении за данными к SharedPreferences обновить их кэш
        }
    }
}
