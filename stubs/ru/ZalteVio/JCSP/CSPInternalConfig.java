// Stand-in for the CSP's internal configuration: reports whether CSPConfig.init has run.
package ru.ZalteVio.JCSP;

public final class CSPInternalConfig {
    public static boolean isInitiated() {
        return CSPConfigBase.initiated;
    }
}
