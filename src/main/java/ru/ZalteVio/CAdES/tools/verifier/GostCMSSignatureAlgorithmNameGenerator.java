package ru.ZalteVio.CAdES.tools.verifier;

import ru.ZalteVio.JCP.tools.AlgorithmUtility;

import unnamed.CMSSignatureAlgorithmNameGenerator;
import unnamed.AlgorithmIdentifier;

public class GostCMSSignatureAlgorithmNameGenerator implements CMSSignatureAlgorithmNameGenerator {

    @Override
    public String getSignatureName(
            AlgorithmIdentifier digestAlgorithm,
            AlgorithmIdentifier encryptionAlgorithm) {
        // The name comes from the digest algorithm alone. The encryption algorithm argument is
        // never read.
        return AlgorithmUtility.digestAlgToSignatureOid(digestAlgorithm.algorithm.getId());
    }

}
