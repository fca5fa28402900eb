/*
 * Holds one character string out of seven universal ASN.1 string types as an Asn1Choice, and
 * enforces a length range of 0 to 32768 on it both when decoding and when encoding. decode peeks
 * at the BER tag, rewinds, and hands the whole element to the matching string type. encode casts
 * the stored element by choiceID and writes it with its own tag. Setters and the two-argument
 * constructor set the choiceID and element pair that both directions and getElemName rely on.
 */
package ru.ZalteVio.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

import java.io.IOException;

public class _initials_Type extends Asn1Choice {

    /**
     * Choice IDs 1 to 7 follow the order in which decode tests the tags, and they differ from the
     * BER tag numbers. For example, _BMPSTRING is 7 while a BMPString carries tag 30.
     */
    public static final byte _BMPSTRING = 7;
    public static final byte _IA5STRING = 5;
    public static final byte _NUMERICSTRING = 2;
    public static final byte _PRINTABLESTRING = 3;
    public static final byte _TELETEXSTRING = 4;
    public static final byte _UNIVERSALSTRING = 6;
    public static final byte _UTF8STRING = 1;

    public _initials_Type () {
    }

    /**
     * The caller must pass an element whose class matches choiceID, because encode casts
     * getElement() by choiceID.
     */
    public _initials_Type (byte choiceID,
        Asn1Type element) {
        setElement(choiceID, element);
    }

    /**
     * Decodes exactly one alternative. On a tag match it creates the string, stores it with
     * setElement, decodes it and then checks its length. The length handed to element.decode is
     * the one read from the peeked header.
     */
    public void decode (Asn1BerDecodeBuffer decodeBuf, boolean explicitTag,
        int implTagLen) throws Asn1Exception, IOException {
            // The mark lets reset give back the tag and length bytes just read, so the chosen
            // string, decoded with explicit tag true, reads its header itself.
            decodeBuf.mark(8);
            Asn1Tag elemTag = new Asn1Tag();
            int elemLen = decodeBuf.decodeTagAndLength(elemTag);
            // Every test requires universal class and primitive form, so a constructed string
            // encoding (form 32) matches none of the seven and ends in
            // Asn1InvalidChoiceOptionException.
            if (elemTag.equals((short)0, (short)0, 12)) { /* UTF8String */
                decodeBuf.reset();
                Asn1UTF8String _utf8String = new Asn1UTF8String();
                // setElement runs before decoding. If decode or the length check throws, the
                // choice already holds this string and its ID.
                setElement(_UTF8STRING, (Asn1Type)_utf8String);
                element.decode(decodeBuf, true, elemLen);
                // Example: a UTF8String whose getLength is 40000 decodes fully and is then
                // rejected here with Asn1ConsVioException carrying the field name and 40000. A
                // length of exactly 32768 passes.
                if (_utf8String.getLength() < 0 || _utf8String.getLength() > 32768)
                    throw new Asn1ConsVioException("utf8String.getLength()", (long)_utf8String.getLength());
                return;
            }
            if (elemTag.equals((short)0, (short)0, 18)) { /* NumericString */
                decodeBuf.reset();
                Asn1NumericString _numericString = new Asn1NumericString();
                setElement(_NUMERICSTRING, (Asn1Type)_numericString);
                element.decode(decodeBuf, true, elemLen);
                if (_numericString.getLength() < 0 || _numericString.getLength() > 32768)
                    throw new Asn1ConsVioException("numericString.getLength()", (long)_numericString.getLength());
                return;
            }
            if (elemTag.equals((short)0, (short)0, 19)) { /* PrintableString */
                decodeBuf.reset();
                Asn1PrintableString _printableString = new Asn1PrintableString();
                setElement(_PRINTABLESTRING, (Asn1Type)_printableString);
                element.decode(decodeBuf, true, elemLen);
                if (_printableString.getLength() < 0 || _printableString.getLength() > 32768)
                    throw new Asn1ConsVioException("printableString.getLength()", (long)_printableString.getLength());
                return;
            }
            if (elemTag.equals((short)0, (short)0, 20)) { /* TeletexString */
                decodeBuf.reset();
                Asn1T61String _teletexString = new Asn1T61String();
                setElement(_TELETEXSTRING, (Asn1Type)_teletexString);
                element.decode(decodeBuf, true, elemLen);
                if (_teletexString.getLength() < 0 || _teletexString.getLength() > 32768)
                    throw new Asn1ConsVioException("teletexString.getLength()", (long)_teletexString.getLength());
                return;
            }
            if (elemTag.equals((short)0, (short)0, 22)) { /* IA5String */
                decodeBuf.reset();
                Asn1IA5String _ia5String = new Asn1IA5String();
                setElement(_IA5STRING, (Asn1Type)_ia5String);
                element.decode(decodeBuf, true, elemLen);
                if (_ia5String.getLength() < 0 || _ia5String.getLength() > 32768)
                    throw new Asn1ConsVioException("ia5String.getLength()", (long)_ia5String.getLength());
                return;
            }
            if (elemTag.equals((short)0, (short)0, 28)) { /* UniversalString */
                decodeBuf.reset();
                Asn1UniversalString _universalString = new Asn1UniversalString();
                setElement(_UNIVERSALSTRING, (Asn1Type)_universalString);
                element.decode(decodeBuf, true, elemLen);
                if (_universalString.getLength() < 0 || _universalString.getLength() > 32768)
                    throw new Asn1ConsVioException("universalString.getLength()", (long)_universalString.getLength());
                return;
            }
            if (elemTag.equals((short)0, (short)0, 30)) { /* BMPString */
                decodeBuf.reset();
                Asn1BMPString _bmpString = new Asn1BMPString();
                setElement(_BMPSTRING, (Asn1Type)_bmpString);
                element.decode(decodeBuf, true, elemLen);
                if (_bmpString.getLength() < 0 || _bmpString.getLength() > 32768)
                    throw new Asn1ConsVioException("bmpString.getLength()", (long)_bmpString.getLength());
                return;
            }
        // Reached only when the peeked tag matches none of tags 12, 18, 19, 20, 22, 28 or 30.
        throw new Asn1InvalidChoiceOptionException(decodeBuf, elemTag);
    }

    /**
     * Writes the chosen string with its own universal tag and returns the byte count it reports.
     * The length range is checked again here because setters accept strings of any length.
     */
    public int encode (Asn1BerEncodeBuffer encodeBuf, boolean explicitTag) throws
        Asn1Exception {
        int size = 0;

        switch (choiceID) {
        case _UTF8STRING:
            Asn1UTF8String _utf8String = (Asn1UTF8String)getElement();
            // The check happens before the string's encode call, so an overlong value throws
            // without this method writing any bytes.
            if (_utf8String.getLength() < 0 || _utf8String.getLength() > 32768)
                throw new Asn1ConsVioException("utf8String.getLength()", (long)_utf8String.getLength());
            size += _utf8String.encode(encodeBuf, true);
            break;
        case _NUMERICSTRING:
            Asn1NumericString _numericString = (Asn1NumericString)getElement();
            if (_numericString.getLength() < 0 || _numericString.getLength() > 32768)
                throw new Asn1ConsVioException("numericString.getLength()", (long)_numericString.getLength());
            size += _numericString.encode(encodeBuf, true);
            break;
        case _PRINTABLESTRING:
            Asn1PrintableString _printableString = (Asn1PrintableString)getElement();
            if (_printableString.getLength() < 0 || _printableString.getLength() > 32768)
                throw new Asn1ConsVioException("printableString.getLength()", (long)_printableString.getLength());
            size += _printableString.encode(encodeBuf, true);
            break;
        case _TELETEXSTRING:
            Asn1T61String _teletexString = (Asn1T61String)getElement();
            if (_teletexString.getLength() < 0 || _teletexString.getLength() > 32768)
                throw new Asn1ConsVioException("teletexString.getLength()", (long)_teletexString.getLength());
            size += _teletexString.encode(encodeBuf, true);
            break;
        case _IA5STRING:
            Asn1IA5String _ia5String = (Asn1IA5String)getElement();
            if (_ia5String.getLength() < 0 || _ia5String.getLength() > 32768)
                throw new Asn1ConsVioException("ia5String.getLength()", (long)_ia5String.getLength());
            size += _ia5String.encode(encodeBuf, true);
            break;
        case _UNIVERSALSTRING:
            Asn1UniversalString _universalString = (Asn1UniversalString)getElement();
            if (_universalString.getLength() < 0 || _universalString.getLength() > 32768)
                throw new Asn1ConsVioException("universalString.getLength()", (long)_universalString.getLength());
            size += _universalString.encode(encodeBuf, true);
            break;
        case _BMPSTRING:
            Asn1BMPString _bmpString = (Asn1BMPString)getElement();
            if (_bmpString.getLength() < 0 || _bmpString.getLength() > 32768)
                throw new Asn1ConsVioException("bmpString.getLength()", (long)_bmpString.getLength());
            size += _bmpString.encode(encodeBuf, true);
            break;
        // Any choiceID outside 1 to 7 throws here instead of writing.
        default:
            throw new Asn1InvalidChoiceOptionException();
        }
        return size;
    }

    /**
     * Maps choiceID to the alternative's field name, the same names that appear in the length
     * error messages. Any other ID yields UNDEFINED.
     */
    public String getElemName() {
        switch (choiceID) {
        case _UTF8STRING:
            return "utf8String";
        case _NUMERICSTRING:
            return "numericString";
        case _PRINTABLESTRING:
            return "printableString";
        case _TELETEXSTRING:
            return "teletexString";
        case _IA5STRING:
            return "ia5String";
        case _UNIVERSALSTRING:
            return "universalString";
        case _BMPSTRING:
            return "bmpString";
        }
        return "UNDEFINED";
    }

    /**
     * Each setter stores the element together with its matching choiceID, so encode's cast by
     * choiceID finds the right class. Length is not checked until encode.
     */
    public void set_utf8String(Asn1UTF8String value) {
        setElement(_UTF8STRING, (Asn1Type)value);
    }

    public void set_numericString(Asn1NumericString value) {
        setElement(_NUMERICSTRING, (Asn1Type)value);
    }

    public void set_printableString(Asn1PrintableString value) {
        setElement(_PRINTABLESTRING, (Asn1Type)value);
    }

    public void set_teletexString(Asn1T61String value) {
        setElement(_TELETEXSTRING, (Asn1Type)value);
    }

    public void set_ia5String(Asn1IA5String value) {
        setElement(_IA5STRING, (Asn1Type)value);
    }

    public void set_universalString(Asn1UniversalString value) {
        setElement(_UNIVERSALSTRING, (Asn1Type)value);
    }

    public void set_bmpString(Asn1BMPString value) {
        setElement(_BMPSTRING, (Asn1Type)value);
    }

}
