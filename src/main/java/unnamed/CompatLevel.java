/*
 * Two compatibility levels, LEGACY with ordinal 0 and LATEST with ordinal 1.
 */
package unnamed;

public enum CompatLevel {
    LEGACY,
    LATEST;

    CompatLevel() {
    }
}
