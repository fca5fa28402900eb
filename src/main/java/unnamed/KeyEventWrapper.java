/*
 * Wraps an Android KeyEvent as a value. equals compares the wrapped events with
 * KeyEventUtils.areEqual, hashCode is the event's own hash, and toString shows the event.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventWrapper {
    public final KeyEvent nativeKeyEvent;

    public KeyEventWrapper(KeyEvent keyEvent) {
        this.nativeKeyEvent = keyEvent;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // A wrapper is equal only to another wrapper, never to a bare KeyEvent.
        if (obj instanceof KeyEventWrapper) {
            KeyEvent keyEvent = ((KeyEventWrapper) obj).nativeKeyEvent;
            if (KeyEventUtils.areEqual(this.nativeKeyEvent, keyEvent)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.nativeKeyEvent.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.nativeKeyEvent + ")";
    }
}
