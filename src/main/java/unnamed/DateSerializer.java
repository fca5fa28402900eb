/*
 * Serializes Date values either as formatted text or as an epoch-millisecond number, chosen per
 * call by the context's timestamp setting.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

public final class DateSerializer extends TemporalSerializerBase {
   public static final DateSerializer DEFAULT_INSTANCE = new DateSerializer(null, null);

   public DateSerializer(Boolean useTimestamp, DateFormat format) {
      super(Date.class, useTimestamp, format);
   }

   @Override
   public final TemporalSerializerBase withFormat(Boolean useTimestamp, DateFormat format) {
      // Returns a fresh serializer, so the shared default instance is never altered.
      return new DateSerializer(useTimestamp, format);
   }

   @Override
   public final void serialize(Object value, OutputGenerator generator, SerializationContext context) {
      Date date = (Date) value;
      if (!this.asTimestamp(context)) {
         this.serializeAsString(date, generator, context);
      } else {
         long timestamp;
         // A null date is written as the number 0 instead of failing.
         if (date == null) {
            timestamp = 0L;
         } else {
            timestamp = date.getTime();
         }

         generator.writeNumber(timestamp);
      }
   }
}
