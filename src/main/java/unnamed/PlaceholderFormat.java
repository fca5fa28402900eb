/*
 * Formats a value by copying a parsed pattern and replacing each placeholder character in it with
 * the value's text. The constructor parses the pattern once and records placeholder offsets,
 * appendTo replays those offsets against the output buffer, and appendDefault uses a shared
 * instance built from "@".
 */
package unnamed;

import java.util.Locale;

public final class PlaceholderFormat extends FormatBase {
    public static final PlaceholderFormat DEFAULT_FORMAT = new PlaceholderFormat("@");
    public final String pattern;
    public final int[] placeholderOffsets;

    public PlaceholderFormat(String pattern) {
        super(pattern);
        // After parsing, count[0] sets how many placeholder offsets are searched for.
        int[] count = new int[1];
        PageRenderCallback callback = new PageRenderCallback(count, 5);
        CharSequence parsed = Parser.parse(pattern, ParseMode.TEXT, callback);
        this.pattern = parsed.toString();

        // Placeholders are marked with NUL characters; collect their offsets from the end
        this.placeholderOffsets = new int[count[0]];
        int lastOffset = this.pattern.length() - 1;
        for (int i = 0; i < this.placeholderOffsets.length; ++i) {
            // Offsets are stored right to left. For example, "a\0b\0" gives [3, 1].
            this.placeholderOffsets[i] = this.pattern.lastIndexOf(0, lastOffset);
            lastOffset = this.placeholderOffsets[i] - 1;
        }
    }

    @Override
    public void appendTo(StringBuffer buffer, Object obj) {
        int startOffset = buffer.length();
        String value = obj.toString();
        // Booleans are upper-cased with the root locale, so true is written as TRUE whatever the
        // default locale is.
        if (obj instanceof Boolean) {
            value = value.toUpperCase(Locale.ROOT);
        }

        buffer.append(this.pattern);
        // Replacing right to left keeps the remaining offsets valid even when the value is longer
        // than one character. With offsets [3, 1] and value "xy", "a\0b\0" becomes "a\0bxy" and
        // then "axybxy".
        for (int offset : this.placeholderOffsets) {
            int start = startOffset + offset;
            int end = start + 1;
            buffer.replace(start, end, value);
        }
    }

    @Override
    public void appendDefault(StringBuffer buffer, Object obj) {
        DEFAULT_FORMAT.appendTo(buffer, obj);
    }
}
