/*
 * Three-way length choice of short, long or indefinite, with a cached entries list.
 */
package unnamed;

public enum LengthMode {
    Short,
    Long,
    Indefinite;

    private static final EnumEntryList $ENTRIES = new EnumConstantList(values());

    LengthMode() {
    }
}
