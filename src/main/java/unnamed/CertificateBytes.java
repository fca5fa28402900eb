/*
 * Stores an X.509 certificate's DER encoding, taken from getEncoded, as the byte content of an
 * EncodedBytes; encoding failures propagate to the caller.
 */
package unnamed;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public final class CertificateBytes extends EncodedBytes {

    public CertificateBytes(X509Certificate cert) throws CertificateEncodingException {
        super(ByteStrings.of(cert.getEncoded()));
    }
}
