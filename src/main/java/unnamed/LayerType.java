package unnamed;

public enum LayerType {
    PRIMARY,
    VECTOR;

    /**
     * Fixed list of the constants, built once from values() in declaration order.
     */
    private static final EnumEntryList<LayerType> entries = new EnumConstantList<>(values());

    LayerType() {
    }
}
