// Stand-in for the JCP's algorithm tables: GOST R 34.10/34.11 key, digest and signature names and OIDs
// (the JCP's own names, with BouncyCastle's key names as aliases).
package ru.ZalteVio.JCP.tools;

public final class AlgorithmUtility {
    /** Key names, key OID, digest OID, signature OID, signature name. */
    private static final String[][] TABLE = {
            {"GOST3410_2012_256,GOST3410DH_2012_256,ECGOST3410-2012", "1.2.643.7.1.1.1.1", "1.2.643.7.1.1.2.2",
                    "1.2.643.7.1.1.3.2", "GOST3411_2012_256withGOST3410_2012_256"},
            {"GOST3410_2012_512,GOST3410DH_2012_512", "1.2.643.7.1.1.1.2", "1.2.643.7.1.1.2.3",
                    "1.2.643.7.1.1.3.3", "GOST3411_2012_512withGOST3410_2012_512"},
            {"GOST3410EL,GOST3410DHEL,ECGOST3410", "1.2.643.2.2.19", "1.2.643.2.2.9",
                    "1.2.643.2.2.3", "GOST3411withGOST3410EL"},
    };

    private static String[] row(int column, String value) {
        for (String[] row : TABLE) {
            String cell = row[column];
            for (String name : column == 0 ? cell.split(",") : new String[] {cell}) {
                if (name.equalsIgnoreCase(value)) {
                    return row;
                }
            }
        }
        throw new IllegalArgumentException("Unknown algorithm: " + value);
    }

    public static String keyAlgToKeyAlgorithmOid(String keyAlgorithm) {
        return row(0, keyAlgorithm)[1];
    }

    public static String keyAlgToDigestOid(String keyAlgorithm) {
        return row(0, keyAlgorithm)[2];
    }

    public static String keyAlgToSignatureOid(String keyAlgorithm) {
        return row(0, keyAlgorithm)[3];
    }

    public static String digestAlgToSignatureOid(String digestOid) {
        return row(2, digestOid)[3];
    }

    public static String signAlgToSignatureOid(String signatureName) {
        return row(4, signatureName)[3];
    }

    public static String signOidToSignatureAlgorithm(String signatureOid) {
        return row(3, signatureOid)[4];
    }
}
