// Stand-in for the ASN1J runtime (not served): OCTET STRING (universal 4, primitive form). Ordered as DER
// orders SET OF members: byte by byte (unsigned), a prefix before the longer value.
package com.objsys.asn1j.runtime;

import java.util.Arrays;

public class Asn1OctetString extends Asn1Type implements Comparable<Asn1OctetString> {
    public byte[] value;

    public Asn1OctetString() {
    }

    public Asn1OctetString(byte[] value) {
        this.value = value;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len) throws Asn1Exception {
        value = decodeContents(buffer, explicit, len, 4);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) {
        return encodeContents(buffer, explicit, value, 4);
    }

    @Override
    public int compareTo(Asn1OctetString other) {
        return Arrays.compareUnsigned(value, other.value);
    }
}
