/*
 * A base InputStream that holds a wrapped stream and a mode value. closeWrapped acts only on a
 * ReleasableInputStream, marking it closed before calling release(); any other wrapped stream is
 * left as it is.
 */
package unnamed;

import java.io.InputStream;

public abstract class WrappedInputStream extends InputStream {
    public final InputStream wrapped;
    public final int mode;

    public WrappedInputStream(InputStream inputStream, int i) {
        this.wrapped = inputStream;
        this.mode = i;
    }

    public final void closeWrapped() {
        InputStream inputStream = this.wrapped;
        if (inputStream instanceof ReleasableInputStream) {
            ReleasableInputStream releasable = (ReleasableInputStream) inputStream;
            releasable.closed = true;
            releasable.release();
        }
    }
}
