/*
 * Three stages whose declaration order, Initial, Main, Final, fixes their ordinal values.
 */
package unnamed;

public enum Stage {
    Initial,

    Main,

    Final;

    private static final EnumConstants entries = new EnumConstantList(values());
}
