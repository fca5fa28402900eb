/*
 * Holds one shared instance, created once when the class is initialized.
 */
package unnamed;

public final class NavHostFragmentHolder extends ObjectBase {

    public static final NavHostFragmentHolder INSTANCE;

    static {
        NavHostFragmentHolder instance = new NavHostFragmentHolder();
        INSTANCE = instance;
    }
}
