/*
 * Two axes, Width and Height, with a private entries list built from values().
 */
package unnamed;

public enum Dimension {
    Width,
    Height;

    private static final EnumEntryList<Dimension> entries = new EnumConstantList<>( values() );

    Dimension() {
    }
}
