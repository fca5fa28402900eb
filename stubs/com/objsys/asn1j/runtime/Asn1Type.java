// Stand-in for the ASN1J runtime (not served): base of the ASN.1 types. decode reads the type's own tag and
// length when explicit is set (else the caller read an implicit tag and passes the contents' length); encode
// writes the contents, then the tag and length when explicit is set, and returns the bytes written.
package com.objsys.asn1j.runtime;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;

public abstract class Asn1Type {
    public abstract void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException;

    public abstract int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception;

    /** Reads the next tag and length; the tag must be the one given. Returns the length. */
    public int matchTag(Asn1BerDecodeBuffer buffer, Asn1Tag tag) throws Asn1Exception {
        Asn1Tag found = new Asn1Tag();
        int len = buffer.decodeTagAndLength(found);
        if (!found.equals(tag.mClass, tag.mForm, tag.mIDCode)) {
            throw new Asn1Exception("tag " + found + " where " + tag + " was expected");
        }
        return len;
    }

    /** Contents of a universal primitive with the given tag number. */
    byte[] decodeContents(Asn1BerDecodeBuffer buffer, boolean explicit, int len, int idCode)
            throws Asn1Exception {
        if (explicit) len = matchTag(buffer, new Asn1Tag((short) 0, (short) 0, idCode));
        return buffer.readBytes(len);
    }

    static int encodeContents(Asn1BerEncodeBuffer buffer, boolean explicit, byte[] contents, int idCode) {
        buffer.copy(contents);
        int len = contents.length;
        return explicit ? len + buffer.encodeTagAndLength((short) 0, (short) 0, idCode, len) : len;
    }

    /** The DER contents (without tag and length) of a value BouncyCastle encodes. */
    static byte[] contentsOf(ASN1Primitive value) throws Asn1Exception {
        try {
            Asn1BerDecodeBuffer der = new Asn1BerDecodeBuffer(value.getEncoded(ASN1Encoding.DER));
            return der.readBytes(der.decodeTagAndLength(new Asn1Tag()));
        } catch (IOException e) {
            throw new Asn1Exception(e.getMessage());
        }
    }
}
