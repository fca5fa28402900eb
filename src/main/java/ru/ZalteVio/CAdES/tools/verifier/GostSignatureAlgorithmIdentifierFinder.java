/*
 * Maps a signature algorithm name to an AlgorithmIdentifier holding the OID the JCP utility
 * assigns to it, with no parameters.
 */
package ru.ZalteVio.CAdES.tools.verifier;

import ru.ZalteVio.JCP.tools.AlgorithmUtility;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.operator.SignatureAlgorithmIdentifierFinder;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class GostSignatureAlgorithmIdentifierFinder implements SignatureAlgorithmIdentifierFinder {

    @Override
    public AlgorithmIdentifier find(String sigAlgName) {
        return new AlgorithmIdentifier(new ASN1ObjectIdentifier(
                AlgorithmUtility.signAlgToSignatureOid(sigAlgName)));
    }

}
