/*
 * Wraps two JCA Signature objects for one algorithm and provider. Bytes written to the stream
 * update the main one, which either signs with a private key or verifies against a certificate.
 * The NONE-prefixed one is initialised only in the verifying constructor and checks a signature
 * over data passed in directly. Signing and verification failures are logged and reported as null
 * or false, whereas update failures during writes surface as RuntimeOperatorException.
 */
package ru.ZalteVio.CAdES.tools.verifier;

import java.io.IOException;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;

import ru.ZalteVio.JCP.spec.LocalContextSpec;
import ru.ZalteVio.JCP.tools.AlgorithmUtility;
import ru.ZalteVio.JCP.tools.JCPLogger;

import org.bouncycastle.operator.RuntimeOperatorException;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.OperatorCreationException;

class SignatureOutputStream extends OutputStream {

    public Signature signature;
    public Signature noneSignature;

    public SignatureOutputStream(AlgorithmIdentifier algorithm,
                                 String providerName,
                                 PrivateKey key,
                                 boolean isUseLocalContext)
            throws OperatorCreationException {
        try {
            initSignatures(algorithm, providerName);

            signature.initSign(key);
            if (isUseLocalContext) {
                LocalContextSpec ctxSpec =
                        new LocalContextSpec();
                signature.setParameter(ctxSpec);
            }
        } catch (Exception e) {
            throw new OperatorCreationException(e.getMessage(), e);
        }
    }

    public SignatureOutputStream(AlgorithmIdentifier algorithm,
                                 String providerName,
                                 X509Certificate cert)
            throws OperatorCreationException {
        try {
            initSignatures(algorithm, providerName);
            signature.initVerify(cert);
            noneSignature.initVerify(cert);
        } catch (Exception e) {
            throw new OperatorCreationException(e.getMessage(), e);
        }
    }

    /**
     * Any failure here, checked exceptions included, is rethrown unchanged; both constructors
     * catch it and wrap it as OperatorCreationException.
     */
    public final void initSignatures(AlgorithmIdentifier algorithmIdentifier, String providerName) {
        try {
            String alg = algorithmIdentifier.getAlgorithm().getId();
            signature = Signature.getInstance(alg, providerName);
            String sigAlg = AlgorithmUtility.signOidToSignatureAlgorithm(alg);
            // The upper-cased copy is used only to find WITH regardless of case; the suffix is cut
            // from the original name, so a name of the form XwithY gives NONEwithY. A name without
            // WITH makes substring(-1) throw.
            noneSignature = Signature.getInstance("NONE"+sigAlg.substring(sigAlg.toUpperCase().indexOf("WITH")), providerName);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public byte[] sign() {
        try {
            // Finishing the signature resets the object to its signing state, so further writes
            // start a new signature.
            return signature.sign();
        } catch (SignatureException se) {
            JCPLogger.thrown(se);
        }
        return null;
    }

    public boolean verify(byte[] expected) {
        // A null signature counts as a failed check and leaves the Signature state untouched.
        if(expected == null) return false;
        try {
            return signature.verify(expected);
        } catch (SignatureException se) {
            JCPLogger.thrown(se);
        }
        return false;
    }

    public boolean verify(byte[] data, byte[] expected) {
        if(expected == null) return false;
        try {
            // The data goes only to the NONE-prefixed object, so nothing written to the stream
            // affects this check.
            noneSignature.update(data);
            return noneSignature.verify(expected);
        } catch (SignatureException se) {
            JCPLogger.thrown(se);
        }
        return false;
    }

    @Override
    public void write(byte[] buf) throws IOException {
        // A null buffer is ignored rather than raising an exception.
        if(buf == null) return;
        try {
            signature.update(buf);
        } catch (SignatureException e) {
            // OutputStream write cannot declare SignatureException, so it is carried as the
            // unchecked RuntimeOperatorException.
            throw new RuntimeOperatorException(e.getMessage(), e);
        }
    }

    @Override
    public void write(int b) throws IOException {
        try {
            signature.update((byte) b);
        } catch (SignatureException e) {
            throw new RuntimeOperatorException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        if(buf == null) return;
        try {
            signature.update(buf, off, len);
        } catch (SignatureException e) {
            throw new RuntimeOperatorException(e.getMessage(), e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unwrapped; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

}
