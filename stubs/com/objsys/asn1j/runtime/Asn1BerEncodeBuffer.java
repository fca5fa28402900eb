// Stand-in for the ASN1J runtime (not served): builds BER from the end backwards (contents first, then their
// tag and length in front), always with definite lengths.
package com.objsys.asn1j.runtime;

import java.util.Arrays;

public class Asn1BerEncodeBuffer {
    private byte[] data = new byte[256];
    private int offset = data.length;

    public void reset() {
        offset = data.length;
    }

    public byte[] getMsgCopy() {
        return Arrays.copyOfRange(data, offset, data.length);
    }

    public int encodeTagAndLength(Asn1Tag tag, int len) {
        return encodeTagAndLength(tag.mClass, tag.mForm, tag.mIDCode, len);
    }

    public int encodeTagAndLength(short tagClass, short form, int idCode, int len) {
        int start = offset;
        do {
            copy((byte) len);
            len >>>= 8;
        } while (len != 0);
        if (start - offset > 1 || (data[offset] & 0x80) != 0) copy((byte) (0x80 | (start - offset)));
        if (idCode < 0x1F) {
            copy((byte) (tagClass | form | idCode));
        } else {
            copy((byte) (idCode & 0x7F));
            for (int id = idCode >>> 7; id != 0; id >>>= 7) copy((byte) (0x80 | (id & 0x7F)));
            copy((byte) (tagClass | form | 0x1F));
        }
        return start - offset;
    }

    void copy(byte b) {
        ensure(1);
        data[--offset] = b;
    }

    void copy(byte[] bytes) {
        ensure(bytes.length);
        offset -= bytes.length;
        System.arraycopy(bytes, 0, data, offset, bytes.length);
    }

    private void ensure(int more) {
        if (offset >= more) return;
        int used = data.length - offset;
        byte[] grown = new byte[Math.max(data.length * 2, used + more)];
        System.arraycopy(data, offset, grown, grown.length - used, used);
        data = grown;
        offset = grown.length - used;
    }
}
