/*
 * Looks up views first through a parent finder and then through a dialog fragment, and reports a
 * view as present if either one has it.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogViewFinder extends ViewFinder {
    public final DialogFragment fragment;
    public final ViewFinder parentFinder;

    public DialogViewFinder(DialogFragment dialog, ViewFinder parentFinder) {
        this.fragment=dialog;
        this.parentFinder=parentFinder;
    }

    @Override
    public final View findViewById(int viewId) {
        ViewFinder finder=this.parentFinder;
        boolean viewAvailable=finder.hasView();
        // The fragment is asked only when the parent reports no view; otherwise the parent's
        // result is returned as is, even when it finds nothing.
        if(viewAvailable) {
            return finder.findViewById(viewId);
        }else{
            View dialogFound=this.fragment.onFindViewById(viewId);
            return dialogFound;
        }
    }

    @Override
    public final boolean hasView() {
        return this.parentFinder.hasView() || this.fragment.onHasView();
    }
}
