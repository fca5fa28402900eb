/*
 * Reports the CMS encryption algorithm for a signer as the OID of its private key's algorithm,
 * resolved once when the finder is built.
 */
package ru.ZalteVio.CAdES.tools.verifier;

import java.security.PrivateKey;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.JCP.tools.AlgorithmUtility;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cms.CMSSignatureEncryptionAlgorithmFinder;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class GostCMSSignatureEncryptionAlgorithmFinder implements CMSSignatureEncryptionAlgorithmFinder {

    /**
     * Fixed at construction, so every find call reuses the same key algorithm OID.
     */
    private final String keyOid;
    public GostCMSSignatureEncryptionAlgorithmFinder(PrivateKey key) throws AdESException {
            keyOid = AlgorithmUtility.keyAlgToKeyAlgorithmOid(key.getAlgorithm());
        }

    @Override
    public AlgorithmIdentifier findEncryptionAlgorithm(AlgorithmIdentifier digestAlgorithm) {
        // The digest argument is ignored, and each call returns a fresh identifier without
        // parameters.
        return new AlgorithmIdentifier(new ASN1ObjectIdentifier(keyOid));
    }

}
