/*
 * Decodes a CharSequence array for a serializer. It reads the array from an Android Bundle when
 * the decoder is Bundle-backed and fails for any other decoder.
 */
package unnamed;

import android.os.Bundle;

public abstract class CharSequenceArrayCodec implements ValueSerializer {
    /**
     * The serial name of this descriptor is what the unsupported-decoder failure message reports.
     */
    public static final TypeDescriptor ARRAY_DESCRIPTOR =
            Descriptors.create("kotlin.Array<kotlin.CharSequence>", new ElementDescriptor[0]);

    /**
     * Reads a CharSequence array stored in a Bundle under the decoder's key.
     */
    public static CharSequence[] readCharSequenceArray(ValueDecoder decoder) {
        if (decoder instanceof BundleValueDecoder) {
            BundleValueDecoder bundleDecoder = (BundleValueDecoder) decoder;
            Bundle bundle = bundleDecoder.bundle;
            String key = bundleDecoder.key;
            CharSequence[] value = bundle.getCharSequenceArray(key);
            // A missing key is reported through the missing-key helper; if that helper returns,
            // throw null raises a NullPointerException, so no null array is returned here.
            if (value == null) {
                DecoderErrors.missingKey(key);
                throw null;
            }
            return value;
        } else {
            // The return after raise is reached only if raise returns normally.
            Failures.raise(DecoderMessages.unsupportedDecoderMessage(ARRAY_DESCRIPTOR.serialName, decoder));
            return null;
        }
    }
}
