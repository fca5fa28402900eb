/*
 * Serializes android.util.Size values only through Bundle-backed encoders and decoders, storing
 * each size under the key that the encoder or decoder carries. The descriptor has no child
 * elements. Any other encoder or decoder type is rejected through Failures.raise with a message
 * naming the serial name.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;

public final class SizeSerializer implements SerializerInterface {
   public static final SizeSerializer INSTANCE = new SizeSerializer();
   public static final ClassDescriptor descriptor = Descriptors.buildDescriptor("android.util.Size", new SerialDescriptor[0]);

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      if (decoder instanceof BundleDecoder) {
         Bundle bundle = ((BundleDecoder)decoder).bundle;
         String key = ((BundleDecoder)decoder).key;
         key.getClass();
         // Bundle.getSize gives null when the key holds no size, which is reported as a missing
         // key instead of being returned.
         Size size = bundle.getSize(key);
         if (size != null) {
            return size;
         } else {
            BundleErrors.missingKey(key);
            throw null;
         }
      } else {
         Failures.raise(SerializationMessages.unsupportedDecoder(descriptor.serialName, decoder));
         return null;
      }
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      // A non-Size value fails the cast and a null one fails getClass before anything is written.
      Size size = (Size)value;
      size.getClass();
      if (encoder instanceof BundleEncoder) {
         Bundle bundle = ((BundleEncoder)encoder).bundle;
         String key = ((BundleEncoder)encoder).key;
         key.getClass();
         bundle.putSize(key, size);
      } else {
         Failures.raise(SerializationMessages.unsupportedEncoder(descriptor.serialName, encoder));
      }
   }
}
