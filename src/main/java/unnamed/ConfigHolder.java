/*
 * Holds one shared composition-local key whose default comes from DefaultLocalProvider.DEFAULT.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final CompositionLocalKey defaultPolicy = new CompositionLocalKey(DefaultLocalProvider.DEFAULT);
}
