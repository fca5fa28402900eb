/*
 * Defers one action on a held __ui_activities_ActivityWithScanner until the runnable is executed.
 * The mode is final, so each of the two actions needs a separate instance.
 */
package ru.cytatix.ckey.sdk.v1;

public final class ScannerActionRunnable implements Runnable {

    public final __ui_activities_ActivityWithScanner scanner;
    public final int mode; // 0 for requestCameraPermission, otherwise interruptAnalysis

    public ScannerActionRunnable(__ui_activities_ActivityWithScanner scanner,
                          int mode) {
        this.mode = mode;
        this.scanner = scanner;
    }

    @Override
    public void run() {
        // Any nonzero mode, including negatives, interrupts analysis instead of requesting camera
        // permission.
        switch (mode) {
            case 0:
                __ui_activities_ActivityWithScanner.requestCameraPermission(scanner);
                break;
            default:
                __ui_activities_ActivityWithScanner.interruptAnalysis(scanner);
                break;
        }
    }
}
