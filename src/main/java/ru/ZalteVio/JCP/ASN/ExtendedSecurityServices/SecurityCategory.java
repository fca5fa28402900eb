package ru.ZalteVio.JCP.ASN.ExtendedSecurityServices;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;

/**
 * The class SecurityCategory encodes and decodes a SEQUENCE of a type identifier [0] and
 * an open type value [1].
 */

public class SecurityCategory extends Asn1Type
{
    /**
     * Object Identifier.
     */

    public Asn1ObjectIdentifier type;
    /**
     * Open type
     */

    public Asn1OpenType value;

    /**
     * Constructor.
     *
     * @param t_array Object identifier components.
     * @param value Open type.
     */

    public SecurityCategory(int []t_array, Asn1OpenType value)   {
        super();

        // The identifier is built from t_array's components.
        this.type = new Asn1ObjectIdentifier(t_array);
        this.value = value;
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
    public void decode( Asn1BerDecodeBuffer decodeBuffer, boolean bExplicit, int numBytes)
    throws Asn1Exception, IOException
    {
        if(bExplicit) {
            numBytes = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
        }

        // Fields are cleared first so that a reused object keeps no values from an earlier decode.
        init();
        Asn1BerDecodeContext decodeContext = new Asn1BerDecodeContext(decodeBuffer, numBytes);
        IntHolder lenHolder = new IntHolder();
        // Both fields are mandatory and must appear in the order [0] then [1]. A missing one is
        // reported as a decode error.
        boolean found = decodeContext.matchElemTag((short)128, (short)0, 0, lenHolder, true);
        if(found)
        {
            this.type = new Asn1ObjectIdentifier();
            // [0] is implicit, so only the identifier's content is read, using the length from the
            // [0] header.
            this.type.decode(decodeBuffer, false, lenHolder.value);

            found = decodeContext.matchElemTag((short)128, (short)32, 1, lenHolder, true);
            if(found)
            {
                this.value = new Asn1OpenType();
                // [1] is explicit (constructed), so the open type keeps its own tag and is read
                // with true and 0.
                this.value.decode(decodeBuffer, true, 0);

                // A repeated [0] or [1] after both fields is reported. Any other leftover tag is
                // not checked here.
                if (!decodeContext.expired()) {
                    Asn1Tag tag = decodeBuffer.peekTag();
                    if (tag.equals((short)128, (short)0, 0) ||
                            tag.equals((short)128, (short)32, 1)) {
                        throw new Asn1Exception("SecurityCategory: unexpected element");
                    }
                }

                return;
            }
            else {
                throw new Asn1Exception("SecurityCategory: missing required element");
            }
        }
        else {
            throw new Asn1Exception("SecurityCategory: missing required element");
        }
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
        int size;
        int content_len;

        // Fields are written in reverse, value first, because the buffer fills backwards. The [1]
        // length covers the value's full TLV.
        size = this.value.encode(encodeBuffer, true);
        size += encodeBuffer.encodeTagAndLength((short)128, (short)32, 1, size);
        // content_len is kept apart from size because the implicit [0] length must count only the
        // identifier's content. Both fields must be non-null.
        content_len = this.type.encode(encodeBuffer, false);
        size += content_len;
        size += encodeBuffer.encodeTagAndLength((short)128, (short)0, 0, content_len);

        if(bExplicit) {
            size += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
        }

        return size;
    }

    /**
     * Initialization.
     */

    public void init() {
        this.type = null;
        this.value = null;
    }

    /**
     * Constructor.
     *
     * @param type Identifier.
     *
     * @param value Open type.
     */

    public SecurityCategory(Asn1ObjectIdentifier type, Asn1OpenType value)
    {
        this.type = type;
        this.value = value;
    }

    /**
     * Constructor.
     */

    public SecurityCategory()
    {
        super();
    }
}
