// Stand-in for the ASN1J runtime (not served): BMPString (universal 30, UTF-16BE).
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1BMPString extends Asn1CharString {
    public Asn1BMPString() {
        super(30, StandardCharsets.UTF_16BE);
    }
}
