/*
 * A Reader whose read and close both throw AssertionError, so any use fails immediately.
 */
package unnamed;

import java.io.Reader;

public final class UnsupportedReader extends Reader {
    @Override
    public void close() {
        throw new AssertionError();
    }

    @Override
    public int read( final char[] cbuf, final int off, final int len ) {
        throw new AssertionError();
    }
}
