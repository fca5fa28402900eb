/*
 * Two-state enum, Closed then Open, with its entries also kept as a list.
 */
package unnamed;

public enum OpenCloseState {
    Closed,
    Open;

    OpenCloseState() {}

    private static final EnumEntries $ENTRIES = new EnumConstantList(values());
}
