/*
 * Splits input on a separator, one token per nextToken call, ignoring separators inside double
 * quotes or right after a backslash, while quotes and backslashes stay in the token. For example
 * 'a,"b,c",d' yields a, then "b,c", then d, then null.
 */
package unnamed;

public final class QuotedSplitter {
  public final String input;
  public int position;
  public final char separator;

  public final StringBuffer buffer = new StringBuffer();

  public String nextToken() {
    if (position == input.length()) {
      return null;
    }

    // Step past the separator found last time; the first call moves from -1 to 0, so an empty
    // input yields one empty token before null.
    position++;

    buffer.setLength(0);

    boolean escaping = false;
    boolean inQuotes = false;

    for (int i = position; i != input.length(); ++i) {
      char ch = input.charAt(i);

      if (ch == '"') {
        if (!escaping)
          inQuotes = !inQuotes;
        buffer.append(ch);
        escaping = false;
      } else if (!escaping && !inQuotes) {
        if (ch == '\\') {
          escaping = true;
          buffer.append(ch);
        } else if (ch == separator) {
          position = i;
          return buffer.toString();
        } else {
          buffer.append(ch);
        }
      } else {
        buffer.append(ch);
        escaping = false;
      }
    }

    position = input.length();
    return buffer.toString();
  }

  public QuotedSplitter(String input, char separator) {
    this.input = input;
    position = -1;
    this.separator = separator;
  }
}
