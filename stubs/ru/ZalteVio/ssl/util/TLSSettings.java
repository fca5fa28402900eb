// Stand-in for the CSP's TLS settings: keeps the flag that forbids turning server validation off.
package ru.ZalteVio.ssl.util;

public final class TLSSettings {
    private static volatile boolean prohibitDisabledValidation = true;

    public static void setTlsProhibitDisabledValidation(boolean prohibit) {
        prohibitDisabledValidation = prohibit;
    }
}
