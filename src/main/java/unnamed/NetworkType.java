package unnamed;

/**
 * Network connection categories, each paired with the lowercase string that getValue returns.
 */
public enum NetworkType {
    WIFI("wifi"),
    WIRED("wired"),
    CELL("cell"),
    UNAVAILABLE("unavailable"),
    UNKNOWN("unknown");

    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntryList entries = new EnumConstantList(values());

    private final String value;

    private NetworkType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
