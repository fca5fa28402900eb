/*
 * Mutable holder for a string and a character array, both public.
 */
package unnamed;

public final class TextBuffer {
    public String text;
    public char[] chars;
}
