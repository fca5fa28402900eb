/*
 * A two-element ASN.1 sequence whose first element is an AlgorithmName. getInstance2 reads it from
 * an encodable value, and toASN1Primitive writes it back as a DER sequence in the same order.
 */
package unnamed;

public final class PairSequence2 extends ASN1Base {
    public AlgorithmName firstElement;
    public ASN1Encodable secondElement;

    public static PairSequence2 getInstance2(ASN1Encodable sequence) {
        // An existing instance is returned as is. Any other value is parsed as a sequence, and
        // elements 0 and 1 are read. Element 0 must be an AlgorithmName, or the cast throws.
        if (sequence instanceof PairSequence2) {
            return (PairSequence2) sequence;
        } else if (sequence != null) {
            Asn1Sequence asn1Sequence = Asn1Sequence.getInstance(sequence);
            PairSequence2 result = new PairSequence2();
            result.firstElement = (AlgorithmName) asn1Sequence.getObjectAt(0);
            result.secondElement = asn1Sequence.getObjectAt(1);
            return result;
        } else {
            // Null input is passed to the error helper, and null is returned only if that helper
            // returns normally.
            ListenerErrorHelper.INSTANCE.throwIllegalArgumentMessage("null value in getInstance()");
        }
        return null;
    }

    public final EncryptionParameterSet toASN1Primitive() {
        // The two elements are added in the order that getInstance2 reads them back.
        ConverterBase converter = new ConverterBase(2);
        converter.add(this.firstElement);
        converter.add(this.secondElement);
        DERSequence sequence = new DERSequence(converter);
        sequence.encodedLength = -1;
        return sequence;
    }
}
