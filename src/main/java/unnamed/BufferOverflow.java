package unnamed;

/**
 * Strategy applied when a buffer is full.
 */
public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    /**
     * Built once from values(), so it keeps the declaration order.
     */
    private static final EnumEntryList $ENTRIES = new EnumEntryArrayList(values());
}
