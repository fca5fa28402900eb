// Stand-in for the ASN1J runtime (not served): NULL (universal 5, empty contents).
package com.objsys.asn1j.runtime;

public class Asn1Null extends Asn1Type {
    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len) throws Asn1Exception {
        if (decodeContents(buffer, explicit, len, 5).length != 0) throw new Asn1Exception("NULL with contents");
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) {
        return encodeContents(buffer, explicit, new byte[0], 5);
    }
}
