// Stand-in for the ASN1J runtime (not served): reads BER from a byte array: tags (also multi-byte tag numbers),
// definite and indefinite lengths, contents and whole elements; mark/reset rewind to a marked position.
package com.objsys.asn1j.runtime;

import java.util.Arrays;

public class Asn1BerDecodeBuffer {
    /** The length returned for the indefinite form (0x80); the contents then end with two zero bytes. */
    static final int INDEFLEN = -9999;

    private final byte[] data;
    private int pos;
    private int markPos;

    public Asn1BerDecodeBuffer(byte[] data) {
        this.data = data;
    }

    public void mark(int readLimit) {
        markPos = pos;
    }

    public void reset() {
        pos = markPos;
    }

    public int getByteCount() {
        return pos;
    }

    public int decodeTagAndLength(Asn1Tag tag) throws Asn1Exception {
        decodeTag(tag);
        return decodeLength();
    }

    public Asn1Tag peekTag() throws Asn1Exception {
        int start = pos;
        Asn1Tag tag = new Asn1Tag();
        decodeTag(tag);
        pos = start;
        return tag;
    }

    private int read() throws Asn1Exception {
        if (pos >= data.length) throw new Asn1Exception("unexpected end of data at offset " + pos);
        return data[pos++] & 0xFF;
    }

    private void decodeTag(Asn1Tag tag) throws Asn1Exception {
        int b = read();
        tag.mClass = (short) (b & 0xC0);
        tag.mForm = (short) (b & 0x20);
        int id = b & 0x1F;
        if (id == 0x1F) {
            id = 0;
            do {
                b = read();
                if (id > (Integer.MAX_VALUE >> 7)) throw new Asn1Exception("tag number too large");
                id = (id << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
        }
        tag.mIDCode = id;
    }

    private int decodeLength() throws Asn1Exception {
        int b = read();
        if (b == 0x80) return INDEFLEN;
        int len = b;
        if (b > 0x80) {
            int count = b & 0x7F;
            if (count > 4) throw new Asn1Exception("length of " + count + " bytes at offset " + pos);
            len = 0;
            for (int i = 0; i < count; i++) len = (len << 8) | read();
        }
        if (len < 0 || len > data.length - pos) {
            throw new Asn1Exception("length " + len + " runs past the end of data at offset " + pos);
        }
        return len;
    }

    /** The contents of a primitive element whose header has been read. */
    byte[] readBytes(int len) throws Asn1Exception {
        if (len == INDEFLEN) throw new Asn1Exception("indefinite length on a primitive element at offset " + pos);
        pos += len;
        return Arrays.copyOfRange(data, pos - len, pos);
    }

    /** A whole element (tag, length, contents; nested indefinite lengths included), as encoded. */
    byte[] readElement() throws Asn1Exception {
        int start = pos;
        skipElement();
        return Arrays.copyOfRange(data, start, pos);
    }

    private void skipElement() throws Asn1Exception {
        int len = decodeTagAndLength(new Asn1Tag());
        if (len != INDEFLEN) {
            pos += len;
            return;
        }
        while (!matchEOC()) skipElement();
    }

    /** Reads the end-of-contents marker (two zero bytes) if it comes next. */
    boolean matchEOC() {
        if (pos + 1 < data.length && data[pos] == 0 && data[pos + 1] == 0) {
            pos += 2;
            return true;
        }
        return false;
    }
}
