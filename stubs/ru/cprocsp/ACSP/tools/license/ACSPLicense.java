// Stand-in for the CSP's licence: no licence is installed here and every key offered is refused.
package ru.cprocsp.ACSP.tools.license;

import android.content.Context;

public final class ACSPLicense {
    /** The CSP's status for "no licence installed". */
    public static final int LICENSE_NOT_INSTALLED = -1;
    /** The CSP's result for a key that is not valid. */
    public static final int LICENSE_INVALID = 5;

    public ACSPLicense(Context context) {
    }

    public int getExistingLicenseStatus() {
        return LICENSE_NOT_INSTALLED;
    }

    public String getSerialNumber() {
        return null;
    }

    public int checkAndSave(String serialNumber, boolean save) {
        return LICENSE_INVALID;
    }
}
