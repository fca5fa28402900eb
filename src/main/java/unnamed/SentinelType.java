/*
 * Offers exactly two shared instances, primary and secondary, each created at class load.
 */
package unnamed;

public final class SentinelType extends SentinelBase {
    public static final SentinelType primary = new SentinelType();
    public static final SentinelType secondary = new SentinelType();
}
