// Stand-in for the ASN1J runtime (not served): OBJECT IDENTIFIER (universal 6) as its arcs; the contents
// (base-128 arcs) are made and checked by BouncyCastle's ASN1ObjectIdentifier.
package com.objsys.asn1j.runtime;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class Asn1ObjectIdentifier extends Asn1Type {
    public int[] value;

    public Asn1ObjectIdentifier() {
    }

    public Asn1ObjectIdentifier(int[] value) {
        this.value = value;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len) throws Asn1Exception {
        try {
            String[] arcs = ASN1ObjectIdentifier.fromContents(decodeContents(buffer, explicit, len, 6)).getId().split("\\.");
            value = new int[arcs.length];
            for (int i = 0; i < arcs.length; i++) value[i] = Integer.parseInt(arcs[i]);
        } catch (IllegalArgumentException e) {
            throw new Asn1Exception("bad OBJECT IDENTIFIER: " + e.getMessage());
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        StringBuilder id = new StringBuilder();
        for (int arc : value) id.append(id.length() == 0 ? "" : ".").append(arc);
        try {
            return encodeContents(buffer, explicit, contentsOf(new ASN1ObjectIdentifier(id.toString())), 6);
        } catch (IllegalArgumentException e) {
            throw new Asn1Exception("bad OBJECT IDENTIFIER " + id);
        }
    }
}
