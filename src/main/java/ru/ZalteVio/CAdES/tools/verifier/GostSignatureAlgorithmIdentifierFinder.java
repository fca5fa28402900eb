package ru.ZalteVio.CAdES.tools.verifier;

import ru.ZalteVio.JCP.tools.AlgorithmUtility;

import unnamed.ASN1ObjectIdentifier;
import unnamed.SignatureAlgorithmIdentifierFinder;
import unnamed.AlgorithmIdentifier;

public class GostSignatureAlgorithmIdentifierFinder implements SignatureAlgorithmIdentifierFinder {

    @Override
    public AlgorithmIdentifier find(String sigAlgName) {
        // Maps a signature algorithm name to its OID. No parameters are attached to the
        // identifier.
        return new AlgorithmIdentifier(new ASN1ObjectIdentifier(
                AlgorithmUtility.signAlgToSignatureOid(sigAlgName)));
    }

}
