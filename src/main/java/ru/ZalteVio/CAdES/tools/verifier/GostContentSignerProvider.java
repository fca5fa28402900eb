/*
 * Adapts a private key to the Bouncy Castle ContentSigner contract. The constructor derives the
 * signature OID from the key's algorithm name and opens a SignatureOutputStream initialised for
 * signing with the named provider. Callers write the content into getOutputStream and then call
 * getSignature, which finishes the underlying Signature and returns its bytes.
 */
package ru.ZalteVio.CAdES.tools.verifier;

import java.io.OutputStream;
import java.security.PrivateKey;

import ru.ZalteVio.AdES.Options;
import ru.ZalteVio.AdES.exception.IAdESException;
import ru.ZalteVio.CAdES.exception.CAdESException;
import ru.ZalteVio.JCP.tools.AlgorithmUtility;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.OperatorCreationException;

public class GostContentSignerProvider implements ContentSigner {

    private final PrivateKey privateKey;
    private final SignatureOutputStream signatureStream;
    /**
     * With isDigest true the OID comes from the key-algorithm mapping, and with false from the
     * signature mapping; every call in this class passes false.
     */
    private AlgorithmIdentifier createAlgorithmIdentifier(boolean isDigest) {
        String algorithm = privateKey.getAlgorithm();
        String oid = isDigest ? AlgorithmUtility.keyAlgToKeyAlgorithmOid(algorithm) :
                AlgorithmUtility.keyAlgToSignatureOid(algorithm);

        return new AlgorithmIdentifier(new ASN1ObjectIdentifier(oid));
    }

    public GostContentSignerProvider(final PrivateKey privateKey,
                                     final String providerName) throws CAdESException {
        this(privateKey, providerName, null);
    }

    public GostContentSignerProvider(final PrivateKey privateKey,
                                     final String providerName,
                                     final Options options) throws CAdESException {
        this.privateKey = privateKey;
        try {
            AlgorithmIdentifier algorithmIdentifier = createAlgorithmIdentifier(false);
            // The local hashing context is enabled only when options and its csp() part are both
            // present and request it; the two-argument constructor passes null, so it stays off.
            boolean useKeyLocalContext = options != null && options.csp() != null && options.csp().isUseKeyLocalContextForHash();
            this.signatureStream = new SignatureOutputStream(algorithmIdentifier, providerName, privateKey, useKeyLocalContext);

        } catch (OperatorCreationException e) {
            throw new CAdESException(e, IAdESException.ecInternal);
        }
    }

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        // Builds a new identifier on each call, equal to the one the stream was created with.
        return createAlgorithmIdentifier(false);
    }

    @Override
    public OutputStream getOutputStream() {
        return signatureStream;
    }

    @Override
    public byte[] getSignature() {
        // Returns null when signing fails, because SignatureOutputStream logs the error instead of
        // throwing.
        return signatureStream.sign();
    }


}
