// Stand-in for the ASN1J runtime (not served): the bounds of a constructed element's contents while its
// members are decoded (a definite length, or the end-of-contents marker of an indefinite one).
package com.objsys.asn1j.runtime;

public class Asn1BerDecodeContext {
    private final Asn1BerDecodeBuffer buffer;
    private final int end;

    public Asn1BerDecodeContext(Asn1BerDecodeBuffer buffer, int elemLength) {
        this.buffer = buffer;
        this.end = elemLength == Asn1BerDecodeBuffer.INDEFLEN ? -1 : buffer.getByteCount() + elemLength;
    }

    public boolean expired() throws Asn1Exception {
        if (end < 0) return buffer.matchEOC();
        if (buffer.getByteCount() > end) {
            throw new Asn1Exception("element runs past the end of its container at offset " + end);
        }
        return buffer.getByteCount() == end;
    }

    /** Reads the next tag and length if the contents go on and the tag is the one given; the length goes to len. */
    public boolean matchElemTag(short tagClass, short form, int idCode, IntHolder len, boolean advance)
            throws Asn1Exception {
        if (expired() || !buffer.peekTag().equals(tagClass, form, idCode)) return false;
        if (advance) len.value = buffer.decodeTagAndLength(new Asn1Tag());
        return true;
    }
}
