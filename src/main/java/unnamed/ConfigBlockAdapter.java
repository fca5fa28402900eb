/*
 * Concrete subclass that adds nothing and passes both arguments straight to the ConfigBlockBase
 * constructor.
 */
package unnamed;

public final class ConfigBlockAdapter extends ConfigBlockBase {
    public ConfigBlockAdapter(ConfigBlock configBlock, LayoutConfiguration layoutConfiguration) {
        super(configBlock, layoutConfiguration);
    }
}
