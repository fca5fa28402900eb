// Stand-in for the CSP's init error event: the CSP's init error code (see CSPConfig.init).
package ru.ZalteVio.JCSP.state;

public final class ErrorEvent {
    private final int errorCode;

    public ErrorEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
