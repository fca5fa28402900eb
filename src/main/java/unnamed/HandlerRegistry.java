/*
 * Pairs an Android Handler with a pending map that starts empty and can be changed through the
 * public field.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;

public final class HandlerRegistry {
    public final Handler handler;
    public final HashMap pending;

    public HandlerRegistry(Handler handler) {
        this.handler = handler;
        this.pending = new HashMap();
    }
}
