/*
 * Shares one ValueCallback, built with CallbackTarget.DEFAULT and false, as the default.
 */
package unnamed;

public abstract class DefaultSettings {
    public static final ValueCallback defaults = new ValueCallback(CallbackTarget.DEFAULT, false, -91331245);
}
