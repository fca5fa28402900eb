/*
 * Fixed cache lifetimes, each holding its length in milliseconds.
 */
package zone.bi.mobile.fingerprint.api;

public enum CacheDuration {
    CACHE_DISABLED(0L),
    TWENTY_SECONDS(20000L),
    ONE_DAY(86400000L), // 1000 * 3600 * 24
    TWO_DAYS(172800000L),
    THREE_DAYS(259200000L),
    FOUR_DAYS(345600000L);

    /**
     * Lifetime in milliseconds; each day adds 86400000.
     */
    public final long millis;

    CacheDuration(long millis) {
        this.millis = millis;
    }
}
