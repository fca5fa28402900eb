/*
 * Two numeric kinds that distinguish long values from double values.
 */
package unnamed;

public enum NumericKind {
    LONG,
    DOUBLE;
}
