/*
 * Holds one shared DefaultSettings instance, created when the class initializes.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final DefaultSettings DEFAULTS = new DefaultSettings();
}
