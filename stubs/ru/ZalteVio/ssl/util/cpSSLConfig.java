// Stand-in for the CSP's SSL configuration: keeps the name of the default SSL provider.
package ru.ZalteVio.ssl.util;

public final class cpSSLConfig {
    private static volatile String defaultSSLProvider;

    public static void setDefaultSSLProvider(String provider) {
        defaultSSLProvider = provider;
    }
}
