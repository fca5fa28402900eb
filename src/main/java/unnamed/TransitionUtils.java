/*
 * Sets visibility on lists of views and, at class load, tries once to build a TransitionBackend
 * reflectively.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class TransitionUtils {
    public static final void setViewsVisibility(int i, ArrayList arraylist) {
        // Throws NullPointerException for a null list before iterating; each element must be a
        // View.
        arraylist.getClass();
        for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); ((View)iterator.next()).setVisibility(i)) ;
    }

    public static final TransitionBackend transitionImpl;
    public static final androidx.fragment.app.t NO_OP_TRANSITION = new androidx.fragment.app.t();

    static  {
        TransitionBackend backend = null;
        // Left null when the implementation cannot be created.
        try {
            // Callers must check transitionImpl for null before using it.
            backend = (TransitionBackend)androidx.transition.e.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        }
        catch(Exception exception) {}
        transitionImpl = backend;
    }
}
