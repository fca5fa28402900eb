/*
 * Two text roles, editable or static; declaration order fixes the ordinals.
 */
package unnamed;

public enum TextRole {
    EditableText,
    StaticText;

    TextRole() {
    }
}
