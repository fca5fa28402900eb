/*
 * Detaches a listener from the object it was registered on, according to kind. Kind 0 removes a
 * KeyboardVisibilityListener from a View's ViewTreeObserver; any other value removes a
 * LifecycleObserverAdapter from a Lifecycle.
 */
package ru.evtatia.sdk.auth.utils;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import unnamed.Disposable;

public final class ListenerDisposable implements Disposable {
    public final Object target;
    public final Object listener;
    public final int kind;

    /**
     * The caller must pair kind with matching target and listener types, because dispose casts
     * both without checking.
     */
    public ListenerDisposable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.listener = obj2;
    }

    @Override
    public final void dispose() {
        int i = this.kind;
        Object listener = this.listener;
        Object target = this.target;
        switch (i) {
            case 0:
                ((View) target).getViewTreeObserver().removeOnGlobalLayoutListener((KeyboardVisibilityListener) listener);
                return;
            default:
                ((Lifecycle) target).removeObserver((ru.evtatia.sdk.kassa.payments.utils.compose.LifecycleObserverAdapter) listener);
        }
    }
}
