// Stand-in for the ASN1J runtime (not served): IA5String (universal 22, ASCII).
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1IA5String extends Asn1CharString {
    public Asn1IA5String() {
        super(22, StandardCharsets.US_ASCII);
    }
}
