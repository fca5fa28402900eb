// Stand-in for the ASN1J runtime (not served): base of its encode/decode errors.
package com.objsys.asn1j.runtime;

public class Asn1Exception extends Exception {
    public Asn1Exception() {
    }

    public Asn1Exception(String message) {
        super(message);
    }
}
