/*
 * Supplies the lazily built per-thread value for a ThreadLocal, one kind of value per instance.
 * Each thread calling get therefore receives its own object, built on that thread's first access.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Random;

/**
 * Per-thread initial values, selected by {@code kind}.
 */
public final class ThreadLocalDefaults
    extends ThreadLocal {
    public ThreadLocalDefaults(int i) {
        kind = i;
    }

    @Override
    public final Object initialValue() {
        int j = kind;
        Object obj = null;
        switch(j) {
        case 0: {
            // Needs a Looper on the calling thread. With one, it combines a dispatcher on an async
            // handler with the dispatcher's frame clock. Without one, it reports through
            // ErrorReporter and yields null if fail returns.
            Object companion = UiDispatcher.Companion;
            Choreographer choreographer = Choreographer.getInstance();
            Looper looper = Looper.myLooper();
            if(looper != null) {
                Handler handler = HandlerFactory.createAsync(looper);
                UiDispatcher dispatcher = new UiDispatcher(choreographer, handler);
                obj = dispatcher.plus(dispatcher.frameClock);
            } else {
                ErrorReporter.INSTANCE.fail("no Looper on this thread");
            }
            return obj;
        }

        case 1:
            return new StringBuilder("Picasso-");

        case 2:
            return new Random();

        case 3:
            return new PerThreadState();

        case 4:
            // The main thread gets the shared main executor and any other Looper thread a
            // Handler-backed executor. A thread without a Looper breaks out to the final return of
            // null.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                return ItemTreeBuilder.getMainExecutor();
            }
            if(Looper.myLooper() != null) {
                Handler handler = new Handler(Looper.myLooper());
                return new HandlerExecutor(handler);
            }
            break;

        case 5:
            return new PathMeasure();

        case 6:
            // Kinds 6 and 7 build the same type but are separate ThreadLocals, so each keeps its
            // own Path per thread.
            return new Path();

        case 7:
            return new Path();

        case 8:
            // Each thread gets a fresh, zero-filled array.
            return new float[4];

        default:
            return new PerThreadCache();
        }
        return obj;
    }

    public final int kind;
}
