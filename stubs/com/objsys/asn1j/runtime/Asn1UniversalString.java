// Stand-in for the ASN1J runtime (not served): UniversalString (universal 28, UTF-32BE).
package com.objsys.asn1j.runtime;

import java.nio.charset.Charset;

public class Asn1UniversalString extends Asn1CharString {
    public Asn1UniversalString() {
        super(28, Charset.forName("UTF-32BE"));
    }
}
