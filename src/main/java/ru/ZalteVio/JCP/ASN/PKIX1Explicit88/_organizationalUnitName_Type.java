/*
 * Wraps a single value chosen from seven ASN.1 string types and encodes or decodes it as BER
 * through the objsys runtime. decode looks ahead at the universal tag, selects and installs the
 * matching string class, rewinds, and lets that instance decode and be length-checked. encode uses
 * choiceID to cast the stored element and delegate to it under the same check. One shared option
 * numbering links the constants, setters, switch cases and getElemName.
 */
package ru.ZalteVio.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1CharString;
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

public class _organizationalUnitName_Type extends Asn1Choice {
    /**
     * These values are repeated as literals in decode, encode, getElemName and each setter; all
     * copies must change together.
     */
    public static final byte _BMPSTRING = 7;
    public static final byte _IA5STRING = 5;
    public static final byte _NUMERICSTRING = 2;
    public static final byte _PRINTABLESTRING = 3;
    public static final byte _TELETEXSTRING = 4;
    public static final byte _UNIVERSALSTRING = 6;
    public static final byte _UTF8STRING = 1;

    public _organizationalUnitName_Type() {
    }

    /**
     * No validation of b or of the class of asn1Type; an inconsistent pair is detected only when
     * encode casts or falls to default.
     */
    public _organizationalUnitName_Type(byte b, Asn1Type asn1Type) {
        setElement(b, asn1Type);
    }

    /**
     * The explicit argument is never read and i is overwritten by the length that
     * decodeTagAndLength returns.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean explicit, int i) throws Asn1Exception, IOException {
        // Sets the rewind point before peeking; the 8 is the read-ahead allowance, and only tag
        // and length octets are consumed before reset.
        asn1BerDecodeBuffer.mark(8);
        Asn1Tag tag = new Asn1Tag();
        i = asn1BerDecodeBuffer.decodeTagAndLength(tag);
        // Universal, primitive, tag 12 is UTF8String; the remaining branches map tags 18, 19, 20,
        // 22, 28 and 30 to options 2 through 7.
        if (tag.equals((short) 0, (short) 0, 12)) {
            // Back to the mark so the element decodes from its own tag, as explicit true requires.
            asn1BerDecodeBuffer.reset();
            Asn1CharString string = new Asn1UTF8String();
            // Because the alternative is set first, an exception from decode or the length test
            // leaves it and its partial value selected.
            setElement((byte) 1, string);
            this.element.decode(asn1BerDecodeBuffer, true, i);
            // Accepts lengths 0 to 32768 inclusive; 32769 throws with the field name and length.
            if (string.getLength() < 0 || string.getLength() > 32768) {
                throw new Asn1ConsVioException("utf8String.getLength()", string.getLength());
            }
        } else if (tag.equals((short) 0, (short) 0, 18)) {
            asn1BerDecodeBuffer.reset();
            Asn1CharString string = new Asn1NumericString();
            setElement((byte) 2, string);
            this.element.decode(asn1BerDecodeBuffer, true, i);
            if (string.getLength() < 0 || string.getLength() > 32768) {
                throw new Asn1ConsVioException("numericString.getLength()", string.getLength());
            }
        } else if (tag.equals((short) 0, (short) 0, 19)) {
            asn1BerDecodeBuffer.reset();
            Asn1CharString string = new Asn1PrintableString();
            setElement((byte) 3, string);
            this.element.decode(asn1BerDecodeBuffer, true, i);
            if (string.getLength() < 0 || string.getLength() > 32768) {
                throw new Asn1ConsVioException("printableString.getLength()", string.getLength());
            }
        } else if (tag.equals((short) 0, (short) 0, 20)) {
            asn1BerDecodeBuffer.reset();
            Asn1CharString string = new Asn1T61String();
            setElement((byte) 4, string);
            this.element.decode(asn1BerDecodeBuffer, true, i);
            if (string.getLength() < 0 || string.getLength() > 32768) {
                throw new Asn1ConsVioException("teletexString.getLength()", string.getLength());
            }
        } else if (tag.equals((short) 0, (short) 0, 22)) {
            asn1BerDecodeBuffer.reset();
            Asn1CharString string = new Asn1IA5String();
            setElement((byte) 5, string);
            this.element.decode(asn1BerDecodeBuffer, true, i);
            if (string.getLength() < 0 || string.getLength() > 32768) {
                throw new Asn1ConsVioException("ia5String.getLength()", string.getLength());
            }
        } else if (tag.equals((short) 0, (short) 0, 28)) {
            asn1BerDecodeBuffer.reset();
            Asn1UniversalString string = new Asn1UniversalString();
            setElement((byte) 6, string);
            this.element.decode(asn1BerDecodeBuffer, true, i);
            if (string.getLength() < 0 || string.getLength() > 32768) {
                throw new Asn1ConsVioException("universalString.getLength()", string.getLength());
            }
        } else if (tag.equals((short) 0, (short) 0, 30)) {
            asn1BerDecodeBuffer.reset();
            Asn1CharString string = new Asn1BMPString();
            setElement((byte) 7, string);
            this.element.decode(asn1BerDecodeBuffer, true, i);
            if (string.getLength() < 0 || string.getLength() > 32768) {
                throw new Asn1ConsVioException("bmpString.getLength()", string.getLength());
            }
        } else {
            // Reached for any tag outside the seven, including context-specific or constructed
            // ones.
            throw new Asn1InvalidChoiceOptionException(asn1BerDecodeBuffer, tag);
        }
    }

    /**
     * Always encodes the element with its universal tag via explicit true; the caller's explicit
     * flag is ignored and the element's return value is passed back.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit) throws Asn1Exception {
        switch (this.choiceID) {
            case (byte) 1:
                // The element must be an Asn1UTF8String when choiceID is 1; otherwise this cast
                // throws ClassCastException.
                Asn1UTF8String asn1UTF8String = (Asn1UTF8String) getElement();
                // Length is tested before delegation, so a value of length 32769 throws with
                // nothing written.
                if (asn1UTF8String.getLength() >= 0 && asn1UTF8String.getLength() <= 32768) {
                    return asn1UTF8String.encode(asn1BerEncodeBuffer, true);
                }
                throw new Asn1ConsVioException("utf8String.getLength()", asn1UTF8String.getLength());
            case (byte) 2:
                Asn1NumericString asn1NumericString = (Asn1NumericString) getElement();
                if (asn1NumericString.getLength() >= 0 && asn1NumericString.getLength() <= 32768) {
                    return asn1NumericString.encode(asn1BerEncodeBuffer, true);
                }
                throw new Asn1ConsVioException("numericString.getLength()", asn1NumericString.getLength());
            case (byte) 3:
                Asn1PrintableString asn1PrintableString = (Asn1PrintableString) getElement();
                if (asn1PrintableString.getLength() >= 0 && asn1PrintableString.getLength() <= 32768) {
                    return asn1PrintableString.encode(asn1BerEncodeBuffer, true);
                }
                throw new Asn1ConsVioException("printableString.getLength()", asn1PrintableString.getLength());
            case (byte) 4:
                Asn1T61String asn1T61String = (Asn1T61String) getElement();
                if (asn1T61String.getLength() >= 0 && asn1T61String.getLength() <= 32768) {
                    return asn1T61String.encode(asn1BerEncodeBuffer, true);
                }
                throw new Asn1ConsVioException("teletexString.getLength()", asn1T61String.getLength());
            case (byte) 5:
                Asn1IA5String asn1IA5String = (Asn1IA5String) getElement();
                if (asn1IA5String.getLength() >= 0 && asn1IA5String.getLength() <= 32768) {
                    return asn1IA5String.encode(asn1BerEncodeBuffer, true);
                }
                throw new Asn1ConsVioException("ia5String.getLength()", asn1IA5String.getLength());
            case (byte) 6:
                Asn1UniversalString asn1UniversalString = (Asn1UniversalString) getElement();
                if (asn1UniversalString.getLength() >= 0 && asn1UniversalString.getLength() <= 32768) {
                    return asn1UniversalString.encode(asn1BerEncodeBuffer, true);
                }
                throw new Asn1ConsVioException("universalString.getLength()", asn1UniversalString.getLength());
            case (byte) 7:
                Asn1BMPString asn1BMPString = (Asn1BMPString) getElement();
                if (asn1BMPString.getLength() >= 0 && asn1BMPString.getLength() <= 32768) {
                    return asn1BMPString.encode(asn1BerEncodeBuffer, true);
                }
                throw new Asn1ConsVioException("bmpString.getLength()", asn1BMPString.getLength());
            default:
                // Any choiceID outside 1 to 7, such as one from the unchecked constructor, ends
                // here.
                throw new Asn1InvalidChoiceOptionException();
        }
    }

    /**
     * Gives the field name for choiceID, the same text used in the constraint messages.
     */
    @Override
    public String getElemName() {
        switch (this.choiceID) {
            case (byte) 1:
                return "utf8String";
            case (byte) 2:
                return "numericString";
            case (byte) 3:
                return "printableString";
            case (byte) 4:
                return "teletexString";
            case (byte) 5:
                return "ia5String";
            case (byte) 6:
                return "universalString";
            case (byte) 7:
                return "bmpString";
            default:
                // Returned for an out-of-range choiceID where encode would throw.
                return "UNDEFINED";
        }
    }

    /**
     * Each setter binds the value to its option number and discards the previous alternative;
     * length is checked only at encode.
     */
    public void set_bmpString(Asn1BMPString asn1BMPString) {
        setElement((byte) 7, asn1BMPString);
    }

    public void set_ia5String(Asn1IA5String asn1IA5String) {
        setElement((byte) 5, asn1IA5String);
    }

    public void set_numericString(Asn1NumericString asn1NumericString) {
        setElement((byte) 2, asn1NumericString);
    }

    public void set_printableString(Asn1PrintableString asn1PrintableString) {
        setElement((byte) 3, asn1PrintableString);
    }

    public void set_teletexString(Asn1T61String asn1T61String) {
        setElement((byte) 4, asn1T61String);
    }

    public void set_universalString(Asn1UniversalString asn1UniversalString) {
        setElement((byte) 6, asn1UniversalString);
    }

    public void set_utf8String(Asn1UTF8String asn1UTF8String) {
        setElement((byte) 1, asn1UTF8String);
    }
}
