/*
 * Holds either an ASN.1 NULL or a GostR3410_2001_PublicKeyParameters SEQUENCE as one Asn1Choice
 * value. decode peeks at the next BER tag to pick the alternative, rewinds, and lets the chosen
 * type decode the whole element. encode switches on the stored choiceID. The setters and the
 * two-argument constructor fill the same choiceID and element pair that encode and getElemName
 * read.
 */
package ru.ZalteVio.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;

import ru.ZalteVio.JCP.ASN.GostR3410_2001_PKISyntax.GostR3410_2001_PublicKeyParameters;

public class _gost94WithGostR34102001Sign_Type extends Asn1Choice {

    /**
     * Choice IDs kept in choiceID. encode and getElemName switch on them, and encode throws for
     * any other value.
     */
    public static final byte _NULL_ = 1;
    public static final byte _PARAMS = 2;

    public _gost94WithGostR34102001Sign_Type () {
    }

    public _gost94WithGostR34102001Sign_Type (byte choiceID,
        Asn1Type element) {
        setElement(choiceID, element);
    }

    public void decode (Asn1BerDecodeBuffer decodeBuf, boolean explicitTag,
        int implTagLen) throws Asn1Exception, IOException {
            // Marks the start so that reset can rewind after the tag and length are peeked. The
            // element is then decoded with explicit tag true and reads its own header again.
            decodeBuf.mark(8);
            Asn1Tag elemTag = new Asn1Tag();
            int elemLen = decodeBuf.decodeTagAndLength(elemTag);
            // Universal class, primitive form, tag 5 picks NULL, and universal constructed tag 16
            // picks the parameters SEQUENCE. Any other tag throws
            // Asn1InvalidChoiceOptionException.
            if (elemTag.equals((short)0, (short)0, 5)) { /* NULL */
                decodeBuf.reset();
                setElement(_NULL_, (Asn1Type)new NULLParams());
                element.decode(decodeBuf, true, elemLen);
                return;
            }
            if (elemTag.equals((short)0, (short)32, 16)) { /* SEQUENCE */
                decodeBuf.reset();
                setElement(_PARAMS, (Asn1Type)new GostR3410_2001_PublicKeyParameters());
                element.decode(decodeBuf, true, elemLen);
                return;
            }
        throw new Asn1InvalidChoiceOptionException(decodeBuf, elemTag);
    }

    public int encode (Asn1BerEncodeBuffer encodeBuf, boolean explicitTag) throws
        Asn1Exception {
        int size = 0;

        switch (choiceID) {
        case _NULL_:
            // The element writes its own tag, and the byte count it returns becomes the result.
            // The cast requires the stored element to match choiceID.
            size += ((NULLParams)getElement()).encode(encodeBuf, true);
            break;
        case _PARAMS:
            size += ((GostR3410_2001_PublicKeyParameters)getElement()).encode(encodeBuf, true);
            break;
        default:
            throw new Asn1InvalidChoiceOptionException();
        }
        return size;
    }

    public String getElemName() {
        switch (choiceID) {
        case _NULL_:
            return "null_";
        case _PARAMS:
            return "params";
        }
        return "UNDEFINED";
    }

    public void set_null_(NULLParams value) {
        setElement(_NULL_, (Asn1Type)value);
    }

    public void set_params(GostR3410_2001_PublicKeyParameters value) {
        setElement(_PARAMS, (Asn1Type)value);
    }

}
