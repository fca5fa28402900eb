package ru.ZalteVio.JCP.ASN.ExtendedSecurityServices;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.util.LinkedList;

import ru.ZalteVio.JCP.ASN.CertificateExtensions.GeneralNames;

/**
 * The class ReceiptRequest_receiptsTo encodes and decodes the "receiptsTo" field of "ReceiptRequest"
 * (a sequence of 1 to 16 "GeneralNames" elements).
 */

public class ReceiptRequest_receiptsTo extends Asn1Type {
    /**
     * Objects' array of "GeneralNames" class.
     */
    public GeneralNames[] elements;

    /**
     * Constructor.
     *
     * @param size Array's size.
     */

    public ReceiptRequest_receiptsTo(int size) {
        // The array holds only nulls until each slot is filled, and encode needs every slot set.
        this.elements = new GeneralNames[size];
    }

    /**
     * Decodes data and length from buffer.
     *
     * @param decodeBuffer ASN.1/DER data buffer.
     * @param bExplicit    Explicit tagging flag.
     * @param numBytes     Expected length of content.
     * @exception Asn1Exception Decoding error or size constraint violation.
     * @exception IOException Read error.
     */

    @Override
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean bExplicit, int numBytes)
    throws Asn1Exception, IOException
    {
        if(bExplicit) {
            // With explicit tagging the SEQUENCE header is consumed here and its length replaces
            // numBytes.
            numBytes = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
        }

        LinkedList elemList = new LinkedList();
        // The loop is bounded by numBytes of content. Each GeneralNames reads its own tag and
        // length, so 0 is passed as its length.
        Asn1BerDecodeContext decodeContext = new Asn1BerDecodeContext(decodeBuffer, numBytes);
        while(decodeContext.expired() == false)
        {
            GeneralNames element = new GeneralNames();
            element.decode(decodeBuffer, true, 0);
            elemList.add(element);
        }

        // The count is unknown until the content ends, so elements are collected in a list first.
        this.elements = new GeneralNames[elemList.size()];
        elemList.toArray(this.elements);

        // The size rule (1 to 16) is checked only after every element is decoded. Empty content
        // gives 0 elements and is rejected here.
        if (this.elements.length < 1 || this.elements.length > 16) {
            throw new Asn1ConsVioException("elements.length", this.elements.length);
        }

    }

    /**
     * Encode data and length into buffer.
     *
     * @param encodeBuffer ASN.1/BER data buffer.
     * @param bExplicit    Explicit tagging flag.
     * @return Length of encoded data.
     * @exception Asn1Exception Encoding error or size constraint violation.
     */

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean bExplicit)
    throws Asn1Exception
    {
        int size = 0;
        int i_dynbuf;

        // The check runs before anything is written, so a rejected array leaves the buffer
        // untouched. elements must be set, not null.
        if (this.elements.length < 1 || this.elements.length > 16) {
            throw new Asn1ConsVioException("elements.length", this.elements.length);
        }

        // The buffer is filled from the end backwards, so elements are written last to first to
        // come out in array order.
        for(i_dynbuf = this.elements.length-1; i_dynbuf >= 0; i_dynbuf--) {
            size += elements[i_dynbuf].encode(encodeBuffer, true);
        }

        if(bExplicit) {
            // The header is written after the content because it precedes the content in the
            // output. size then covers header plus content.
            size += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
        }
        return size;
    }

    /**
     * Constructor.
     */

    public ReceiptRequest_receiptsTo() {
        this.elements = null;
    }

    /**
     * Constructor.
     *
     * @param elements Objects' array of "GeneralNames" class.
     */

    public ReceiptRequest_receiptsTo(GeneralNames[] elements) {
        this.elements = elements;
    }
}
