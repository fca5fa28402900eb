/*
 * Logger keyed by name that forwards every call to whatever resolveDelegate returns. That is
 * resolved once something assigns it. Before then, async instances get NoOpLogger.w, and the rest
 * get a RecordingLogger created on first use and tied to this logger, its name and the shared
 * queue. Equality and hashing use only the name.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class DelegatingLogger implements LoggerApi {
    public RecordingLogger delegate;
    /**
     * Volatile, so a value assigned on one thread is seen by the next resolveDelegate call on
     * another.
     */
    public volatile LoggerApi resolved;
    public Boolean loggableCache;
    public Method logMethod;
    public final String name;
    public final Queue queue;
    public final boolean async;

    public DelegatingLogger(String str, LinkedBlockingQueue linkedBlockingQueue, boolean z) {
        this.name = str;
        this.queue = linkedBlockingQueue;
        this.async = z;
    }

    @Override
    public final void a(String str, UnsupportedOperationException unsupportedOperationException) {
        resolveDelegate().a(str, unsupportedOperationException);
    }

    /**
     * Checks resolved first, so it wins over both the async fallback and any RecordingLogger
     * already created.
     */
    public final LoggerApi resolveDelegate() {
        if (this.resolved != null) {
            return this.resolved;
        }
        if (this.async) {
            return NoOpLogger.w;
        }
        // The RecordingLogger is stored in its fields with this logger, the name and the queue.
        // Later calls reuse it while resolved stays null.
        if (this.delegate == null) {
            Queue queue = this.queue;
            RecordingLogger recordingLogger = new RecordingLogger();
            recordingLogger.x = this;
            recordingLogger.w = this.name;
            recordingLogger.y = queue;
            this.delegate = recordingLogger;
        }
        return this.delegate;
    }

    /**
     * Requires resolved to be set, or getClass throws NullPointerException. The answer is computed
     * once and cached in loggableCache, so it does not change if resolved is reassigned later.
     * getMethod only finds public log(LogEvent) methods, including inherited ones.
     */
    public final boolean isLogMethodAvailable() {
        Boolean bool = this.loggableCache;
        if (bool != null) {
            return bool;
        }
        try {
            Method method = this.resolved.getClass().getMethod("log", LogEvent.class);
            this.logMethod = method;
            this.loggableCache = Boolean.TRUE;
        } catch (NoSuchMethodException unused) {
            this.loggableCache = Boolean.FALSE;
        }
        return this.loggableCache;
    }

    @Override
    public final void debug(String str) {
        resolveDelegate().debug(str);
    }

    /**
     * Compares names only, so queue and async are ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && DelegatingLogger.class == obj.getClass()) {
                if (this.name.equals(((DelegatingLogger) obj).name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final boolean isDebugEnabled() {
        return resolveDelegate().isDebugEnabled();
    }

    @Override
    public final void debug(String str, Object obj) {
        resolveDelegate().debug(str, obj);
    }

    @Override
    public final void debug(String str, Object obj, Object obj2) {
        resolveDelegate().debug(str, obj, obj2);
    }

    @Override
    public final void debug(String str, Object... objArr) {
        resolveDelegate().debug(str, objArr);
    }
}
