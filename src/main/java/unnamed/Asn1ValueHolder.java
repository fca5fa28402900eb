/*
 * Holds a public Asn1Sequence and returns it unchanged as its ASN1Primitive form.
 */
package unnamed;

public final class Asn1ValueHolder extends ASN1Base {
    public Asn1Sequence value;

    public Asn1ValueHolder() {
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return value;
    }
}
