/*
 * Three delivery levels whose getNumber returns the stored value, here matching declaration order:
 * 0, 1, 2.
 */
package unnamed;

public enum Qos implements EnumLite {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);

    private static EnumValueMap internalValueMap = new FeatureResolver(7);
    private final int value;

    Qos(int i) {
        this.value = i;
    }

    @Override // unnamed.EnumLite
    public final int getNumber() {
        return this.value;
    }
}
