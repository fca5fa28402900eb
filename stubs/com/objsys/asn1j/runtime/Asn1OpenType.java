// Stand-in for the ASN1J runtime (not served): an open type: one whole element (tag, length, contents) kept
// as encoded.
package com.objsys.asn1j.runtime;

public class Asn1OpenType extends Asn1Type {
    public byte[] value;

    public Asn1OpenType() {
    }

    public Asn1OpenType(byte[] value) {
        this.value = value;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len) throws Asn1Exception {
        value = buffer.readElement();
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) {
        buffer.copy(value);
        return value.length;
    }
}
