/*
 * Two text layout directions, left-to-right and right-to-left.
 */
package unnamed;

public enum LayoutDirection {
    Ltr,
    Rtl;

    /**
     * Cached list of every constant in declaration order.
     */
    private static final EnumEntries $ENTRIES = new EnumConstantList(values());
}
