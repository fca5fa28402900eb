/*
 * Holds one value of a seven-way ASN.1 CHOICE of character-string types and converts it to and
 * from BER. decode reads the next tag and length and picks the alternative whose universal tag
 * number matches. It records that alternative with setElement and lets the new string object
 * decode itself. encode goes the other way: it switches on the stored choice id and asks the
 * stored element to write itself. Both directions reject a string whose getLength() falls outside
 * 0 to 32768, and the byte constants at the end are the ids that setElement stores and the
 * switches test.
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

public class _surname_Type extends Asn1Choice {
  /**
   * Leaves no alternative selected, so a value must come from decode or a set_ method before
   * encode.
   */
  public _surname_Type() {
  }

  /**
   * Stores the pair without checking that element is the class choiceId names; encode casts by id,
   * so new _surname_Type(_UTF8STRING, new Asn1IA5String()) would throw ClassCastException there.
   */
  public _surname_Type(byte choiceId, Asn1Type element) {
    setElement(choiceId, element);
  }

  // <editor-fold defaultstate="collapsed" desc="Decode">
  @Override
  public void decode(Asn1BerDecodeBuffer berBuffer, boolean expl,
      int tagLen) throws Asn1Exception, IOException {
    // Marks the stream so the header can be replayed; the 8-byte read limit covers the tag and
    // length that decodeTagAndLength reads before any branch calls reset.
    berBuffer.mark(8);
    Asn1Tag tag = new Asn1Tag();

    int decodedLength = berBuffer.decodeTagAndLength(tag);

    // Each test requires universal class and primitive form plus a tag number: 12 UTF8String, 18
    // NumericString, 19 PrintableString, 20 TeletexString, 22 IA5String, 28 UniversalString, 30
    // BMPString. Any other tag, including every context or application tag, reaches the final
    // else.
    if (tag.equals((short) 0, (short) 0, 12)) {
      // Rewinds to the mark because the element decodes with explicit set to true and must read
      // its own tag and length again.
      berBuffer.reset();
      Asn1CharString UTF8String = new Asn1UTF8String();
      // The choice is recorded first, so the inherited element field already refers to this new
      // object when decode runs next.
      setElement(_UTF8STRING, UTF8String);
      element.decode(berBuffer, true, decodedLength);
      // Bounds are inclusive: length 32768 passes and 32769 throws; every branch below and each
      // case in encode uses the same bounds.
      if (UTF8String.getLength() < 0
          || UTF8String.getLength() > 32768) {
        throw new Asn1ConsVioException("utf8String.getLength()",
            UTF8String.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 18)) {
      berBuffer.reset();
      Asn1CharString NumericString = new Asn1NumericString();
      setElement(_NUMERICSTRING, NumericString);
      element.decode(berBuffer, true, decodedLength);
      if (NumericString.getLength() < 0
          || NumericString.getLength() > 32768) {
        throw new Asn1ConsVioException("numericString.getLength()",
            NumericString.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 19)) {
      berBuffer.reset();
      Asn1CharString PrintableString = new Asn1PrintableString();
      setElement(_PRINTABLESTRING, PrintableString);
      element.decode(berBuffer, true, decodedLength);
      if (PrintableString.getLength() < 0
          || PrintableString.getLength() > 32768) {
        throw new Asn1ConsVioException("printableString.getLength()",
            PrintableString.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 20)) {
      berBuffer.reset();
      Asn1CharString TeletexString = new Asn1T61String();
      setElement(_TELETEXSTRING, TeletexString);
      element.decode(berBuffer, true, decodedLength);
      if (TeletexString.getLength() < 0
          || TeletexString.getLength() > 32768) {
        throw new Asn1ConsVioException("teletexString.getLength()",
            TeletexString.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 22)) {
      berBuffer.reset();
      Asn1CharString IA5String = new Asn1IA5String();
      setElement(_IA5STRING, IA5String);
      element.decode(berBuffer, true, decodedLength);
      if (IA5String.getLength() < 0
          || IA5String.getLength() > 32768) {
        throw new Asn1ConsVioException("ia5String.getLength()",
            IA5String.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 28)) {
      berBuffer.reset();
      Asn1UniversalString UniversalString = new Asn1UniversalString();
      setElement(_UNIVERSALSTRING, UniversalString);
      element.decode(berBuffer, true, decodedLength);
      if (UniversalString.getLength() < 0
          || UniversalString.getLength() > 32768) {
        throw new Asn1ConsVioException("universalString.getLength()",
            UniversalString.getLength());
      }
    } else if (tag.equals((short) 0, (short) 0, 30)) {
      berBuffer.reset();
      Asn1CharString BMPString = new Asn1BMPString();
      setElement(_BMPSTRING, BMPString);
      element.decode(berBuffer, true, decodedLength);
      if (BMPString.getLength() < 0
          || BMPString.getLength() > 32768) {
        throw new Asn1ConsVioException("bmpString.getLength()",
            BMPString.getLength());
      }
    } else {
      throw new Asn1InvalidChoiceOptionException(berBuffer, tag);
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Encode">
  @Override
  public int encode(Asn1BerEncodeBuffer berBuffer, boolean explicit)
      throws Asn1Exception {
    switch (choiceID) {
    case _UTF8STRING:
      // The cast depends on the id and the element class having been stored together, as decode
      // and the typed setters do.
      Asn1UTF8String UTF8String = (Asn1UTF8String) getElement();

      if (UTF8String.getLength() < 0
          || UTF8String.getLength() > 32768) {
        throw new Asn1ConsVioException("utf8String.getLength()",
            UTF8String.getLength());
      }
      // Encoding with explicit true writes the universal tag, which is what lets decode tell the
      // alternatives apart when reading it back; the element's returned int is passed straight to
      // the caller.
      return UTF8String.encode(berBuffer, true);

    case _NUMERICSTRING:
      Asn1NumericString NumericString = (Asn1NumericString) getElement();

      if (NumericString.getLength() < 0
          || NumericString.getLength() > 32768) {
        throw new Asn1ConsVioException("numericString.getLength()",
            NumericString.getLength());
      }
      return NumericString.encode(berBuffer, true);

    case _PRINTABLESTRING:
      Asn1PrintableString PrintableString = (Asn1PrintableString) getElement();

      if (PrintableString.getLength() < 0
          || PrintableString.getLength() > 32768) {
        throw new Asn1ConsVioException("printableString.getLength()",
            PrintableString.getLength());
      }
      return PrintableString.encode(berBuffer, true);

    case _TELETEXSTRING:
      Asn1T61String TeletexString = (Asn1T61String) getElement();

      if (TeletexString.getLength() < 0
          || TeletexString.getLength() > 32768) {
        throw new Asn1ConsVioException("teletexString.getLength()",
            TeletexString.getLength());
      }
      return TeletexString.encode(berBuffer, true);

    case _IA5STRING:
      Asn1IA5String IA5String = (Asn1IA5String) getElement();

      if (IA5String.getLength() < 0
          || IA5String.getLength() > 32768) {
        throw new Asn1ConsVioException("ia5String.getLength()",
            IA5String.getLength());
      }
      return IA5String.encode(berBuffer, true);

    case _UNIVERSALSTRING:
      Asn1UniversalString UniversalString = (Asn1UniversalString) getElement();

      if (UniversalString.getLength() < 0
          || UniversalString.getLength() > 32768) {
        throw new Asn1ConsVioException("universalString.getLength()",
            UniversalString.getLength());
      }
      return UniversalString.encode(berBuffer, true);

    case _BMPSTRING:
      Asn1BMPString BMPString = (Asn1BMPString) getElement();

      if (BMPString.getLength() < 0
          || BMPString.getLength() > 32768) {
        throw new Asn1ConsVioException("bmpString.getLength()",
            BMPString.getLength());
      }
      return BMPString.encode(berBuffer, true);

    default:
      // Reached when no alternative has been chosen or the id is not one of the seven constants.
      throw new Asn1InvalidChoiceOptionException();
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="getElemName">
  @Override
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
    default:
      return "UNDEFINED";
    }
  }
  // </editor-fold>

  public void set_bmpString(Asn1BMPString value) {
    // Each typed setter pairs its argument with the one id whose cast in encode matches that
    // class.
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
   * These are the values choiceID takes; decode, encode, getElemName and the setters all refer to
   * them, so any change must keep those switches and calls in step.
   */
  public static final byte _UTF8STRING = 1;
  public static final byte _NUMERICSTRING = 2;
  public static final byte _PRINTABLESTRING = 3;
  public static final byte _TELETEXSTRING = 4;
  public static final byte _IA5STRING = 5;
  public static final byte _UNIVERSALSTRING = 6;
  public static final byte _BMPSTRING = 7;
}
