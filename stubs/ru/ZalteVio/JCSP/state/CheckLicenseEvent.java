// Stand-in for the CSP's licence phase event: carries the licence status (never a valid licence here).
package ru.ZalteVio.JCSP.state;

public final class CheckLicenseEvent {
    private final int licenseStatus;

    public CheckLicenseEvent(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }
}
