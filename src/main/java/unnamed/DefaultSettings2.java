/*
 * Holds one shared ValueSpec, built once from 15, SpecDefaults.DEFAULT and 2.
 */
package unnamed;

public abstract class DefaultSettings2 {
    public static final ValueSpec DEFAULT_CONFIG;

    static {
        DEFAULT_CONFIG = new ValueSpec(15, SpecDefaults.DEFAULT, 2);
    }
}
