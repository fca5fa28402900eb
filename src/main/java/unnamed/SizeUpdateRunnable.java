/*
 * Runnable that applies a captured width and height to a SizeTarget and calls refresh only when at
 * least one of them changed.
 */
package unnamed;

public final class SizeUpdateRunnable implements Runnable {
    public final int firstValue;
    public final int secondValue;
    public final SizeTarget target;

    public SizeUpdateRunnable(SizeTarget sizeTarget, int i, int i2) {
        this.target = sizeTarget;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z;
        SizeTarget sizeTarget = this.target;
        if (sizeTarget.width != this.firstValue) {
            sizeTarget.width = this.firstValue;
            z = true;
        } else {
            z = false;
        }
        if (sizeTarget.height != this.secondValue) {
            sizeTarget.height = this.secondValue;
            z = true;
        }
        // Both fields are compared before any refresh, so a task carrying the current size does
        // nothing. For example, applying 100x50 to a 100x60 target updates only the height and
        // refreshes once.
        if (z) {
            sizeTarget.refresh();
        }
    }
}
