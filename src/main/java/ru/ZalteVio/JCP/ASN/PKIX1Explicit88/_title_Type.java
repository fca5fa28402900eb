/*
 * Represents an ASN.1 CHOICE among seven character-string types and reads or writes it in BER.
 * decode peeks at the next tag, rewinds, and creates the string class for that universal tag. It
 * stores that object as the current alternative and has it decode the full tag-length-value.
 * encode switches on the stored choice id, casts the stored element to the matching class and has
 * it write itself with its tag. Lengths from getLength() outside 0 to 32768 raise
 * Asn1ConsVioException in both directions.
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

public class _title_Type extends Asn1Choice {
  /**
   * Creates an empty choice; fill it by decode or one of the set_ methods before encode.
   */
  public _title_Type() {
  }

  /**
   * No check ties choiceId to element's class; pass one of the constants below with the class it
   * names, or encode's cast will throw.
   */
  public _title_Type(byte choiceId, Asn1Type element) {
    setElement(choiceId, element);
  }

  // <editor-fold defaultstate="collapsed" desc="Decode">
  @Override
  public void decode(Asn1BerDecodeBuffer berBuffer, boolean expl,
      int tagLen) throws Asn1Exception, IOException {
    // Saves the position before the header is consumed, so each matching branch can return to the
    // start of the tag.
    berBuffer.mark(8);
    Asn1Tag tag = new Asn1Tag();

    // Reading the tag and length here only serves to choose the alternative; the value itself is
    // read later by the element.
    int decodedLength = berBuffer.decodeTagAndLength(tag);

    // Class 0 and form 0 mean a universal, primitive tag. The numbers 12, 18, 19, 20, 22, 28 and
    // 30 are the standard universal tags for UTF8String, NumericString, PrintableString,
    // TeletexString, IA5String, UniversalString and BMPString, in branch order.
    if (tag.equals((short) 0, (short) 0, 12)) {
      // Without this rewind the element, told that its tag is explicit, would try to read a tag
      // from the content bytes.
      berBuffer.reset();
      Asn1CharString utf8String = new Asn1UTF8String();
      setElement(_UTF8STRING, utf8String);
      // element is the inherited field that setElement just pointed at utf8String, so this call
      // fills the object the choice now holds.
      element.decode(berBuffer, true, decodedLength);
      // Checked after decoding because the length is only known once the value is read; a
      // 40000-character string, for example, is rejected here.
      if (utf8String.getLength() < 0
          || utf8String.getLength() > 32768) {
        throw new Asn1ConsVioException("utf8String.getLength()",
            utf8String.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 18)) {
      berBuffer.reset();
      Asn1CharString numericString = new Asn1NumericString();
      setElement(_NUMERICSTRING, numericString);
      element.decode(berBuffer, true, decodedLength);
      if (numericString.getLength() < 0
          || numericString.getLength() > 32768) {
        throw new Asn1ConsVioException("numericString.getLength()",
            numericString.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 19)) {
      berBuffer.reset();
      Asn1CharString printableString = new Asn1PrintableString();
      setElement(_PRINTABLESTRING, printableString);
      element.decode(berBuffer, true, decodedLength);
      if (printableString.getLength() < 0
          || printableString.getLength() > 32768) {
        throw new Asn1ConsVioException("printableString.getLength()",
            printableString.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 20)) {
      berBuffer.reset();
      Asn1CharString teletexString = new Asn1T61String();
      setElement(_TELETEXSTRING, teletexString);
      element.decode(berBuffer, true, decodedLength);
      if (teletexString.getLength() < 0
          || teletexString.getLength() > 32768) {
        throw new Asn1ConsVioException("teletexString.getLength()",
            teletexString.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 22)) {
      berBuffer.reset();
      Asn1CharString ia5String = new Asn1IA5String();
      setElement(_IA5STRING, ia5String);
      element.decode(berBuffer, true, decodedLength);
      if (ia5String.getLength() < 0
          || ia5String.getLength() > 32768) {
        throw new Asn1ConsVioException("ia5String.getLength()",
            ia5String.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 28)) {
      berBuffer.reset();
      Asn1UniversalString universalString = new Asn1UniversalString();
      setElement(_UNIVERSALSTRING, universalString);
      element.decode(berBuffer, true, decodedLength);
      if (universalString.getLength() < 0
          || universalString.getLength() > 32768) {
        throw new Asn1ConsVioException("universalString.getLength()",
            universalString.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 30)) {
      berBuffer.reset();
      Asn1CharString bmpString = new Asn1BMPString();
      setElement(_BMPSTRING, bmpString);
      element.decode(berBuffer, true, decodedLength);
      if (bmpString.getLength() < 0
          || bmpString.getLength() > 32768) {
        throw new Asn1ConsVioException("bmpString.getLength()",
            bmpString.getLength());
      }
    } else {
      // Any tag not listed above ends decoding with this exception, which carries the buffer and
      // the tag read.
      throw new Asn1InvalidChoiceOptionException(berBuffer, tag);
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Encode">
  @Override
  public int encode(Asn1BerEncodeBuffer berBuffer, boolean explicit)
      throws Asn1Exception {
    // Dispatches on the id stored by setElement; each case applies the same length rule as decode
    // before writing.
    switch (choiceID) {
    case _UTF8STRING:
      Asn1UTF8String utf8String = (Asn1UTF8String) getElement();

      if (utf8String.getLength() < 0
          || utf8String.getLength() > 32768) {
        throw new Asn1ConsVioException("utf8String.getLength()",
            utf8String.getLength());
      }
      // true makes the element include its universal tag, and the int it returns is passed through
      // unchanged.
      return utf8String.encode(berBuffer, true);

    case _NUMERICSTRING:
      Asn1NumericString numericString = (Asn1NumericString) getElement();

      if (numericString.getLength() < 0
          || numericString.getLength() > 32768) {
        throw new Asn1ConsVioException("numericString.getLength()",
            numericString.getLength());
      }
      return numericString.encode(berBuffer, true);

    case _PRINTABLESTRING:
      Asn1PrintableString printableString = (Asn1PrintableString) getElement();

      if (printableString.getLength() < 0
          || printableString.getLength() > 32768) {
        throw new Asn1ConsVioException("printableString.getLength()",
            printableString.getLength());
      }
      return printableString.encode(berBuffer, true);

    case _TELETEXSTRING:
      Asn1T61String teletexString = (Asn1T61String) getElement();

      if (teletexString.getLength() < 0
          || teletexString.getLength() > 32768) {
        throw new Asn1ConsVioException("teletexString.getLength()",
            teletexString.getLength());
      }
      return teletexString.encode(berBuffer, true);

    case _IA5STRING:
      Asn1IA5String ia5String = (Asn1IA5String) getElement();

      if (ia5String.getLength() < 0
          || ia5String.getLength() > 32768) {
        throw new Asn1ConsVioException("ia5String.getLength()",
            ia5String.getLength());
      }
      return ia5String.encode(berBuffer, true);

    case _UNIVERSALSTRING:
      Asn1UniversalString universalString = (Asn1UniversalString) getElement();

      if (universalString.getLength() < 0
          || universalString.getLength() > 32768) {
        throw new Asn1ConsVioException("universalString.getLength()",
            universalString.getLength());
      }
      return universalString.encode(berBuffer, true);

    case _BMPSTRING:
      Asn1BMPString bmpString = (Asn1BMPString) getElement();

      if (bmpString.getLength() < 0
          || bmpString.getLength() > 32768) {
        throw new Asn1ConsVioException("bmpString.getLength()",
            bmpString.getLength());
      }
      return bmpString.encode(berBuffer, true);

    default:
      // An id outside 1 to 7, as in a never-filled choice, cannot be encoded.
      throw new Asn1InvalidChoiceOptionException();
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="getElemName">
  @Override
  public String getElemName() {
    // Maps the current id to the alternative's name; an unset or unknown id yields "UNDEFINED"
    // rather than an exception.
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
    default:
      return "UNDEFINED";
    }
  }
  // </editor-fold>

  public void set_bmpString(Asn1BMPString value) {
    // Every setter stores its value with the id that encode's cast for that class expects.
    setElement(_BMPSTRING, value);
  }

  public void set_ia5String(Asn1IA5String value) {
    setElement(_IA5STRING, value);
  }

  public void set_numericString(Asn1NumericString value) {
    setElement(_NUMERICSTRING, value);
  }

  public void set_printableString(Asn1PrintableString value) {
    setElement(_PRINTABLESTRING, value);
  }

  public void set_teletexString(Asn1T61String value) {
    setElement(_TELETEXSTRING, value);
  }

  public void set_universalString(Asn1UniversalString value) {
    setElement(_UNIVERSALSTRING, value);
  }

  public void set_utf8String(Asn1UTF8String value) {
    setElement(_UTF8STRING, value);
  }

  /**
   * setElement stores these as choiceID, and every switch in this class matches them by name.
   */
  public static final byte _UTF8STRING = 1;
  public static final byte _NUMERICSTRING = 2;
  public static final byte _PRINTABLESTRING = 3;
  public static final byte _TELETEXSTRING = 4;
  public static final byte _IA5STRING = 5;
  public static final byte _UNIVERSALSTRING = 6;
  public static final byte _BMPSTRING = 7;
}
