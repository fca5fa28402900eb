/*
 * Writes a Duration as an ISO-8601 string such as PT1H30M, with a leading minus for negative
 * values, and reads such a string back. Reading hands the text to a parser and wraps the raw long
 * it returns in a new Duration. The static descriptor marks the encoded form as a string
 * primitive.
 */
package unnamed;

public final class DurationSerializer implements KSerializer {
   @Override
   public SerialDescriptor getDescriptor() {return descriptor;}

   @Override
   public void serialize(Encoder encoder, Object value) {
      long rawValue = ((Duration)value).rawValue;
      StringBuilder builder = new StringBuilder();
      if (rawValue < 0L) {
         builder.append('-');
      }

      builder.append("PT");
      // The sign is already written, so every component below is taken from the magnitude.
      long absolute = rawValue < 0L ? Duration.unaryMinus(rawValue) : rawValue;
      long hours = Duration.toLong(absolute, DurationUnit.HOURS);
      // Infinite values keep zero minutes and seconds.
      int minutes = Duration.isInfinite(absolute) ? 0 : (int)(Duration.toLong(absolute, DurationUnit.MINUTES) % 60L);
      int seconds = Duration.isInfinite(absolute) ? 0 : (int)(Duration.toLong(absolute, DurationUnit.SECONDS) % 60L);
      int nanoseconds = Duration.getNanosecondsComponent(absolute);
      if (Duration.isInfinite(rawValue)) {
         // Infinite input shows this fixed hours constant in place of the computed value.
         hours = 9999999999999L;
      }

      boolean hasHours = hours != 0L;
      boolean hasSeconds = seconds != 0 || nanoseconds != 0;
      // Minutes are forced between hours and seconds, so 1 h 5 s becomes PT1H0M5S rather than
      // PT1H5S.
      boolean hasMinutes = minutes != 0 || hasSeconds && hasHours;
      if (hasHours) {
         builder.append(hours);
         builder.append('H');
      }

      if (hasMinutes) {
         builder.append(minutes);
         builder.append('M');
      }

      // a zero duration is still written with its seconds part
      if (hasSeconds || !hasHours && !hasMinutes) {
         Duration.appendFractional(builder, seconds, nanoseconds, 9, "S", true);
      }

      encoder.encodeString(builder.toString());
   }

   @Override
   public Object deserialize(Decoder decoder) {
      String value = decoder.decodeString();
      // getClass forces a NullPointerException if the decoder returned null.
      value.getClass();
      long parsed;
      try {
         parsed = Objects2.parseIsoDuration(value);
      } catch (IllegalArgumentException e) {
         // The parser's exception is attached as the cause, together with the quoted input.
         SerializationFailures.fail(StringConcat.of("Invalid ISO duration string format: '", value, "'."), e);
         return null;
      }

      return new Duration(parsed);
   }

   public static final PrimitiveSerialDescriptor descriptor;
   public static final DurationSerializer INSTANCE = new DurationSerializer();

   static {
      descriptor = new PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING);
   }
}
