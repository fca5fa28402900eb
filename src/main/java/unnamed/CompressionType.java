/*
 * Two compression choices, gzip or none; declaration order fixes the ordinals.
 */
package unnamed;

public enum CompressionType {
    GZIP,
    NONE
}
