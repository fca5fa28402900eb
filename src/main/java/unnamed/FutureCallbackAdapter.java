/*
 * Forwards success and failure callbacks to a result sink, and the mode fixed at construction
 * decides how they are translated. Mode 0 treats results as lists and turns any failure that is
 * not a timeout into an empty list. Every other mode passes results and errors through unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class FutureCallbackAdapter implements ResultCallback {
    public final int mode;
    public final ResultSink callback;
    public FutureCallbackAdapter(ResultSink callback, int mode) {
        super();
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable error) {
        ResultSink sink = this.callback;
        switch (this.mode) {
            case 0:
                // Only timeouts are passed on as failures; other errors give an empty list
                if((error instanceof TimeoutException)) {
                    sink.completeExceptionally(error);
                    return;
                }
                sink.complete(Collections.emptyList());
                return;
            default:
                sink.completeExceptionally(error);
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        ResultSink sink = this.callback;
        switch (this.mode) {
            case 0:
                // The result is cast to List and copied into a new ArrayList, so later changes to
                // the original list's contents do not reach the sink.
                sink.complete(new ArrayList((List)result));
                return;
            default:
                // If complete itself throws, the throwable goes to completeExceptionally rather
                // than escaping this callback.
                try {
                    sink.complete(result);
                    return;
                }
                catch(Throwable e) {
                    sink.completeExceptionally(e);
                    return;
                }
        }
    }
}
