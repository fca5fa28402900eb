/*
 * Mutable holder of two flags, a size and two ViewGroup references, with no behavior of its own.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewLayoutState {

    public boolean enabled;

    public boolean dirty;

    public int width;

    public int height;

    public ViewGroup rootView;

    public ViewGroup parentView;
}
