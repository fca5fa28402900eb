/*
 * Global layout listener with two roles, chosen by the constructor. With a NavigationCallback, it
 * reports on every layout pass whether more than 20% of the root view's height lies below the
 * visible window frame. With a MainDialogFragment, it hands each layout pass to
 * MainDialogFragment.handleGlobalLayout.
 */
package ru.evtatia.sdk.auth.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import ru.evtatia.sdk.kassa.payments.ui.MainDialogFragment;

import unnamed.NavigationCallback;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object callback;
    public final View view;
    /**
     * 0 for the NavigationCallback constructor and 1 for the MainDialogFragment one; it decides
     * how callback is cast.
     */
    public final int kind;

    public KeyboardVisibilityListener(View view, NavigationCallback navigationCallback) {
        this.kind = 0;
        this.view = view;
        this.callback = navigationCallback;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.kind;
        View view = this.view;
        Object obj = this.callback;
        switch (i) {
            case 0:
                NavigationCallback navigationCallback = (NavigationCallback) obj;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                int height = view.getRootView().getHeight();
                // For example, with a root height of 2000 and a frame bottom of 1400, the hidden
                // 600 exceeds 400, so true is reported.
                navigationCallback.setValue(((double) (height - rect.bottom)) > ((double) height) * 0.2d);
                return;
            default:
                MainDialogFragment.handleGlobalLayout((MainDialogFragment) obj, view);
        }
    }

    public KeyboardVisibilityListener(MainDialogFragment mainDialogFragment, View view) {
        this.kind = 1;
        this.callback = mainDialogFragment;
        this.view = view;
    }
}
