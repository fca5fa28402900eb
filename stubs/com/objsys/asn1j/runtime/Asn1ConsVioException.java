// Stand-in for the ASN1J runtime (not served): a value breaks a size or range constraint.
package com.objsys.asn1j.runtime;

public class Asn1ConsVioException extends Asn1Exception {
    public Asn1ConsVioException(String name, long value) {
        super("constraint violated: " + name + " = " + value);
    }
}
