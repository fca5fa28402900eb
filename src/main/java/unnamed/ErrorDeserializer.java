/*
 * Deserializer that throws its stored NoClassDefFoundError on every deserialize call. The same
 * error instance is thrown every time.
 */
package unnamed;

public final class ErrorDeserializer extends ByteDeserializerBase {
   public final NoClassDefFoundError error;

   public ErrorDeserializer(NoClassDefFoundError error) {
      super(0);
      this.error = error;
   }

   @Override
   public Object deserialize(DecoderInput decoder, DecodeContext previousValue) {
      throw this.error;
   }
}
