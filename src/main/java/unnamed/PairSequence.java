/*
 * Builds a DER sequence holding the first nested sequence, followed by the second one only when it
 * is set.
 */
package unnamed;

public final class PairSequence extends ASN1Base {
    public Asn1Sequence first;
    public Asn1Sequence second;

    @Override
    public EncryptionParameterSet toASN1Primitive() {
        final var v = new ASN1SequenceBuilder(2);
        v.add(first);
        if (second != null)
            v.add(second);
        final var sequence = new DERSequence(v);
        sequence.encodedLength = -1;
        return sequence;
    }
}
