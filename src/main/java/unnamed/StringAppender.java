/*
 * Declares one operation, appendLines, which takes an array of strings and a destination
 * StringBuilder.
 */
package unnamed;

public interface StringAppender extends TextComponent, ExtendedMessage
{
    void appendLines(String[] text, StringBuilder dst_sb);
}
