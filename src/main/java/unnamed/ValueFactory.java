/*
 * Converts Java decimals and strings into value objects. A null decimal becomes
 * NullValue.INSTANCE, while a null string returns null.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public final class ValueFactory implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final ValueFactory INSTANCE = new ValueFactory();

  public static JsonValue fromDecimal(final BigDecimal value) {
    if (value == null) return NullValue.INSTANCE;
    if (value.signum() == 0) return DecimalValue.ZERO;
    try {
      if (value.signum() == 0) {
        return new DecimalValue(new BigDecimal(BigInteger.ZERO, 0));
      }
      // Trailing zeros are stripped, so 1.500 and 1.5 both end up as 1.5 with scale 1. If
      // stripping throws ArithmeticException, the unstripped value is kept.
      BigDecimal stripped = value.stripTrailingZeros();
      return new DecimalValue(stripped);    } catch (final ArithmeticException ignored) {}
    return new DecimalValue(value);
  }

  public static TextValue fromString(final String value) {
    if (value == null) return null;
    if (value.isEmpty()) return TextValue.EMPTY;
    return new TextValue(value);
  }
}
