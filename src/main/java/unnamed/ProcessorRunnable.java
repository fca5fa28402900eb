/*
 * Runnable whose behaviour depends on kind. Kind 0 passes the target callback to
 * DefaultSurfaceProcessor.i. Any other kind calls the target's onSuccess with a null result.
 */
package unnamed;

import androidx.camera.core.processing.DefaultSurfaceProcessor;

public final class ProcessorRunnable implements Runnable {
    public final int kind;
    public final FutureCallback target;

    public ProcessorRunnable(final FutureCallback target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                this.target.onSuccess(null);
                break;
            }
            case 0: {
                DefaultSurfaceProcessor.i(this.target);
                break;
            }
        }
    }
}
