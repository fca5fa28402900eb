/*
 * Base for RecyclerTouchListener implementations in which the touch-event and disallow-intercept
 * callbacks do nothing and, being final, cannot be overridden by subclasses.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NoOpTouchInterceptor implements RecyclerTouchListener {
    @Override
    public final void onTouchEvent(RecyclerView view, MotionEvent event) {
        // ignore
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean bool) {
        // ignore
    }
}
