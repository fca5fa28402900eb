// Stand-in for the ASN1J runtime (not served): an int passed back from a call (a decoded length).
package com.objsys.asn1j.runtime;

public class IntHolder {
    public int value;
}
