/*
 * Exposes a wrapped OptionsConfig as the config view for three option interfaces, and defines the
 * option key for a List of capture types; getConfig returns the same instance given to the
 * constructor.
 */
package unnamed;

import java.util.List;

public final class CaptureTypesOption implements CoreOptions
        , OutputOptions, ThreadConfig {
    public static final OptionKey CAPTURE_TYPES;
    public final OptionsConfig config;

    @Override
    public final ConfigView getConfig() {
        return this.config;
    }

    public CaptureTypesOption(OptionsConfig config) {
        this.config = config;
    }

    static {
        Class valueClass = List.class;
        CAPTURE_TYPES = new OptionKey("camerax.core.streamSharing.captureTypes", valueClass, null);
    }

}
