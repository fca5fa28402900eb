// Stand-in for the CSP's configuration base (the native CSP is not available): holds the init state
// and the provider info with the integrity and licence objects.
package ru.ZalteVio.JCSP;

import android.content.Context;

import ru.cprocsp.ACSP.tools.integrity.IntegrityInterface;
import ru.cprocsp.ACSP.tools.license.ACSPLicense;

public class CSPConfigBase {
    static volatile Context context;
    static volatile boolean initiated;

    public static boolean isInitiated() {
        return initiated;
    }

    public static CSPProviderInfo getCSPProviderInfo() {
        return new CSPProviderInfo(context);
    }

    /** Integrity and licence of the CSP installation of this app. */
    public static final class CSPProviderInfo {
        private final Context context;

        CSPProviderInfo(Context context) {
            this.context = context;
        }

        public IntegrityInterface getIntegrity() {
            return new IntegrityInterface.ApkIntegrity(context);
        }

        public ACSPLicense getLicense() {
            return new ACSPLicense(context);
        }
    }
}
