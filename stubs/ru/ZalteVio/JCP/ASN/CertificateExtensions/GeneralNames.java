// Stand-in for the JCP's ASN.1 type GeneralNames (SEQUENCE OF GeneralName, RFC 5280) on the ASN1J runtime
// stand-in; each GeneralName (a CHOICE of tagged names) is read and written by BouncyCastle's GeneralName.
package ru.ZalteVio.JCP.ASN.CertificateExtensions;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.GeneralName;

public class GeneralNames extends Asn1Type {
    public GeneralName[] elements;

    public GeneralNames() {
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buffer, Asn1Tag.SEQUENCE);
        List<GeneralName> names = new ArrayList<>();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
        while (!context.expired()) {
            Asn1OpenType name = new Asn1OpenType();
            name.decode(buffer, true, 0);
            try {
                names.add(GeneralName.getInstance(ASN1Primitive.fromByteArray(name.value)));
            } catch (IllegalArgumentException | IOException e) {
                throw new Asn1Exception("bad GeneralName: " + e.getMessage());
            }
        }
        elements = names.toArray(new GeneralName[0]);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int size = 0;
        try {
            for (int i = elements.length - 1; i >= 0; i--) {
                size += new Asn1OpenType(elements[i].getEncoded(ASN1Encoding.DER)).encode(buffer, true);
            }
        } catch (IOException e) {
            throw new Asn1Exception(e.getMessage());
        }
        return explicit ? size + buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size) : size;
    }
}
