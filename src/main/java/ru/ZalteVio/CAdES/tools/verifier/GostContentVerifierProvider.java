/*
 * Supplies Bouncy Castle with verifiers that check signatures against one X.509 certificate
 * through a named provider. Each get call opens a fresh SignatureOutputStream initialised for
 * verification and wraps it in a local class. Streamed content is checked with verify(expected),
 * while the raw form passes data straight to the stream's second, NONE-prefixed Signature. The
 * certificate is also re-encoded once into a holder that is returned as the associated
 * certificate.
 */
package ru.ZalteVio.CAdES.tools.verifier;

import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import ru.ZalteVio.AdES.exception.IAdESException;
import ru.ZalteVio.CAdES.exception.CAdESException;

import org.bouncycastle.operator.ContentVerifier;
import org.bouncycastle.operator.ContentVerifierProvider;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.RawContentVerifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.operator.OperatorCreationException;

public class GostContentVerifierProvider implements ContentVerifierProvider {

    private final X509Certificate certificate;
    private final String providerName;
    private final X509CertificateHolder associatedCertificate;

    public GostContentVerifierProvider(final X509Certificate certificate,
                                       final String providerName) throws CAdESException {
        this.certificate = certificate;
        this.providerName = providerName;
        try {
            // Both encoding failures are wrapped as internal CAdES errors.
            this.associatedCertificate = new X509CertificateHolder(certificate.getEncoded());
        } catch (IOException e) {
            throw new CAdESException(e, IAdESException.ecInternal);
        } catch (CertificateEncodingException e) {
            throw new CAdESException(e, IAdESException.ecInternal);
        }
    }

    @Override
    public ContentVerifier get(final AlgorithmIdentifier algorithm)
            throws OperatorCreationException {
        // A new stream is created per call, so verifiers from separate get calls never share
        // Signature state.
        final SignatureOutputStream signature = new SignatureOutputStream(algorithm, providerName, certificate);

        class SignatureContentVerifier implements ContentVerifier, RawContentVerifier {
                public AlgorithmIdentifier getAlgorithmIdentifier() {
                    return algorithm;
                }

                public boolean verify(byte[] expected) {
                    return signature.verify(expected);
                }

                public OutputStream getOutputStream() {
                    return signature;
                }

                /**
                 * Ignores bytes written to the output stream; the data goes to the separate
                 * NONE-prefixed signature object.
                 */
                public boolean verify(byte[] data, byte[] expected) {
                    return signature.verify(data, expected);
                }
        }

        return new SignatureContentVerifier();
    }

    @Override
    public X509CertificateHolder getAssociatedCertificate() {
        return this.associatedCertificate;
    }

    @Override
    public boolean hasAssociatedCertificate() {
        return this.certificate != null;
    }

}
