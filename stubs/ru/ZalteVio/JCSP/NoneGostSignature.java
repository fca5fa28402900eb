// Stand-in for the CSP's "NONEwith" GOST R 34.10-2012 signatures: verifies a signature (s || r) over a digest
// computed elsewhere, with BouncyCastle's GOST signer. Signing this way is not offered.
package ru.ZalteVio.JCSP;

import java.math.BigInteger;
import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.signers.ECGOST3410_2012Signer;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class NoneGostSignature extends SignatureSpi {
    private final ECGOST3410_2012Signer signer = new ECGOST3410_2012Signer();
    private final ByteArrayOutputStream digest = new ByteArrayOutputStream();

    @Override
    protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        try {
            PublicKey key = publicKey instanceof ECPublicKey ? publicKey
                    : KeyFactory.getInstance("ECGOST3410-2012", new BouncyCastleProvider())
                            .generatePublic(new X509EncodedKeySpec(publicKey.getEncoded()));
            AsymmetricKeyParameter parameter = ECUtil.generatePublicKeyParameter(key);
            signer.init(false, parameter);
            digest.reset();
        } catch (java.security.GeneralSecurityException e) {
            throw new InvalidKeyException(e);
        }
    }

    @Override
    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        throw new InvalidKeyException("NONEwith GOST signing is not available");
    }

    @Override
    protected void engineUpdate(byte b) {
        digest.write(b);
    }

    @Override
    protected void engineUpdate(byte[] b, int off, int len) {
        digest.write(b, off, len);
    }

    @Override
    protected byte[] engineSign() throws SignatureException {
        throw new SignatureException("NONEwith GOST signing is not available");
    }

    @Override
    protected boolean engineVerify(byte[] signature) {
        byte[] hash = digest.toByteArray();
        digest.reset();
        int half = signature.length / 2;
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(signature, 0, half));
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(signature, half, signature.length));
        return signer.verifySignature(hash, r, s);
    }

    @Override
    @Deprecated
    protected void engineSetParameter(String param, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    protected Object engineGetParameter(String param) {
        throw new UnsupportedOperationException();
    }
}
