/*
 * Callback pair notified when a child view is attached to or detached from the window.
 */
package unnamed;

import android.view.View;

public interface ChildAttachListener {
   void onChildViewAttachedToWindow(View view);

   void onChildViewDetachedFromWindow(View view);
}
