/*
 * A single-method test of whether a given value can be saved.
 */
package unnamed;

public interface SaveableChecker {
    boolean canBeSaved(Object value);
}
