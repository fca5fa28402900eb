// Stand-in for the ASN1J runtime (not served): PrintableString (universal 19, ASCII).
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1PrintableString extends Asn1CharString {
    public Asn1PrintableString() {
        super(19, StandardCharsets.US_ASCII);
    }
}
