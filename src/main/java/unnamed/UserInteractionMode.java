/*
 * Three user interaction modes, with $ENTRIES wrapping the values() array.
 */
package unnamed;

public enum UserInteractionMode {
    Default,

    UserInput,

    PreventUserInput;

    private static final EnumEntryList $ENTRIES = new EnumConstantList(values());
}
