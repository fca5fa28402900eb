package ru.ZalteVio.JCP.ASN.ExtendedSecurityServices;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.util.LinkedList;

import ru.ZalteVio.JCP.ASN.CertificateExtensions.GeneralNames;

/**
 * The class _SeqOfGeneralNames encodes and decodes a SEQUENCE OF "GeneralNames".
 */

public class _SeqOfGeneralNames extends Asn1Type {
    /**
     * Objects' array of "GeneralNames" class.
     */
    public GeneralNames[] elements;

    /**
     * Constructor.
     *
     * @param size Array's size.
     */

    public _SeqOfGeneralNames(int size) {
        // The slots start as nulls and must all be set before encode.
        this.elements = new GeneralNames[size];
    }

    /**
     * Decodes data and length from buffer.
     *
     * @param decodeBuffer ASN.1/DER data buffer.
     * @param bExplicit    Explicit tagging flag.
     * @param numBytes     Expected length of content.
     * @exception Asn1Exception Decoding error.
     * @exception IOException Read error.
     */

    @Override
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean bExplicit, int numBytes)
    throws Asn1Exception, IOException
    {
        if(bExplicit) {
            numBytes = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
        }

        // Unlike receiptsTo, there is no size rule here. Empty content yields a zero-length array
        // without error.
        LinkedList elemList = new LinkedList();
        Asn1BerDecodeContext decodeContext = new Asn1BerDecodeContext(decodeBuffer, numBytes);
        while(decodeContext.expired() == false)
        {
            GeneralNames element = new GeneralNames();
            // Each element reads its own tag and length, so 0 is passed as its length.
            element.decode(decodeBuffer, true, 0);
            elemList.add(element);
        }

        // The decoded array replaces any previous one.
        this.elements = new GeneralNames[elemList.size()];
        elemList.toArray(this.elements);
    }

    /**
     * Encode data and length into buffer.
     *
     * @param encodeBuffer ASN.1/BER data buffer.
     * @param bExplicit    Explicit tagging flag.
     * @return Length of encoded data.
     * @exception Asn1Exception Encoding error.
     */

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean bExplicit)
    throws Asn1Exception {
        int size = 0;
        int i_dynbuf;

        // Elements are written last to first because the buffer fills backwards. An empty array
        // writes no content.
        for(i_dynbuf = this.elements.length-1; i_dynbuf >= 0; i_dynbuf--) {
            size += elements[i_dynbuf].encode(encodeBuffer, true);
        }

        if(bExplicit) {
            // With an empty array and bExplicit set, only a SEQUENCE header with length 0 is
            // written.
            size += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
        }
        return size;
    }

    /**
     * Constructor.
     */

    public _SeqOfGeneralNames() {
        this.elements = null;
    }

    /**
     * Constructor.
     *
     * @param elements Objects' array of "GeneralNames" class.
     */

    public _SeqOfGeneralNames(GeneralNames[] elements) {
        this.elements = elements;
    }
}
