// Stand-in for the AdES helpers: one provider serves every digest here, so the given provider stays.
package ru.ZalteVio.AdES.tools;

public final class AdESUtility {
    public static String correctProviderByHashAlgorithm(String providerName, String digestOid) {
        return providerName;
    }
}
