/*
 * Represents a CHOICE among seven ASN.1 string types and moves it between BER bytes and the objsys
 * runtime objects. decode reads the universal tag ahead, creates the matching string class,
 * records it with setElement, rewinds and delegates decoding to it. encode reads choiceID to find
 * and cast the stored element, then delegates to it. A length limit of 0 to 32768 is enforced on
 * both paths. Constants, setters, switch cases and getElemName all use one option numbering.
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

public class _organizationName_Type extends Asn1Choice {
    /**
     * Option numbers shared with the literals in decode, encode, getElemName and the setters; they
     * must stay in step with those literals.
     */
    public static final byte _BMPSTRING = 7;
    public static final byte _IA5STRING = 5;
    public static final byte _NUMERICSTRING = 2;
    public static final byte _PRINTABLESTRING = 3;
    public static final byte _TELETEXSTRING = 4;
    public static final byte _UNIVERSALSTRING = 6;
    public static final byte _UTF8STRING = 1;

    public _organizationName_Type() {
    }

    /**
     * Accepts any byte and any Asn1Type unchecked; a number outside 1 to 7 or a wrong class for
     * the number fails only later, in encode.
     */
    public _organizationName_Type(byte b, Asn1Type asn1Type) {
        setElement(b, asn1Type);
    }

    /**
     * The choice carries no tag of its own, so explicit is unused and i is replaced by the length
     * read with the tag.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean explicit, int i) throws Asn1Exception, IOException {
        // The mark lets the tag be read and then given back to the chosen element; at most 8 bytes
        // may be read before reset, and only tag and length are read.
        asn1BerDecodeBuffer.mark(8);
        Asn1Tag tag = new Asn1Tag();
        i = asn1BerDecodeBuffer.decodeTagAndLength(tag);
        // Tests universal class, primitive form and tag number; 12 is UTF8String, then 18, 19, 20,
        // 22, 28 and 30 map to options 2 to 7.
        if (tag.equals((short) 0, (short) 0, 12)) {
            // Rewinding lets the element's decode, with explicit true, consume the same tag and
            // length it needs to check.
            asn1BerDecodeBuffer.reset();
            Asn1CharString string = new Asn1UTF8String();
            // setElement runs before decode, so a decode failure or constraint violation leaves
            // this alternative and its partial contents selected.
            setElement((byte) 1, string);
            this.element.decode(asn1BerDecodeBuffer, true, i);
            // Inclusive range: length 0 and 32768 pass, 32769 throws Asn1ConsVioException carrying
            // the field name and the length.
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
            // A tag matching none of the seven, including a constructed-form string, ends decoding
            // with this exception.
            throw new Asn1InvalidChoiceOptionException(asn1BerDecodeBuffer, tag);
        }
    }

    /**
     * Delegates to the selected element with explicit true so its universal tag is written; the
     * caller's explicit flag has no effect.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit) throws Asn1Exception {
        switch (this.choiceID) {
            case (byte) 1:
                // Throws ClassCastException if the element set by the two-argument constructor is
                // not this alternative's class.
                Asn1UTF8String asn1UTF8String = (Asn1UTF8String) getElement();
                // Checked before delegating: a 32768-length value is encoded, a 32769-length one
                // throws and nothing is written.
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
                // Any choiceID not in 1 to 7 ends up here, for example one given unchecked to the
                // two-argument constructor.
                throw new Asn1InvalidChoiceOptionException();
        }
    }

    /**
     * Returns the alternative's field name for choiceID, matching the names in the constraint
     * exception messages.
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
                // Out-of-range choiceID yields this marker instead of throwing, in contrast to
                // encode.
                return "UNDEFINED";
        }
    }

    /**
     * Setters replace any prior alternative by pairing the value with its option number; no length
     * check happens here.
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
