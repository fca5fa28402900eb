/*
 * Wraps an ASN.1 sequence whose elements must all be Utf8StringValue. Values are converted through
 * fromObject, and the stored sequence is returned as the primitive form.
 */
package unnamed;

import java.util.Enumeration;

public final class Utf8StringSequence extends ASN1Base {
    public Asn1Sequence content;

    /**
     * Returns the input itself if it is already this type, null for null, and otherwise a new
     * wrapper around the sequence after every element is checked.
     */
    public static Utf8StringSequence fromObject(Asn1Value obj) {
        if (obj instanceof Utf8StringSequence) {
            return ((Utf8StringSequence) obj);
        }
        if (obj != null) {
            Asn1Sequence sequence = Asn1Sequence.getInstance(obj);
            Utf8StringSequence freeText = new Utf8StringSequence();
            Enumeration enumeration = sequence.getObjects();
            while (enumeration.hasMoreElements()) {
                if (!(enumeration.nextElement() instanceof Utf8StringValue)) {
                    // A non-UTF8 element goes to the helper's exception path before any content is
                    // set.
                    ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage("attempt to insert non UTF8 STRING into PKIFreeText");
                    return null;
                }
            }
            // Assigned only after every element has passed the check.
            freeText.content = sequence;
            return freeText;
        }
        return null;
    }

    @Override
    public final EncryptionParameterSet toASN1Primitive() {
        return this.content;
    }
}
