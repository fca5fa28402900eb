package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Logger, печатающий все сообщения в поток вывода, по умолчанию {@link System#out}.
 * Поток вывода можно заменить с помощью {@link #setStream(PrintStream)}.
 */
public class PrintStreamLogger implements StatusSink {

    /**
     * Never closes System.out or System.err, so falling back to the console never shuts it. Close
     * failures go to System.err instead of being thrown.
     */
    private static void closeQuietly(final OutputStream os) {
        if (os != System.out && os != System.err) {
            try {
                os.close();
            } catch (final IOException ex) {
                ex.printStackTrace(System.err);
            }
        }
    }

    private final PrintStream defaultStream;
    private final LogLevel defaultLevel;
    /**
     * The lock only serialises writers of level and stream, while readers use the volatile fields
     * without it.
     */
    private final Lock lock = new ReentrantLock();

    private volatile LogLevel level;
    private volatile PrintStream stream;

    public PrintStreamLogger(final LogLevel level) {
        this(level, System.out);
    }

    public PrintStreamLogger(final LogLevel level, final PrintStream stream) {
        Objects.requireNonNull(level, "level");
        this.level = level;
        this.defaultLevel = level;

        Objects.requireNonNull(stream, "stream");
        this.stream = stream;
        this.defaultStream = stream;
    }

    /**
     * @deprecated Has no effect.
     */
    @Deprecated
    public final void applyFilters(final String... filters) {}

    @Override
    public final LogLevel getLevel() {
        return level;
    }

    /**
     * Restores the stream and level given at construction and closes the
     * previous stream unless it is {@link System#out} or {@link System#err}.
     */
    @Override
    public final void close() {
        PrintStream oldStream;
        lock.lock();
        try {
            oldStream = this.stream;
            this.stream = this.defaultStream;
            this.level = this.defaultLevel;
        } finally {
            lock.unlock();
        }
        // Closed outside the lock so a slow close does not block setters. If the current stream
        // already is the default, it is still closed here unless it is System.out or System.err.
        closeQuietly(oldStream);
    }

    public final void setLevel(final LogLevel level) {

        Objects.requireNonNull(level, "level");
        // The unlocked check makes setting an equal level a no-op without taking the lock.
        LogLevel currentLevel = this.level;
        if (!currentLevel.equals(level)) {

            lock.lock();
            try {
                this.level = level;
            } finally {
                lock.unlock();
            }

        }
    }

    /**
     * Sets the stream of this logger and closes the previous one.
     *
     * @param stream
     *            Sets the output stream.
     */
    public final void setStream(final PrintStream stream) {
        Objects.requireNonNull(stream, "stream");
        PrintStream oldStream = this.stream;
        if (oldStream != stream) {

            lock.lock();
            try {

                // Re-read under the lock, since another thread may have set this same stream after
                // the unlocked check. Returning then skips the close, and finally still unlocks.
                oldStream = this.stream;
                if (oldStream != stream) {
                    this.stream = stream;
                } else {
                    return;
                }

            } finally {
                lock.unlock();
            }
            closeQuietly(oldStream);

        }
    }

    /**
     * Prints the formatted entry to the current stream.
     *
     * @param data
     *            The entry to print.
     */
    @Override
    public final void writeEvent(final StatusEntry data) {
        Objects.requireNonNull(data, "data");
        String msg = data.format();
        // The volatile field is read once, so the whole message goes to one stream even if
        // setStream runs at the same time.
        PrintStream stream = this.stream;
        stream.println(msg);
    }
}
