package ru.cytatix.ckey.sdk.v1;

import android.os.SystemClock;

/**
 * This class is used to store and initialize a cryptographic key.
 */
final class _HandleCryptoKey extends _Handle {

    private static final String TAG = "_Handle";
    private long sessionExpiresAt;

    public _HandleCryptoKey(long pointer) {
        super(pointer);
        // Until update() runs, the expiry equals the clock reading at creation, so
        // checkSessionExpires is false for any later time.
        sessionExpiresAt = (CKey.getInstance() == null) ? SystemClock.currentThreadTimeMillis() : CKey.getInstance().core.getTOTPClock().currentTimeMillis();
    }

    public _HandleCryptoKey(long pointer, long sessionExpiresAt) {
        super(pointer);
        this.sessionExpiresAt = sessionExpiresAt;
    }

    /**
     * This method checks session expiration for the request.
     *
     * @param current current time
     * @return true, if the session has not expired; otherwise, false
     */
    public boolean checkSessionExpires(long current) {
        _LogSystem.d(TAG, "Current time: " + current);
        _LogSystem.d(TAG, "Setup session expires at: " + sessionExpiresAt);
        // Strict comparison: at exactly sessionExpiresAt the session counts as expired.
        return current < sessionExpiresAt;
    }

    /**
     * This method writes the session expiration time from the response in an existing CryptoKey handle.
     *
     * @param response parsed response with the session expiration time in seconds
     */
    public void update(_ProtocolCryptoKey.SskResponse response) {
        _LogSystem.d(TAG, "Setup session expires at: " + response.sessionExpiresAt);
        // Seconds become milliseconds, e.g. 120 becomes 120000; 1000L keeps the product in long
        // arithmetic.
        this.sessionExpiresAt = response.sessionExpiresAt * 1000L;
    }
}
