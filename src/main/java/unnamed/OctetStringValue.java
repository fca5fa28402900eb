/*
 * Wraps a byte array as an encodable value whose universal type is registered under TYPE, and
 * compares and hashes it by content rather than identity. encodeTo writes the bytes as a primitive
 * element with the same tag number 25 that TYPE declares. encodedLength derives the size from the
 * content length and the withTag flag.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue extends EncryptionParameterSet implements StringConvertible {
   public static final UniversalType TYPE = new UniversalType(25, OctetStringValue.class);
   public final byte[] contents;

   /**
    * Rejects null. The array is stored without copying, so later writes by the caller change this
    * value.
    */
   public OctetStringValue(byte[] contents) {
      if (contents == null) {
         Logger2.ListenerErrorHelper.throwNullPointer("'contents' cannot be null");
         throw null;
      }

      this.contents = contents;
   }

   @Override
   public final String getString() {
      return ByteStrings.fromBytes(this.contents);
   }

   @Override
   public final int hashCode() {
      return ComposeBits.arrayHash(this.contents);
   }

   @Override
   public final boolean matchesValue(EncryptionParameterSet other) {
      if (!(other instanceof OctetStringValue)) {
         return false;
      } else {
         OctetStringValue value = (OctetStringValue)other;
         return Arrays.equals(this.contents, value.contents);
      }
   }

   @Override
   public final void encodeTo(DerOutput output, boolean withTag) throws IOException {
      output.writePrimitive(25, this.contents, withTag);
   }

   @Override
   public final boolean isConstructed() {
      return false;
   }

   @Override
   public final int encodedLength(boolean withTag) {
      return DerOutput.lengthOf(this.contents.length, withTag);
   }
}
