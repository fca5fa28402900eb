package ru.ZalteVio.JCP.ASN.ExtendedSecurityServices;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * The class SecurityCategories encodes and decodes a SET of 1 to 64 "SecurityCategory" elements.
 */

public class SecurityCategories extends Asn1Type {
    /**
     * Objects' array of "SecurityCategory" class.
     */
    public SecurityCategory[] elements;

    /**
     * Constructor.
     *
     * @param size Array's size.
     */

    public SecurityCategories(int size) {
        this.elements = new SecurityCategory[size];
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
        if(bExplicit)
        {
            // A SET tag is expected, not SEQUENCE.
            numBytes = matchTag(decodeBuffer, Asn1Tag.SET);
        }
        LinkedList elemList = new LinkedList();
        Asn1BerDecodeContext decodeContext = new Asn1BerDecodeContext(decodeBuffer, numBytes);
        // Decoding keeps elements in the order received and does not check that they are sorted.
        // Only encode sorts.
        while(!decodeContext.expired())
        {
            SecurityCategory element = new SecurityCategory();
            element.decode(decodeBuffer, true, 0);
            elemList.add(element);
        }

        this.elements = new SecurityCategory[elemList.size()];
        elemList.toArray(this.elements);

        // The size rule (1 to 64) is applied after decoding. Duplicates are kept and count toward
        // the limit.
        if (this.elements.length < 1 || this.elements.length > 64) {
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
    throws Asn1Exception {

        Asn1OctetString tmpArr[];
        int size = 0;
        int i_dynbuf;

        // The check runs before anything is written. elements must not be null.
        if (this.elements.length < 1 || this.elements.length > 64) {
            throw new Asn1ConsVioException("elements.length", this.elements.length);
        }

        // Each element is encoded alone into a separate DER buffer to obtain its complete bytes,
        // so the bytes can be sorted.
        Asn1BerEncodeBuffer tempBuffer = new Asn1DerEncodeBuffer();

        tmpArr = new Asn1OctetString[elements.length];
        for(i_dynbuf = this.elements.length - 1; i_dynbuf >= 0; i_dynbuf--) {
            // size is summed here. The sorted copies are later written without a tag, so the same
            // bytes are emitted and the total still holds.
            size += elements[i_dynbuf].encode(tempBuffer, true);
            // Store the encoded SET element.
            tmpArr[i_dynbuf] = new Asn1OctetString(tempBuffer.getMsgCopy());
            // The buffer is reset so that the next element's copy contains only that element.
            tempBuffer.reset();
        }

        // Sort the set, then encode the elements into this buffer.
        Arrays.sort(tmpArr);

        // The sorted array is written backwards so that it comes out ascending in the
        // backward-filling buffer.
        for(i_dynbuf = this.elements.length -1; i_dynbuf >= 0; i_dynbuf--) {
            tmpArr[i_dynbuf].encode(encodeBuffer, false);
        }

        if(bExplicit) {
            size += encodeBuffer.encodeTagAndLength(Asn1Tag.SET, size);
        }
        return size;
    }

    /**
     * Constructor.
     */

    public SecurityCategories() {
        this.elements = null;
    }

    /**
     * Constructor.
     *
     * @param elements Objects' array of "SecurityCategory" class.
     */

    public SecurityCategories(SecurityCategory[] elements) {
        this.elements = elements;
    }
}
