/*
 * End-of-input token whose reset sets both indices to -1 and which prints as empty.
 */
package unnamed;

public final class EofToken extends BaseToken {
  @Override
  public void reset() {
    startIndex = -1;
    stopIndex = -1;
  }

  @Override
  public String toString() {
    return "";
  }

  public EofToken() {
    super(TokenType.EOF);
  }
}
