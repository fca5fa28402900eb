package unnamed;

/**
 * Stateless configuration in which every instance is equal to every other, with DEFAULT as the
 * shared instance.
 */
public final class EnabledMeterConfig {
    public static final EnabledMeterConfig DEFAULT = new EnabledMeterConfig();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            return other instanceof EnabledMeterConfig;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash is needed because equals treats all instances as equal.
        return 1001100;
    }

    @Override
    public String toString() {
        return "MeterConfig{enabled=true}";
    }
}
