/*
 * A CancellationException that does not capture call frames. Each fill sets a preset stack trace
 * array, chosen by variant.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class StacklessCancellation extends CancellationException {

    public final int variant;

    public StacklessCancellation(String str, int variant) {
        super(str);
        this.variant = variant;
    }

    /**
     * The Throwable constructor calls this before variant is assigned, so that first call sees
     * variant 0. Later calls use the stored value, and any value other than 0 or 1 selects the
     * third array.
     */
    public final Throwable fillInStackTrace() {
        switch (this.variant) {
            case 0:
                this.setStackTrace(ComposeBits.EMPTY_STACK_TRACE);
                return this;
            case 1:
                this.setStackTrace(KeyEventUtils.EMPTY_STACK_TRACE);
                return this;
            default:
                this.setStackTrace(NoStackElements.EMPTY_STACK_TRACE);
                return this;
        }
    }
}
