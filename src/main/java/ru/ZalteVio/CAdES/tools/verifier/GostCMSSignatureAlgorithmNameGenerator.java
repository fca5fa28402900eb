/*
 * Supplies a CMS signature algorithm name taken from the digest algorithm's OID alone, mapped to a
 * signature OID string by the JCP utility; the encryption algorithm argument is not consulted.
 */
package ru.ZalteVio.CAdES.tools.verifier;

import ru.ZalteVio.JCP.tools.AlgorithmUtility;

import org.bouncycastle.cms.CMSSignatureAlgorithmNameGenerator;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class GostCMSSignatureAlgorithmNameGenerator implements CMSSignatureAlgorithmNameGenerator {

    @Override
    public String getSignatureName(
            AlgorithmIdentifier digestAlgorithm,
            AlgorithmIdentifier encryptionAlgorithm) {
        return AlgorithmUtility.digestAlgToSignatureOid(digestAlgorithm.getAlgorithm().getId());
    }

}
