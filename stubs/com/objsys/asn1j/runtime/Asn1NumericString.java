// Stand-in for the ASN1J runtime (not served): NumericString (universal 18, ASCII).
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1NumericString extends Asn1CharString {
    public Asn1NumericString() {
        super(18, StandardCharsets.US_ASCII);
    }
}
