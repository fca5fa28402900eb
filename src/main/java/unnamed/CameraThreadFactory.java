/*
 * Creates threads by the kind fixed at construction: 0 gives a plain thread at top priority with a
 * fixed name, 1 gives a PooledThread, and any other value gives a DefaultThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class CameraThreadFactory implements ThreadFactory {

    public final int kind;

    public CameraThreadFactory(int kindIn) {
        this.kind = kindIn;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0: {
                Thread thread = new Thread(runnable);
                // Priority 10 is Thread.MAX_PRIORITY.
                thread.setPriority(10);
                thread.setName("CameraX-camerax_high_priority");
                return thread;
            }
            case 1: {
                return new PooledThread(runnable);
            }
            default: {
                return new DefaultThread(runnable);
            }
        }
    }
}
