// Stand-in for the ASN1J runtime (not served): INTEGER (universal 2) in a long; the two's-complement contents
// are made and checked (minimal form) by BouncyCastle's ASN1Integer.
package com.objsys.asn1j.runtime;

import org.bouncycastle.asn1.ASN1Integer;

public class Asn1Integer extends Asn1Type {
    public long value;

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len) throws Asn1Exception {
        try {
            value = new ASN1Integer(decodeContents(buffer, explicit, len, 2)).longValueExact();
        } catch (IllegalArgumentException | ArithmeticException e) {
            throw new Asn1Exception("bad INTEGER: " + e.getMessage());
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        return encodeContents(buffer, explicit, contentsOf(new ASN1Integer(value)), 2);
    }
}
