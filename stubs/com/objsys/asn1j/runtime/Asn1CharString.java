// Stand-in for the ASN1J runtime (not served): base of the character string types: a universal tag and the
// character set of its contents.
package com.objsys.asn1j.runtime;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public abstract class Asn1CharString extends Asn1Type {
    public String value;
    private final int idCode;
    private final Charset charset;

    protected Asn1CharString(int idCode, Charset charset) {
        this.idCode = idCode;
        this.charset = charset;
    }

    public int getLength() {
        return value.codePointCount(0, value.length());
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len) throws Asn1Exception {
        try {
            value = charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(decodeContents(buffer, explicit, len, idCode))).toString();
        } catch (CharacterCodingException e) {
            throw new Asn1Exception("bad characters in string " + idCode);
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) {
        return encodeContents(buffer, explicit, value.getBytes(charset), idCode);
    }
}
