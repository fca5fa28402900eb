// Stand-in for the ASN1J runtime (not served): TeletexString (universal 20, read and written as Latin-1).
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1T61String extends Asn1CharString {
    public Asn1T61String() {
        super(20, StandardCharsets.ISO_8859_1);
    }
}
