// Stand-in for the CSP's Java provider "JCSP": its certificate store, the HDIMAGE key store of the device's
// containers (HDImageKeyStore), the GOST digests and GOST R 34.10-2012 signatures, which are BouncyCastle's.
package ru.ZalteVio.JCSP;

import java.security.Provider;

public final class JCSP extends Provider {
    public static final String PROVIDER_NAME = "JCSP";

    public JCSP() {
        super(PROVIDER_NAME, "1.0", "CSP stand-in");
        put("KeyStore.CertStore", "org.bouncycastle.jcajce.provider.keystore.bc.BcKeyStoreSpi$Std");
        put("KeyStore.HDIMAGE", "ru.ZalteVio.JCSP.HDImageKeyStore");
        put("MessageDigest.GOST3411_2012_256", "org.bouncycastle.jcajce.provider.digest.GOST3411$Digest2012_256");
        put("MessageDigest.GOST3411_2012_512", "org.bouncycastle.jcajce.provider.digest.GOST3411$Digest2012_512");
        put("Alg.Alias.MessageDigest.1.2.643.7.1.1.2.2", "GOST3411_2012_256");
        put("Alg.Alias.MessageDigest.1.2.643.7.1.1.2.3", "GOST3411_2012_512");
        put("Signature.GOST3411_2012_256withGOST3410_2012_256", "org.bouncycastle.jcajce.provider.asymmetric.ecgost12.ECGOST2012SignatureSpi256");
        put("Signature.GOST3411_2012_512withGOST3410_2012_512", "org.bouncycastle.jcajce.provider.asymmetric.ecgost12.ECGOST2012SignatureSpi512");
        put("Alg.Alias.Signature.1.2.643.7.1.1.3.2", "GOST3411_2012_256withGOST3410_2012_256");
        put("Alg.Alias.Signature.1.2.643.7.1.1.3.3", "GOST3411_2012_512withGOST3410_2012_512");
        put("Signature.NONEwithGOST3410_2012_256", "ru.ZalteVio.JCSP.NoneGostSignature");
        put("Signature.NONEwithGOST3410_2012_512", "ru.ZalteVio.JCSP.NoneGostSignature");
    }
}
