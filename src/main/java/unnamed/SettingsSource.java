/*
 * Enum with four constants; the shown code gives them no fields or behavior.
 */
package unnamed;

public enum SettingsSource {
    DEFAULT,
    DELEGATING,
    PROPERTIES,
    DISABLED;

    private SettingsSource() {
    }
}
