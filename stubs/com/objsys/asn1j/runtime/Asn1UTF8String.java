// Stand-in for the ASN1J runtime (not served): UTF8String (universal 12, UTF-8).
package com.objsys.asn1j.runtime;

import java.nio.charset.StandardCharsets;

public class Asn1UTF8String extends Asn1CharString {
    public Asn1UTF8String() {
        super(12, StandardCharsets.UTF_8);
    }
}
