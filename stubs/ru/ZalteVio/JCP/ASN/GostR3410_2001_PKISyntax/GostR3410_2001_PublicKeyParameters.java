// Stand-in for the JCP's ASN.1 type GostR3410-2001-PublicKeyParameters (RFC 4357: SEQUENCE of the public key,
// digest and optional encryption parameter set OIDs) on the ASN1J runtime stand-in.
package ru.ZalteVio.JCP.ASN.GostR3410_2001_PKISyntax;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;

public class GostR3410_2001_PublicKeyParameters extends Asn1Type {
    public Asn1ObjectIdentifier publicKeyParamSet;
    public Asn1ObjectIdentifier digestParamSet;
    public Asn1ObjectIdentifier encryptionParamSet;

    public GostR3410_2001_PublicKeyParameters() {
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buffer, Asn1Tag.SEQUENCE);
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
        publicKeyParamSet = new Asn1ObjectIdentifier();
        publicKeyParamSet.decode(buffer, true, 0);
        digestParamSet = new Asn1ObjectIdentifier();
        digestParamSet.decode(buffer, true, 0);
        encryptionParamSet = null;
        if (!context.expired()) {
            encryptionParamSet = new Asn1ObjectIdentifier();
            encryptionParamSet.decode(buffer, true, 0);
            if (!context.expired()) throw new Asn1Exception("unexpected element in GostR3410-2001-PublicKeyParameters");
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int size = encryptionParamSet == null ? 0 : encryptionParamSet.encode(buffer, true);
        size += digestParamSet.encode(buffer, true);
        size += publicKeyParamSet.encode(buffer, true);
        return explicit ? size + buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size) : size;
    }
}
