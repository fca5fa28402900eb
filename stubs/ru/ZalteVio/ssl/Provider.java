// Stand-in for the CSP's TLS provider "JTLS": there is no GOST TLS here, so its GostTLSv1.2 context
// is the platform's TLS 1.2.
package ru.ZalteVio.ssl;

public final class Provider extends java.security.Provider {
    public Provider() {
        super("JTLS", "1.0", "TLS stand-in");
        put("SSLContext.GostTLSv1.2", "ru.ZalteVio.ssl.util.TLSContext$Spi");
    }
}
