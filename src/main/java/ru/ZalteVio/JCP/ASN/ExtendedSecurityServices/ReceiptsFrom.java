package ru.ZalteVio.JCP.ASN.ExtendedSecurityServices;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;

/**
 * The class ReceiptsFrom encodes and decodes the CHOICE "ReceiptsFrom" with the alternatives
 * "allOrFirstTier" and "receiptList".
 */

public class ReceiptsFrom extends Asn1Choice {
    /**
     * Choice identifier of the "allOrFirstTier" alternative.
     */

    public static final byte _ALLORFIRSTTIER = 1;
    /**
     * Choice identifier of the "receiptList" alternative.
     */
    public static final byte _RECEIPTLIST = 2;

    /**
     * Constructor.
     *
     * @param choiceID Identifier. Possible values are _ALLORFIRSTTIER and _RECEIPTLIST.
     * @param element  Object ASN.1/BER.
     */

    public ReceiptsFrom(byte choiceID, Asn1Type element) {
        // choiceID must match the element's class, because encode casts the element according to
        // choiceID.
        this.setElement(choiceID, element);
    }

    /**
     * Decodes data and length from buffer.
     *
     * @param decodeBuffer ASN.1/DER data buffer.
     * @param explicit     Explicit tagging flag (not used).
     * @param explicit_len Expected length of content (not used).
     * @exception Asn1Exception Decoding error or unknown alternative.
     * @exception IOException Read error.
     */

    @Override
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int explicit_len)
    throws Asn1Exception, IOException
    {
        // A CHOICE has no tag of its own, so the alternative's tag is read directly and the
        // explicit flags are ignored.
        decodeBuffer.mark(8);
        Asn1Tag newTag = new Asn1Tag();
        int newlen = decodeBuffer.decodeTagAndLength(newTag);

        // Class 128 is context-specific and form 0 is primitive, so this is implicit [0] for
        // allOrFirstTier.
        if (newTag.equals((short)128, (short)0, 0))
        {
            this.setElement(this._ALLORFIRSTTIER, new AllOrFirstTier());
            // Under implicit tagging the alternative's own tag is absent, so it is decoded with
            // false and the length from the [0] header.
            this.element.decode(decodeBuffer, false, newlen);
        }
        else
        if (newTag.equals((short)128, (short)32, 1))
        {
            // [1] is constructed (form 32) because a SEQUENCE OF is always constructed, and it
            // replaces the SEQUENCE tag.
            this.setElement(this._RECEIPTLIST, new _SeqOfGeneralNames());
            this.element.decode(decodeBuffer, false, newlen);
        }
        else
        {
            // Any other tag matches no alternative and is reported as an invalid choice.
            throw new Asn1InvalidChoiceOptionException(decodeBuffer, newTag);
        }
    }

    /**
     * Encode data and length into buffer.
     *
     * @param encodeBuffer ASN.1/BER data buffer.
     * @param explicit     Explicit tagging flag (not used).
     * @return Length of encoded data.
     * @exception Asn1Exception Encoding error or unknown alternative.
     */

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit)
    throws Asn1Exception
    {
        int size;
        // Content is written before its tag because the buffer fills backwards. Each tag replaces
        // the alternative's own tag.
        switch (this.choiceID) {
                case _ALLORFIRSTTIER:
                    size = ((AllOrFirstTier)(this.getElement())).encode(encodeBuffer, false);
                    size += encodeBuffer.encodeTagAndLength((short)128, (short)0, 0, size);
                    break;
                case _RECEIPTLIST:
                    size = ((_SeqOfGeneralNames)(this.getElement())).encode(encodeBuffer, false);
                    size += encodeBuffer.encodeTagAndLength((short)128, (short)32, 1, size);
                    break;
                default:
                    // This is reached when no alternative was set, for example after the
                    // no-argument constructor, or when choiceID holds any other value.
                    throw new Asn1InvalidChoiceOptionException();
        }

        return size;
    }

    /**
     * Returns the name of the selected alternative.
     */

    @Override
    public String getElemName() {
        String str;
        switch (this.choiceID) {
        case _ALLORFIRSTTIER:
            str = "allOrFirstTier";
            break;
        case _RECEIPTLIST:
            str = "receiptList";
            break;
        default:
            str = "UNDEFINED";
        }
        return str;
    }

    /**
     * The method sets an element with identifier "allOrFirstTier".
     */
    public void set_allOrFirstTier(AllOrFirstTier a) {
        this.setElement(this._ALLORFIRSTTIER, a);
    }

    /**
     * The method sets an element with identifier "receiptList".
     */

    public void set_receiptList(_SeqOfGeneralNames a) {
        this.setElement(this._RECEIPTLIST, a);
    }

    /**
     * Constructor.
     */

    public ReceiptsFrom() {}
}
