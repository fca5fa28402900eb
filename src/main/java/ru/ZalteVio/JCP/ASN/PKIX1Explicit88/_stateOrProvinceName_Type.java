/*
 * Holds one of seven ASN.1 character-string types as a BER choice value and converts it to and
 * from bytes. decode peeks at the universal tag, builds the matching string object, stores it with
 * its choice ID through setElement, decodes it and checks its length. encode switches on that
 * stored ID, repeats the same length check and writes the element. The setters store an element
 * with a fixed ID, and getElemName maps the ID to a field name. The only shared state is the
 * choice ID and element inherited from Asn1Choice, so a setter or decode must run before encode.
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

public class _stateOrProvinceName_Type extends Asn1Choice {

	/**
	 * Creates the choice with no element picked; a setter, the two-argument constructor or decode
	 * must choose one before encode is called.
	 */
	public _stateOrProvinceName_Type() {
	}

	/**
	 * choiceID must agree with the element's class, because encode casts the element by ID; for
	 * example, ID 3 with an Asn1IA5String fails with a ClassCastException at encode.
	 */
	public _stateOrProvinceName_Type(byte choiceID, Asn1Type element) {
		setElement(choiceID, element);
	}

	public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int explicitLength) throws Asn1Exception, IOException {
		int decoded;
		Asn1Tag initialTag;

		// Marks the buffer so the tag and length can be read again: every branch resets before
		// decoding, since element.decode with explicit true reads the tag itself.
		decodeBuffer.mark(8);
		initialTag = new Asn1Tag();

		// Fills initialTag and returns the length, which each branch passes on to the element's
		// decode.
		decoded = decodeBuffer.decodeTagAndLength(initialTag);
		// Class 0 with form 0 means a universal, primitive tag; number 12 is UTF8String in the
		// ASN.1 universal tag numbering. A constructed encoding with the same number does not
		// match here and reaches the final else.
		if (initialTag.equals((short) 0,(short) 0, 12)) {
			decodeBuffer.reset();

			Asn1UTF8String _utf8String = new Asn1UTF8String();
			setElement(_UTF8STRING, _utf8String);
			element.decode(decodeBuffer, true, decoded);

			// 32 << 10 is 32768. The check runs only after the element is set and decoded, so a
			// value that is too long still leaves the element in place when the exception is
			// thrown.
			if(_utf8String.getLength() < 0 || _utf8String.getLength()>(32 << 10)){
				throw new Asn1ConsVioException("utf8String.getLength()", _utf8String.getLength());
			}
		}
		else if (initialTag.equals((short) 0,(short) 0, 18)) {
			decodeBuffer.reset();

			Asn1NumericString _numericString = new Asn1NumericString();
			setElement(_NUMERICSTRING, _numericString);
			element.decode(decodeBuffer, true, decoded);

			if (_numericString.getLength() < 0 || _numericString.getLength() > (32 << 10)) {
				throw new Asn1ConsVioException("numericString.getLength()", _numericString.getLength());
			}
		}
		else if (initialTag.equals((short) 0,(short) 0, 19)) {
			decodeBuffer.reset();

			Asn1PrintableString _printableString = new Asn1PrintableString();
			setElement(_PRINTABLESTRING, _printableString);
			element.decode(decodeBuffer, true, decoded);

			if (_printableString.getLength() < 0 || _printableString.getLength() > (32 << 10)) {
				throw new Asn1ConsVioException("printableString.getLength()", _printableString.getLength());
			}
		}
		else if (initialTag.equals((short) 0,(short) 0, 20)) {
			decodeBuffer.reset();

			Asn1T61String teletexString = new Asn1T61String();
			setElement(_TELETEXSTRING, teletexString);
			element.decode(decodeBuffer, true, decoded);

			if (teletexString.getLength() < 0 || teletexString.getLength() > (32 << 10)) {
				throw new Asn1ConsVioException("teletexString.getLength()", teletexString.getLength());
			}
		}
		else if (initialTag.equals((short) 0,(short) 0, 22)) {
			decodeBuffer.reset();

			Asn1IA5String _ia5String = new Asn1IA5String();
			setElement(_IA5STRING, _ia5String);
			element.decode(decodeBuffer, true, decoded);

			if (_ia5String.getLength() < 0 || _ia5String.getLength() > (32 << 10)) {
				throw new Asn1ConsVioException("ia5String.getLength()", _ia5String.getLength());
			}
		}
		else if (initialTag.equals((short) 0,(short) 0, 28)) {
			decodeBuffer.reset();

			Asn1UniversalString _universalString = new Asn1UniversalString();
			setElement(_UNIVERSALSTRING, _universalString);
			element.decode(decodeBuffer, true, decoded);

			if (_universalString.getLength() < 0 || _universalString.getLength() > (32 << 10)) {
				throw new Asn1ConsVioException("universalString.getLength()", _universalString.getLength());
			}
		}
		else if (initialTag.equals((short) 0,(short) 0, 30)) {
			decodeBuffer.reset();

			Asn1BMPString _bmpString = new Asn1BMPString();
			setElement(_BMPSTRING, _bmpString);
			element.decode(decodeBuffer, true, decoded);

			if ( _bmpString.getLength() < 0 || _bmpString.getLength() > (32 << 10)) {
				throw new Asn1ConsVioException("bmpString.getLength()", _bmpString.getLength());
			}
		}
		else {
			// Any other tag, including other universal string types such as VisibleString, is
			// rejected, and no element is set.
			throw new Asn1InvalidChoiceOptionException(decodeBuffer, initialTag);
		}
	}

	/**
	 * Picks the branch from the stored choice ID, casts the element, enforces the same 0 to 32768
	 * length bound that decode applies, and returns the byte count from the element's own encode.
	 * Every branch passes true, so the universal tag is written no matter what lenFlag is.
	 */
	public int encode(Asn1BerEncodeBuffer code, boolean lenFlag) throws Asn1Exception {
		switch ((int) getChoiceID()) {
			case _UTF8STRING: {
				Asn1UTF8String utf8String = (Asn1UTF8String) this.getElement();
				if (utf8String.getLength() < 0 || utf8String.getLength() > (32 << 10)) {
					throw new Asn1ConsVioException("utf8String.getLength()", utf8String.getLength());
				}
				return utf8String.encode(code, true);
			}
			case _NUMERICSTRING: {
				Asn1NumericString numericString = (Asn1NumericString) this.getElement();
				if (numericString.getLength() < 0 || numericString.getLength() > (32 << 10)) {
					throw new Asn1ConsVioException("numericString.getLength()", numericString.getLength());
				}
				return numericString.encode(code, true);
			}
			case _PRINTABLESTRING: {
				Asn1PrintableString printableString = (Asn1PrintableString) this.getElement();
				if (printableString.getLength() < 0 || printableString.getLength() > (32 << 10)) {
					throw new Asn1ConsVioException("printableString.getLength()", printableString.getLength());
				}
				return printableString.encode(code, true);
			}
			case _TELETEXSTRING: {
				Asn1T61String teletexString = (Asn1T61String) this.getElement();
				if (teletexString.getLength() < 0 || teletexString.getLength() > (32 << 10)) {
					throw new Asn1ConsVioException("teletexString.getLength()", teletexString.getLength());
				}
				return teletexString.encode(code, true);
			}
			case _IA5STRING: {
				Asn1IA5String ia5String = (Asn1IA5String) this.getElement();
				if (ia5String.getLength() < 0 || ia5String.getLength() > (32 << 10)) {
					throw new Asn1ConsVioException("ia5String.getLength()", ia5String.getLength());
				}
				return ia5String.encode(code, true);
			}
			case _UNIVERSALSTRING: {
				Asn1UniversalString universalString = (Asn1UniversalString) this.getElement();
				if (universalString.getLength() < 0 || universalString.getLength() > (32 << 10)) {
					throw new Asn1ConsVioException("universalString.getLength()", universalString.getLength());
				}
				return universalString.encode(code, true);
			}
			case _BMPSTRING: {
				Asn1BMPString bmpString = (Asn1BMPString) this.getElement();
				if (bmpString.getLength() < 0 || bmpString.getLength() > (32 << 10)) {
					throw new Asn1ConsVioException("bmpString.getLength()", bmpString.getLength());
				}
				return bmpString.encode(code, true);
			}
			default: {
				// Reached for any choice ID outside 1 to 7, for example when no element has been
				// set.
				throw new Asn1InvalidChoiceOptionException();
			}
		}
	}

	/**
	 * Returns the field name for the current choice ID, or "UNDEFINED" for any ID outside 1 to 7.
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
	 * Each setter stores its element under a fixed ID and replaces whatever choice was there
	 * before.
	 */
	public void set_utf8String(Asn1UTF8String _utf8String) {
		this.setElement(_UTF8STRING, _utf8String);
	}

	public void set_numericString(Asn1NumericString _numericString) {
		this.setElement(_NUMERICSTRING, _numericString);
	}

	public void set_printableString(Asn1PrintableString _printableString) {
		this.setElement(_PRINTABLESTRING, _printableString);
	}

	public void set_teletexString(Asn1T61String _teletexString) {
		this.setElement(_TELETEXSTRING, _teletexString);
	}

	public void set_ia5String(Asn1IA5String _ia5String) {
		this.setElement(_IA5STRING, _ia5String);
	}

	public void set_universalString(Asn1UniversalString _universalString) {
		this.setElement(_UNIVERSALSTRING, _universalString);
	}

	public void set_bmpString(Asn1BMPString _bmpString) {
		this.setElement(_BMPSTRING, _bmpString);
	}

	/**
	 * These IDs, 1 to 7, are what decode and the setters store and what encode and getElemName
	 * switch on. They are not the BER tag numbers; for example, ID 1 goes with tag 12.
	 */
	public static final byte _UTF8STRING = 1;
	public static final byte _NUMERICSTRING = 2;
	public static final byte _PRINTABLESTRING = 3;
	public static final byte _TELETEXSTRING = 4;
	public static final byte _IA5STRING = 5;
	public static final byte _UNIVERSALSTRING = 6;
	public static final byte _BMPSTRING = 7;
}
