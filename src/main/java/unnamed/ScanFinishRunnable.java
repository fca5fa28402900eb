/*
 * Runs one of two endings for a scan controller. Kind 0 finishes the host activity. Any other kind
 * sets result code 0 (RESULT_CANCELED) with a SCAN intent flagged TIMEOUT, then pauses scanning
 * without finishing.
 */
package unnamed;

import android.content.Intent;

public final class ScanFinishRunnable implements Runnable {
    public final int kind;

    public final ScanController host;

    public ScanFinishRunnable(ScanController scancontroller, int kind) {
        this.kind = kind;
        host = scancontroller;
    }

    public final void run() {
        switch (kind) {
            default:
                ScanController scancontroller = host;
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("TIMEOUT", true);
                scancontroller.activity.setResult(0, intent);
                scancontroller.pauseScanning();
                return;
            case 0:
                host.activity.finish();
                return;
        }
    }
}
