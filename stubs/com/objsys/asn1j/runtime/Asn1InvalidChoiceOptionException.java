// Stand-in for the ASN1J runtime (not served): a CHOICE has no alternative for the tag read (or none is set).
package com.objsys.asn1j.runtime;

public class Asn1InvalidChoiceOptionException extends Asn1Exception {
    public Asn1InvalidChoiceOptionException() {
        super("invalid choice option");
    }

    public Asn1InvalidChoiceOptionException(Asn1BerDecodeBuffer buffer, Asn1Tag tag) {
        super("invalid choice option " + tag + " at offset " + buffer.getByteCount());
    }
}
