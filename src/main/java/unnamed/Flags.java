/*
 * Two static AtomicBoolean flags, each starting false, that any thread can read and set
 * atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Flags {
    public static final AtomicBoolean FIRST = new AtomicBoolean(false);
    public static final AtomicBoolean SECOND = new AtomicBoolean(false);
}
