/*
 * Three constants, with an entries list built from values() when the class loads.
 */
package unnamed;

public enum LazyThreadSafety {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
