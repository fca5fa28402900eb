/*
 * A text range carrying a character-properties field; toString shows the run's length and text.
 */
package unnamed;

public final class CharacterRun extends TextRange {
    public CharProps s;

    public CharacterRun(int start, int end, TextRange parent) {
        super(start, end, parent);
    }

    @Override
    public String toString() {
        String txt = this.text();
        String prefix = "CharacterRun of " + txt.length() + " characters - ";
        return prefix + txt;
    }
}
